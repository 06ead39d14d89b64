/*
 * Adapts a (Any?) -> Unit callback into a lifecycle Observer that passes each value from onChanged
 * to the callback. Equality and hashing follow the wrapped callback, so two adapters around the
 * same ResponseCallback instance count as one observer.
 */
package app.holder

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class CallbackAdapter(val kind: Int, val callback: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    /**
     * Every branch casts callback to ResponseCallback before invoking it, so a callback of any
     * other function type throws ClassCastException when the first value arrives, whatever kind
     * holds.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> (callback as ResponseCallback).invoke(value)
            1 -> {
                (callback as ResponseCallback).invoke(value)
            }

            2 -> (callback as ResponseCallback).invoke(value)
            3 -> {
                (callback as ResponseCallback).invoke(value)
            }

            4 -> {
                (callback as ResponseCallback).invoke(value)
            }

            5 -> {
                (callback as ResponseCallback).invoke(value)
            }

            else -> {
                (callback as ResponseCallback).invoke(value)
            }
        }
    }

    /**
     * Returns the wrapped callback so that equals on another adapter can compare against it.
     */
    override fun getFunctionDelegate(): Function<*> = when (kind) {
        0 -> callback as ResponseCallback
        1 -> (callback as ResponseCallback)
        2 -> (callback as ResponseCallback)
        3 -> (callback as ResponseCallback)
        4 -> (callback as ResponseCallback)
        5 -> (callback as ResponseCallback)
        else -> (callback as ResponseCallback)
    }

    /**
     * True only for an Observer that is also a FunctionAdapter whose delegate equals this
     * callback; ResponseCallback keeps the default identity equals, so in effect this means the
     * same callback instance.
     */
    override fun equals(other: Any?) = when (kind) {
        0 -> other is Observer<*> && other is FunctionAdapter && (callback as ResponseCallback) == (other.getFunctionDelegate())
        1 -> other is Observer<*> && other is FunctionAdapter && (callback as ResponseCallback) == (other.getFunctionDelegate())
        2 -> other is Observer<*> && other is FunctionAdapter && (callback as ResponseCallback) == (other.getFunctionDelegate())
        3 -> other is Observer<*> && other is FunctionAdapter && (callback as ResponseCallback) == (other.getFunctionDelegate())
        4 -> other is Observer<*> && other is FunctionAdapter && (callback as ResponseCallback) == (other.getFunctionDelegate())
        5 -> other is Observer<*> && other is FunctionAdapter && (callback as ResponseCallback) == (other.getFunctionDelegate())
        else -> other is Observer<*> && other is FunctionAdapter && (callback as ResponseCallback) == (other.getFunctionDelegate())
    }

    /**
     * Hashes by the callback so it stays consistent with equals.
     */
    override fun hashCode() = when (kind) {
        0 -> (callback as ResponseCallback).hashCode()
        1 -> (callback as ResponseCallback).hashCode()
        2 -> (callback as ResponseCallback).hashCode()
        3 -> (callback as ResponseCallback).hashCode()
        4 -> (callback as ResponseCallback).hashCode()
        5 -> (callback as ResponseCallback).hashCode()
        else -> (callback as ResponseCallback).hashCode()
    }
}
