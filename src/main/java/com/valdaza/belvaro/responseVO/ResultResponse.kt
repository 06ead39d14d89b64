/*
 * Models three outcomes: Success carries a payload, while Error and Logout carry only a message.
 * Being typed as Nothing, Error and Logout fit any ResultResponse<T>.
 */
package com.valdaza.belvaro.responseVO

sealed class ResultResponse<out T> {
    data class Success<out T>(val data: T) : ResultResponse<T>()
    data class Error(val errorMessage: String) : ResultResponse<Nothing>()
    data class Logout(val logoutMessage: String) : ResultResponse<Nothing>()

}
