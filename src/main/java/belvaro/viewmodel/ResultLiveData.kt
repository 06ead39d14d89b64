package belvaro.viewmodel

import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * A screen's result holder: j sets the value (posted when off the main thread), e observes it,
 * d reads it.
 */
class ResultLiveData<T> : MutableLiveData<T>() {
    fun j(value: T) {
        if (Looper.myLooper() == Looper.getMainLooper()) setValue(value) else postValue(value)
    }

    fun e(owner: LifecycleOwner, observer: Observer<in T>) = observe(owner, observer)

    fun d(): T? = value
}
