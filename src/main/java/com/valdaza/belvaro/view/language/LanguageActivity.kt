/*
 * Shows a spinner for picking the app language. onCreate requires the spinner and toolbar views,
 * then refills the view model's language list with six resource strings and binds that list to the
 * spinner. It preselects the entry for the "language" value saved in "settingFile", which defaults
 * to "auto". Selection changes go to LanguageSelectionListener, and each selectionLiveData update
 * unlocks the screen.
 */
package com.valdaza.belvaro.view.language

import androidx.lifecycle.ViewModelProvider
import app.factory.BaseActivity
import viewmodel.ViewModelFactoryArgs as SettingsHandle
import androidx.viewbinding.ViewBindings
import app.common.MergedHolder
import languages.LanguageSelectionListener
import languages.LanguageViewModel
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.Spinner
import androidx.appcompat.widget.Toolbar

class LanguageActivity : BaseActivity() {
    /**
     * Built with the spinner before the toolbar, but this class reads first as the Toolbar and
     * last as the Spinner.
     */
    lateinit var binding: MergedHolder
    private lateinit var viewModel: LanguageViewModel
    val vm: LanguageViewModel get() = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //레이아웃 inflate 후 필수 뷰를 찾는다. 없으면 예외
        val view = layoutInflater.inflate(2131558437, null, false)
        var missingId = 2131362366
        val spinner: Spinner? = ViewBindings.findChildViewById(view, 2131362366)
        if (spinner != null) {
            missingId = 2131362449
            val toolbar: Toolbar? = ViewBindings.findChildViewById(view, 2131362449)
            if (toolbar != null) {
                val layout = view as LinearLayout
                binding = MergedHolder(layout, spinner, toolbar)
                setContentView(layout)

                val factory = SettingsHandle(21)
                viewModel = ViewModelProvider(this, factory).get(LanguageViewModel::class.java)

                //툴바 설정
                val title = getString(2131886281)
                BaseActivity.setupToolbar(this, binding.first as Toolbar, title)

                // ViewModelProvider returns the same view model after recreation such as rotation,
                // so the list is cleared to avoid adding the six entries a second time.
                if(viewModel.languages.isNotEmpty())
                {
                    viewModel.languages.clear()
                }
                // The order of these adds fixes spinner positions 0 to 5; getLanguageIndex must
                // map saved values onto these same positions.
                viewModel.languages.add(getString(2131886140))
                viewModel.languages.add(getString(2131886220))
                viewModel.languages.add(getString(2131886442))
                viewModel.languages.add(getString(2131886279))
                viewModel.languages.add(getString(2131886154))
                viewModel.languages.add(getString(2131886278))

                //스피너 설정
                val adapter = ArrayAdapter(
                    this,
                    android.R.layout.simple_spinner_dropdown_item,
                    viewModel.languages
                )
                (binding.last as Spinner).adapter = adapter
                val settingPreferences = getSharedPreferences("settingFile", MODE_PRIVATE)
                // toString turns a null stored value into the text "null" instead of throwing.
                val language = settingPreferences.getString("language", "auto").toString()
                val languageIndex = viewModel.getLanguageIndex(language)
                (binding.last as Spinner).setSelection(languageIndex)
                // The emitted value is ignored; the observer only releases the screen lock.
                viewModel.selectionLiveData.observe(this) {
                    unlockScreen()
                }
                //리스너설정
                (binding.last as Spinner).onItemSelectedListener = LanguageSelectionListener(2, this)
                return
            }
        }
        // Reached only when a lookup returned null; missingId holds the first required view that
        // was not found.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
    companion object {
        private const val DEFAULT_VALUE: Int = 0
    }

}
