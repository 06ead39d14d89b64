package app.ui

import androidx.appcompat.widget.Toolbar
import app.factory.BaseActivity
import g.f_2

fun f_2.setupToolbar(toolbar: Toolbar, title: String) = BaseActivity.setupToolbar(this, toolbar, title)
