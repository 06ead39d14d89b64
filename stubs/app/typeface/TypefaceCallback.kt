// Stand-in for ResourcesCompat.FontCallback's success half.
package app.typeface

import android.graphics.Typeface

interface TypefaceCallback {
    fun onTypefaceLoaded(x: Typeface)
}
