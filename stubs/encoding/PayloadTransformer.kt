// Stand-in for datatransport's Transformer (payload to bytes).
package encoding

fun interface PayloadTransformer {
    fun apply(payload: Any?): Any?
}
