package languages

import android.view.View
import android.widget.AdapterView
import app.holder.ResponseCallback
import app.util2.AppUtils
import com.valdaza.belvaro.view.language.LanguageActivity

/**
 * A language picked in the spinner that differs from the saved one asks whether to restart in it.
 */
class LanguageSelectionListener(val kind: Int, private val activity: LanguageActivity) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        activity.vm.selectionLiveData.value = position
        val code = LanguageOptions.codeAt(position)
        if (code != AppUtils.getSavedLanguage(activity)) {
            ResponseCallback(7, activity).invoke(code)
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
