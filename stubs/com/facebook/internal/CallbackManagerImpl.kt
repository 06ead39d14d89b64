// Stand-in for the Facebook SDK's CallbackManagerImpl: callbacks holds the callbacks by request code.
package com.facebook.internal

class CallbackManagerImpl {
    @JvmField val callbacks = HashMap<Int, Any?>()

    enum class RequestCodeOffset {
        Login;

        fun toRequestCode(): Int = 0xface + ordinal
    }
}
