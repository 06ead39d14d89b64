package app.screen

interface ScreenCallback {
    fun finishActivity()
}
