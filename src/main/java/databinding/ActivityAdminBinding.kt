package databinding

import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * The admin screen's views (layout 2131558429): the two server choices, the apply text and the
 * toolbar. element is the first choice.
 */
class ActivityAdminBinding(
    val root: ConstraintLayout,
    val button: RadioButton,
    val button1: RadioButton,
    val textView: TextView,
    val toolbar: Toolbar,
) {
    val element: RadioButton get() = button
}
