// Stand-in for AndroidX's DialogFragment under its obfuscated members: e0 its dismiss listener, m0 its dialog.
package androidx.fragment.app

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle

open class m_2 : DialogFragment() {
    @JvmField
    var e0: DialogInterface.OnDismissListener = this

    @JvmField
    var m0: Dialog? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = super.onCreateDialog(savedInstanceState).also { m0 = it }
}
