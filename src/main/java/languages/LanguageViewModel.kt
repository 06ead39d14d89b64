package languages

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class LanguageViewModel : ViewModel() {
    val languages = ArrayList<String>()

    /**
     * The position last picked in the spinner.
     */
    val selectionLiveData = MutableLiveData<Int>()

    fun getLanguageIndex(code: String): Int = LanguageOptions.indexOf(code)
}
