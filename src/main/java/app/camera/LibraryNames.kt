package app.camera

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

fun <T> MutableLiveData<T>.j(value: T) = setValue(value)

fun <T> LiveData<T>.d(): T? = value

val ActivityResult.k: Int get() = resultCode

val ActivityResult.l: Intent? get() = data

fun <I> ActivityResultLauncher<I>.a(input: I) = launch(input)
