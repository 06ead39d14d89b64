// Stand-in for Gson's ObjectConstructor interface (renamed internal).
package events

interface StateListener {
    fun construct(): Any
}
