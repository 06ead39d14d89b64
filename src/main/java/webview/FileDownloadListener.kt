/*
 * Turns a WebView download into a DownloadManager job saved in the public Downloads folder, named
 * from the Content-Disposition header or, failing that, guessed from the URL. The request carries
 * the page's cookies and user agent, and a toast shows the file name. If building or enqueueing
 * throws, the listener asks for storage-write permission on API 28 and lower when it is missing,
 * and otherwise shows a failure toast.
 */
package webview

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import android.Manifest
import android.app.DownloadManager
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.text.TextUtils
import android.webkit.CookieManager
import android.webkit.DownloadListener
import android.webkit.URLUtil
import android.widget.Toast
import com.valdaza.belvaro.newView.resultWebView.ResultWebViewActivity
import java.net.URLDecoder

class FileDownloadListener(private val activity: ResultWebViewActivity) : DownloadListener {

    /**
     * Keeps only the text after the last slash or backslash, so "a/b\\c.pdf" gives "c.pdf" and the
     * name passed as the destination holds no path separators. An empty result, "." or ".." falls
     * back to URLUtil.guessFileName.
     */
    private fun baseFileName(
        name: String,
        url: String?,
        contentDisposition: String?,
        mimetype: String?
    ): String {
        val base = name.substringAfterLast('/').substringAfterLast('\\')
        return if (base.isEmpty() || base == "." || base == "..") {
            URLUtil.guessFileName(url, contentDisposition, mimetype)
        } else {
            base
        }
    }

    override fun onDownloadStart(
        url: String?,
        userAgent: String?,
        contentDisposition: String?,
        mimetype: String?,
        contentLength: Long
    ) {
        // Any exception, such as a null url, a decode failure or a rejected enqueue, skips the
        // download and goes to the permission check.
        try {
            val request =
                DownloadManager.Request(Uri.parse(url))
            val dm: DownloadManager = activity
                .getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            // Percent-escapes are decoded first; a null header becomes an empty string, which ends
            // up as a guessed name.
            var resultString = URLDecoder.decode(contentDisposition ?: "", "UTF-8")
            resultString = resultString.replace("attachment; filename=", "")
            if (resultString.isNotEmpty()) {
                // This case-sensitive "fileName=" marker is cut separately, because only the
                // lower-case form was removed above. For example, "inline; fileName=report.pdf;"
                // becomes "report.pdf;", and then the trailing semicolon goes.
                val splitPoint = resultString.indexOf("fileName=")
                if (splitPoint > -1) {
                    resultString = resultString.substring(splitPoint + "fileName=".length)
                    resultString = resultString.trim { it <= ' ' }
                }
            }
            if (resultString.endsWith(";")) {
                resultString = resultString.substring(0, resultString.length - 1)
            }
            // A quoted name keeps only the text up to its closing quote: 'attachment; filename="a
            // b.pdf"; size=5' gives 'a b.pdf'.
            if (resultString.startsWith("\"")) {
                resultString = resultString.substring(1).substringBefore('"')
            }
            val fileName = "" + baseFileName(resultString, url, contentDisposition, mimetype)
            // The WebView's cookies for this URL go with the request, so the download uses the
            // page's session.
            request.addRequestHeader("Cookie", CookieManager.getInstance().getCookie(url))
            request.setMimeType(mimetype)
            request.addRequestHeader("User-Agent", userAgent)
            request.setDescription("Downloading File...")
            request.setAllowedOverMetered(true)
            request.setAllowedOverRoaming(true)
            request.setTitle(fileName)
            request.setAllowedOverMetered(true)
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
            dm.enqueue(request)
            Toast.makeText(
                activity.applicationContext,
                "'" + fileName + "' " + activity.getString(com.valdaza.belvaro.R.string.pp_downloading),
                Toast.LENGTH_LONG
            ).show()
            // Returning here means the permission handling runs only after an exception.
            return
        } catch (e: Exception) {
            // a failed download falls through to the storage permission check
        }

        // Permission is requested only on API 28 and lower, and only while WRITE_EXTERNAL_STORAGE
        // is not granted.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P &&
            ContextCompat.checkSelfPermission(
                activity.applicationContext,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            val showRationale =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || !TextUtils.equals(
                        "android.permission.POST_NOTIFICATIONS",
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                ) {
                    ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                } else {
                    false
                }

            if (showRationale) {
                Toast.makeText(
                    activity.baseContext,
                    activity.resources.getString(com.valdaza.belvaro.R.string.product_perm_write_storage),
                    Toast.LENGTH_LONG
                ).show()
                ActivityCompat.requestPermissions(
                    activity,
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    1004
                )
            } else {
                Toast.makeText(
                    activity.baseContext,
                    activity.resources.getString(com.valdaza.belvaro.R.string.product_perm_write_storage),
                    Toast.LENGTH_LONG
                ).show()
                ActivityCompat.requestPermissions(
                    activity,
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    1004
                )
            }
        } else {
            // Newer APIs, or a permission that is already granted, get only the generic failure
            // message.
            Toast.makeText(
                activity.applicationContext,
                activity.getString(com.valdaza.belvaro.R.string.error_response_failure_message),
                Toast.LENGTH_LONG
            ).show()
        }
    }
}
