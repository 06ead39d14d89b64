// Stand-in for a JSON writer; hands on to Gson.
package app.json

import com.google.gson.GsonBuilder
import java.io.Writer

class JsonWriter(@JvmField val writer: Writer, val serializeNulls: Boolean, val htmlSafe: Boolean, val lenient: Boolean, val pretty: Boolean) {
    private val gson = GsonBuilder().apply {
        if (serializeNulls) serializeNulls()
        if (!htmlSafe) disableHtmlEscaping()
        if (lenient) setLenient()
        if (pretty) setPrettyPrinting()
    }.create()

    fun write(src: Any?) {
        gson.toJson(src, writer)
    }

    fun finish() {}
}
