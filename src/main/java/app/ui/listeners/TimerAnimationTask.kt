package app.ui.listeners

import android.view.View
import android.view.animation.Animation
import com.valdaza.belvaro.customview.TimerView

class TimerAnimationTask(
    @JvmField val position: Int,
    @JvmField val kind: Int,
    @JvmField val timerView: TimerView,
    @JvmField val animation: Animation
) : Runnable {
    override fun run() {
        if (timerView.timerTask == null) return
        timerView.timeText.setText(timerView.presetTimes[position])
        timerView.timeText.startAnimation(animation)
        timerView.closeButton.visibility = View.VISIBLE
    }
}
