// Stand-in for Firebase Crashlytics' report-persistence constants: prefixLength is EVENT_NAME_LENGTH ("event" and a 10-digit counter).
package persistence

object FileConstants {
    @JvmField val prefixLength = "event".length + 10
}
