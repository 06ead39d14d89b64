package app.ui

import androidx.appcompat.widget.Toolbar
import app.factory.BaseActivity
import androidx.appcompat.app.AppCompatActivity

fun AppCompatActivity.setupToolbar(toolbar: Toolbar, title: String) = BaseActivity.setupToolbar(this, toolbar, title)
