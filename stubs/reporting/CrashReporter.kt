// Stand-in for the Facebook SDK's InstrumentData comparator class, used as a crash-guard key.
package reporting

class CrashReporter
