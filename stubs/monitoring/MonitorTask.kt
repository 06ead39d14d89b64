// Stand-in for Facebook SDK's monitoring task class (used as a crash-guard key).
package monitoring

class MonitorTask
