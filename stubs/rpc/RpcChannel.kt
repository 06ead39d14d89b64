// Stand-in for Play services' TaskCompletionSource.
package rpc

class RpcChannel
