package app.logging

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.provider.Settings
import java.io.IOException
import java.util.Locale

/**
 * Device and location facts sent with the app's requests: country codes, addresses and the device id.
 */
object ApiRequests {

    @JvmStatic
    @Suppress("DEPRECATION")
    fun getAddress(latitude: Double, longitude: Double, context: Context, locale: Locale): Address? = try {
        Geocoder(context, locale).getFromLocation(latitude, longitude, 1)?.firstOrNull()
    } catch (e: Exception) {
        null
    }

    @JvmStatic
    fun getDeviceCountry(context: Context): String =
        context.resources.configuration.locales[0].country.ifEmpty { Locale.getDefault().country }

    @JvmStatic
    fun getCountryCode(context: Context): String = getDeviceCountry(context)

    @JvmStatic
    fun getLanguage(countryCode: String?): String =
        Locale.getAvailableLocales().firstOrNull { it.country.equals(countryCode, true) && it.language.isNotEmpty() }?.language ?: "en"

    /**
     * "province;city;district" of an address; a missing part stays empty.
     */
    @JvmStatic
    fun getRegion(address: Address): String =
        listOf(address.adminArea, address.locality ?: address.subAdminArea, address.subLocality ?: address.thoroughfare)
            .joinToString(";") { it ?: "" }

    @JvmStatic
    fun isValidCountryCode(countryCode: String?): Boolean =
        countryCode != null && countryCode.length == 2 && Locale.getISOCountries().contains(countryCode.uppercase(Locale.ROOT))

    /**
     * The country of "latitude,longitude", looked up again in English; throws when none is found.
     */
    @JvmStatic
    fun fetchCountryCode(context: Context, latLng: String): String {
        val (latitude, longitude) = latLng.split(",").map { it.trim().toDouble() }
        val code = getAddress(latitude, longitude, context, Locale.US)?.countryCode
        if (!isValidCountryCode(code)) throw IOException("No country for $latLng")
        return code!!.uppercase(Locale.ROOT)
    }

    @JvmStatic
    fun getDeviceId(context: Context): String =
        Settings.Secure.getString(context.applicationContext.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    @JvmStatic
    fun getDeviceTp(context: Context): String? = getDeviceId(context)
}
