// Stand-in for Datatransport's clock: kind 16 gives wall-clock time.
package app.factory

class ShutdownListener(val kind: Int) {
    fun getTime(): Long = System.currentTimeMillis()
}
