package app.url

import android.content.Context
import app.types.UrlType
import session.SessionManager

object UrlBuilder {
    /**
     * The document's page on the server, after baseUrl: the port part of the connection and terms/<document>.
     */
    @JvmStatic
    fun path(context: Context, type: Int): String {
        val port = SessionManager.prefsConnection.getString("basePort", ":8443/")!!
        return (if (port.endsWith("/")) port else "$port/") + "terms/" + UrlType.names.getOrElse(UrlType.indexOf(type)) { "" }
    }
}
