// Stand-in for Firebase Crashlytics' Settings.SessionData (obfuscated name).
package j2

class g_2(@JvmField val maxCustomExceptionEvents: Int)
