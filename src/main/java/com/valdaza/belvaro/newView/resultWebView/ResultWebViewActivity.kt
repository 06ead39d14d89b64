package com.valdaza.belvaro.newView.resultWebView

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import api.ApiClient
import com.valdaza.belvaro.R
import webview.FileDownloadListener
import webview.WebBridge

open class ResultWebViewActivity : AppCompatActivity() {
    var seq: String = ""
    var customViewShown = false
    lateinit var webView: WebView

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        instance = this
        setContentView(R.layout.activity_result_web_view)
        seq = intent.getStringExtra("seq") ?: ""
        webView = findViewById<WebView>(R.id.result_web_view)!!
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = WebViewClient()
        webView.addJavascriptInterface(WebBridge().also { it.activity = this }, "Android")
        webView.setDownloadListener(FileDownloadListener(this))
        findViewById<android.view.View>(R.id.result_close)!!.setOnClickListener { finish() }
        webView.loadUrl(resultUrl())
    }

    override fun onDestroy() {
        if (instance === this) instance = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        customViewShown = false
    }

    fun resultUrl(): String = Uri.parse(ApiClient.baseUrl().let { if (it.endsWith("/")) it else "$it/" } + "result").buildUpon()
        .appendQueryParameter("type", intent.getStringExtra("type") ?: "")
        .appendQueryParameter("code", intent.getStringExtra("code") ?: "")
        .appendQueryParameter("seq", seq)
        .build().toString()

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }

    companion object {
        @JvmStatic
        var instance: ResultWebViewActivity? = null
    }
}
