// Stand-in for Glide's DataFetcher under an obfuscated name: hands every call on to the real Glide fetcher.
package app.fetcher

import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.data.DataFetcher

@Suppress("UNCHECKED_CAST")
open class Fetcher(private val delegate: DataFetcher<*>) : DataFetcher<Any> {
    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in Any>) =
        (delegate as DataFetcher<Any>).loadData(priority, callback)

    override fun cleanup() = delegate.cleanup()

    override fun cancel() = delegate.cancel()

    override fun getDataClass(): Class<Any> = delegate.dataClass as Class<Any>

    override fun getDataSource(): DataSource = delegate.dataSource
}
