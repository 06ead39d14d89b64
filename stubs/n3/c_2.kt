// Stand-in for Firebase Crashlytics' AnalyticsEventLogger (obfuscated name): p(params) logs one event.
package n3

import android.os.Bundle

interface c_2 {
    fun p(bundle: Bundle?)
}
