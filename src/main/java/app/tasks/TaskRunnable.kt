/*
 * Runs one of four deferred jobs chosen by kind, casting owner, first and second to the types that
 * job needs. Kind 0 hands an intent to a service and then completes a task. Kind 1 sets a
 * key-value custom attribute. Every other kind passes a request and a Bundle to a handler, then
 * reports success or a FacebookException back to that same handler.
 */
package app.tasks

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.util.Log
import com.facebook.FacebookException
import com.facebook.FacebookServiceException

class TaskRunnable(
  @JvmField val owner: Any?,
  @JvmField val first: Any?,
  @JvmField val second: Any?,
  @JvmField val kind: Int
) : Runnable {
  override fun run() {
    when (kind) {
      0 -> (first as Intent?).let { intent ->
        (second as z2.h_2<Any?>).also { completion ->
          (owner as N3.i_2).also { service ->
            try {
              service.b(intent)
            } finally {
              // the task is completed even when handling the intent fails
              completion.b(null)
            }
          }
        }
      }
      1 -> (first as String?).also { key ->
        (second as String?).also { value ->
          (owner as l3.t_2).h.also { controller ->
            try {
              (controller.d.n as A0.d_2).p(
                key,
                value
              )
            } catch (e: IllegalArgumentException) {
              val context = controller.a
              // The IllegalArgumentException is rethrown only when the app is debuggable;
              // otherwise it is logged and the attribute is skipped.
              if (context != null && (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                throw e
              }
              Log.e("FirebaseCrashlytics", "Attempting to set custom attribute with null key, ignoring.", null)
            }
          }
        }
      }
      2 -> (owner as y1.c_2).also { handler ->
        (first as y1.q_2).also { request ->
          (second as Bundle?).also { values ->
            try {
              // If i or this q call throws a FacebookException, q is called again with a null
              // Bundle and the exception.
              handler.i(request, values)
              handler.q(request, values, null)
            } catch (e: FacebookException) {
              handler.q(request, null, e)
            }
          }
        }
      }
      else -> (owner as y1.E_2).also { handler ->
        (first as y1.q_2).also { request ->
          (second as Bundle?).also { values ->
            try {
              handler.i(request, values)
              handler.p(request, values)
            } catch (e: FacebookServiceException) {
              // The service exception is caught first because it is the more specific type. Its
              // error details in l are passed to o with the request, while any other
              // FacebookException passes only its message.
              e.l.run {
                handler.o(request, this.n, this.a(), this.l.toString())
              }
            } catch (e: FacebookException) {
              handler.o(request, null, e.message, null)
            }
          }
        }
      }
    }
  }
}
