package com.valdaza.belvaro.newView

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.camera.CameraFragment
import app.factory.BaseActivity
import com.valdaza.belvaro.R
import com.valdaza.belvaro.enums.FRAGMENT_VIEW
import permissions.PermissionConstants
import permissions.PermissionFragment

/**
 * The main screen: the detection fragment once the camera is allowed, else the permission page.
 */
class MainActivity : BaseActivity() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        if (savedInstanceState == null) {
            showFragment(
                if (PermissionConstants.hasPermissions(this, arrayOf(PermissionConstants.PERMISSIONS[0]))) FRAGMENT_VIEW.DETECT
                else FRAGMENT_VIEW.NO_PERMMITION
            )
        }
    }

    fun showFragment(view: FRAGMENT_VIEW) {
        val fragment: Fragment = when (view) {
            FRAGMENT_VIEW.DETECT -> CameraFragment()
            FRAGMENT_VIEW.NO_PERMMITION -> PermissionFragment()
            else -> return
        }
        supportFragmentManager.beginTransaction().replace(R.id.main_container, fragment).commitAllowingStateLoss()
    }
}
