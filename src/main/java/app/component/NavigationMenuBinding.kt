/*
 * Holds the navigation menu's views as fields given to the constructor, so screen code reaches
 * each one by name. Only detectCountText is looked up afterwards, by id inside root, once at
 * construction.
 */
package app.component

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.action.ActionRunnable

/**
 * The navigation menu's views (layout 2131558443).
 */
class NavigationMenuBinding(
    val root: LinearLayout,
    val userInfoLayout: ConstraintLayout,
    val loginLayout: ConstraintLayout,
    val closeButton: ImageView,
    val newNotificationDot: ImageView,
    val notificationButton: ImageView,
    val myPageLayout: LinearLayout,
    val pointLayout: LinearLayout,
    val bannerLayout: ActionRunnable,
    val adminMenuText: TextView,
    val eventText: TextView,
    val faqText: TextView,
    val guideText: TextView,
    val historyText: TextView,
    val inquiryText: TextView,
    val loginIdText: TextView,
    val logoutText: TextView,
    val nickNameText: TextView,
    val noticeText: TextView,
    val signUpText: TextView,
) {
    /**
     * This view is found inside root rather than passed in. The !! makes construction throw if
     * root's layout lacks this id.
     */
    val detectCountText: TextView = root.findViewById(2131362492)!!
}
