package dialogs

object DialogHolder {
    @JvmStatic var selectedPage = 0

    @JvmStatic
    fun show(position: Int) {
        selectedPage = position
    }
}
