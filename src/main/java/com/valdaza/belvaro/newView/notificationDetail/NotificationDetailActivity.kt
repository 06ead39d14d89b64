package com.valdaza.belvaro.newView.notificationDetail

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import app.factory.BaseActivity
import app.notification2.NotificationDetailHandler
import app.notification2.NotificationDetailViewModel
import com.valdaza.belvaro.R

class NotificationDetailBinding(
    val root: LinearLayout,
    val toolbar: Toolbar,
    val contentText: TextView,
    val dateText: TextView,
    val imageContainer: LinearLayout
)

/**
 * One notification, fetched by the Int extra "pushNo".
 */
class NotificationDetailActivity : BaseActivity() {
    lateinit var binding: NotificationDetailBinding
    lateinit var vm: NotificationDetailViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.activity_notification_detail, null, false) as LinearLayout
        binding = NotificationDetailBinding(
            root,
            root.findViewById<Toolbar>(R.id.toolbar)!!,
            root.findViewById<TextView>(R.id.notification_content)!!,
            root.findViewById<TextView>(R.id.notification_date)!!,
            root.findViewById<LinearLayout>(R.id.notification_images)!!
        )
        setContentView(root)
        BaseActivity.setupToolbar(this, binding.toolbar, "")
        vm = ViewModelProvider(this)[NotificationDetailViewModel::class.java]
        val render = NotificationDetailHandler(this, 0)
        vm.detailResult.observe(this) { render(it) }
        NotificationDetailHandler(this, 1)(intent.getIntExtra("pushNo", 0))
    }
}
