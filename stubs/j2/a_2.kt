// Stand-in for Play services' DynamiteModule.VersionPolicy.IVersions (obfuscated name): d the local version, h the remote one.
package j2

import android.content.Context

interface a_2 {
    fun d(context: Context, moduleId: String): Int

    fun h(context: Context, moduleId: String, forceStaging: Boolean): Int
}
