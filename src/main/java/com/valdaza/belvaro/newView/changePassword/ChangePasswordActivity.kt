/*
 * Sets up the change-password screen. onCreate inflates the layout, binds its three text fields,
 * toolbar and submit text into a ComponentRegistry, and shows the root. It then gets a
 * ChangePasswordViewModel, titles the toolbar, attaches a ViewClickHandler built with this
 * activity to the binding's marker view, and observes the view model's result through a
 * CallbackAdapter wrapping a ResponseCallback.
 */
package com.valdaza.belvaro.newView.changePassword

import android.os.Bundle
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.component.ComponentRegistry
import app.factory.BaseActivity
import app.factory.ViewClickHandler
import app.holder.CallbackAdapter
import app.holder.ResponseCallback
import app.network.ChangePasswordViewModel
import androidx.lifecycle.ViewModelProvider
import viewmodel.ViewModelFactoryArgs
import androidx.viewbinding.ViewBindings

class ChangePasswordActivity : BaseActivity() {
    lateinit var vm: ChangePasswordViewModel
    lateinit var binding: ComponentRegistry
    companion object {
        const val DEFAULT_VALUE: Int = 0
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Bind the layout by hand; the first missing child view is reported by its resource name
        val view = layoutInflater.inflate(2131558432, null, false)
        // Typed Nothing so every elvis below yields a non-null view or throws; getResourceName
        // itself throws Resources.NotFoundException if the ID is unknown.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val firstPasswordEdit = ViewBindings.findChildViewById<EditText>(view, 2131362004)
            ?: missingView(2131362004)
        val secondPasswordEdit = ViewBindings.findChildViewById<EditText>(view, 2131362006)
            ?: missingView(2131362006)
        val thirdPasswordEdit = ViewBindings.findChildViewById<EditText>(view, 2131362007)
            ?: missingView(2131362007)
        val toolbar = ViewBindings.findChildViewById<Toolbar>(view, 2131362449)
            ?: missingView(2131362449)
        val submitText = ViewBindings.findChildViewById<TextView>(view, 2131362478)
            ?: missingView(2131362478)
        // The inflated root must be a LinearLayout, or this cast throws ClassCastException before
        // anything is shown.
        val root = view as LinearLayout
        binding = ComponentRegistry(root, firstPasswordEdit, secondPasswordEdit, thirdPasswordEdit, toolbar, submitText, 1)
        setContentView(root)

        // ViewModelProvider keeps one instance per activity across configuration changes, so a
        // request in flight survives rotation.
        vm = ViewModelProvider(this, ViewModelFactoryArgs(14)).get(
            ChangePasswordViewModel::class.java)

        // The cast requires the binding's lastTask to hold a Toolbar at runtime.
        BaseActivity.setupToolbar(this, binding.lastTask as Toolbar, getString(2131886149))

        (binding.marker as TextView).setOnClickListener(ViewClickHandler(2, this))

        // Lifecycle-bound observing delivers results only while the activity is at least started
        // and removes the observer on destroy; vm must already be assigned, since reading a
        // lateinit early throws.
        vm.result.observe(this, CallbackAdapter(2, ResponseCallback(3, this)))
    }
}
