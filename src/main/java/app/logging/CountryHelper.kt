/*
 * Maps the saved app language to a country through AppUtils.
 */
package app.logging

import android.content.Context
import app.util2.AppUtils

object CountryHelper {
    @JvmStatic
    fun getCountry(context: Context): String =
        AppUtils.getCountryForLanguage(AppUtils.getSavedLanguage(context))
}
