package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.splash.SplashViewModel

/**
 * Creates the view model of a screen by kind.
 */
class ViewModelFactoryArgs(private val kind: Int) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when (kind) {
        25 -> SplashViewModel()
        else -> modelClass.getDeclaredConstructor().newInstance()
    } as T
}
