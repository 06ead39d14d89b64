/*
 * Chooses the view model from kind and ignores the requested class for kinds 1, 15 and 25. Kind 14
 * builds ChangePasswordViewModel only when that class is asked for. Other kinds build modelClass
 * through its no-argument constructor. The result is cast to T unchecked, so a mismatch surfaces
 * where the caller uses it.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.login.WithdrawalViewModel
import app.network.ChangePasswordViewModel
import app.request.FindPasswordViewModel
import app.splash.SplashViewModel

/**
 * Creates the view model of a screen by kind.
 */
class ViewModelFactoryArgs(private val kind: Int) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when (kind) {
        1 -> WithdrawalViewModel()
        14 -> if (modelClass == ChangePasswordViewModel::class.java) ChangePasswordViewModel() else modelClass.getDeclaredConstructor().newInstance()
        15 -> FindPasswordViewModel()
        25 -> SplashViewModel()
        else -> modelClass.getDeclaredConstructor().newInstance()
    } as T
}
