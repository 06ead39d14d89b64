/*
 * Handles the two buttons of SettingsDialog. Kind 0 only dismisses; any other kind copies the
 * sound and vibration switch states into SessionManager prefs and then dismisses.
 */
package app.common

import session.SessionManager
import app.dialog.SettingsDialog
import app.tasks.DialogBinding
import android.view.View
import androidx.appcompat.widget.SwitchCompat

class SettingsClickListener(val dialog: SettingsDialog, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                dialog.dismiss()
            }
            else -> {
                // holder must already be the DialogBinding set in onCreate; any other holder makes
                // this cast throw.
                val binding = dialog.holder as DialogBinding
                val isChecked = (binding.first as SwitchCompat).isChecked
                SessionManager.prefs.edit().putBoolean("sound", isChecked).apply()
                val binding2 = dialog.holder as DialogBinding
                val isChecked2 = (binding2.second as SwitchCompat).isChecked
                SessionManager.prefs.edit().putBoolean("vibration", isChecked2).apply()
                dialog.dismiss()
            }
        }
    }
}
