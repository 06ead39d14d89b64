// Stand-in for Play services' RemoteCall: the work a task call does against the client, completing the source.
package Z1

interface RemoteCall {
    fun accept(client: Any?, source: z2.h_2<Any?>)
}
