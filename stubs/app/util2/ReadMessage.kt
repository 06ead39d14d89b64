// Stand-in for Facebook SDK feature callbacks (crash, error and ANR reports) under their merged name.
package app.util2

import features.FeatureCallback

class ReadMessage(val kind: Int) : FeatureCallback {
    override fun setFeatureEnabled(enabled: Boolean) {
    }
}
