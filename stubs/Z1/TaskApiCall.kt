// Stand-in for Play services' TaskApiCall, built by Z1.o_2.
package Z1

class TaskApiCall(val remoteCall: RemoteCall, val autoResolve: Boolean, val methodKey: Int) {
    fun run(client: Any?, source: z2.h_2<Any?>) = remoteCall.accept(client, source)
}
