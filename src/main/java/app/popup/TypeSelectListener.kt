package app.popup

interface TypeSelectListener {
    fun requestPermissions(i: Int)
}
