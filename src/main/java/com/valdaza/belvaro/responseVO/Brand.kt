/*
 * Holds a brand entry parsed by Gson and exposes it through MainMenuInterface as an image URL and
 * a numeric order key. Its paging value is always an empty string.
 */
package com.valdaza.belvaro.responseVO

import com.google.gson.annotations.SerializedName

class Brand : MainMenuInterface {
    @SerializedName("corpId")
    private var corpIdValue: Int? = null

    @SerializedName("corpImgUrl")
    private var corpImgUrlValue: String? = null

    var corpId: Int?
        get() = corpIdValue ?: 0
        set(value) {
            corpIdValue = value
        }

    var corpImgUrl: String?
        get() = corpImgUrlValue ?: ""
        set(value) {
            corpImgUrlValue = value
        }

    override fun getImageUrl(): String {
        return corpImgUrl!!
    }

    override fun getOrderSeq(): Long {
        // corpId's getter turns null into 0, so the !! never throws, and a missing corpId orders
        // as 0L.
        return corpId?.toLong()!!
    }

    override fun getPagingContent(): String {
        return ""
    }
}
