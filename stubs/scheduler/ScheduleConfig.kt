// Stand-in for datatransport's SchedulerConfig (renamed internal): a clock and the delays per priority.
package scheduler

import priority.Priority

class ScheduleConfig(val clock: Any, val values: Map<Priority, ScheduleEntry>)
