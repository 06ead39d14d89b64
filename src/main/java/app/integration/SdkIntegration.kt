/*
 * Implements many callback interfaces in one class, and `c` uses the `mode` given at construction
 * to choose which ViewModel to build. Several interface methods are empty or return null; the rest
 * delegate to library helpers, log, or parse JSON into result objects. Companion functions parse
 * error-code JSON, build a default error classification, send stored crash reports and create a
 * line path. `getDefaultErrorClassification` and `getSharedManager` lazily create objects kept in
 * static fields of `n_2` and `b1.g_2`, so the first caller builds them and later callers reuse
 * them.
 */
package app.integration

import android.content.Context
import android.graphics.Path
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.J
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.parcel.G_2
import app.parcel.l_2
import com.facebook.FacebookSdk
import com.facebook.FacebookException
import com.google.android.gms.internal.measurement.a4_2
import com.google.android.gms.internal.measurement.c4_2
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar
import o3.u0_2
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import q1.I_2
import q1.n_2
import q1.z_2
import sort.SortComparator
import v2.D_2
import java.io.File
import java.io.Serializable
import java.util.Arrays

class SdkIntegration(@JvmField val mode: Int) :
    J,
    b1.f_2,
    I_2,
    S0.h_2,
    f3.d_2,
    j2.b_2,
    j3.a_2,
    n0.d_2,
    n3.c_2,
    Z1.j_2,
    t3.b_2,
    u3.a_2,
    v2.e_2,
    D_2 {

    /**
     * The secondary constructor ignores `host` and fixes `mode` at 3, which makes `c` take its
     * `else` branch.
     */
    constructor(host: androidx.fragment.app.H_2) : this(3)

    companion object {
        @JvmField
        var instance: SdkIntegration? = null

        @JvmStatic
        fun makeLinePath(startX: Float, startY: Float, endX: Float, endY: Float): Path {
            val linePath = Path()

            linePath.moveTo(startX, startY)
            linePath.lineTo(endX, endY)
            return linePath
        }

        @JvmStatic
        fun parseErrorSubcodes(jsonObject: JSONObject): HashMap<Int, HashSet<Int>?>? {
            val jsonItems = jsonObject.optJSONArray("items")
            if (jsonItems.length() == 0) {
                return null
            }
            val subcodesMap = HashMap<Int, HashSet<Int>?>()
            for (i in 0 until jsonItems.length()) {
                val item = jsonItems.optJSONObject(i)
                if (item == null) {
                    continue
                }
                val errorCode = item.optInt("code")
                if (errorCode == 0) {
                    continue
                }

                var subcodesSet: HashSet<Int>? = null
                val jsonSubcodes = item.optJSONArray("subcodes")
                if (jsonSubcodes != null && jsonSubcodes.length() > 0) {
                    subcodesSet = HashSet()
                    for (j in 0 until jsonSubcodes.length()) {
                        val subcode = jsonSubcodes.optInt(j)
                        if (subcode != 0) {
                            subcodesSet.add(subcode)
                        }
                    }
                }
                subcodesMap[errorCode] = subcodesSet
            }
            return subcodesMap
        }

        // Sends up to five of the stored crash reports, sorted, as "crash_reports"
        @JvmStatic
        fun sendCrashReports() {
            // When `q1.J.A()` returns true, nothing is read or sent.
            if (q1.J.A()) {
                return
            }
            val reportsDir = x1.b_2.h()
            // Only files accepted by the `l3.j_2(5)` filter are read; a null directory gives an
            // empty list.
            val files = reportsDir?.listFiles(l3.j_2(5)) ?: arrayOf<File>()
            val reports = files.map { u0_2.o(it) }
            val validReports = reports.filter { it.a() }
            val sortedReports = validReports.sortedWith(SortComparator(6))
            val array = JSONArray()
            for (i in 0 until Math.min(sortedReports.size, 5)) {
                array.put(sortedReports[i])
            }
            // The JSON array holds at most five reports, while the full sorted list is handed to
            // the `t1.b_2` callback.
            x1.b_2.q("crash_reports", array, t1.b_2(1, sortedReports))
        }

        @JvmStatic
        fun buildDefaultErrorClassification(): n_2 {
            val primaryCodes = hashMapOf<Int, Set<Int>?>(2 to null, 4 to null, 9 to null, 17 to null, 341 to null)
            val secondaryCodes = hashMapOf<Int, Set<Int>?>(102 to null, 190 to null, 412 to null)
            return n_2(null, primaryCodes, secondaryCodes, null, null, null)
        }
    }

    private fun discard(value: Any?) {}

    override fun a(): Any {
        a4_2.l.get()
        // The cast throws ClassCastException if `c4_2.h.a()` returns anything other than a
        // Boolean.
        return c4_2.h.a() as Boolean
    }

    override fun b(container: F4.b_2): Any {
        return AnalyticsConnectorRegistrar.`_lambda$getComponents$0`(container)
    }

    override fun c(modelClass: Class<*>): ViewModel {
        // Mode 4 builds `androidx.fragment.app.J(true)`; every other mode, including 3 from the
        // secondary constructor, builds `g0.c_2()`; `modelClass` is not consulted.
        return when (mode) {
            4 -> {
                androidx.fragment.app.J(true)
            }

            else -> {
                g0.c_2()
            }
        }
    }

    override fun d() {}

    override fun e(modelClass: Class<*>, extras: CreationExtras): ViewModel {
        // The creation extras are ignored, so this gives the same result as `c`.
        return c(modelClass)
    }

    override fun f() {}

    override fun g(code: Int, value: Serializable?) {}

    override fun h(tag: String?, msg: String?): String? {
        return null
    }

    override fun i() {}

    // Collapses repeated runs of frames (e.g. from recursion) in a stack trace
    override fun j(stackTrace: Array<StackTraceElement?>): Array<StackTraceElement?> {
        // Keep a running total of the unique items in the deduped array
        var uniqueCount = 0
        // lastSeenIndexMap will be used to memoize where each stack trace element was last seen
        val lastSeenIndexMap = HashMap<StackTraceElement?, Int>()
        // Worst case every frame is kept, so the buffer is sized to the input and trimmed at the
        // end.
        val dedupedStackTrace = arrayOfNulls<StackTraceElement>(stackTrace.size)

        // Number of consecutive repetitions of the current recurring window
        var currentRecurrenceSize = 1
        var i = 0
        while (i < stackTrace.size) {
            val currentElement = stackTrace[i]
            val previousLastSeenIndex = lastSeenIndexMap[currentElement]
            var lastIndex = i
            var recurring = false

            if (previousLastSeenIndex != null) {
                val oldFrameDistance = i - previousLastSeenIndex
                // A window is tested only when a whole copy of it fits before the end of the
                // array.
                if (i + oldFrameDistance <= stackTrace.size) {
                    recurring = true
                    for (span in 0 until oldFrameDistance) {
                        if (stackTrace[previousLastSeenIndex + span] != stackTrace[i + span]) {
                            // Not a real recurring window
                            recurring = false
                            break
                        }
                    }

                    if (recurring) {
                        // Only the first repetitions of a recurring window are kept
                        if (currentRecurrenceSize < 10) {
                            System.arraycopy(stackTrace, i, dedupedStackTrace, uniqueCount, oldFrameDistance)
                            uniqueCount += oldFrameDistance
                            currentRecurrenceSize++
                        }
                        // Skip past the recurring window
                        lastIndex = i + oldFrameDistance - 1
                    }
                }
            }
            if (!recurring) {
                // Not a recursing stack frame, so reset the recurring window size
                dedupedStackTrace[uniqueCount++] = stackTrace[i]
                currentRecurrenceSize = 1
            }
            lastSeenIndexMap[currentElement] = i
            i = lastIndex + 1
        }

        // If the above algorithm didn't actually remove anything, then don't return a copy
        return if (uniqueCount >= stackTrace.size) stackTrace else Arrays.copyOf(dedupedStackTrace, uniqueCount)
    }

    override fun k(context: Context, moduleId: String, versions: j2.a_2): H0.f_2 {
        val result = H0.f_2()

        // `c` is 0 when both values are 0, -1 when `a` is at least `b`, and 1 otherwise. For
        // example, `a`=3 and `b`=5 give `c`=1.
        result.a = versions.d(context, moduleId)
        result.b = versions.h(context, moduleId, true)
        if (result.a == 0 && result.b == 0)
            result.c = 0
        else if (result.a >= result.b)
            result.c = -1
        else
            result.c = 1
        return result
    }

    @Throws(JSONException::class)
    override fun l(integration: SdkIntegration, json: JSONObject): t3.a_2 {
        json.optInt("settings_version", 0)
        // The defaults are 3600 seconds of cache, 10 uploads per minute, a backoff base of 1.2 and
        // 60-second backoff steps.
        val cacheDuration = json.optInt("cache_duration", 3600)
        val uploadRate = json.optDouble("on_demand_upload_rate_per_minute", 10.0)
        val backoffBase = json.optDouble("on_demand_backoff_base", 1.2)
        val backoffStepSeconds = json.optInt("on_demand_backoff_step_duration_seconds", 60)
        // Without a "session" object, the maximum of custom exception events defaults to 8.
        val sessionData = if (json.has("session")) {
            j2.g_2(json.getJSONObject("session").optInt("max_custom_exception_events", 8))
        } else {
            j2.g_2(JSONObject().optInt("max_custom_exception_events", 8))
        }
        // A missing "features" object throws JSONException, unlike the optional keys above.
        val features = json.getJSONObject("features")
        val featureFlags = F0.k_2(
            features.optBoolean(
                "collect_reports",
                true
            ), features.optBoolean("collect_anrs", false), features.optBoolean(
                "collect_build_ids", false
            )
        )

        // Without "expires_at", expiry is the current time plus the cache duration in
        // milliseconds; the default 3600 adds 3,600,000 ms.
        val expiresAt = if (json.has("expires_at")) json.optLong("expires_at")
        else cacheDuration * 1000L + System.currentTimeMillis()
        return t3.a_2(expiresAt, sessionData, featureFlags, uploadRate, backoffBase, backoffStepSeconds)
    }

    override fun m(error: FacebookException) {
        Log.e("G", "Got unexpected exception: $error")
    }

    override fun n(
        glide: com.bumptech.glide.b_2,
        lifecycle: requestmanager.LifecycleSource,
        treeNode: requestmanager.FactoryHook,
        context: Context
    ): com.bumptech.glide.g_2 {
        return I4.c_2(glide, lifecycle, treeNode, context)
    }

    override fun o(): String? {
        return null
    }

    override fun p(bundle: Bundle?) {
        // Level 3 is `Log.DEBUG`, so the message appears only when debug logging is enabled for
        // this tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null)
        }
    }

    override fun q() = "refresh_access_token"

    override fun r(name: String?, value: Long) {}

    override fun s(json: JSONObject?) {
        // Processing stops with a warning when the JSON is null.
        val id: String? = json?.optString("id")
        if (json == null || id == null) {
            Log.w("G", "No user ID returned on Me request")
            return
        }
        val link: String? = json.optString("link")
        // The null fallback leaves `picture` null when "profile_picture" is absent, so no Uri is
        // built for it.
        val picture: String? = json.optString("profile_picture", null)
        val profile = G_2(
            id,
            json.optString("first_name"),
            json.optString("middle_name"),
            json.optString("last_name"),
            json.optString("name"),
            if (link != null) Uri.parse(link) else null,
            if (picture != null) Uri.parse(picture) else null
        )
        // The new profile is handed to `l_2.f.C().a` with the flag set to true.
        l_2.f.C().a(profile, true)
    }

    override fun t(callback: J4.d_2) {}

    override fun u(): ByteArray? {
        return null
    }

    override fun v() = "ig_refresh_token"

    @Synchronized
    fun getDefaultErrorClassification(): n_2 {
        if (n_2.e == null) {
            n_2.e = buildDefaultErrorClassification()
        }
        return n_2.e as n_2
    }

    @Synchronized
    fun getActiveErrorClassification(): n_2 {
        // When `z_2.b` returns nothing for the current application id, this falls back to the
        // default classification obtained through `n_2.d`.
        val settings = z_2.b(FacebookSdk.getApplicationId()) ?: return n_2.d.getDefaultErrorClassification()
        return settings.g
    }

    fun getSharedManager(): b1.g_2 {
        // Double-checked creation: the unlocked read returns an existing manager directly, and the
        // field is read again under the lock so that two racing callers do not both build one.
        val current = b1.g_2.g
        if (current == null) {
            synchronized(this) {
                var manager = b1.g_2.g
                if (manager == null) {
                    // The manager wraps the LocalBroadcastManager of the SDK's application
                    // context, so the SDK must be initialized before the first call.
                    val broadcastManager = LocalBroadcastManager.getInstance(FacebookSdk.getApplicationContext())
                    manager = b1.g_2(broadcastManager, b1.b_2(0))
                    b1.g_2.g = manager
                }
                return manager
            }
        }
        return current
    }
}
