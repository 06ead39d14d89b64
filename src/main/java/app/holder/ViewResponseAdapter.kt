package app.holder

import androidx.lifecycle.Observer

/**
 * An observer handing each result to ResponseCallback(kind, owner).
 */
class ViewResponseAdapter(val kind: Int, val owner: Any) : Observer<Any?> {
    override fun onChanged(value: Any?) = ResponseCallback(kind, owner).invoke(value)
}
