/*
 * Sets app.soundLoaded when a sample loads with status 0; any other status leaves the flag as it
 * was.
 */
package sound

import android.media.SoundPool
import com.valdaza.belvaro.App

class SoundLoadCompleteListener(private val app: App) : SoundPool.OnLoadCompleteListener {
    override fun onLoadComplete(soundPool: SoundPool, sampleId: Int, status: Int) {
        if (status == 0) {
            app.soundLoaded = true
        }
    }
}
