/*
 * Holds unrelated helpers: locale setup from a saved language preference, a primitive-to-wrapper
 * class lookup, an EGL probe of the GPU's maximum texture size, Glide header parsing that rewinds
 * one stream for each parser, and saving or reading an event batch in a private file. The
 * file-level suppression lets runUndispatched reach kotlinx.coroutines internals, which it uses to
 * run a suspend block at once on the calling thread.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.util2

import android.content.Context
import android.content.res.Resources
import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.GLES20
import android.os.Build
import android.util.Log
import app.io.StreamUtils
import app.logging.CountryHelper
import com.facebook.FacebookSdk
import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.ImageHeaderParser.ImageType
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.unboxState
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.FileNotFoundException
import java.io.InputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.reflect.KClass

/**
 * Read limit passed to mark: parsers may read up to 5 MiB past the mark and reset still returns to
 * it.
 */
private const val MARK_POSITION = 5242880

private const val PERSISTED_EVENTS_FILENAME = "AppEventsLogger.persistedevents"

/**
 * A null element with no transform goes through the CharSequence branch and appends the text
 * "null".
 */
fun <T> appendTo(builder: StringBuilder, element: T, transform: ((T) -> CharSequence)?) {
    // 주어진 transform이 null이 아닌 경우 해당 transform을 적용한 결과를 추가
    if (transform != null) builder.append(transform(element))
    // element가 null 이거나 CharSequence 타입인 경우 element를 추가
    else if (element == null || element is CharSequence) builder.append(element as CharSequence?)
    // element가 Char 타입인 경우 element를 추가
    else if (element is Char) builder.append(element)
    // 기본적으로 element.toString()을 추가
    else builder.append(element.toString())
}

object AppUtils {
/**
 * On API 24 and later the locale is set on a new configuration context, so callers must use the
 * returned context; below that, the current context's resources are updated in place and the same
 * context comes back, with a country from CountryHelper added.
 */
fun setAppLocale(context: Context): Context {
    val lang = getSavedLanguage(context)
    val savedLang = if(lang == "auto") Resources.getSystem().configuration.locale.language else lang
    val locale = Locale(savedLang)

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Locale.setDefault(locale)
        val config = context.resources.configuration
        config.setLocale(locale)
        return context.createConfigurationContext(config)
    } else {
        val country = CountryHelper.getCountry(context)
        val locale = Locale(savedLang, country)
        Locale.setDefault(locale)
        val config = context.resources.configuration
        config.locale = locale
        context.resources.updateConfiguration(config, context.resources.displayMetrics)
    }
    return context
}

// 음수이면 IllegalArgumentException 발생
fun checkNonNegative(value: Int) {
    if (value < 0) {
        throw IllegalArgumentException()
    }
}

/**
 * Example: Int::class maps to java.lang.Integer; a class that is not primitive, such as String, is
 * returned unchanged.
 */
public inline fun KClass<*>.primitiveToWrapper(): Class<*> {
    val javaClass = (this as ClassBasedDeclarationContainer).jClass
    if (!javaClass.isPrimitive) return javaClass
    when (javaClass.name) {
        "boolean" -> return Boolean::class.javaObjectType;
        "char" -> return Char::class.javaObjectType;
        "byte" -> return Byte::class.javaObjectType;
        "short" -> return Short::class.javaObjectType;
        "int" -> return Int::class.javaObjectType;
        "float" -> return Float::class.javaObjectType;
        "long" -> return Long::class.javaObjectType;
        "double" -> return Double::class.javaObjectType;
        "void" -> return Void::class.java;
    }
    return javaClass;
}

fun getSavedLanguage(context: Context): String {
    val sharedPreferences = context.getSharedPreferences("settingFile", Context.MODE_PRIVATE)
    // A missing preference yields "auto", which setAppLocale treats as the system language.
    return sharedPreferences.getString("language", "auto").toString()
}

/**
 * Unlisted codes fall back to "US", so "fr" gives "US".
 */
fun getCountryForLanguage(language: String): String {
    return when (language) {
        "en" -> "US"    // 영어
        "vi" -> "VN"    // 베트남어
        "ko" -> "KR"    // 한국어
        "zh" -> "CN"    // 중국어
        "ja" -> "JP"    // 일본어
        "auto" -> Resources.getSystem().configuration.locale.country
        else -> "US"    // 기본값
    }
}
}

/**
 * glGetIntegerv works only with a current GL context, so a throwaway 64x64 pbuffer and an ES 2
 * context are created and made current, queried, then released and destroyed; the result is 0 when
 * no config matches.
 */
fun getMaxTextureSize() : Int {
    val display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY)
    val version = IntArray(2)
    EGL14.eglInitialize(display, version, 0, version, 1)
    val attribList = intArrayOf(EGL14.EGL_COLOR_BUFFER_TYPE, EGL14.EGL_RGB_BUFFER,
        EGL14.EGL_LEVEL, 0,
        EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
        EGL14.EGL_SURFACE_TYPE, EGL14.EGL_PBUFFER_BIT,
        EGL14.EGL_NONE)

    val config = arrayOfNulls<EGLConfig>(1)
    val numConfigs = IntArray(1)
    EGL14.eglChooseConfig(display, attribList, 0, config, 0, config.size, numConfigs, 0)

    if (numConfigs[0] == 0) return 0

    val surfaceAttrs = intArrayOf(EGL14.EGL_WIDTH, 64, EGL14.EGL_HEIGHT, 64, EGL14.EGL_NONE)
    val surface = EGL14.eglCreatePbufferSurface(display, config[0], surfaceAttrs, 0)

    val contextAttrs = intArrayOf(EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE)
    val context = EGL14.eglCreateContext(display, config[0], EGL14.EGL_NO_CONTEXT, contextAttrs, 0)

    EGL14.eglMakeCurrent(display, surface, surface, context)

    val maxSize = IntArray(1)
    GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, maxSize, 0)

    EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT)
    EGL14.eglDestroySurface(display, surface)
    EGL14.eglDestroyContext(display, context)
    EGL14.eglTerminate(display)

    return maxSize[0]
}

/**
 * Reads in the orientation from the image header using the given
 * [ArrayPool][com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool].
 */
fun getOrientation(byteArrayPool: ArrayPool, iStream: InputStream?, parsers: ArrayList<ImageHeaderParser>): Int {
    @Suppress("NAME_SHADOWING") val iStream = iStream ?: return ImageHeaderParser.UNKNOWN_ORIENTATION
    // Streams without mark support are wrapped in a pooled buffered stream, because every parser
    // needs reset to rewind to the start.
    val stream = if (iStream.markSupported()) iStream else RecyclableBufferedInputStream(iStream, byteArrayPool)

    // 각 파서가 같은 위치부터 읽을 수 있도록 스트림 위치를 표시
    stream.mark(MARK_POSITION)
    var orientation = ImageHeaderParser.UNKNOWN_ORIENTATION
    // The first parser that reports a known orientation wins; an empty list, or all parsers
    // unknown, gives UNKNOWN_ORIENTATION.
    for (parser in parsers) {
        orientation = try {
            parser.getOrientation(stream, byteArrayPool)
        } finally {
            // Resetting in finally makes each parser start from the marked position, whatever the
            // previous parser read.
            stream.reset()
        }
        if (orientation != ImageHeaderParser.UNKNOWN_ORIENTATION) {
            return orientation
        }
    }
    return orientation
}

/**
 * Returns the type of the image data, using the given parsers.
 */
fun getImageType(byteArrayPool: ArrayPool, iStream: InputStream?, parsers: ArrayList<ImageHeaderParser>): ImageType {
    @Suppress("NAME_SHADOWING") val iStream = iStream ?: return ImageType.UNKNOWN
    val stream = if (iStream.markSupported()) iStream else RecyclableBufferedInputStream(iStream, byteArrayPool)

    // 각 파서가 같은 위치부터 읽을 수 있도록 스트림 위치를 표시
    stream.mark(MARK_POSITION)
    // As with orientation, the first known type wins, and the stream is rewound before each
    // parser.
    for (parser in parsers) {
        val type = try {
            parser.getType(stream)
        } finally {
            stream.reset()
        }
        if (type != ImageType.UNKNOWN) {
            return type
        }
    }
    return ImageType.UNKNOWN
}

/**
 * Reading deletes the file afterwards, so a stored batch is returned only once; a missing or
 * unreadable file yields an empty EventBatch.
 */
@Synchronized
fun readPersistedEvents(): EventBatch {
    var stream: ObjectInputStream? = null
    var result: EventBatch? = null

    val context = FacebookSdk.getApplicationContext()
    try {
        stream = PersistedEventsInputStream(
            BufferedInputStream(context.openFileInput(PERSISTED_EVENTS_FILENAME))
        )
        result = stream.readObject() as EventBatch
    } catch (e: FileNotFoundException) {
        // 파일이 없을 수 있음
    } catch (e: Exception) {
        Log.w("c1.g", "Got unexpected exception while reading events: ", e)
    } finally {
        StreamUtils.closeQuietly(stream)

        // 이벤트 파일 삭제
        try {
            // The delete runs even when reading failed, so a corrupt file is not read again.
            context.getFileStreamPath(PERSISTED_EVENTS_FILENAME).delete()
        } catch (e: Exception) {
            Log.w("c1.g", "Got unexpected exception when removing events file: ", e)
        }
    }
    return result ?: EventBatch()
}

fun savePersistedEvents(eventsToPersist: EventBatch) {
    var oos: ObjectOutputStream? = null
    val context = FacebookSdk.getApplicationContext()

    try {
        oos = context.openFileOutput(PERSISTED_EVENTS_FILENAME, Context.MODE_PRIVATE).let { bufIs ->
            ObjectOutputStream(BufferedOutputStream(bufIs))
        }

        oos.writeObject(eventsToPersist)
    } catch (e: Throwable) {
        // Deleting after any failure keeps a partly written file from being read later by
        // readPersistedEvents.
        Log.w("c1.g", "Got unexpected exception while persisting events: ", e)

        // 파일 삭제 시도
        try {
            context.getFileStreamPath(PERSISTED_EVENTS_FILENAME).delete()
        } catch (ex: Exception) {
            // 이 경우에는 아무것도 할 수 없음
        }
    } finally {
        StreamUtils.closeQuietly(oos)
        // oos를 사용한 후에는 closeQuietly로 닫혀야 합니다.
    }
}

// scramble하는 해시 함수
fun scrambleHash(hash: Int): Int = Integer.rotateLeft(hash * 0xcc9e2d51.toInt(), 15) * 0x1b873593

// block을 현재 스레드에서 바로 실행하고, 중단되지 않았다면 코루틴의 완료 상태를 반환
internal fun <T, R> ScopeCoroutine<T>.runUndispatched(receiver: R, block: suspend R.() -> T): Any? {
    // The block is invoked in its continuation-passing form with this coroutine as the
    // continuation, so it runs on the calling thread without dispatch; a throw becomes an
    // exceptional completion.
    val result = try {
        @Suppress("UNCHECKED_CAST")
        (block as (R, Continuation<T>) -> Any?).invoke(receiver, this)
    } catch (e: Throwable) {
        CompletedExceptionally(e, false)
    }
    // A suspended block finishes later through the continuation, so only the marker is returned
    // now.
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    // Completes the coroutine with the block's result; the returned state tells whether children
    // are still running.
    val state = makeCompletingOnce(result)
    // 자식 코루틴의 완료를 기다리는 중이면 중단
    if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
    // An exceptional completion is rethrown to the caller instead of being returned.
    if (state is CompletedExceptionally) throw state.cause
    return state.unboxState()
}
