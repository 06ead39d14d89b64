/*
 * Gives Java callers ApiClient's service; each call builds a new one.
 */
package app.common

import api.ApiClient
import app.api.ApiService

object ServiceProvider {
    @JvmStatic
    fun provide(): ApiService = ApiClient.getService()
}
