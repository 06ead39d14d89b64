// Stand-in for Google datatransport's TransportContext and its builder.
package contexts

import priorities.PriorityMapping

class TransportContexts(val backendName: String?, val priority: PriorityMapping, val extras: ByteArray?) {

    class Builder {
        var backendName: String? = null
        var priority: PriorityMapping = PriorityMapping.DEFAULT
        var extras: ByteArray? = null

        fun setBackendName(name: String?): Builder = apply { backendName = name }

        /**
         * Keeps a null backendName, where datatransport's build() throws.
         */
        fun build() = TransportContexts(backendName, priority, extras)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
