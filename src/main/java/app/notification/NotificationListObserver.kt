/*
 * Handles values delivered to the notification screen and branches on the mode fixed at
 * construction. Mode 0 takes a ResultResponse. On success it records the page count, advances the
 * page and appends the rows to the adapter, clears loading, sets lastPage, then opens the detail
 * screen for a pending pushNo; logout and error results show a dialog. Any other mode takes a
 * Boolean: true appends a null placeholder row and asks the view model for more after one second,
 * and false removes a trailing placeholder.
 */
package app.notification

import android.content.Intent
import android.os.Handler
import app.component.ComponentRegistry
import app.factory.ComponentFactory
import com.valdaza.belvaro.newView.notification.NotificationActivity
import com.valdaza.belvaro.newView.notificationDetail.NotificationDetailActivity
import com.valdaza.belvaro.responseVO.RepoNotificationVO
import com.valdaza.belvaro.responseVO.ResultResponse

/**
 * The value's type depends on mode, and a value of the wrong type throws ClassCastException at the
 * cast.
 */
class NotificationListObserver(val activity: NotificationActivity, val mode: Int) : (Any) -> Any {
    override fun invoke(value: Any): Any {
        when (mode) {
            0 -> {
                when (val response = value as ResultResponse<*>) {
                    is ResultResponse.Success<*> -> {
                        (response.data as RepoNotificationVO).run {
                            // The !! throws if the response has no total page count.
                            activity.vm.totalPageNo = getPushTotalPageNo()!!
                            // pageNo advances once for each successful response, even when the
                            // list is null.
                            activity.vm.pageNo++
                            getNotificationList()?.let { list ->
                                // The notification opened from a push is marked as read
                                activity.pushNo?.takeIf { it.isNotEmpty() }?.run {
                                    // Runs before the rows are added, so the adapter binds objects
                                    // that are already marked.
                                    list.forEach { if (it.push_no == activity.pushNo) it.markAsRead() }
                                }
                                activity.adapter?.run {
                                    // Clearing loading lets the scroll listener request the next
                                    // page again.
                                    activity.vm.loading.value = false
                                    items.run {
                                        addAll(list)
                                        // A page shorter than 20 counts as the last one: 13 rows
                                        // set lastPage to true, exactly 20 leave it false.
                                        activity.vm.lastPage.postValue(20 > list.size)
                                        // The start index is the old size, so 20 existing rows
                                        // plus 20 new ones insert at positions 20 to 39.
                                        notifyItemRangeInserted(size - list.size, list.size)
                                    }
                                }
                                activity.pushNo?.takeIf { it.isNotEmpty() }?.run {
                                    activity.startActivity(Intent(activity, NotificationDetailActivity::class.java).apply {
                                        putExtra("pushNo", Integer.parseInt(activity.pushNo!!))
                                        // The id is read on the line above before the field is
                                        // cleared, and clearing it keeps later pages from
                                        // reopening the detail screen; a non-numeric pushNo throws
                                        // NumberFormatException.
                                        activity.pushNo = ""
                                    })
                                }
                            }
                        }
                    }
                    is ResultResponse.Logout -> {
                        ComponentRegistry(activity).run {
                            setMessage(response.logoutMessage)
                            // The dialog's negative button logs the user out.
                            setNegativeListener({ activity.logout() })
                            show()
                        }
                    }
                    is ResultResponse.Error -> {
                        // Loading is reset so that a later scroll can retry.
                        activity.vm.loading.value = false
                        ComponentRegistry(activity).run {
                            setMessage(response.errorMessage)
                            setNegativeListener(
                                ComponentFactory(
                                    20
                                )
                            )
                            show()
                        }
                    }
                }
            }
            else ->
                if (value as Boolean) {
                    // Append the load-more placeholder row
                    activity.adapter?.run { items.also { it.add(null) }.run { notifyItemInserted(size - 1) } }
                    // The load is queued one second later on the Looper of the thread that created
                    // the Handler.
                    Handler().postDelayed({ activity.vm.loadMore() }, 1000L)
                } else activity.adapter?.run {
                    items.also { items ->
                        try {
                            // Removes the last entry only when it is the null placeholder, so a
                            // false that arrives with no placeholder leaves the real rows
                            // untouched.
                            if (items.isNotEmpty()) {
                                val lastIndex = items.size - 1
                                if (items[lastIndex] == null) {
                                    items.removeAt(lastIndex)
                                    notifyItemRemoved(lastIndex)
                                }
                            }
                        } catch (e: Exception) {
                        }
                    }
                }
        }
        return Unit
    }
}
