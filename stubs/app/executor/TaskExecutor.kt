// Stand-in for Glide's GlideExecutor: an executor service that hands on to the one it wraps.
package app.executor

import java.util.concurrent.ExecutorService

class TaskExecutor(private val delegate: ExecutorService) : ExecutorService by delegate
