// Stand-in for Firebase Crashlytics' SettingsJsonTransform (obfuscated name): l builds the settings from their JSON.
package t3

import app.integration.SdkIntegration
import org.json.JSONObject

interface b_2 {
    fun l(integration: SdkIntegration, json: JSONObject): a_2
}
