package app.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.ByteArrayOutputStream

object ImageUtil {

    /**
     * Reads the image at uri, scales it so its longer side is at most maxSize, turns it by
     * rotation degrees and wraps it as the JPEG form part "image". onError runs and null comes
     * back when the image cannot be read.
     */
    @JvmStatic
    fun createImagePart(context: Context, uri: Uri, onError: () -> Unit, maxSize: Int, rotation: Int): MultipartBody.Part? {
        val source = try {
            context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        if (source == null) {
            onError()
            return null
        }
        val scale = minOf(1f, maxSize.toFloat() / maxOf(source.width, source.height))
        val matrix = Matrix()
        matrix.postScale(scale, scale)
        matrix.postRotate(rotation.toFloat())
        val bitmap = Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
        val out = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)
        val body = out.toByteArray().toRequestBody("image/jpeg".toMediaTypeOrNull())
        return MultipartBody.Part.createFormData("image", "profile_" + System.currentTimeMillis() + ".jpg", body)
    }
}
