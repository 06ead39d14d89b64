package app.component

import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import de.hdodenhof.circleimageview.CircleImageView

/**
 * My Page's views (layout 2131558441).
 */
class MyPageBinding(
    val root: LinearLayout,
    val profileImage: CircleImageView,
    val scrollView: ScrollView,
    val row1: LinearLayout,
    val loginTypeRow: LinearLayout,
    val row2: LinearLayout,
    val menuRow: LinearLayout,
    val row4: LinearLayout,
    val row5: LinearLayout,
    val row3: LinearLayout,
    val toolbar: Toolbar,
    val birthText: TextView,
    val genderText: TextView,
    val loginIdText: TextView,
    val nicknameText: TextView,
)
