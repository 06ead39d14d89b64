// Stand-in for Firebase Crashlytics' FileLogStore (obfuscated name): r writes a log line, u/o read the log, d deletes it, i closes it.
package u3

interface a_2 {
    fun d()

    fun i()

    fun o(): String?

    fun r(name: String?, value: Long)

    fun u(): ByteArray?
}
