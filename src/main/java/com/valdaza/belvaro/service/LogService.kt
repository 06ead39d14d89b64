/*
 * Resends failed logs in the background. On creation it works out the target server from the saved
 * connection settings and stops itself when the app's initial info or its encrypted key is
 * missing. Otherwise it starts a Timer for the send task, but only if the database holds failed
 * logs for that server. onDestroy cancels that timer, and onBind returns null, so the service
 * cannot be bound.
 */
package com.valdaza.belvaro.service

import app.logging.FailedLogSendTask
import session.SessionManager
import app.logging.FailedLogDatabase
import com.valdaza.belvaro.App
import com.valdaza.belvaro.enums.TARGET_SERVER
import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.util.Log
import java.util.Timer

class LogService : Service() {
    private lateinit var logTimer : Timer
    private val sendLogTask = FailedLogSendTask(2, this)//로그파일 전송 테스크
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        Log.d("Dev1", "LogService start")

        //전송 Url 분류
        val baseUrl = SessionManager.prefsConnection.getString("baseUrl", "https://server.example")!!
        val basePort = SessionManager.prefsConnection.getString("basePort", ":8443/")!!
        val targetServer = if((baseUrl + basePort).contains("https://server.example")) TARGET_SERVER.OP else TARGET_SERVER.TE

        val app = applicationContext as App
        val appInitInfo = app.appInitialInfo
        if(appInitInfo == null || appInitInfo.encryptedKey.isEmpty()) //앱초기화정보가 없으면 서비스를 종료한다.
        {
            stopSelf()
            // stopSelf does not end onCreate, so this return keeps the database check from
            // running.
            return
        }

        //처리하지 못한 로그가 db에 존재하면 처리를 시작한다.
        val db = FailedLogDatabase.getInstance(this)
        val count = db.countFailedLogs(targetServer.value)
        if(count > DEFAULT_VALUE) {
            Log.d("Dev1", "LogService startSendLogTask")
            logTimer = Timer()
            // The first run starts with no delay, then repeats every 1 * 60 * 1000 = 60000 ms.
            logTimer.schedule(sendLogTask, 0, 1 * 60 * 1000)// 1분마다 반복
        }
        else
        {
            stopSelf()
        }
    }

    override fun onDestroy() {
        // The timer exists only when failed logs were found; this guard avoids an
        // uninitialized-property error in every other case.
        if (::logTimer.isInitialized) logTimer.cancel()
        super.onDestroy()
    }

    companion object {
        private const val DEFAULT_VALUE: Int = 0
    }

}
