package app.popup

interface TypeCallback {
    fun requireType(i: Int)
}
