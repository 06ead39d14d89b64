// Stand-in for Firebase Crashlytics' CrashlyticsCore (obfuscated name): h its controller, whose a is the app context and d.n the
// custom-keys map.
package l3

import A0.d_2
import android.content.Context

class t_2(@JvmField val h: Controller) {
    class Controller(@JvmField val a: Context?, @JvmField val d: UserMetadata)

    class UserMetadata(@JvmField val n: d_2 = d_2())
}
