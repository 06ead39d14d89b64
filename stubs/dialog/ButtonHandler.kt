// Stand-in for AppCompat's AlertController button handler (message 1 dismisses the dialog).
package dialog

import android.content.DialogInterface
import android.os.Handler
import android.widget.Button

class ButtonHandler(@JvmField val button: Button?, @JvmField val handler: Handler, @JvmField val dialogInterface: DialogInterface?)
