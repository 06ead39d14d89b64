/*
 * Static helpers for the values requests carry: the stored user's token, the device-id and
 * language headers, and the device country. It also geocodes a location into an address, a region
 * string or a country. getAddress returns null instead of throwing, and fetchCountryCode turns a
 * missing or malformed country into an IOException. Locale-dependent results come from the device
 * configuration or the default locale at call time.
 */
package app.logging;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.provider.Settings;

import com.valdaza.belvaro.responseVO.UserVO;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import session.SessionManager;

/**
 * Values the app's requests carry: the signed-in user's token, this device's id and country, and the address of a location.
 */
public final class ApiRequests {

    public static String[] names = {"token", "deviceId", "language"};

    /**
     * Returns null when SessionManager holds no signed-in user.
     */
    public static String getAuthToken(Context context) {
        UserVO user = SessionManager.getUser();
        return user == null ? null : user.getToken();
    }

    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // An absent id becomes the empty string, so the header map never holds null.
        return id == null ? "" : id;
    }

    /**
     * A new map is built on each call: deviceId, plus the default locale's language code such as
     * "en" or "fr".
     */
    public static Map<String, String> buildHeaders(Context context) {
        Map<String, String> headers = new HashMap<>();
        headers.put("deviceId", getDeviceId(context));
        headers.put("language", Locale.getDefault().getLanguage());
        return headers;
    }

    public static Address getAddress(double latitude, double longitude, Context context, Locale locale) {
        try {
            // Asks for at most one result. An empty list, a null list or any exception gives null.
            List<Address> found = new Geocoder(context, locale).getFromLocation(latitude, longitude, 1);
            return found == null || found.isEmpty() ? null : found.get(0);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getDeviceCountry(Context context) {
        // The first configured locale's country is used. An empty country, as with a language-only
        // locale, falls back to the default locale's country.
        String country = context.getResources().getConfiguration().getLocales().get(0).getCountry();
        return country.isEmpty() ? Locale.getDefault().getCountry() : country;
    }

    public static String getCountryCode(Context context) {
        return getDeviceCountry(context);
    }

    /**
     * The language spoken in a country, "en" when none is known.
     */
    public static String getLanguage(String countryCode) {
        // Returns the language of the first available locale whose country matches, ignoring case.
        // The order of getAvailableLocales decides which language a multilingual country gets. A
        // null code matches nothing and gives "en".
        for (Locale locale : Locale.getAvailableLocales()) {
            if (locale.getCountry().equalsIgnoreCase(countryCode) && !locale.getLanguage().isEmpty()) {
                return locale.getLanguage();
            }
        }
        return "en";
    }

    /**
     * "province;city;district" of an address; a missing part stays empty.
     */
    public static String getRegion(Address address) {
        // City prefers locality, then the sub-admin area; the district prefers sub-locality, then
        // thoroughfare. Example: admin area "Seoul", locality null, sub-admin "Gangnam", and no
        // sub-locality or thoroughfare gives "Seoul;Gangnam;".
        String city = address.getLocality() != null ? address.getLocality() : address.getSubAdminArea();
        String district = address.getSubLocality() != null ? address.getSubLocality() : address.getThoroughfare();
        return (address.getAdminArea() == null ? "" : address.getAdminArea()) + ";" + (city == null ? "" : city) + ";" + (district == null ? "" : district);
    }

    public static boolean isValidCountryCode(String countryCode) {
        // "kr" passes because it is upper-cased before the lookup in the ISO list. Null, or any
        // length other than two, fails.
        return countryCode != null && countryCode.length() == 2
                && Arrays.asList(Locale.getISOCountries()).contains(countryCode.toUpperCase(Locale.ROOT));
    }

    /**
     * The country of "latitude,longitude", looked up again in English; throws when none is found.
     */
    public static String fetchCountryCode(Context context, String latLng) throws IOException {
        // Expects "lat,lng", so "37.5, 127.0" trims to 37.5 and 127.0. A missing comma throws
        // ArrayIndexOutOfBoundsException and a non-number throws NumberFormatException; neither is
        // an IOException.
        String[] parts = latLng.split(",");
        Address address = getAddress(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()), context, Locale.US);
        String code = address == null ? null : address.getCountryCode();
        if (!isValidCountryCode(code)) {
            throw new IOException("No country for " + latLng);
        }
        // Upper-cased, so a lower-case code from the geocoder comes back as "KR".
        return code.toUpperCase(Locale.ROOT);
    }

    /**
     * The folder of the bundled terms pages for the app's language, "terms/en" when there is none.
     */
    public static String assetFolder(Context context) {
        // Only the language part is used, so a French-Canadian locale checks "terms/fr". A missing
        // folder, an empty folder or a listing error falls back to English.
        String folder = "terms/" + context.getResources().getConfiguration().getLocales().get(0).getLanguage();
        try {
            String[] files = context.getAssets().list(folder);
            if (files != null && files.length > 0) {
                return folder;
            }
        } catch (IOException ignored) {
        }
        return "terms/en";
    }
}
