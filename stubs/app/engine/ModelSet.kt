// Stand-in for Glide's EngineJob (package-private in Glide): the executors, listeners and pool of one job.
package app.engine

import app.executor.TaskExecutor
import app.holder.ContentHolder

class ModelSet(
    val diskCacheExecutor: TaskExecutor,
    val sourceExecutor: TaskExecutor,
    val sourceUnlimitedExecutor: TaskExecutor,
    val animationExecutor: TaskExecutor,
    val engineJobListener: JobListener,
    val resourceListener: JobListener,
    val pool: ContentHolder
)
