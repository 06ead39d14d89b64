/*
 * Builds the find-password screen. onCreate inflates a layout holding one EditText, a toolbar and
 * an action TextView, wraps them in a FormScreenBinding and shows the root. It then titles the
 * toolbar, gets a FindPasswordViewModel, attaches a ViewClickHandler to the binding's submit view
 * and observes the view model's result through a CallbackAdapter around a ResponseCallback.
 */
package com.valdaza.belvaro.newView.findPassword

import android.os.Bundle
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.factory.BaseActivity
import app.factory.ViewClickHandler
import app.holder.CallbackAdapter
import app.holder.ResponseCallback
import app.request.FindPasswordViewModel
import androidx.lifecycle.ViewModelProvider
import databinding.FormScreenBinding
import viewmodel.ViewModelFactoryArgs
import androidx.viewbinding.ViewBindings

class FindPasswordActivity : BaseActivity() {
    lateinit var vm: FindPasswordViewModel
    lateinit var binding: FormScreenBinding

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Bind the layout by hand; the first missing child view is reported by its resource name
        val view = layoutInflater.inflate(2131558433, null, false)
        // Returns Nothing, so each lookup below is either a non-null view or an immediate
        // NullPointerException carrying the resource name.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val inputEdit = ViewBindings.findChildViewById<EditText>(view, 2131362005)
            ?: missingView(2131362005)
        val toolbar = ViewBindings.findChildViewById<Toolbar>(view, 2131362449)
            ?: missingView(2131362449)
        val actionText = ViewBindings.findChildViewById<TextView>(view, 2131362481)
            ?: missingView(2131362481)
        // ClassCastException here if the layout's root is not a LinearLayout.
        val root = view as LinearLayout
        binding = FormScreenBinding(root, inputEdit, toolbar, actionText, 4)
        setContentView(root)

        // toolbar and submit are read back through the binding and cast, so their runtime types
        // must be Toolbar and TextView.
        BaseActivity.setupToolbar(this, binding.toolbar as Toolbar, getString(2131886249))
        vm = ViewModelProvider(this, ViewModelFactoryArgs(15)).get(FindPasswordViewModel::class.java)

        (binding.submit as TextView).setOnClickListener(ViewClickHandler(3, this))

        // Registered after vm is assigned; touching the lateinit vm earlier would throw
        // UninitializedPropertyAccessException.
        vm.result.observe(this, CallbackAdapter(3, ResponseCallback(4, this)))
    }
}
