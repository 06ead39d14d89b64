// Stand-in for AppCompat's ActionBar under its obfuscated member names; hands each on to the real ActionBar.
package g

import androidx.appcompat.app.ActionBar

class SupportActionBar(val bar: ActionBar) {

    fun u(enabled: Boolean) = bar.setDisplayHomeAsUpEnabled(enabled)

    fun w() = bar.show()

    fun z(title: CharSequence?) {
        bar.title = title
    }
}
