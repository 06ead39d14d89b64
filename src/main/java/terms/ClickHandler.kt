package terms

import android.view.View
import app.dialog.WebDialog
import com.valdaza.belvaro.newView.termsSelect.TermsSelectActivity

/**
 * Kind 0 shows the terms of service, kind 1 the location terms (signed-in users only).
 */
class ClickHandler(val activity: TermsSelectActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        WebDialog(activity, if (kind == 0) 1 else 3, true).show()
    }
}
