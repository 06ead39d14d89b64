/*
 * Exposes a detection record parsed by Gson through MainMenuInterface. The product image is the
 * image, sequence is the order key and time is the paging value.
 */
package com.valdaza.belvaro.responseVO

import com.google.gson.annotations.SerializedName

class DetectHistory : MainMenuInterface {
    @SerializedName("sequence")
    private var sequenceValue: Long? = null

    @SerializedName("prodImgUrl")
    private var prodImgUrlValue: String? = null

    @SerializedName("time")
    private var timeValue: String? = null

    /**
     * Gson fills the private backing fields by reflection, so a missing sequence reads as 0L here.
     * For the same reason, the !! uses below cannot throw.
     */
    var sequence: Long?
        get() = sequenceValue ?: 0L
        set(value) {
            sequenceValue = value
        }

    var prodImgUrl: String?
        get() = prodImgUrlValue ?: ""
        set(value) {
            prodImgUrlValue = value
        }

    var time: String?
        get() = timeValue ?: ""
        set(value) {
            timeValue = value
        }

    override fun getImageUrl(): String {
        return prodImgUrl!!
    }

    override fun getOrderSeq(): Long {
        return sequence!!
    }

    override fun getPagingContent(): String {
        return time!!
    }
}
