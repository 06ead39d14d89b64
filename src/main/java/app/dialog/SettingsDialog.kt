/*
 * Shows a dialog whose behavior depends on kind. For kind 1, onCreate inflates the settings layout
 * and checks each required view in turn. It stores them in a DialogBinding in holder, loads the
 * saved sound and vibration flags into the switches, and wires cancel and confirm to
 * SettingsClickListener. For kind 0, show reads holder as an Activity; kind 2 keeps a QnaPresenter
 * in holder. So what holder means depends on kind, and for kind 1 it is set only after onCreate.
 */
package app.dialog

import androidx.viewbinding.ViewBindings
import app.common.SettingsClickListener
import session.SessionManager
import app.presenter.QnaPresenter
import app.tasks.DialogBinding
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.FragmentActivity
import com.valdaza.belvaro.R

class SettingsDialog : Dialog {
    val kind: Int
    /**
     * Holds a QnaPresenter for kind 2 and the DialogBinding built in onCreate for kind 1; for kind
     * 0, show reads it as an Activity.
     */
    var holder: Any? = null

    /**
     * A null context throws NullPointerException at the !!, before the base Dialog is built.
     */
    constructor(context: Context?, kind: Int) : super(context!!) {
        this.kind = kind
    }

    constructor(presenter: QnaPresenter, activity: FragmentActivity) : super(activity, R.style.MyDialogTheme) {
        this.kind = 2
        holder = presenter
    }

    public override fun onBackPressed() {
        when (kind) {
            2 -> {
                super.onBackPressed()
            }
            else -> super.onBackPressed()
        }
    }

    /**
     * Only kind 1 builds its own content; the other kinds just call the base onCreate.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        when (kind) {
            1 -> {
                super.onCreate(savedInstanceState)
                // The title feature is requested before setContentView, because window features
                // must be set before content is added.
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                val inflate = layoutInflater.inflate(R.layout.dialog_settings, null, false)
                // id holds the view that is looked up last, for the error message
                var id = R.id.switch_sound
                // Views are looked up one at a time, so id is left pointing at the first missing
                // one and the exception below names it.
                val switchSound = ViewBindings.findChildViewById<SwitchCompat>(inflate, id)
                if (switchSound != null) {
                    id = R.id.switch_vibe
                    val switchVibe = ViewBindings.findChildViewById<SwitchCompat>(inflate, id)
                    if (switchVibe != null) {
                        id = R.id.tv_cancel
                        val tvCancel = ViewBindings.findChildViewById<TextView>(inflate, id)
                        if (tvCancel != null) {
                            id = R.id.tv_confirm
                            val tvConfirm = ViewBindings.findChildViewById<TextView>(inflate, id)
                            if (tvConfirm != null) {
                                // holder is assigned before the listeners are created, because
                                // SettingsClickListener reads both switches through it.
                                this.holder = DialogBinding(inflate as LinearLayout, switchSound, switchVibe, tvCancel, tvConfirm)
                                setContentView(inflate)
                                // Touch outside and back are both disabled, so only the two
                                // buttons close the dialog.
                                setCanceledOnTouchOutside(false)
                                setCancelable(false)
                                val window = getWindow()
                                // The attributes are read, changed and written back, so the window
                                // keeps its other settings.
                                val params = window?.getAttributes()
                                if (params != null) {
                                    params.width = -2
                                    params.height = -2
                                }
                                val window2 = getWindow()
                                if (window2 != null) {
                                    window2.setAttributes(params)
                                }
                                val binding = this.holder as DialogBinding
                                // Both flags default to true when they were never saved.
                                val isChecked = SessionManager.prefs.getBoolean("sound", true)
                                (binding.first as SwitchCompat).setChecked(isChecked)
                                val binding2 = this.holder as DialogBinding
                                val isChecked2 = SessionManager.prefs.getBoolean("vibration", true)
                                (binding2.second as SwitchCompat).setChecked(isChecked2)
                                // Cancel gets kind 0, which only dismisses; confirm gets kind 1,
                                // which saves both switches before dismissing.
                                val binding3 = this.holder as DialogBinding
                                (binding3.third as TextView).setOnClickListener(SettingsClickListener(this, 0))
                                val binding4 = this.holder as DialogBinding
                                (binding4.fourth as TextView).setOnClickListener(SettingsClickListener(this, 1))
                                return
                            }
                        }
                    }
                }
                // Reached only when a lookup fails; if only tv_confirm is missing, the message
                // holds that view's resource name.
                throw NullPointerException("Missing required view with ID: ".plus(inflate.resources.getResourceName(id)))
            }
            else -> super.onCreate(savedInstanceState)
        }
    }

    /**
     * For kind 0, nothing is shown while the Activity in holder is finishing, and any exception,
     * including a null holder, is swallowed, so show never throws; other kinds show directly.
     */
    public override fun show() {
        when (kind) {
            0 -> {
                try {
                    val activity = holder as Activity?
                    if (!activity!!.isFinishing) {
                        super.show()
                    }
                } catch (e: Exception) {
                }
            }
            else -> super.show()
        }
    }
}
