package app.tasks

import android.view.LayoutInflater
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.valdaza.belvaro.R

class DialogBinding {

    lateinit var cardView: CardView
    lateinit var messageView: TextView
    lateinit var negativeButton: TextView
    lateinit var positiveButton: TextView

    var second: Any? = null

    var app: Any? = null
    var locationRequest: Any? = null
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
