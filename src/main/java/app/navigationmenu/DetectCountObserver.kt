/*
 * Reacts to a ResultResponse in one of two modes, fixed at construction by type. With type 0, a
 * successful RepoMainVO's detection count is shown in the menu's detectCountText, coloured by a
 * span. With any other type, a Success or a Logout clears the activity's preferences and finishes
 * it. In both modes an Error is shown through a ComponentRegistry message whose negative listener
 * is empty.
 */
package app.navigationmenu

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import app.component.ComponentRegistry
import session.SessionManager
import com.valdaza.belvaro.R
import com.valdaza.belvaro.newView.navigationMenu.NavigationMenuActivity
import com.valdaza.belvaro.responseVO.RepoMainVO
import com.valdaza.belvaro.responseVO.ResultResponse

/**
 * Because it is a function type, an instance can be passed wherever a (ResultResponse<*>) -> Unit
 * callback is expected. Type 0 selects the count mode and every other value selects the exit mode.
 */
class DetectCountObserver(val menuActivity: NavigationMenuActivity, val type: Int): (ResultResponse<*>) -> Unit {

    override fun invoke(response: ResultResponse<*>) {
        when (type) {
            0 -> {
                when (response) {
                    is ResultResponse.Success<*> -> {
                        // With no current user the Success is dropped and the count text stays
                        // unchanged.
                        SessionManager.getCurrentUser()?.let {
                            // In mode 0, a Success must carry a RepoMainVO with a non-null
                            // detectCount; otherwise the cast or the !! throws.
                            val mainVO = response.data as RepoMainVO
                            val detectCount = mainVO.detectCount!!
                            // Highlight the detection count in colour
                            val str = SpannableStringBuilder(detectCount.toString())
                            // The span covers the whole string. For example, a count of 42 gives
                            // "42" and spans 0 to 2. EXCLUSIVE_EXCLUSIVE keeps text inserted later
                            // at either edge uncoloured.
                            str.setSpan(
                                ForegroundColorSpan(menuActivity.getColor(R.color.color_A0D955)),
                                0,
                                detectCount.toString().length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            menuActivity.binding.detectCountText.text = str
                        }
                    }
                    is ResultResponse.Error -> {
                        val b = ComponentRegistry(menuActivity)
                        b.setMessage(response.errorMessage)
                        b.setNegativeListener { }
                        b.show()
                    }
                    is ResultResponse.Logout -> {}
                }
            }
            else -> {
                // In this mode a Logout is handled the same as a Success, so both clear
                // preferences and then end the activity.
                when (response) {
                    is ResultResponse.Success<*> -> {
                        menuActivity.clearPreferences()
                        menuActivity.finish()
                    }
                    is ResultResponse.Error -> {
                        val b = ComponentRegistry(menuActivity)
                        b.setMessage(response.errorMessage)
                        b.setNegativeListener { }
                        b.show()
                    }
                    is ResultResponse.Logout -> {
                        menuActivity.clearPreferences()
                        menuActivity.finish()
                    }
                }
            }
        }
    }
}
