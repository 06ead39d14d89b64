/*
 * Sets up the withdrawal screen from the inflated layout, which supplies an edit field, two rows,
 * a toolbar and a text view. It titles the toolbar, gives the text view a click handler and
 * observes the view model's result through a response adapter. The current user's login type
 * decides which of the two rows is shown. When no user is signed in, neither row is changed, so
 * both keep the visibility set in the layout.
 */
package com.valdaza.belvaro.newView.withdrawal

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.component.ComponentRegistry
import app.factory.BaseActivity
import app.factory.ViewClickHandler
import app.holder.ViewResponseAdapter
import app.login.WithdrawalViewModel
import androidx.lifecycle.ViewModelProvider
import com.valdaza.belvaro.R
import com.valdaza.belvaro.enums.LOGIN_TYPE
import session.SessionManager
import viewmodel.ViewModelFactoryArgs as SettingsHandle
import androidx.viewbinding.ViewBindings

class WithdrawalActivity : BaseActivity() {

    lateinit var binding: ComponentRegistry

    lateinit var vm: WithdrawalViewModel
    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(2131558458, null, false)
        // Every lookup throws with the resource name when its view is missing, so all five views
        // must exist before the binding is built.
        val editText = ViewBindings.findChildViewById<EditText>(view, 2131362008)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362008))
        val layout = ViewBindings.findChildViewById<LinearLayout>(view, 2131362163)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362163))
        val layout1 = ViewBindings.findChildViewById<LinearLayout>(view, 2131362164)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362164))
        val toolbar = ViewBindings.findChildViewById<Toolbar>(view, 2131362449)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362449))
        val textView = ViewBindings.findChildViewById<TextView>(view, 2131362491)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362491))
        binding = ComponentRegistry(view as LinearLayout, editText, layout, layout1, toolbar, textView, 2)
        setContentView(view)
        // ViewModelProvider returns the same instance for as long as this activity's view-model
        // store lives, including across configuration changes.
        vm = ViewModelProvider(this, SettingsHandle(1)).get(
            WithdrawalViewModel::class.java)
        BaseActivity.setupToolbar(this, binding.lastTask as Toolbar, getString(R.string.pop_up_withdraw_title))

        (binding.marker as TextView).setOnClickListener(ViewClickHandler(6, this))
        vm.result.observe(this, ViewResponseAdapter(5, this))


        SessionManager.currentUser()?.let {
            // For example, a loginTypeCd of LOGIN_TYPE.E makes key visible and pending gone. Any
            // other value, including one added to the enum later, takes the else branch.
            when(it.loginTypeCd){
                // Exactly one of the two rows is shown: key (the password) for e-mail logins,
                // pending for every other login type.
                LOGIN_TYPE.E -> {
                    (binding.key as LinearLayout).visibility = View.VISIBLE
                    (binding.pending as LinearLayout).visibility = View.GONE
                }
                else -> {
                    (binding.key as LinearLayout).visibility = View.GONE
                    (binding.pending as LinearLayout).visibility = View.VISIBLE
                }
            }
        }

    }
}
