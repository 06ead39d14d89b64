// Stand-in for a Firebase messaging internal: a callback carrying its factory, init callback and holder.
package callback

class CallbackWrapper(@JvmField val first: Any?, @JvmField val second: Any?, @JvmField val third: Any?, @JvmField val kind: Int)
