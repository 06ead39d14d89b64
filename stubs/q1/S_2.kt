// Stand-in for the Facebook SDK's web dialog (obfuscated name): a plain Dialog.
package q1

import android.app.Dialog
import android.content.Context

open class S_2(context: Context) : Dialog(context)
