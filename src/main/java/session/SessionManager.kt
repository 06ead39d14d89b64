/*
 * Stores the user as Gson JSON under "user" in prefs; getUser, getCurrentUser and currentUser all
 * read it the same way. Each lateinit property must be assigned before use or it throws.
 */
package session

import android.content.SharedPreferences
import com.valdaza.belvaro.responseVO.UserVO
import com.google.gson.Gson

/**
 * The app's preference files, opened by App.onCreate, and the signed-in user kept in "account".
 */
object SessionManager {
    lateinit var prefs: SharedPreferences
    lateinit var prefsAppInit: SharedPreferences
    lateinit var prefsConnection: SharedPreferences
    lateinit var prefsPermission: SharedPreferences

    @JvmStatic
    fun getUser(): UserVO? {
        val json = prefs.getString("user", "")
        // An empty string, which saveUser(null) writes, reads back as no user.
        return if (json.isNullOrEmpty()) null else Gson().fromJson(json, UserVO::class.java)
    }

    @JvmStatic
    fun getCurrentUser(): UserVO? = getUser()

    @JvmStatic
    fun currentUser(): UserVO? = getUser()

    @JvmStatic
    fun saveUser(user: UserVO?) {
        // commit writes synchronously, so a getUser right after sees the new value.
        prefs.edit().putString("user", if (user == null) "" else Gson().toJson(user)).commit()
    }

    @JvmStatic
    fun setNotificationShown(shown: Boolean) {
        prefs.edit().putBoolean("new_notification", shown).commit()
    }
}
