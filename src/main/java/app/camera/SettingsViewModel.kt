/*
 * Holds the camera screen's settings as LiveData.
 */
package app.camera

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Starts with both toggles off, sound and vibration on, and zoom at 1.0.
 */
class SettingsViewModel : ViewModel() {
    val firstToggle = MutableLiveData(false)
    val secondToggle = MutableLiveData(false)
    val sound = MutableLiveData(true)
    val vibrate = MutableLiveData(true)
    val scale = MutableLiveData(1.0f)
}
