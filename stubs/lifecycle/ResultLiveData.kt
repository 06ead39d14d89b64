// Stand-in for AndroidX's MutableLiveData with its obfuscated setter j: set on the main thread, posted from others.
package lifecycle

import android.os.Looper
import androidx.lifecycle.MutableLiveData

class ResultLiveData : MutableLiveData<Any?>() {
    fun j(value: Any?) {
        if (Looper.myLooper() == Looper.getMainLooper()) setValue(value) else postValue(value)
    }
}
