package app.tasks

import android.view.LayoutInflater
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.google.android.gms.location.LocationRequest
import com.valdaza.belvaro.R

/**
 * The app's common dialog views, and an activity's location set-up: the application, the location
 * request, its callback and the fused-location client.
 */
class DialogBinding {

    lateinit var cardView: CardView
    lateinit var messageView: TextView
    lateinit var negativeButton: TextView
    lateinit var positiveButton: TextView

    var second: Any? = null

    var app: Any? = null
    var locationRequest: LocationRequest? = null
    var callback: Any? = null
    var locationClient: Any? = null

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DialogBinding {
            val root = inflater.inflate(R.layout.dialog_common, null, false) as CardView
            val binding = DialogBinding()
            binding.cardView = root
            binding.messageView = root.findViewById<TextView>(R.id.message_view)!!
            binding.negativeButton = root.findViewById<TextView>(R.id.negative_button)!!
            binding.positiveButton = root.findViewById<TextView>(R.id.positive_button)!!
            return binding
        }
    }
}
