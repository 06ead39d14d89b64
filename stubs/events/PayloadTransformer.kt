// Stand-in for Google datatransport's Transformer: turns an event payload into bytes.
package events

interface PayloadTransformer {
    fun apply(o: Any?): Any?
}
