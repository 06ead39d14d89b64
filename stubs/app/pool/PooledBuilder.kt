// Stand-in for a pooled StringBuilder-like object kept by CallbackHolder's pool.
package app.pool

class PooledBuilder {
    @JvmField val builder = StringBuilder()
}
