// Stand-in for Firebase Crashlytics' MetaDataStore: a session's user id, custom keys and rollouts state as JSON files in the
// session's directory.
package rollouts

import android.util.Log
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.nio.charset.Charset

class RolloutsFileManager(@JvmField val paths: Paths) {

    class Paths(private val root: File) {
        fun getFile(sessionId: String, fileName: String): File {
            val dir = File(root, sessionId)
            dir.mkdirs()
            return File(dir, fileName)
        }
    }

    fun setUserId(sessionId: String, userId: String?) {
        write(paths.getFile(sessionId, "user-data"), JSONObject().put("userId", userId ?: JSONObject.NULL).toString())
    }

    fun writeKeyValues(sessionId: String, keyValues: Map<*, *>, isInternal: Boolean) {
        val json = JSONObject()
        for ((key, value) in keyValues) json.put(key.toString(), value?.toString() ?: JSONObject.NULL)
        write(paths.getFile(sessionId, if (isInternal) "internal-keys" else "keys"), json.toString())
    }

    private fun write(file: File, text: String) {
        try {
            file.writeText(text, UTF8)
        } catch (e: Exception) {
            Log.w("FirebaseCrashlytics", "Error serializing metadata.", e)
            deleteFile(file)
        }
    }

    companion object {
        @JvmField val UTF8: Charset = Charsets.UTF_8

        @JvmStatic
        fun logSerializationError(file: File, message: String) {
            Log.w("FirebaseCrashlytics", message)
            deleteFile(file)
        }

        @JvmStatic
        fun serializeRolloutVariables(rollouts: List<*>): String {
            val array = JSONArray()
            for (rollout in rollouts) array.put(if (rollout is Map<*, *>) JSONObject(rollout) else rollout.toString())
            return JSONObject().put("rolloutsState", array).toString()
        }

        @JvmStatic
        fun deleteFile(file: File) {
            if (file.exists() && file.delete()) {
                Log.i("FirebaseCrashlytics", "Deleted corrupt file: " + file.absolutePath)
            }
        }
    }
}
