package app.dialog

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * When the server page cannot be loaded, the dialog shows its bundled copy instead (once).
 */
class PageClient(val dialog: WebDialog) : WebViewClient() {

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        if (request.isForMainFrame) fallBack()
    }

    override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
        if (request.isForMainFrame) fallBack()
    }

    private fun fallBack() {
        if (!dialog.loaded) WebDialog.loadContent(dialog)
    }
}
