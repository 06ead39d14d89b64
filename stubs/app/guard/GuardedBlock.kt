// Stand-in for Glide's FactoryPools.Factory: buildModels is its create.
package app.guard

import com.bumptech.glide.util.pool.FactoryPools

interface GuardedBlock : FactoryPools.Factory<Any> {
    fun buildModels(): Any

    override fun create(): Any = buildModels()
}
