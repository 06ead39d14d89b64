package app.logging

interface PageCallback {
    fun onPageSelected(position: Int)
}
