package app.camera

import androidx.lifecycle.Observer

/**
 * An Observer that hands each value to its function; kind tells the screens' observers apart.
 */
class FunctionObserver<T>(val kind: Int, private val function: (T) -> Unit) : Observer<T> {
    override fun onChanged(value: T) {
        function(value)
    }
}
