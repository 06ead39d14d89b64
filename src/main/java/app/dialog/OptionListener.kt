package app.dialog

/**
 * Told which guide the options dialog's user picked.
 */
interface OptionListener {
    fun onOptionSelected(mode: Int)
}
