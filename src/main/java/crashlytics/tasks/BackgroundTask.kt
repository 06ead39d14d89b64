/*
 * Runnable with four untyped slots and a kind selector; run casts the slots to the types that kind
 * needs and does one of three unrelated jobs. Kind 0 looks up a transport backend by the
 * destination's backend name, transforms the request into an event, schedules a ScheduledAction on
 * the transport's clock, and reports success or the error to the EventCallback. Kind 1 writes a
 * session's user id, key-value map and rollout state through the session's RolloutsFileManager.
 * Any other kind runs an app-event prediction keyed on the application locale and passes on any
 * predicted event except "other", all guarded by CrashShieldHandler.
 */
package crashlytics.tasks

import com.facebook.FacebookSdk
import android.util.Log
import encoding.EventCallback
import device.Device
import transport.EventDestination
import transport.TransportInternal
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import inference.ModelType
import inference.Predictor
import java.io.BufferedWriter
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.util.Locale
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.logging.Logger
import org.json.JSONObject
import persistence.SessionContext
import prediction.FeatureExtractor
import prediction.PredictionModel
import prediction.ResultLogger
import rollouts.RolloutsFileManager
import scheduling.Scheduler
import transform.EventTransformer
import util.Closer

/**
 * The slots must hold the types that run casts for the chosen kind; in kind 0 and kind 1 the casts
 * happen outside any try, so a wrong type throws ClassCastException out of run.
 */
class BackgroundTask(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val destination = second as EventDestination
                val response = third as EventCallback
                val request = fourth as TransportInternal
                val transport = first as TransportRuntimeImpl
                val log: Logger = TransportRuntimeImpl.logger
                try {
                    val registeredTransport = transport.backends.get(destination.backendName)
                    // An unregistered backend does not throw: it logs a warning and completes the
                    // callback with an IllegalArgumentException that names the backend, and
                    // nothing is scheduled.
                    if (registeredTransport == null) {
                        val message = "Transport backend '" + destination.backendName + "' is not registered"
                        log.warning(message)
                        response.complete(IllegalArgumentException(message))
                    } else {
                        val event = (registeredTransport as EventTransformer).transform(request)
                        val clock = transport.clock
                        (clock as Scheduler).schedule(ScheduledAction(transport, destination, event, 0))
                        // Success is reported as soon as schedule returns without throwing.
                        response.complete(null)
                    }
                } catch (exception: Exception) {
                    log.warning("Error scheduling event " + exception.message)
                    response.complete(exception)
                }
            }

            1 -> {
                val session = first as SessionContext
                // Only a non-null user id is written. The write reads the reference again, so it
                // stores whatever the reference holds at that moment.
                val userId = (session.userId as AtomicMarkableReference<*>).reference as String?
                val sessionId = second as String
                val fileStore = session.fileManager as RolloutsFileManager

                if (userId != null) {
                    fileStore.setUserId(sessionId, (session.userId as AtomicMarkableReference<*>).reference as String?)
                }

                val keyValues = third as Map<*, *>
                // An empty map skips the key-value write.
                if (keyValues.isNotEmpty()) {
                    fileStore.writeKeyValues(sessionId, keyValues, false)
                }

                val rolloutVariables = fourth as List<*>
                if (rolloutVariables.isNotEmpty()) {
                    val file = fileStore.paths.getFile(sessionId, "rollouts-state")

                    if (rolloutVariables.isEmpty()) {
                        RolloutsFileManager.logSerializationError(file, "Rollout state is empty for session: " + sessionId)
                    } else {
                        var writer: BufferedWriter? = null
                        try {
                            val serialize = RolloutsFileManager.serializeRolloutVariables(rolloutVariables)

                            writer = BufferedWriter(OutputStreamWriter(
                                FileOutputStream(file), RolloutsFileManager.UTF8
                            ))
                            writer.write(serialize)
                            writer.flush()
                        } catch (e: Exception) {
                            Log.w("FirebaseCrashlytics", "Error serializing rollouts state.", e)
                            RolloutsFileManager.deleteFile(file)
                        } finally {
                            // Runs whether or not the write succeeded; writer is still null if the
                            // failure came before the stream was opened.
                            Closer.closeSafely(writer, "Failed to close rollouts state file.")
                        }
                    }
                }
            }

            else -> {
                val fileHash = first as JSONObject
                val params = second as String
                val model = third as PredictionModel
                val prediction = fourth as String

                // If PredictionModel is flagged as crashing, the prediction is skipped entirely.
                if (CrashShieldHandler.isObjectCrashing(PredictionModel::class.java)) {
                    return
                }

                try {
                    try {
                        val appLocale = Device.locale(FacebookSdk.getApplicationContext())
                        // The lowercased locale is the key for both feature extraction and text
                        // building.
                        val processedKey = (appLocale as String).lowercase(Locale.getDefault())
                        val extend = FeatureExtractor.extractFeatures(processedKey, fileHash)
                        val genericTypE = FeatureExtractor.buildText(params, model.modelId, processedKey)
                        // A null feature set or a null prediction ends the task without logging
                        // anything.
                        if (extend == null) {
                            return
                        }
                        val result =
                            Predictor.predict(ModelType.MTML_APP_EVENT_PREDICTION, arrayOf(extend), arrayOf(genericTypE))
                        if (result == null) {
                            return
                        }
                        // Only the first prediction is used. It is always logged, but a result of
                        // "other" goes no further.
                        val event = result[0]
                        ResultLogger.logPrediction(prediction, event)

                        if (event != "other") {
                            FeatureExtractor.handlePredictedEvent(event, params, extend)
                        }
                    } catch (e: Exception) {
                        // prediction failures are ignored
                    }
                } catch (e: Throwable) {
                    // The inner catch already absorbs every Exception, so only other Throwables,
                    // such as Errors, get here and are reported to CrashShieldHandler.
                    CrashShieldHandler.handleThrowable(e, PredictionModel::class.java)
                }
            }
        }
    }
}
