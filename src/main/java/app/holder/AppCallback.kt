/*
 * Serves as one callback object for many listener interfaces, with the integer kind fixed at
 * construction choosing the behaviour inside apply, createComponents, getResultCode and
 * setFeatureEnabled; the other overrides ignore kind. Depending on kind, apply either reads the
 * transport contexts that have events from a SQLite database or serializes an event payload to
 * bytes. createComponents forwards to registrar factories or builds a VersionPublisher over a
 * lazily shared MultiTypeWrapper. setFeatureEnabled turns on one of several SDK features, and
 * several of its branches are guarded by CrashShieldHandler so a throwing feature is reported
 * against a class instead of propagating.
 */
package app.holder

import com.facebook.FacebookSdk
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.util.Base64
import android.util.Log
import android.view.View
import app.component.ComponentRegistry
import app.logging.PageCallback
import app.parcel.AppContextHolder
import app.parcel.SdkSettings
import app.util.MultiTypeWrapper
import app.util.VersionEntry
import app.util.VersionPublisher
import app.util2.DataMessage
import app.util2.ReadMessage
import app.util2.UpdateMessage
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import contexts.TransportContexts
import dialogs.DialogHolder
import events.EventCallback
import events.PayloadTransformer
import features.BackgroundRunner
import features.Feature
import features.FeatureCallback
import features.FeatureChecker
import features.ListenerRegistry
import handlers.ResultHandler
import initializers.InitCallback
import jobs.JobRunnable
import monitoring.MonitorTask
import payload.EventPayload
import priorities.PriorityMapping
import reporting.ReportManager
import results.EventHook
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import serialization.EventSerializers
import store.StoreFunction
import tasks.TaskContinuation
import tasks.TaskFailureListener
import tasks.TaskHandle
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import java.io.ByteArrayOutputStream
import java.io.IOException

class AppCallback(val kind: Int) : OnApplyWindowInsetsListener, EventCallback, ResultHandler, TaskFailureListener, StoreFunction, TaskContinuation, InitCallback, PayloadTransformer, PageCallback, FeatureCallback {

    override fun onFailure(e1: Exception) {
        // Failures are ignored here.
    }

    /**
     * Kind 4 expects an SQLiteDatabase and any other kind expects an EventPayload; a mismatched
     * argument fails at the cast.
     */
    override fun apply(o: Any?): Any? {
        when (kind) {
            4 -> {
                // The join with events plus DISTINCT keeps only contexts referenced by at least
                // one event, each listed once even when many events point at it; the empty array
                // supplies no bind arguments.
                val cursor: Cursor = (o as SQLiteDatabase).rawQuery(
                    "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                    arrayOf()
                )
                val list = ArrayList<Any?>()
                try {
                    while (cursor.moveToNext()) {
                        // Column 0 (_id) is selected but never read; only backend name, priority
                        // and extras go into each built context.
                        val builder = TransportContexts.builder()
                        builder.setBackendName(cursor.getString(1))
                        // The stored integer is mapped back to a priority value through
                        // PriorityMapping.fromCode.
                        builder.priority = PriorityMapping.fromCode(cursor.getInt(2))
                        val string = cursor.getString(3)
                        // Extras are stored as Base64 text decoded with flag 0 (Base64.DEFAULT); a
                        // NULL column stays null instead of becoming an empty array.
                        var t: ByteArray? = if (string == null) null else Base64.decode(string, 0)
                        builder.extras = t
                        list.add(builder.build())
                    }
                } finally {
                    cursor.close()
                }
                return list
            }
            else -> {
                val payload = o as EventPayload
                // The encoder writes the payload directly into the in-memory stream, whose bytes
                // become the return value.
                val serializer = EventSerializers.ENCODER
                val byteArrayOutputStream = ByteArrayOutputStream()
                try {
                    serializer.encode(payload, byteArrayOutputStream)
                } catch (e1: IOException) {
                    // Encoding errors are ignored; whatever was written so far is returned.
                }
                return byteArrayOutputStream.toByteArray()
            }
        }
    }

    /**
     * Kind 2 goes to FirebaseInstallationsRegistrar, kind 9 builds a publisher locally, and kinds
     * 11 to 15 plus every unlisted kind go to FirebaseSessionsRegistrar.
     */
    override fun createComponents(componentRegistry: ComponentRegistry): Any? {
        when (kind) {
            2 -> return FirebaseInstallationsRegistrar.a(componentRegistry)
            9 -> {
                val set = componentRegistry.getSetFor(VersionEntry::class.java)
                // Lazily created shared instance, guarded by double-checked locking
                var instance = MultiTypeWrapper.cachedInstance
                if (instance == null) {
                    synchronized(MultiTypeWrapper::class.java) {
                        // Re-reading inside the lock means a thread that lost the race reuses the
                        // instance another thread stored instead of creating a second one.
                        instance = MultiTypeWrapper.cachedInstance
                        if (instance == null) {
                            instance = MultiTypeWrapper(0)
                            MultiTypeWrapper.cachedInstance = instance
                        }
                    }
                }
                // Each kind-9 call creates a new VersionPublisher, but all of them share the one
                // cached wrapper along with the registry's current set of VersionEntry values.
                return VersionPublisher(set, instance)
            }
            11 -> return FirebaseSessionsRegistrar.f(componentRegistry)
            12 -> return FirebaseSessionsRegistrar.e(componentRegistry)
            13 -> return FirebaseSessionsRegistrar.d(componentRegistry)
            14 -> return FirebaseSessionsRegistrar.c(componentRegistry)
            15 -> return FirebaseSessionsRegistrar.a(componentRegistry)
            else -> return FirebaseSessionsRegistrar.b(componentRegistry)
        }
    }

    /**
     * Kind 5 reports 403 and every other kind reports -1, whatever the task holds.
     */
    override fun getResultCode(task: TaskHandle): Any? {
        when (kind) {
            5 -> return 403
            else -> return -1
        }
    }

    override fun onPageSelected(position: Int) {
        // The selected page position is passed unchanged to DialogHolder.show.
        DialogHolder.show(position)
    }

    override fun onApplyWindowInsets(v: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        // System bars and display cutout are combined, so each side gets the larger of the two
        // insets, e.g. a 24px status bar under an 80px top cutout gives 80px of top padding.
        val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout())
        // setPadding replaces any padding the view already had with the inset values.
        v.setPadding(insets.left, insets.top, insets.right, insets.bottom)
        // The insets are returned unconsumed, so child views still receive them.
        return windowInsets
    }

    override fun logError(exception: Exception) {
        // Only the exception message is logged, at debug level; the stack trace is not.
        Log.d("Dana", "init = " + exception.message)
    }

    override fun setFeatureEnabled(enabled: Boolean) {
        // Every branch acts only when enabled is true; a false value never turns anything off.
        when (kind) {
            22 -> {
                // Kind 22 also requires SdkSettings.isEnabled(), then registers three ReadMessage
                // checks, one each for crash, error and ANR reporting.
                if (enabled && SdkSettings.isEnabled()) {
                    FeatureChecker.checkFeature(ReadMessage(18), Feature.CrashReport)
                    FeatureChecker.checkFeature(ReadMessage(19), Feature.ErrorReport)
                    FeatureChecker.checkFeature(ReadMessage(20), Feature.AnrReport)
                }
            }
            23 -> {
                if (enabled) {
                    // The same guard pattern repeats below: skip when CrashShieldHandler has disabled the
                    // class, and report any throwable against that class.
                    if (!CrashShieldHandler.isObjectCrashing(DataMessage::class.java)) {
                        try {
                            val task = UpdateMessage()
                            // The listener is added before refresh, so the refresh already
                            // includes it.
                            ListenerRegistry.listeners.add(task)
                            ListenerRegistry.refresh()
                        } catch (e1: Throwable) {
                            CrashShieldHandler.handleThrowable(e1, DataMessage::class.java)
                        }
                    }
                }
            }
            24 -> {
                if (enabled) {
                    // Kinds 24 to 26 each set one AppContextHolder flag, and only ever to true.
                    AppContextHolder.firstOptionEnabled = true
                }
            }
            25 -> {
                if (enabled) {
                    AppContextHolder.secondOptionEnabled = true
                }
            }
            26 -> {
                if (enabled) {
                    AppContextHolder.thirdOptionEnabled = true
                }
            }
            27 -> {
                if (enabled) {
                    if (!CrashShieldHandler.isObjectCrashing(MonitorTask::class.java)) {
                        try {
                            // The inner catch swallows ordinary exceptions from getting the
                            // executor or submitting the job, so only throwables that are not
                            // Exceptions reach the crash-shield handler.
                            try {
                                val executor = FacebookSdk.getExecutor()
                                val task = JobRunnable(5)
                                executor.execute(task)
                            } catch (e: Exception) {
                                // Scheduling failures are ignored.
                            }
                        } catch (e1: Throwable) {
                            CrashShieldHandler.handleThrowable(e1, MonitorTask::class.java)
                        }
                    }
                }
            }
            28 -> {
                if (enabled) {
                    if (!CrashShieldHandler.isObjectCrashing(ReportManager::class.java)) {
                        try {
                            // The enabled flag is set before start() runs.
                            ReportManager.enabled = true
                            ReportManager.INSTANCE.start()
                        } catch (e1: Throwable) {
                            CrashShieldHandler.handleThrowable(e1, ReportManager::class.java)
                        }
                    }
                }
            }
            else -> {
                if (enabled) {
                    if (!CrashShieldHandler.isObjectCrashing(EventHook::class.java)) {
                        try {
                            // The default branch covers every kind not listed above and hands
                            // JobRunnable(11) to BackgroundRunner.runInBackground.
                            BackgroundRunner.runInBackground(JobRunnable(11))
                        } catch (e1: Throwable) {
                            CrashShieldHandler.handleThrowable(e1, EventHook::class.java)
                        }
                    }
                }
            }
        }
    }

}
