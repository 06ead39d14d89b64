// Stand-in for a Facebook SDK report manager.
package reporting

class ReportManager {
    fun start() {
    }

    companion object {
        @JvmField var enabled = false
        @JvmField val INSTANCE = ReportManager()
    }
}
