// Stand-in for the Facebook SDK's suggested-events FeatureExtractor: no feature rules are downloaded here, so no dense features;
// the text feature and the handling of a predicted event.
package prediction

import android.util.Log
import org.json.JSONObject
import java.util.Locale

object FeatureExtractor {
    @JvmStatic
    fun extractFeatures(appName: String, viewTree: JSONObject): FloatArray? = null

    @JvmStatic
    fun buildText(buttonText: String, activityName: String, appName: String): String =
        "$buttonText | $activityName, $appName".lowercase(Locale.getDefault())

    @JvmStatic
    fun handlePredictedEvent(event: String, buttonText: String, features: FloatArray) {
        Log.d("SuggestedEvents", "Predicted $event for \"$buttonText\" (${features.size} features)")
    }
}
