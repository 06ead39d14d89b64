// Stand-in for uCrop (com.yalantis:ucrop, not served): the builder, its options and the crop screen's intent and output.
package com.yalantis.ucrop

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri

class UCrop private constructor(private val source: Uri, private val destination: Uri) {
    private var aspectX = 0f
    private var aspectY = 0f
    private var maxWidth = 0
    private var maxHeight = 0
    private var options: Options? = null

    class Options {
        internal var format: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG
        internal var quality = 90
        /**
         * Free-style crop and hidden bottom controls are stored here but never put in the intent,
         * while uCrop passes both to its crop screen as extras.
         */
        private var freeStyleCropEnabled = false
        private var hideBottomControls = false

        fun setCompressionFormat(format: Bitmap.CompressFormat) { this.format = format }
        fun setCompressionQuality(quality: Int) { this.quality = quality }
        fun setFreeStyleCropEnabled(enabled: Boolean) { freeStyleCropEnabled = enabled }
        fun setHideBottomControls(hide: Boolean) { hideBottomControls = hide }
    }

    fun withAspectRatio(x: Float, y: Float) = apply { aspectX = x; aspectY = y }

    fun withMaxResultSize(width: Int, height: Int) = apply { maxWidth = width; maxHeight = height }

    fun withOptions(options: Options) = apply { this.options = options }

    fun getIntent(context: Context): Intent = Intent(context, UCropActivity::class.java).apply {
        putExtra(EXTRA_INPUT_URI, source)
        putExtra(EXTRA_OUTPUT_URI, destination)
        putExtra(EXTRA_ASPECT_RATIO_X, aspectX)
        putExtra(EXTRA_ASPECT_RATIO_Y, aspectY)
        putExtra(EXTRA_MAX_SIZE_X, maxWidth)
        putExtra(EXTRA_MAX_SIZE_Y, maxHeight)
        putExtra(EXTRA_COMPRESSION_FORMAT, (options?.format ?: Bitmap.CompressFormat.JPEG).name)
        putExtra(EXTRA_COMPRESSION_QUALITY, options?.quality ?: 90)
    }

    companion object {
        const val EXTRA_INPUT_URI = "com.yalantis.ucrop.InputUri"
        const val EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri"
        const val EXTRA_ASPECT_RATIO_X = "com.yalantis.ucrop.AspectRatioX"
        const val EXTRA_ASPECT_RATIO_Y = "com.yalantis.ucrop.AspectRatioY"
        const val EXTRA_MAX_SIZE_X = "com.yalantis.ucrop.MaxSizeX"
        const val EXTRA_MAX_SIZE_Y = "com.yalantis.ucrop.MaxSizeY"
        const val EXTRA_COMPRESSION_FORMAT = "com.yalantis.ucrop.CompressionFormatName"
        const val EXTRA_COMPRESSION_QUALITY = "com.yalantis.ucrop.CompressionQuality"

        @JvmStatic
        fun of(source: Uri, destination: Uri): UCrop = UCrop(source, destination)

        @JvmStatic
        fun getOutput(intent: Intent): Uri? = intent.getParcelableExtra(EXTRA_OUTPUT_URI)
    }
}
