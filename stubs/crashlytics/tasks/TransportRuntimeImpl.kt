// Stand-in for datatransport's DefaultScheduler, built from its five providers.
package crashlytics.tasks

import clock.ClockSource
import config.ConfigProvider
import connection.ConnectionStore
import metadata.MetadataStore
import java.util.concurrent.Executor

class TransportRuntimeImpl(
    @JvmField val executor: Executor,
    @JvmField val backends: ConfigProvider,
    @JvmField val connectivity: ConnectionStore,
    @JvmField val eventStore: MetadataStore,
    @JvmField val clock: ClockSource
)
