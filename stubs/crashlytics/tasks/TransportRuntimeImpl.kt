// Stand-in for datatransport's DefaultScheduler, built from its five providers; logger its class logger.
package crashlytics.tasks

import clock.ClockSource
import config.ConfigProvider
import connection.ConnectionStore
import metadata.MetadataStore
import java.util.concurrent.Executor
import java.util.logging.Logger

class TransportRuntimeImpl(
    @JvmField val executor: Executor,
    @JvmField val backends: ConfigProvider,
    @JvmField val connectivity: ConnectionStore,
    @JvmField val eventStore: MetadataStore,
    @JvmField val clock: ClockSource
) {
    companion object {
        @JvmField val logger: Logger = Logger.getLogger(TransportRuntimeImpl::class.java.name)
    }
}
