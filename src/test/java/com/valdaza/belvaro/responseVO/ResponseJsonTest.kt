/*
 * Checks that Gson fills AppInitialInfoVO and Review from their JSON field names, and that a field
 * missing from the JSON keeps its default. It also checks that the app_name string resource
 * resolves under a plain Application.
 */
package com.valdaza.belvaro.responseVO

import android.app.Application
import com.google.gson.Gson
import com.valdaza.belvaro.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResponseJsonTest {
    @Test
    fun readsResponseByItsJsonNames() {
        val info = Gson().fromJson(
            """{"resultCode":200,"resultMsg":"ok","currentVersionName":"1.2","encryptedKey":"k","isForceUpdate":1,"qrExclusiveUrlList":["a"]}""",
            AppInitialInfoVO::class.java
        )
        assertEquals(200, info.resultCode)
        assertEquals("1.2", info.currentVersionName)
        assertEquals("k", info.encryptedKey)
        // The JSON array is compared against a Set.
        assertEquals(setOf("a"), info.qrExclusiveUrlList)
        // currentVersionCode is absent from the JSON, so it stays 0.
        assertEquals(0, info.currentVersionCode)
        val review = Gson().fromJson("""{"nickName":"n","score":4}""", Review::class.java)
        assertEquals("n", review.nickName)
        assertEquals("Belvaro", RuntimeEnvironment.getApplication().getString(R.string.app_name))
    }
}
