package app.logging

import android.content.Context
import android.content.Intent
import android.location.Location
import com.valdaza.belvaro.App
import com.valdaza.belvaro.enums.TARGET_SERVER
import com.valdaza.belvaro.service.LogService
import app.util2.ServiceChecker
import util.ResultUtils
import session.SessionManager
import api.ApiClient
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

class LogSendTask(val location: Location?, val context: Context, val ruleChecked: Boolean, val sequence: Long, val appUserId: Int?, val deviceId: String?) : Runnable {
    override fun run() {
        var rLocation: Location
        var latitude = 0.0
        var longitude = 0.0
        var province = ""
        var fullAddress = ""
        var countryCode: String? = ""
        // Without a location, the coordinates stay 0.0, the address fields stay empty and the
        // country code stays "".
        if (this.location != null) {
            rLocation = location
            latitude = rLocation.latitude
            longitude = rLocation.longitude
            var address = ApiRequests.getAddress(latitude, longitude, context, Locale.getDefault())
            if (address != null
                && address.countryCode != null && address.countryCode != ApiRequests.getDeviceCountry(this.context)) {
                val locale = Locale(ApiRequests.getLanguage(address.countryCode), address.countryCode)
                address = ApiRequests.getAddress(latitude, longitude, context, locale)
            }
            if (address != null) {
                fullAddress = address.getAddressLine(0).toString()
                countryCode = address.countryCode
                province = ApiRequests.getRegion(address)
            }
            // A missing or invalid code becomes "ZZ" unless fetchCountryCode succeeds.
            if (countryCode == null || !ApiRequests.isValidCountryCode(countryCode)) {
                countryCode = "ZZ"
                try {
                    countryCode = ApiRequests.fetchCountryCode(context, latitude.toString() + "," + longitude)
                } catch (e2: Exception) {
                }
            }
        }
        val ruleChecked = if (this.ruleChecked) 1 else 0
        val sequence = this.sequence
        val countryCode2 = countryCode!!.uppercase()
        val deviceId = this.deviceId
        val appCountry = ApiRequests.getDeviceCountry(this.context).uppercase()
        // Timestamps are always written in Asia/Seoul time, whatever the device time zone.
        val timeZone = TimeZone.getTimeZone("Asia/Seoul")
        val date2 = Calendar.getInstance().time
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
        dateFormat.timeZone = timeZone
        val nowDate = dateFormat.format(date2)
        // appUserId must be set, or the task throws before anything is sent or saved.
        val appUserId = this.appUserId!!
        val split = arrayOf("", "", "")
        val strings = province.split(";")
        // Up to three region parts are copied, and missing parts stay "". For example,
        // "Seoul;Jongno" gives ["Seoul", "Jongno", ""].
        for (i in 0..2) {
            try {
                split[i] = strings[i].replace(";", "")
            }catch (e: Exception) {
                break
            }
        }
        try {
            var sLatitude = ResultUtils.encode(latitude.toString())
            var sLongitude = ResultUtils.encode(longitude.toString())
            val sFullAddress = if (fullAddress.length > 0) ResultUtils.encode(fullAddress) else ""
            // The request is asynchronous, so only exceptions thrown while building or enqueuing
            // it reach the catch below.
            ApiClient.getService().sendLog(appCountry, ruleChecked, "Android", App.osVersion, App.deviceManufacturer, App.deviceModel, appUserId, sLatitude, sLongitude, split[0], split[1], split[2], sFullAddress, sequence, nowDate, countryCode2, deviceId).enqueue(RuleCheckCallback(context, appCountry, ruleChecked, appUserId, latitude, longitude, split, fullAddress, sequence, countryCode2, nowDate))
        }
        catch (e: Exception) {
            // Keep the log locally for a later retry
            val app = context.applicationContext as App
            // A local copy is kept only when no encrypted key is present.
            if(app.appInitialInfo == null || app.appInitialInfo!!.encryptedKey.isEmpty()) {
                val db = FailedLogDatabase.getInstance(this.context)
                // The OP code is stored when the URL and port contain
                // the default server, otherwise TE. The defaults apply when the preferences hold
                // no values.
                val baseUrl = SessionManager.prefsConnection.getString("baseUrl", "https://log-server.example")!!
                val basePort = SessionManager.prefsConnection.getString("basePort", ":8443/")!!
                // Raw coordinates and address are stored here. FailedLogDatabase encodes them when
                // loading.
                db!!.saveFailedLog(if((baseUrl + basePort).contains("https://log-server.example")) TARGET_SERVER.OP.value else TARGET_SERVER.TE.value, appCountry, ruleChecked, App.osVersion, App.deviceManufacturer, App.deviceModel, appUserId, latitude.toString() + "", longitude.toString() + "", split[0], split[1], split[2], fullAddress, sequence, countryCode2, nowDate)
                // LogService is started only if it is not already running.
                if (!ServiceChecker.isLogServiceRunning(context)) {
                    val serviceIntent = Intent(app, LogService::class.java)
                    app.startService(serviceIntent)
                }
            }
        }
    }
}
