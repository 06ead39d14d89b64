// Stand-in for the Facebook SDK's ProfileManager (obfuscated name): f.C() the instance, a(profile, writeToCache) sets the current
// profile.
package app.parcel

class l_2 private constructor() {
    @Volatile
    var currentProfile: G_2? = null
        private set

    fun a(profile: G_2?, writeToCache: Boolean) {
        currentProfile = profile
    }

    class Holder {
        private val instance = l_2()

        fun C(): l_2 = instance
    }

    companion object {
        @JvmField val f = Holder()
    }
}
