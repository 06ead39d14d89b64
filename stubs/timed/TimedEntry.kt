// Stand-in for the Facebook SDK's ErrorReportData: a stored error report's timestamp.
package timed

class TimedEntry(@JvmField val timestamp: Long?)
