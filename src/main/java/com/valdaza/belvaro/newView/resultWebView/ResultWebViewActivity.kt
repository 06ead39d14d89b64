package com.valdaza.belvaro.newView.resultWebView

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

class ResultWebViewActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        instance = this
    }

    override fun onDestroy() {
        if (instance === this) instance = null
        super.onDestroy()
    }

    companion object {
        @JvmStatic
        var instance: ResultWebViewActivity? = null
    }
}
