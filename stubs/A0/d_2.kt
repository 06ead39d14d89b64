// Stand-in for Firebase Crashlytics' KeysMap (obfuscated name): p(key, value) sets a custom key, at most 64 of them, a null key
// rejected.
package A0

class d_2(private val maxEntries: Int = 64, private val maxLength: Int = 1024) {
    private val keys = HashMap<String, String>()

    @Synchronized
    fun p(key: String?, value: String?): Boolean {
        requireNotNull(key) { "Custom attribute key must not be null." }
        val sanitizedKey = key.trim().take(maxLength)
        val sanitizedValue = value?.trim()?.take(maxLength) ?: ""
        if (keys.size >= maxEntries && !keys.containsKey(sanitizedKey)) return false
        if (keys[sanitizedKey] == sanitizedValue) return false
        keys[sanitizedKey] = sanitizedValue
        return true
    }

    @Synchronized
    fun a(): Map<String, String> = HashMap(keys)
}
