// Stand-in for the Facebook SDK's PredictionHistoryManager: the last event predicted for each view path, kept in memory.
package prediction

object ResultLogger {
    private val history = HashMap<String, String>()

    @JvmStatic
    @Synchronized
    fun logPrediction(pathId: String, event: String) {
        history[pathId] = event
    }
}
