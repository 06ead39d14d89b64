/*
 * Lets the user see and pick between the OP and TE servers. onCreate inflates the layout and looks
 * up each required child view in a fixed order. If any view is missing, it throws
 * NullPointerException naming the first one not found. Once every view is found, it builds the
 * binding, obtains AdminViewModel and sets the toolbar. It then checks the radio button that
 * matches the saved connection settings, labels both buttons and attaches AdminClickListener to
 * each control. Two observers handle what the view model emits: messages go to a dialog and
 * results go to ResponseCallback.
 */
package com.valdaza.belvaro.view.admin

import androidx.lifecycle.ViewModelProvider
import app.factory.BaseActivity
import databinding.ActivityAdminBinding
import viewmodel.ViewModelFactoryArgs as SettingsHandle
import session.SessionManager
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import android.os.Bundle
import android.widget.RadioButton
import android.widget.TextView
import app.camera.FunctionObserver
import app.holder.ResponseCallback
import androidx.viewbinding.ViewBindings
import com.valdaza.belvaro.enums.TARGET_SERVER
import admin.AdminClickListener
import admin.AdminViewModel

class AdminActivity : BaseActivity() {
    private lateinit var viewModel : AdminViewModel
    lateinit var binding: ActivityAdminBinding
    /**
     * Read-only access to the private view model for code that holds this activity.
     */
    val vm: AdminViewModel get() = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //레이아웃 inflate 후 필수 뷰를 찾는다. 없으면 예외
        val view = layoutInflater.inflate(2131558429, null, false)
        // missingId is moved forward before each lookup, so the exception at the end names the
        // first view that came back null.
        var missingId = 2131361864
        val firstRadioButton: RadioButton? = ViewBindings.findChildViewById(view, 2131361864)
        if (firstRadioButton != null) {
            missingId = 2131361865
            val secondRadioButton: RadioButton? = ViewBindings.findChildViewById(view, 2131361865)
            if (secondRadioButton != null) {
                missingId = 2131361866
                val textView: TextView? = ViewBindings.findChildViewById(view, 2131361866)
                if (textView != null) {
                    missingId = 2131362449
                    val toolbar: Toolbar? = ViewBindings.findChildViewById(view, 2131362449)
                    if (toolbar != null) {
                        // The inflated root must be a ConstraintLayout; any other root type fails
                        // this cast.
                        val layout = view as ConstraintLayout
                        binding = ActivityAdminBinding(layout, firstRadioButton, secondRadioButton, textView, toolbar)
                        setContentView(layout)

                        val factory = SettingsHandle(14)
                        viewModel = ViewModelProvider(this, factory).get(AdminViewModel::class.java)

                        //툴바설정
                        val title = getString(2131886114)
                        BaseActivity.setupToolbar(this, binding.toolbar as Toolbar, title)

                        //설정값에 따라 라디오버튼 checked
                        val baseUrl = SessionManager.prefsConnection.getString("baseUrl", "https://server.example")!!
                        val basePort = SessionManager.prefsConnection.getString("basePort", ":8443/")!!
                        // Uses the same contains test as LogService, so the checked button agrees
                        // with the server logs are sent to. For example, a saved base URL of the
                        // test address gives TE, and button1 is checked.
                        viewModel.targetServer = if((baseUrl + basePort).contains("https://server.example")) TARGET_SERVER.OP else TARGET_SERVER.TE
                        when(viewModel.targetServer)
                        {
                            TARGET_SERVER.OP->
                                {
                                    (binding.button as RadioButton).isChecked = true
                                }
                            else->
                                {
                                    (binding.button1 as RadioButton).isChecked = true
                                }
                        }

                        //각 라디오버튼 텍스트 설정
                        val opServerTxt = String.format(getString(2131886367) + "\nhttps://server.example")
                        (binding.button as RadioButton).text = opServerTxt
                        // Both labels are the resource text, a newline, then the server URL. The
                        // listeners below pass index 0 for button, 1 for button1 and 2 for
                        // textView.
                        val teServerTxt = String.format(getString(2131886217) + "\nhttp://test-server.example")
                        (binding.button1 as RadioButton).text = teServerTxt

                        //리스너 설정
                        (binding.button as RadioButton).setOnClickListener(AdminClickListener(this, 0))
                        (binding.button1 as RadioButton).setOnClickListener(AdminClickListener(this, 1))
                        (binding.textView as TextView).setOnClickListener(AdminClickListener(this, 2))

                        // unlockScreen runs before showDialog, so each response message first
                        // releases the screen and is then shown.
                        viewModel.responseLiveData.observe(this) { msg ->
                            unlockScreen()
                            showDialog(this, msg)
                        }
                        // Results take a different path from messages: they go through
                        // FunctionObserver to a ResponseCallback bound to this activity.
                        viewModel.resultLiveData.observe(this, FunctionObserver(6, ResponseCallback(6, this)))
                        return
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns missingId into its
        // resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    companion object {
        private const val DEFAULT_VALUE: Int = 0
    }


}
