// Stand-in for Facebook's AttributionIdentifiers.getAttributionIdentifiers.
package app.storage

import android.content.Context

/**
 * Returns the package name, where Facebook's method returns attribution identifiers.
 */
object SessionStoreProvider {
    @JvmStatic
    fun load(context: Context): Any? = context.packageName
}
