package app.tasks

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.common.CallbackHolder
import com.google.android.gms.location.LocationRequest
import com.valdaza.belvaro.R
import com.valdaza.belvaro.responseVO.UserVO
import com.valdaza.belvaro.view.userinfo.UserInfoActivity
import dialogs.DialogHolder
import refs.PhantomRef
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import session.SessionManager
import java.lang.ref.ReferenceQueue

/**
 * A view binding and holder in several roles: the app's common dialog views; a row or dialog's
 * views in order (root, first to fourth, or icon, title and date); an activity's location set-up
 * (the application, the location request, its callback and the fused-location client); and the
 * user-info save request, whose answer it takes.
 */
class DialogBinding : Callback<Any?> {

    lateinit var cardView: CardView
    lateinit var messageView: TextView
    lateinit var negativeButton: TextView
    lateinit var positiveButton: TextView

    var root: View? = null
    var first: Any? = null
    /** The second view, or the screen of the save request. */
    var second: Any? = null
        get() = field ?: activity
    var third: Any? = null
    var fourth: Any? = null
    var icon: Any? = null
    var title: Any? = null
    var date: Any? = null

    var app: Any? = null
    var locationRequest: LocationRequest? = null
    var callback: Any? = null
    var locationClient: Any? = null

    @JvmField var state: Any? = null
    @JvmField var user: UserVO? = null
    @JvmField var nickname: String? = null

    /** The screen of the save request; CallbackHolder reads it as second. */
    @JvmField var activity: Any? = null

    /** Weak references to resources in use, by key; collected ones come back through referenceQueue. */
    @JvmField val referenceQueue = ReferenceQueue<Any>()
    @JvmField val activeReferences = HashMap<Any?, PhantomRef>()

    @Synchronized
    fun cleanupReference(ref: PhantomRef) {
        if (activeReferences[ref.key] === ref) activeReferences.remove(ref.key)
        ref.clear()
    }

    constructor()

    constructor(root: View, first: Any?, second: Any?, third: Any?, fourth: Any?) {
        this.root = root
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    constructor(root: View, icon: Any?, title: Any?, date: Any?) {
        this.root = root
        this.icon = icon
        this.title = title
        this.date = date
    }

    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        val screen = activity as UserInfoActivity
        val body = response.body() as UserVO?
        if (body != null && body.resultCode == 200) {
            SessionManager.saveUser(body)
            CallbackHolder(0, this).closeUserInfo()
        } else {
            DialogHolder.dismissAll(screen)
            DialogHolder.showMessage(screen, body?.resultMsg ?: screen.getString(R.string.hub_common_network_error_message))
        }
    }

    override fun onFailure(call: Call<Any?>, t: Throwable) {
        val screen = activity as UserInfoActivity
        DialogHolder.dismissAll(screen)
        DialogHolder.showMessage(screen, screen.getString(R.string.hub_common_network_error_message))
    }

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
