// Stand-in for datatransport's WallTimeClock (renamed internal, merged by kind): the wall clock.
package support

import timing.Clock

class ViewModelFactoryArgs(val kind: Int) : Clock {
    override fun getTime(): Long = System.currentTimeMillis()
}
