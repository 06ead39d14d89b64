// Stand-in for datatransport's SchedulerConfig.Flag enum (renamed internal).
package scheduler

enum class ScheduleFlag {
    DEVICE_IDLE
}
