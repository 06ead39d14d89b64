/*
 * Shows a WebView dialog whose title and URL follow the index UrlType gives for type. The URL is
 * the stored baseUrl plus the path from UrlBuilder. Done and close both dismiss, then pass type to
 * the listener if one is set. PageClient is the WebViewClient. loadContent can replace the page
 * with a bundled HTML file from the asset folder that ApiRequests names for the context, and sets
 * loaded when it does.
 */
package app.dialog

import session.SessionManager
import app.logging.ApiRequests
import app.types.UrlType
import app.url.UrlBuilder
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.valdaza.belvaro.R

class WebDialog(c: Context, val type: Int, close: Boolean) : Dialog(c), View.OnClickListener {
    val hostContext: Context
    /**
     * Set to true by loadContent when it switches to the bundled page.
     */
    var loaded = false
    val webView: WebView
    /**
     * Optional; when it is null, clicks still dismiss the dialog but nothing is notified.
     */
    var listener: DialogListener? = null

    override fun onClick(v: View) {
        val id = v.id
        val localType = type

        if (id == R.id.tv_done){
            // Dismissal happens before the callback, so the listener always sees a dialog that is
            // already dismissed.
            dismiss()
            if (null != listener){
                listener!!.onDoneClick(localType)
            }
        }else if (id == R.id.tv_close){
            dismiss()
            if (null != listener){
                listener!!.onCloseClick(localType)
            }
        }
    }

    /**
     * Builds the whole UI during construction, after setContentView, so findViewById finds the
     * views and the dialog is ready before show.
     */
    init {
        val onPageFinishedListener = PageClient(this)

        hostContext = c
        requestWindowFeature(1)
        setContentView(R.layout.dialog_web)
        var str1: String
        var str2: String
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        val textView = findViewById<TextView>(R.id.tv_title)!!
        webView = findViewById<WebView>(R.id.webview)!!
        val textView2 = findViewById<TextView>(R.id.tv_close)!!
        findViewById<TextView>(R.id.tv_done)!!.setOnClickListener(this)
        textView2.setOnClickListener(this)
        // Indexes 0, 1 and 2 differ only in the title string. Each uses the saved baseUrl, or the
        // built-in default when none is saved, plus the UrlBuilder path for type. Any other index
        // gives an empty title and an empty URL.
        when (UrlType.indexOf(type)) {
            0 -> {
                str1 = hostContext.resources.getString(R.string.tv_dialog_join_manager)
                str2 = SessionManager.prefsConnection.getString("baseUrl", "https://service.example")!! + UrlBuilder.path(hostContext, type)
            }
            1 -> {
                str1 = hostContext.resources.getString(R.string.tv_dialog_join_join_customer)
                str2 = SessionManager.prefsConnection.getString("baseUrl", "https://service.example")!! + UrlBuilder.path(hostContext, type)
            }
            2 -> {
                str1 = hostContext.resources.getString(R.string.tv_dialog_join_manage)
                str2 = SessionManager.prefsConnection.getString("baseUrl", "https://service.example")!! + UrlBuilder.path(hostContext, type)
            }
            else -> {
                str1 = ""
                str2 = ""
            }
        }
        textView.text = str1
        val settings = webView.settings
        settings.javaScriptEnabled = true
        settings.cacheMode = 2
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.loadWithOverviewMode = true
        settings.useWideViewPort = true
        // The client is installed before loadUrl, so PageClient sees the first load.
        webView.webViewClient = onPageFinishedListener
        webView.loadUrl(str2)
        // close decides only whether the close button is visible; the done button is left as the
        // layout defines it.
        when (close) {
            true -> textView2.visibility = View.VISIBLE
            else -> textView2.visibility = View.GONE
        }
    }

    /**
     * Shows only while the host Context is an Activity that is not finishing; a null or
     * non-Activity context throws inside the try and is ignored.
     */
    override fun show() {
        try {
            val appCompatActivity = hostContext as Activity?
            if (!appCompatActivity!!.isFinishing) {
                super.show()
            }
        } catch (e: Exception) {
        }
    }

    companion object {
        // Replaces the remote page with the bundled local copy
        @JvmStatic
        fun loadContent(dialog: WebDialog) {
            // loaded is set before the path is chosen, so it is true even when the index gives an
            // empty path.
            dialog.loaded = true
            var string: String?

            when (UrlType.indexOf(dialog.type)) {
                // Indexes 0 and 2 share manage.html and index 1 uses personal.html, all under the
                // android_asset folder that ApiRequests names for the host context.
                0, 2 -> string = "file:///android_asset/" + ApiRequests.assetFolder(dialog.hostContext) + "/manage.html"
                1 -> string = "file:///android_asset/" + ApiRequests.assetFolder(dialog.hostContext) + "/personal.html"
                else -> string = ""
            }

            dialog.webView.loadUrl(string)
        }
    }
}
