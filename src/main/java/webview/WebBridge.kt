/*
 * Gives the result WebView page two JavaScript-callable actions, and both do nothing until an
 * activity is assigned. One parses a JSON product list and opens MultiContentsActivity at position
 * 0 with the activity's seq. It sets customViewShown first, so later calls do nothing while the
 * flag stays set. The other returns RESULT_OK with the order and seq, then finishes the activity.
 */
package webview

import com.google.gson.Gson
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.webkit.JavascriptInterface
import com.valdaza.belvaro.model.ProductInfoBase
import com.valdaza.belvaro.newView.resultWebView.ResultWebViewActivity
import com.valdaza.belvaro.view.productinfocontents.multi.MultiContentsActivity

class WebBridge internal constructor() {
    @JvmField
    var activity: ResultWebViewActivity? = null

    @JavascriptInterface
    fun showImage(imgUrl: String) {
        activity?.let {
            if(!it.customViewShown) {
                it.customViewShown = true
                val list = ArrayList<ProductInfoBase>()
                // Despite its name, imgUrl holds JSON array text, decoded with the type from
                // ProductListTypeToken.
                val contents = Gson().fromJson<List<ProductInfoBase>>(imgUrl, ProductListTypeToken().type)
                for (data : ProductInfoBase in contents) {
                    Log.i("Contact Details", data.toString())
                    list.add(data)
                }
                it.startActivity(
                    Intent(it, MultiContentsActivity::class.java).also { intent ->
                        intent.setExtrasClassLoader(ProductInfoBase::class.java.classLoader)
                        // The list sits inside a nested Bundle under "contents", so the receiver
                        // reads that Bundle first and then its list.
                        val contentBundle = Bundle().also { bundle ->
                            bundle.putParcelableArrayList("contents", list)
                        }
                        intent.putExtra("contents", contentBundle)
                        intent.putExtra("seq", it.seq.toLong())
                        intent.putExtra("position", 0)
                    }
                )
            }
        }
    }

    @JavascriptInterface
    fun gotoWriteQna(order: String) {
        activity?.let {
            it.setResult(Activity.RESULT_OK, Intent().also { intent ->
                intent.putExtra("order", order)
                intent.putExtra("seq", it.seq)
            })
            it.finish()
        }
    }

}
