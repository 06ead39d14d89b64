// Stand-in for uCrop's crop screen: crops the input image to the asked aspect ratio around its centre, scales it to the
// maximum size and writes it to the output uri in the asked format; RESULT_OK with the output, or RESULT_CANCELED.
package com.yalantis.ucrop

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle

class UCropActivity : Activity() {

    /**
     * Crops at once with no screen, unlike uCrop's interactive one.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val input: Uri? = intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI)
        val output: Uri? = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI)
        val done = try {
            if (input != null && output != null) crop(input, output) else false
        } catch (e: Exception) {
            // Failures give RESULT_CANCELED here, where uCrop returns UCrop.RESULT_ERROR with the
            // error.
            e.printStackTrace()
            false
        }
        // Returns only the output uri, without uCrop's crop size and offset extras.
        if (done) setResult(RESULT_OK, Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output))
        else setResult(RESULT_CANCELED)
        finish()
    }

    private fun crop(input: Uri, output: Uri): Boolean {
        val source = contentResolver.openInputStream(input)?.use { BitmapFactory.decodeStream(it) } ?: return false
        val ax = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0f)
        val ay = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0f)
        var w = source.width
        var h = source.height
        if (ax > 0f && ay > 0f) {
            if (w * ay > h * ax) w = (h * ax / ay).toInt() else h = (w * ay / ax).toInt()
        }
        var bitmap = Bitmap.createBitmap(source, (source.width - w) / 2, (source.height - h) / 2, w, h)
        val maxW = intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0)
        val maxH = intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0)
        if (maxW > 0 && maxH > 0 && (w > maxW || h > maxH)) {
            val scale = minOf(maxW.toFloat() / w, maxH.toFloat() / h)
            bitmap = Bitmap.createScaledBitmap(bitmap, maxOf(1, (w * scale).toInt()), maxOf(1, (h * scale).toInt()), true)
        }
        val format = Bitmap.CompressFormat.valueOf(intent.getStringExtra(UCrop.EXTRA_COMPRESSION_FORMAT) ?: "JPEG")
        val quality = intent.getIntExtra(UCrop.EXTRA_COMPRESSION_QUALITY, 90)
        val out = if (output.scheme == "file") java.io.FileOutputStream(output.path!!) else contentResolver.openOutputStream(output)
        return out?.use { bitmap.compress(format, quality, it) } ?: false
    }
}
