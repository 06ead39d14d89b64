// Stand-in for Play services' DynamiteModule.VersionPolicy (obfuscated name): k picks the module version to load.
package j2

import android.content.Context

interface b_2 {
    fun k(context: Context, moduleId: String, versions: a_2): H0.f_2
}
