// Stand-in for a Facebook SDK app-events hook class (used as a crash-guard key).
package results

class EventHook
