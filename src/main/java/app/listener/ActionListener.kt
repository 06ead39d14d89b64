/*
 * Declares one no-argument callback with no result.
 */
package app.listener

interface ActionListener {
    fun onAction()
}
