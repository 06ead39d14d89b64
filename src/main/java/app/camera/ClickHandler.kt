/*
 * Routes clicks on camera screen controls by kind. Four kinds flip a boolean value in the view
 * model, and the scale control cycles its value. Other kinds open the navigation menu or, for any
 * kind past 5, this app's system settings page. Sound and vibrate give immediate feedback only
 * when they are switched on.
 */
package app.camera

import android.content.Intent
import android.net.Uri
import android.os.Vibrator
import android.provider.Settings
import android.view.View
import com.valdaza.belvaro.newView.navigationMenu.NavigationMenuActivity

class ClickHandler(
  @JvmField val fragment: CameraFragment,
  @JvmField val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
  when (kind) {
    0 -> {
      // Every flip needs a non-null current value; the !! throws otherwise.
      fragment.vm.firstToggle.let { it.value = !it.value!! }
    }
    1 -> {
      fragment.startActivity(Intent(fragment.currentAct, NavigationMenuActivity::class.java))
    }
    2 -> {
      fragment.vm.sound.let { it.value = !it.value!! }
      if (fragment.vm.sound.value!!) fragment.app.playSound()
    }
    3 -> {
          fragment.vm.vibrate.let { it.value = !it.value!! }
          if (fragment.vm.vibrate.value!!) fragment.app.let { app ->
            (app.getSystemService("vibrator") as Vibrator).vibrate(app.timeoutMs)
          }
    }
    4 -> {
              // The scale steps by 0.5 and wraps past 2.0 back to 1.0, giving 1.0 → 1.5 → 2.0 →
              // 1.0.
              fragment.vm.scale.let {
                it.value = (it.value!!).plus(0.5f).let { number ->
                  if (number > 2.0f)
                    1.0f
                  else number
                }
              }
    }
    5 -> {
              fragment.vm.secondToggle.let { it.value = !it.value!! }
    }
    else -> {
              // FragmentCallbacks uses kind 6 for the permission snackbar's OK action, so that
              // action lands here and opens the page where permissions can be granted.
              Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                data = Uri.parse("package:" + fragment.currentAct.packageName)
                fragment.startActivity(this)
              }
    }
  }
   }
}
