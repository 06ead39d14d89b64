/*
 * Receives a dialog's done and close clicks, each tagged with a type.
 */
package app.dialog

interface DialogListener {
    fun onDoneClick(type: Int)
    fun onCloseClick(type: Int)
}
