/*
 * When run, stops timerView whatever value kind holds.
 */
package app.customview

import com.valdaza.belvaro.customview.TimerView

class TimerViewRunnable(@JvmField val timerView: TimerView, @JvmField val kind: Int) : Runnable {
    override fun run() {
        timerView.stop()
    }
}
