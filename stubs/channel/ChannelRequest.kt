// Stand-in for Glide's MultiModelLoaderFactory (renamed internal): builds a loader for a model and data class.
package channel

interface ChannelRequest {
    fun create(modelClass: Class<*>, dataClass: Class<*>): ChannelSession
}
