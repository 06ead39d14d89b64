// Stand-in for Play services' TaskExecutors (obfuscated name); a is MAIN_THREAD.
package z2

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

object i_2 {
    @JvmField val a: Executor = Executor { Handler(Looper.getMainLooper()).post(it) }
}
