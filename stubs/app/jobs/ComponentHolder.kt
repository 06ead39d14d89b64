// Stand-in for Glide's Engine.EngineJobFactory (package-private in Glide): what each new EngineJob is given.
package app.jobs

class ComponentHolder(
    @JvmField val diskCacheExecutor: Any?,
    @JvmField val sourceExecutor: Any?,
    @JvmField val sourceUnlimitedExecutor: Any?,
    @JvmField val animationExecutor: Any?,
    @JvmField val jobListener: Any?,
    @JvmField val resourceListener: Any?,
    @JvmField val pool: Any?
)
