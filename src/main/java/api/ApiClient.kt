/*
 * Reads the server address from the "connection" preferences on every call and builds a new
 * Retrofit ApiService from it, so an address change applies to the next service fetched.
 */
package api

import android.os.Handler
import android.os.Looper
import app.api.ApiService
import com.google.gson.Gson
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import session.SessionManager

/**
 * Builds the app's ApiService on the server that the "connection" preferences name.
 */
object ApiClient {
    @JvmStatic
    fun baseUrl(): String = SessionManager.prefsConnection.let {
        // Host and port are joined as stored: "h" with ":8443/" gives "h:8443/". The defaults
        // apply only to missing keys.
        it.getString("baseUrl", "https://api.example")!! + it.getString("basePort", ":8443/")!!
    }

    /**
     * Retrofit rejects a base URL that does not end in "/", hence the append. Call callbacks are
     * posted to the main looper.
     */
    @JvmStatic
    fun getService(): ApiService = Retrofit.Builder()
        .baseUrl(baseUrl().let { if (it.endsWith("/")) it else "$it/" })
        .addConverterFactory(GsonConverterFactory.create(Gson()))
        .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
        .build()
        .create(ApiService::class.java)

    @JvmStatic
    fun getInstance(): ApiService = getService()

    /**
     * Like getService, each read builds a new instance.
     */
    val apiService: ApiService get() = getService()
}
