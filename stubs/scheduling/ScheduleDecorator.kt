// Stand-in for a Firebase messaging internal: a callback completing an RPC channel.
package scheduling

import callback.CallbackWrapper
import rpc.RpcChannel

class ScheduleDecorator(@JvmField val channel: RpcChannel, @JvmField val callback: CallbackWrapper)
