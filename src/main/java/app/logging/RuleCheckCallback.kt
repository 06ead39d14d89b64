/*
 * Records the outcome of one log upload made through Retrofit; the constructor values are the data
 * of that upload, kept so a failed send can be stored. On failure the values go into
 * FailedLogDatabase together with a server label and device details from App, and LogService is
 * started if ServiceChecker says it is not running. On a response with a body, the server's
 * rule-check message is posted through ComponentRegistry unless the rule code says there is
 * nothing to show.
 */
package app.logging

import android.content.Context
import android.content.Intent
import app.component.ComponentRegistry
import session.SessionManager
import app.util2.ServiceChecker
import com.valdaza.belvaro.App
import com.valdaza.belvaro.R
import com.valdaza.belvaro.enums.TARGET_SERVER
import com.valdaza.belvaro.responseVO.RepoLogVO
import com.valdaza.belvaro.service.LogService
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 오프라인 큐 등록 및 서버 응답 처리 콜백
 */
class RuleCheckCallback(
    val context: Context,
    val deviceId: String,
    val versionCode: Int,
    val screenCode: Int,
    val latitude: Double,
    val longitude: Double,
    val values: Array<String>,
    val sessionToken: String,
    val timestamp: Long,
    val remark1: String,
    val remark2: String
) : Callback<RepoLogVO> {

    override fun onFailure(call: Call<RepoLogVO>, t: Throwable) {
        // 실패한 로그를 데이터베이스에 저장
        val database = FailedLogDatabase.getInstance(context)

        // The label is TARGET_SERVER.OP when the stored baseUrl joined with basePort contains the
        // default host, otherwise TARGET_SERVER.TE; with neither preference set, both defaults are
        // joined, so the result is OP.
        val server: String = when {
            (SessionManager.prefsConnection.getString("baseUrl", "https://api.example")!! + SessionManager.prefsConnection.getString("basePort", ":8443/")!!).contains("https://api.example") -> TARGET_SERVER.OP.value
            else -> TARGET_SERVER.TE.value
        }
        val osVersion = App.osVersion
        val deviceBrand = App.deviceManufacturer
        val deviceModel = App.deviceModel

        // values must hold at least three entries, or indexing throws before anything is saved;
        // coordinates are stored as their Double text.
        database.saveFailedLog(
            server, deviceId, versionCode, osVersion, deviceBrand, deviceModel,
            screenCode, latitude.toString(), longitude.toString(),
            values[0], values[1], values[2], sessionToken,
            timestamp, remark1, remark2
        )

        // 서비스가 실행 중이지 않다면 시작
        if (!ServiceChecker.isLogServiceRunning(context)) {
            // The application context is used for both the intent and the start call, so the start
            // does not depend on the context this callback was built with.
            val doIntent = Intent(context.applicationContext, LogService::class.java)
            context.applicationContext.startService(doIntent)
        }
    }

    override fun onResponse(call: Call<RepoLogVO>, response: Response<RepoLogVO>) {
        // A response without a body, such as most error responses, posts nothing.
        if (response.body() != null) {
            // No message is posted when the rule code is null, empty or "A00" in any letter case.
            if ((response.body() as RepoLogVO).ruleCheckCode == null ||
                (response.body() as RepoLogVO).ruleCheckCode.isEmpty() ||
                (response.body() as RepoLogVO).ruleCheckCode.equals("A00", ignoreCase = true)) {
                // 표시할 메시지 없음
            } else {
                // A rule code with a null message throws here, since ruleCheckMsg is forced
                // non-null.
                val okMessage = (response.body() as RepoLogVO).ruleCheckMsg!!

                if (okMessage.isEmpty()) {
                    // An empty message falls back to the server-unavailable string, formatted with
                    // the HTTP status code and 0.
                    ComponentRegistry(context).postMessage(
                        context.getString(R.string.server_not_available_msg, response.code(), 0))
                } else {
                    ComponentRegistry(context).postMessage((response.body() as RepoLogVO).ruleCheckMsg)
                }
            }
        }
    }
}
