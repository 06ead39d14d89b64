package com.valdaza.belvaro.newView.resultPopupView

import androidx.appcompat.app.AppCompatActivity

class ResultPopupViewActivity : AppCompatActivity()
