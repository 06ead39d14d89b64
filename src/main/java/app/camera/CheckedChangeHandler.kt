/*
 * Maps each detection switch on the camera screen to bits of fragment.detectMode and pushes the
 * new mask to the scanner view. The kind picks the bits: 3 gives 0x2, 2 gives 0x4 and 0x40
 * together, 1 gives 0x1, and any kind outside 0 to 3 gives 0x8. Kind 0 is the master analysis
 * switch. It shows or hides the option switches, checks all four and resets the mask to the full
 * set. It then starts or resets the timer and turns analysis mode on or off in both the scanner
 * and the preview.
 */
package app.camera

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import app.customview.TimerViewRunnable

class CheckedChangeHandler(
  @JvmField val fragment: CameraFragment,
  @JvmField val kind: Int
) : CompoundButton.OnCheckedChangeListener {
  override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
  when (kind) {
    3 -> {
      fragment.vm.also {
        // Checking ORs the bit in, so a mask of 0x1 becomes 0x3; unchecking XORs 0x2 against the
        // mask.
        fragment.detectMode = fragment.detectMode.let { m -> if ((isChecked)) m or 0x2 else m xor 0x2  }
        fragment.binding!!.scannerView.setDetectMode(fragment.detectMode)
      }
    }
    2 -> {
      fragment.vm.also {
        fragment.detectMode = fragment.detectMode.let { m -> if ((isChecked)) m or 0x4 else m xor 0x4  }
        // Both bits always move with this one switch, so 0x4 and 0x40 are changed together here.
        fragment.detectMode = fragment.detectMode.let { m -> if ((isChecked)) m or 0x40 else m xor 0x40  }
        fragment.binding!!.scannerView.setDetectMode(fragment.detectMode)
      }
    }
    1 -> {
      fragment.vm.also {
        fragment.detectMode = fragment.detectMode.let { m -> if ((isChecked)) m or 0x1 else m xor 0x1  }
        fragment.binding!!.scannerView.setDetectMode(fragment.detectMode)
      }
    }
    0 -> {
      fragment.binding!!.detectOptions.visibility = if (isChecked) View.VISIBLE else View.GONE
        // Checking a switch that is already checked does not fire its listener. After all four are
        // set, the mask is reassigned to the full value anyway.
        fragment.binding!!.thirdOption.isChecked = true
        fragment.binding!!.fourthOption.isChecked = true
        fragment.binding!!.secondOption.isChecked = true
        fragment.binding!!.firstOption.isChecked = true
      // all detection bits: 0x1, 0x2, 0x4, 0x8 and 0x40
      fragment.detectMode = 79
      fragment.binding!!.scannerView.setDetectMode(fragment.detectMode)

      if ((isChecked)) fragment.binding!!.timerView.start() else {
         fragment.binding!!.timerView.also { timerView ->
           timerView.reset()
           // A TimerViewRunnable of kind 0 is posted to the main looper only when the timer view
           // holds no running task after the reset.
           if (timerView.timerTask == null) {
             Handler(Looper.getMainLooper()).post(TimerViewRunnable(timerView, 0))
           }
         }
      }
      fragment.binding!!.scannerView.setAnalyzMode(isChecked)
      fragment.binding!!.cameraPreview.also { preview ->
        preview.isAnalyzing = isChecked
        if (isChecked) {
          preview.analyzeOverlay.visibility = View.VISIBLE
        } else {
          preview.analyzeOverlay.visibility = View.GONE
        }
      }
    }
    else -> {
      fragment.vm.also {
        fragment.detectMode = fragment.detectMode.let { m -> if ((isChecked)) m or 0x8 else m xor 0x8  }
        fragment.binding!!.scannerView.setDetectMode(fragment.detectMode)
      }
    }
  }
   }
}
