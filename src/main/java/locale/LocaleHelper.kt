package locale

import android.content.Context
import android.content.res.Resources
import app.util2.AppUtils

object LocaleHelper {
    /**
     * The app's language code: the one chosen in the language screen, or the system's for "auto".
     */
    @JvmStatic
    fun getLanguage(context: Context): String {
        val saved = AppUtils.getSavedLanguage(context)
        return if (saved == "auto") Resources.getSystem().configuration.locales.get(0).language else saved
    }
}
