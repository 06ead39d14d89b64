package com.valdaza.belvaro.newView.resultWebView

class ResultPopupViewActivity : ResultWebViewActivity()
