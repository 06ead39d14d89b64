// Stand-in for AndroidX's FragmentActivity under its obfuscated name; g.f_2 (AppCompatActivity) extends it, so every
// screen of the app is one.
package androidx.fragment.app

open class v_2 : androidx.appcompat.app.AppCompatActivity()
