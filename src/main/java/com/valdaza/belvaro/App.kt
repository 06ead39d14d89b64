/*
 * An Application subclass that, on creation, opens four private SharedPreferences stores for
 * SessionManager and then prepares a notification sound. Before that, the base context is wrapped
 * by AppUtils.setAppLocale. loadSound creates a SoundPool if needed and starts loading
 * R.raw.notification, with a SoundLoadCompleteListener attached. playSound plays that sound only
 * when soundLoaded is true and a pool exists.
 */
package com.valdaza.belvaro

import sound.SoundLoadCompleteListener

import session.SessionManager

import android.app.Application
import android.content.Context
import android.location.Location
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.SoundPool
import android.os.Build

import app.util2.AppUtils

import com.valdaza.belvaro.responseVO.AppInitialInfoVO
import com.valdaza.belvaro.responseVO.RepoSeqInfoVO

class App : Application() {

    var appInitialInfo:AppInitialInfoVO? = null
    val timeoutMs =200L
    /**
     * Holds the id that SoundPool.load returns; playSound passes it to play.
     */
    var loadedSoundId = 0
    var soundLoaded:Boolean = false
    var soundPool:SoundPool? = null
    var location:Location? = null

    companion object {
        @JvmField
        val osVersion:String = Build.VERSION.RELEASE
        @JvmField
        val deviceManufacturer:String = Build.MANUFACTURER
        @JvmField
        val deviceModel:String = Build.MODEL
    }

    init {
        RepoSeqInfoVO()
    }

    public override fun attachBaseContext(base: Context?) {
        // When base is null, super.attachBaseContext is not called at all.
        if(base != null)
            super.attachBaseContext(AppUtils.setAppLocale(base))
    }

    /**
     * Does nothing once soundLoaded is true, so it can be called repeatedly. With no pool it
     * builds one allowing 5 simultaneous streams, then recurses once into the load branch.
     */
    fun loadSound() {
        if (!soundLoaded) {
            if (soundPool != null) {
                // The listener is registered before load is called, so the completion callback is
                // already in place when loading finishes.
                soundPool!!.setOnLoadCompleteListener(SoundLoadCompleteListener(this))
                loadedSoundId = soundPool!!.load(this, R.raw.notification, 1)
            } else {
                val audioAttrib = AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .setFlags(AudioAttributes.FLAG_AUDIBILITY_ENFORCED)
                    .build()
                soundPool = SoundPool.Builder()
                    .setAudioAttributes(audioAttrib)
                    .setMaxStreams(5)
                    .build()
                loadSound()
            }
        }
    }

    fun playSound() {
        try {
            val audioManager = this.getSystemService(AUDIO_SERVICE) as AudioManager
            val actualVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
            val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
            // Scales playback to the current music stream level, e.g. level 6 of max 15 gives 0.4
            // for both left and right channels.
            val volume = actualVolume.toFloat() / maxVolume
            // If the sound is not ready yet, the call is skipped silently rather than queued.
            if (soundLoaded && soundPool != null)
                soundPool!!.play(loadedSoundId, volume, volume, 1, 0, 1f)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun onCreate() {
        // The preferences are assigned before super.onCreate and loadSound. Mode 0 is
        // Context.MODE_PRIVATE.
        SessionManager.prefs = this.applicationContext.getSharedPreferences("account",0)
        SessionManager.prefsAppInit = this.applicationContext.getSharedPreferences("appInit",0)
        SessionManager.prefsConnection = this.applicationContext.getSharedPreferences("connection",0)
        SessionManager.prefsPermission = this.applicationContext.getSharedPreferences("permission",0)
        super.onCreate()
        loadSound()
    }
}
