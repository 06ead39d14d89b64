// Stand-in for a Facebook SDK listener list that is refreshed after a listener is added.
package features

object ListenerRegistry {
    @JvmField val listeners = ArrayList<Any?>()

    @JvmStatic
    fun refresh() {
    }
}
