package app.factory

/**
 * A dialog button that only closes the dialog.
 */
class DialogAction(val kind: Int) : () -> Any? {
    override fun invoke(): Any? = Unit
}
