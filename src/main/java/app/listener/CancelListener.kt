/*
 * Declares one no-argument callback for a cancellation.
 */
package app.listener

interface CancelListener {
    fun onCancel()
}
