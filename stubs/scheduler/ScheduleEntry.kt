// Stand-in for datatransport's SchedulerConfig.ConfigValue (renamed internal).
package scheduler

class ScheduleEntry(val delta: Long, val maxAllowedDelay: Long, val flags: Set<ScheduleFlag>)
