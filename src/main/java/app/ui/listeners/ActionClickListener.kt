/*
 * Dispatches view clicks to one of several actions chosen by the integer `kind`, each casting
 * `target` to the type it needs. The actions cover a capture timer, text-field end icons for
 * clearing, dropdowns and password visibility, a calendar selector, a dialog button, action mode,
 * a toolbar's expanded item, a guarded task and an activity's back navigation. A `target` of the
 * wrong type for its `kind` throws ClassCastException during the click.
 */
package app.ui.listeners

import endicon.ClearTextDelegate
import endicon.DropdownDelegate
import endicon.EndIconDelegate
import endicon.PasswordToggleDelegate

import android.text.Editable
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.Button

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

import app.camera.CaptureTimerListener
import app.camera.LocationReporter

import com.google.android.material.datepicker.k_2
import com.google.android.material.datepicker.l_2
import com.valdaza.belvaro.customview.TimerView
import com.valdaza.belvaro.newView.MainActivity
import com.valdaza.belvaro.responseVO.UserVO
import com.valdaza.belvaro.view.productinfocontents.multi.MultiContentsActivity


import session.SessionManager

import actionmode.ActionModeHandle
import dialog.ButtonHandler
import tasks.ClickTask

import com.facebook.internal.instrument.crashshield.CrashShieldHandler

// `kind` selects which click action runs on `target`.
class ActionClickListener(val kind: Int, val target: Any) :
    View.OnClickListener {

    /**
     * Every kind not matched below falls to the last branch, which treats the target as
     * MultiContentsActivity.
     */
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val timerView = target as TimerView
                val fragment =
                    (timerView.reportListener as CaptureTimerListener).fragment
                // With the toggle on, the timer stops and the scanner captures; otherwise a
                // capture starts only if one is not already in progress.
                if (fragment.binding!!.modeToggle.isChecked) {
                    fragment.binding!!.timerView.stop()
                    fragment.binding!!.scannerView.capture()
                } else {
                    if (!fragment.isCapturing) {
                        val activity: MainActivity = fragment.currentAct
                        val user: UserVO? = SessionManager.currentUser()
                        // With no session user the admin id is 0; a present user must carry a
                        // non-null appUserId, or `!!` throws.
                        val adminId = if (user != null) user.appUserId!! else 0
                        val vm = fragment.vm
                        val locationReporter =
                            LocationReporter(
                                false,
                                0L, fragment.app.location,
                                activity, adminId, null
                            )
                        // launch returns without waiting for the location report, so the capture
                        // below does not wait for the report to finish.
                        vm.viewModelScope.launch(
                            block = locationReporter
                        )

                        fragment.captureAndSave("", "", true)
                    }
                }
                // Runs on both branches, even when an ongoing capture made the click do nothing
                // else.
                timerView.closeButton.visibility = View.INVISIBLE
            }
            1 -> {
                val clearDelegate: EndIconDelegate = target as ClearTextDelegate
                val text: Editable? = clearDelegate.textInputLayout.editText!!
                    .text
                // A null Editable is skipped, but the end-icon refresh below still runs.
                if (text != null) {
                    text.clear()
                }
                clearDelegate.textInputLayout.k(clearDelegate.textInputLayout.r0, clearDelegate.textInputLayout.t0)
            }
            2 -> {
                val dropdownDelegate = target as DropdownDelegate
                // The edit text must be an AutoCompleteTextView for the toggle.
                DropdownDelegate.toggleDropdown(dropdownDelegate, dropdownDelegate.textInputLayout.editText as AutoCompleteTextView)
            }
            3 -> {
                val passwordDelegate = target as PasswordToggleDelegate
                val editText =
                    passwordDelegate.textInputLayout.editText
                if (editText != null) {
                    // The selection end is read before the transformation method is swapped and
                    // restored afterwards, so the swap does not move the cursor; a negative value
                    // means no selection and is not restored.
                    val selectionEnd = editText.selectionEnd
                    // A field that is currently masked gets its transformation removed, showing
                    // the text; any other field gets masked.
                    if (PasswordToggleDelegate.hasPasswordTransformation(passwordDelegate)) {
                        editText.transformationMethod = null
                    } else {
                        editText.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    if (selectionEnd >= 0) {
                        editText.setSelection(selectionEnd)
                    }
                    passwordDelegate.textInputLayout.k(passwordDelegate.textInputLayout.r0, passwordDelegate.textInputLayout.t0)
                }
            }
            4 -> {
                val calendar = target as k_2
                val selector: Int = calendar.h0
                // h0 value 2 leads to U(1) and 1 leads to U(2); any other value leaves the
                // calendar unchanged.
                if (selector == 2) {
                    calendar.U(1)
                } else if (selector == 1) {
                    calendar.U(2)
                }
            }
            5 -> {
                val picker = target as l_2
                val confirmButton: Button? = picker.D0
                throw NullPointerException()
            }
            6 -> {
                val controller = target as ButtonHandler
                val button: Button? = controller.button
                // Posts message 1 carrying the dialog interface to the handler, so the handling
                // runs later on the handler's thread rather than inside this click.
                controller.handler.obtainMessage(1, controller.dialogInterface).sendToTarget()
            }
            7 -> {
                val handle = target as ActionModeHandle
                handle.finish()
            }
            8 -> {
                val toolbar = target as Toolbar
                val presenter = toolbar.U
                // If U or its current item is null, the click does nothing.
                val actionMenuItem = if (presenter == null) null else
                    presenter.currentItem
                actionMenuItem?.collapseActionView()
            }
            9 -> {
                // The task is skipped entirely while CrashShieldHandler blocks this listener. Any
                // Throwable it raises is reported, not rethrown.
                if (!CrashShieldHandler.isObjectCrashing(this)) {
                    try {
                        // The cast sits inside the try, so a ClassCastException here is also
                        // reported to CrashShieldHandler rather than thrown.
                        val task = target as ClickTask
                        task.run()
                    } catch (th: Throwable) {
                        CrashShieldHandler.handleThrowable(th, this)
                    }
                }
            }
            else -> {
                val contentsActivity = target as MultiContentsActivity
                contentsActivity.onBackPressed()
            }
        }
    }
}
