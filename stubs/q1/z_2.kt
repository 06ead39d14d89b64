// Stand-in for the Facebook SDK's FetchedAppSettingsManager (obfuscated name): b(appId) the settings fetched for the app; none are
// fetched here.
package q1

object z_2 {
    class Settings(@JvmField val g: n_2)

    @JvmStatic
    fun b(appId: String?): Settings? = null
}
