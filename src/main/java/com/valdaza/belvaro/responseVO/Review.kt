/*
 * Holds one review record parsed by Gson. Gson fills each private field by its serialized name,
 * and each public property reads that field with a default of "", 0 or 0L when the JSON omitted it
 * or sent null. Callers never see null through the getters. The three MainMenuInterface methods
 * return the product image URL, the time and the order number.
 */
package com.valdaza.belvaro.responseVO

import com.google.gson.annotations.SerializedName

class Review:  MainMenuInterface{

    @SerializedName("prodImgUrl")
    private var prodImgUrlValue: String? = null

    @SerializedName("time")
    private var timeValue: String? = null

    @SerializedName("orderSeq")
    private var orderSeqValue: Long? = null

    @SerializedName("content")
    private var contentValue: String? = null

    @SerializedName("flagUrl")
    private var flagUrlValue: String? = null

    @SerializedName("locationCd")
    private var locationCdValue: String? = null

    @SerializedName("date")
    private var dateValue: String? = null

    @SerializedName("nickName")
    private var nickNameValue: String? = null

    @SerializedName("score")
    private var scoreValue: Int? = null

    @SerializedName("profileUrl")
    private var profileUrlValue: String? = null

    /**
     * The setters accept null, but the getter turns it back into the default. Assigning null and
     * then reading therefore returns "" rather than null.
     */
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

    var orderSeq: Long?
        get() = orderSeqValue ?: 0L
        set(value) {
            orderSeqValue = value
        }

    var content: String?
        get() = contentValue ?: ""
        set(value) {
            contentValue = value
        }

    var flagUrl: String?
        get() = flagUrlValue ?: ""
        set(value) {
            flagUrlValue = value
        }

    var locationCd: String?
        get() = locationCdValue ?: ""
        set(value) {
            locationCdValue = value
        }

    var date: String?
        get() = dateValue ?: ""
        set(value) {
            dateValue = value
        }

    var nickName: String?
        get() = nickNameValue ?: ""
        set(value) {
            nickNameValue = value
        }

    var score: Int?
        get() = scoreValue ?: 0
        set(value) {
            scoreValue = value
        }

    var profileUrl: String?
        get() = profileUrlValue ?: ""
        set(value) {
            profileUrlValue = value
        }

    /**
     * The !! in these overrides cannot throw, because each getter already substitutes a non-null
     * default.
     */
    override fun getImageUrl(): String {
        return prodImgUrl!!
    }

    override fun getPagingContent(): String {
        return time!!
    }

    override fun getOrderSeq(): Long {
        return orderSeq!!
    }
}
