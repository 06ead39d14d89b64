/*
 * A screen that waits for a permission before moving on to the DETECT view. onAttach stores the
 * host MainActivity, and onCreateView inflates the layout and builds the binding. Each onResume
 * checks the first entry of PermissionConstants.PERMISSIONS. If it is granted, the activity
 * switches to the DETECT view; otherwise a red snackbar offers a link to the settings. Both the
 * snackbar action and the menu button hand clicks to SettingsClickListener, which uses currentAct,
 * so onAttach must run before either of them.
 */
package permissions

import androidx.viewbinding.ViewBindings
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import app.factory.BaseFragment
import app.compat.PermissionCompat
import permissions.PermissionConstants
import databinding.PermissionFragmentBinding
import app.graphics.factory.SwitchFactory
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.valdaza.belvaro.App
import com.valdaza.belvaro.R
import com.valdaza.belvaro.enums.FRAGMENT_VIEW
import com.valdaza.belvaro.newView.MainActivity

class PermissionFragment() : BaseFragment() {
    /**
     * Set in onAttach by casting the context, so hosting this fragment in any other activity
     * throws ClassCastException. SettingsClickListener also reads it.
     */
    lateinit var currentAct: MainActivity
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: PermissionFragmentBinding? = null

    override fun onStart() {
        super.onStart()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so coming back from the settings page checks the permission
        // again. Any result other than PERMISSION_GRANTED shows the snackbar.
        when (PermissionCompat.checkNotificationPermission(currentAct, PermissionConstants.PERMISSIONS[0])) {
            PackageManager.PERMISSION_GRANTED -> { currentAct.showFragment(FRAGMENT_VIEW.DETECT) }
            else -> {
                binding!!.let {
                // LENGTH_INDEFINITE keeps the message on screen until it is dismissed or its
                // action is used.
                val snackBar = Snackbar.make(it.frameLayout, R.string.message, Snackbar.LENGTH_INDEFINITE)

               // Action code 0 makes the listener open this app's system settings page.
               snackBar.setAction(R.string.settings, SettingsClickListener(this,0))

                val view = snackBar.view as ViewGroup
                // The first child of the snackbar view is its content layout, which holds the
                // action button.
                val contentLayout = view.getChildAt(0) as SnackbarContentLayout

                contentLayout.actionView.setTextColor(Color.WHITE)
                val txt = view.findViewById<TextView>(R.id.snackbar_text)!!
                // Passes the current typeface so that only the style changes to bold.
                txt.setTypeface(txt.typeface, Typeface.BOLD)
                view.findViewById<TextView>(R.id.snackbar_action)!!.setTextColor(Color.WHITE)
                view.setBackgroundColor(getResources().getColor(R.color.red))

                snackBar.show()
            }
            }
        }
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
       // Safe to unwrap because onCreateView has already set binding before this callback runs.
       binding!!.let {
          // Action code 1 makes the listener open the navigation menu.
          val listener= SettingsClickListener(this,1)
                   it.menuButton!!.setOnClickListener(listener);
        }
    }

override fun onAttach(context: Context) {
    super.onAttach(context)
    currentAct = context as MainActivity
    val app = currentAct.application as App
}
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View = inflater.inflate(R.layout.permission_fragment, container, false)

        // Each required child is looked up in turn, and a missing one throws a
        // NullPointerException that names its resource ID.
        val menuButton: ImageView? = ViewBindings.findChildViewById<ImageView>(view, R.id.menu_button)
        if (menuButton == null) {
            val missingId = view.resources.getResourceName(R.id.menu_button)
            throw NullPointerException("Missing required view with ID: $missingId")

        }
        val frameLayout: FrameLayout? = ViewBindings.findChildViewById<FrameLayout>(view, R.id.frame_layout)
        if (frameLayout == null) {
            val missingId = view.resources.getResourceName(R.id.frame_layout)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val titleText: TextView? = ViewBindings.findChildViewById<TextView>(view, R.id.title_text)
        if (titleText == null) {
            val missingId = view.resources.getResourceName(R.id.title_text)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val descriptionText: TextView? = ViewBindings.findChildViewById<TextView>(view, R.id.description_text)
        if (descriptionText == null) {
            val missingId = view.resources.getResourceName(R.id.description_text)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        // The root view must be a ConstraintLayout, or this cast throws.
        binding = PermissionFragmentBinding(view as ConstraintLayout, menuButton, frameLayout)
        // The ViewModel is scoped to this fragment's viewModelStore.
        ViewModelProvider(viewModelStore, SwitchFactory(22)).get(PermissionViewModel::class.java)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding here stops the fragment from holding views after its view is
        // destroyed.
        binding = null
    }

}
