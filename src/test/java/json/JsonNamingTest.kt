package json

import android.app.Application
import com.valdaza.belvaro.R
import com.valdaza.belvaro.responseVO.AppInitialInfoVO
import com.valdaza.belvaro.responseVO.Review
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class JsonNamingTest {
    @Test
    fun readsResponseByItsJsonNames() {
        val info = JsonNaming.gson().fromJson(
            """{"resultCode":200,"resultMsg":"ok","currentVersionName":"1.2","encryptedKey":"k","isForceUpdate":1,"qrExclusiveUrlList":["a"]}""",
            AppInitialInfoVO::class.java
        )
        assertEquals(200, info.resultCode)
        assertEquals("1.2", info.currentVersionName)
        assertEquals("k", info.encryptedKey)
        assertEquals(setOf("a"), info.qrExclusiveUrlList)
        assertEquals(0, info.currentVersionCode)
        val review = JsonNaming.gson().fromJson("""{"nickName":"n","score":4}""", Review::class.java)
        assertEquals("n", review.nickName)
        assertEquals("Belvaro", RuntimeEnvironment.getApplication().getString(R.string.app_name))
    }
}
