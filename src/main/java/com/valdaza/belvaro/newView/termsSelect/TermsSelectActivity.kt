/*
 * Builds the terms-selection screen by hand. It inflates the layout, looks up two rows and a
 * toolbar, wraps them in a binding, sets the toolbar title and gives each row its own click
 * handler. The row in binding.layout is hidden when no user is signed in, but its listener is
 * still attached.
 */
package com.valdaza.belvaro.newView.termsSelect

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import app.factory.BaseActivity
import databinding.FormScreenBinding
import com.valdaza.belvaro.R
import session.SessionManager
import terms.ClickHandler
import androidx.viewbinding.ViewBindings

class TermsSelectActivity : BaseActivity() {
    lateinit var binding: FormScreenBinding
    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(2131558455, null, false)
        // Each lookup throws with the view's resource name when the ID is absent. A layout edit
        // that drops one of these views therefore fails here, on creation, rather than at a later
        // cast.
        val layout = ViewBindings.findChildViewById<LinearLayout>(view, 2131362176)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362176))
        val layout1 = ViewBindings.findChildViewById<LinearLayout>(view, 2131362177)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362177))
        val toolbar = ViewBindings.findChildViewById<Toolbar>(view, 2131362449)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362449))
        binding = FormScreenBinding(view as LinearLayout, layout, layout1, toolbar, 5)
        setContentView(view)

        BaseActivity.setupToolbar(this, binding.toolbar as Toolbar, getString(R.string.terms_text))


        // The signed-in check runs only in onCreate. If a user signs in while the screen stays
        // open, the row stays hidden until the activity is created again.
        if (SessionManager.currentUser() == null) {
            (binding.layout as LinearLayout).visibility = View.GONE
        }

        (binding.layout1 as LinearLayout).setOnClickListener(ClickHandler(this, 0))

        (binding.layout as LinearLayout).setOnClickListener(ClickHandler(this, 1))

    }
}
