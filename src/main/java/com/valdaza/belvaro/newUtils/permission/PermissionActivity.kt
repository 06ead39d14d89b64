package com.valdaza.belvaro.newUtils.permission

import android.os.Bundle
import android.view.View
import app.factory.BaseActivity
import app.factory.ViewClickHandler
import com.valdaza.belvaro.R
import session.SessionManager

/**
 * Asks for the camera, location and notification permissions once, and records that they were asked.
 */
class PermissionActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_permission)
        findViewById<View>(R.id.permission_confirm)!!.setOnClickListener(ViewClickHandler(1, this))
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        SessionManager.prefsPermission.edit()
            .putBoolean("permissionChecked", true)
            .putBoolean("pushPermissionChecked", true)
            .commit()
        setResult(RESULT_OK)
        finish()
    }
}
