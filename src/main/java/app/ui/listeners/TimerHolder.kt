package app.ui.listeners

import android.view.View
import com.valdaza.belvaro.customview.TimerView

class TimerHolder(@JvmField val timerView: TimerView, @JvmField val kind: Int) : Runnable {
    override fun run() {
        if (kind == 1) timerView.closeButton.visibility = View.INVISIBLE
    }
}
