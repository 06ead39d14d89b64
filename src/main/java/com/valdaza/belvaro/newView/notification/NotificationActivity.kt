package com.valdaza.belvaro.newView.notification

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.factory.BaseActivity
import app.notification.NotificationAdapter
import app.notification.NotificationListObserver
import app.notification.NotificationViewModel
import app.notification.PagingScrollListener
import com.valdaza.belvaro.R
import session.SessionManager

/**
 * The notification list, loaded page by page. A push opens it with "pushNo", whose detail opens after the first page.
 */
class NotificationActivity : BaseActivity() {
    lateinit var vm: NotificationViewModel
    var adapter: NotificationAdapter? = null
    var pushNo: String? = ""

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification)
        pushNo = intent.getStringExtra("pushNo") ?: ""
        SessionManager.setNotificationShown(false)
        vm = ViewModelProvider(this)[NotificationViewModel::class.java]
        vm.activity = this

        BaseActivity.setupToolbar(this, findViewById<Toolbar>(R.id.toolbar)!!, getString(R.string.notification_title))

        val list = findViewById<RecyclerView>(R.id.notification_list)!!
        val layoutManager = LinearLayoutManager(this)
        list.layoutManager = layoutManager
        adapter = NotificationAdapter()
        list.adapter = adapter
        list.addOnScrollListener(PagingScrollListener(layoutManager, this))

        val resultObserver = NotificationListObserver(this, 0)
        val loadingObserver = NotificationListObserver(this, 1)
        vm.result.observe(this) { resultObserver(it) }
        vm.loading.observe(this) { loadingObserver(it) }

        if (vm.pageNo == 0) vm.loadMore()
    }

    fun logout() {
        clearPreferences()
        finish()
    }

    fun cleanUp() {
        vm.result.removeObservers(this)
        vm.loading.removeObservers(this)
    }
}
