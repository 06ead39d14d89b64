package app.logging

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.provider.Settings
import com.valdaza.belvaro.App
import com.valdaza.belvaro.model.Log
import util.ResultUtils
import java.util.Locale

class FailedLogDatabase(context: Context, name: String, factory: SQLiteDatabase.CursorFactory?, version: Int) : SQLiteOpenHelper(context, name, factory, version) {

    fun countFailedLogs(server: String): Int {
        val database = this.readableDatabase
        val cursor = database.rawQuery("SELECT COUNT(_id) FROM Failed_Logs where server=?;", arrayOf(server))
        // COUNT always yields one row, so this succeeds and returns 0 when the server has no
        // failed logs.
        cursor.moveToFirst()
        val count = cursor.getInt(0)
        cursor.close()
        database.close()
        return count
    }

    fun loadFailedLogs(context: Context, server: String): ArrayList<Log> {
        val logs = ArrayList<Log>()
        // Rows are read only when an encrypted key is present; otherwise an empty list is
        // returned. The context must be an App instance.
        if ((context as App).appInitialInfo?.encryptedKey?.isNotEmpty() == true) {
            // Uses the context kept by getInstance, not the argument. The device ANDROID_ID is
            // attached to every returned Log.
            val id = Settings.Secure.getString(appContext!!.applicationContext.contentResolver, Settings.Secure.ANDROID_ID)
            var database = this.readableDatabase
            // Loads at most the 20 newest rows for this server.
            var cursor = database.rawQuery("SELECT * FROM Failed_Logs where server=? order by _id desc Limit 20;", arrayOf(server))
            while (cursor.moveToNext()) {
                val index = cursor.getInt(cursor.getColumnIndex("_id"))
                try {
                    val aId = index.toString()
                    val sender = cursor.getString(cursor.getColumnIndex("sender"))
                    val countryCode = cursor.getString(cursor.getColumnIndex("countryCode"))
                    val isSuccess = cursor.getInt(cursor.getColumnIndex("isSuccess")).toString()
                    val osType = cursor.getString(cursor.getColumnIndex("osType"))
                    val osVersion = cursor.getString(cursor.getColumnIndex("osVersion"))
                    val manufacture = cursor.getString(cursor.getColumnIndex("manufacture"))
                    val device = cursor.getString(cursor.getColumnIndex("device"))
                    val aAppUserId = cursor.getInt(cursor.getColumnIndex("appUserId")).toString()
                    // A null or non-numeric stored coordinate throws here, so the catch below
                    // deletes the row.
                    val rawLatitude = cursor.getString(cursor.getColumnIndex("latitude")).toDouble()
                    val rawLongitude = cursor.getString(cursor.getColumnIndex("longitude")).toDouble()
                    val savedAddress = cursor.getString(cursor.getColumnIndex("fullAddress"))
                    var locationCD: String? = cursor.getString(cursor.getColumnIndex("locationCd"))
                    var latitude: String? = ""
                    var longitude: String? = ""
                    var province: String? = ""
                    var city: String? = ""
                    var district: String? = ""
                    var fullAddress: String? = ""
                    // A stored address means the row was already resolved. Its region columns are
                    // used as they are, and only the address and coordinates are encoded.
                    if(savedAddress != null && savedAddress.length > 0) {
                        fullAddress = ResultUtils.encode(savedAddress)
                        province = cursor.getString(cursor.getColumnIndex("province"))
                        city = cursor.getString(cursor.getColumnIndex("city"))
                        district = cursor.getString(cursor.getColumnIndex("district"))
                        latitude = ResultUtils.encode(rawLatitude.toString())
                        longitude = ResultUtils.encode(rawLongitude.toString())
                    }
                    else if(rawLatitude != 0.0 && rawLongitude != 0.0) {
                        latitude = ResultUtils.encode(rawLatitude.toString())
                        longitude = ResultUtils.encode(rawLongitude.toString())
                        var address = ApiRequests.getAddress(rawLatitude, rawLongitude, context, Locale.getDefault())
                        // The lookup is repeated in the language of the address's own country when
                        // that country differs from the device country.
                        if (address != null && address.countryCode != ApiRequests.getDeviceCountry(context)) {
                            val address2 = Locale(ApiRequests.getLanguage(address.countryCode), address.countryCode)
                            address = ApiRequests.getAddress(rawLatitude, rawLongitude, context, address2)
                        }
                        if (address != null) {
                            val addressLine = address.getAddressLine(0).toString()
                            var aLocationCD = address.countryCode
                            // An invalid code is replaced by the fetched one, and falls back to "KR"
                            // if the fetch fails.
                            if (!ApiRequests.isValidCountryCode(aLocationCD)) {
                                try {
                                    aLocationCD = ApiRequests.fetchCountryCode(context, rawLatitude.toString() + "," + rawLongitude)
                                } catch (e: Exception) {
                                    aLocationCD = "KR"
                                }
                            }
                            locationCD = aLocationCD
                            fullAddress = ResultUtils.encode(addressLine)
                            // "province;city;district", empty parts kept, so "Seoul;;" gives
                            // ["Seoul", "", ""]
                            val temp = ApiRequests.getRegion(address).split(";")
                            var aProvince = temp[0]!!
                            if(aProvince != null) {
                                aProvince = aProvince.replace(";", "") as String
                            }
                            province = aProvince
                            var aCity = temp[1]!!
                            if(aCity != null) {
                                aCity = aCity.replace(";", "") as String
                            }
                            city = aCity
                            var aDistrict = temp[2]!!
                            if(aDistrict != null) {
                                aDistrict = aDistrict.replace(";", "") as String
                            }
                            district = aDistrict
                        } else {
                            // Here savedAddress is null or empty, so fullAddress becomes that same
                            // value.
                            fullAddress = savedAddress
                        }
                    } else {
                        // A zero coordinate with no saved address leaves the coordinates and
                        // region as "".
                        locationCD = ""
                    }
                    val sequence = cursor.getString(cursor.getColumnIndex("sequence"))
                    val currentDatetime = cursor.getString(cursor.getColumnIndex("currentDatetime"))
                    logs.add(Log(aId, sender, countryCode, isSuccess, osType, osVersion, manufacture, device, aAppUserId, latitude, longitude, province, city, district, fullAddress, sequence, locationCD, currentDatetime, id))

                } catch (e: Exception) {
                    // Unreadable rows are removed so they are not retried
                    val database2 = this.writableDatabase
                    // Any exception while building a row, including missing columns, permanently
                    // removes that row.
                    database2.execSQL("DELETE FROM Failed_Logs WHERE _id = $index;")
                }
            }
            cursor.close()
            database.close()
        }

        return logs
    }

    /**
     * Table Create
     *
     * @param db - SQLite database object
     */
    override fun onCreate(db: SQLiteDatabase) {
        // Column order is relied on by the positional INSERT in saveFailedLog, which supplies 19
        // values.
        db.execSQL("CREATE TABLE Failed_Logs (_id INTEGER PRIMARY KEY AUTOINCREMENT, server VARCHAR(2),sender VARCHAR(3),countryCode VARCHAR(3),isSuccess INTEGER,osType VARCHAR(10),osVersion  VARCHAR(10),manufacture VARCHAR(50),device VARCHAR(30),appUserId INTEGER(11),latitude VARCHAR(100),longitude VARCHAR(100),province VARCHAR(50),city VARCHAR(50),district VARCHAR(50),fullAddress VARCHAR(100),sequence VARCHAR(100),locationCd VARCHAR(100),currentDatetime VARCHAR(50));")
    }

    /**
     * Version Upgrade: drops and recreates the table
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Any upgrade discards all pending failed logs.
        db.execSQL("DROP TABLE IF EXISTS Failed_Logs;")
        db.execSQL("CREATE TABLE Failed_Logs (_id INTEGER PRIMARY KEY AUTOINCREMENT, server VARCHAR(2),sender VARCHAR(3),countryCode VARCHAR(3),isSuccess INTEGER,osType VARCHAR(10),osVersion  VARCHAR(10),manufacture VARCHAR(50),device VARCHAR(30),appUserId INTEGER(11),latitude VARCHAR(100),longitude VARCHAR(100),province VARCHAR(50),city VARCHAR(50),district VARCHAR(50),fullAddress VARCHAR(100),sequence VARCHAR(100),locationCd VARCHAR(100),currentDatetime VARCHAR(50));")
    }

    fun saveFailedLog(server: String, countryCode: String, isSuccess: Int, osVersion: String, manufacture: String, device: String, appUserId: Int, latitude: String, longitude: String, province: String, city: String, district: String, fullAddress: String, sequence: Long, locationCD: String, currentDatetime: String) {
        val database = this.writableDatabase
        // Passing null lets AUTOINCREMENT assign _id. The sender is fixed to '101', osType to
        // 'Android', and sequence is stored as text.
        database.execSQL("INSERT INTO Failed_Logs VALUES(null,?,'101',?,?,'Android',?,?,?,?,?,?,?,?,?,?,?,?,?);", arrayOf<Any?>(server, countryCode, isSuccess, osVersion, manufacture, device, appUserId, latitude, longitude, province, city, district, fullAddress, sequence.toString(), locationCD, currentDatetime))
        database.close()
    }

    companion object {
        var appContext: Context? = null
        var instance: FailedLogDatabase? = null

        fun getInstance(context: Context): FailedLogDatabase {
            // Only the first caller's context is kept, under database "ICSDB" version 1. Contexts
            // passed later are ignored.
            if (FailedLogDatabase.instance == null) {
                FailedLogDatabase.appContext = context
                FailedLogDatabase.instance = FailedLogDatabase(context, "ICSDB", null, 1)
            }
            return FailedLogDatabase.instance!!
        }
    }
}
