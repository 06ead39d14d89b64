// Stand-in for Firebase Crashlytics' StackTraceTrimmingStrategy (obfuscated name).
package j3

interface a_2 {
    fun j(stackTrace: Array<StackTraceElement?>): Array<StackTraceElement?>
}
