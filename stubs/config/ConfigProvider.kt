// Stand-in for a datatransport runtime part (ConfigProvider) handed to TransportRuntimeImpl: the backend registry, get(name) the
// backend registered under that name or null.
package config

fun interface ConfigProvider {
    fun get(backendName: String?): Any?
}
