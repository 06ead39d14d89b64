/*
 * Models one push notification with a number, title, status and timestamp. All four fields are
 * nullable and have private setters, so markAsRead is the only way outside code can change one.
 * equals, hashCode and toString each use all four fields.
 */
package com.valdaza.belvaro.newModels

class Notification {
    var push_no : String? = null
        private set
    var push_title:String? = null
        private set
    var push_stat:String? = null
        private set
    var dtm:String? = null
        private set

    /**
     * Changes push_stat, which equals and hashCode both use. A Notification held in a HashSet or
     * used as a map key will not be found after this call.
     */
    fun markAsRead()
    {
        this.push_stat = "RD"
    }

    override fun hashCode(): Int {
        // Null fields contribute 0, so two instances with all fields null hash equally.
        var result = push_no?.hashCode() ?: 0
        result = 31 * result + (push_title?.hashCode() ?: 0)
        result = 31 * result + (push_stat?.hashCode() ?: 0)
        result = 31 * result + (dtm?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Notification) return false

        if (push_no != other.push_no) return false
        if (push_title != other.push_title) return false
        if (push_stat != other.push_stat) return false
        if (dtm != other.dtm) return false

        return true
    }

    override fun toString(): String {
        return "Notification(push_no=$push_no, push_title=$push_title, push_stat=$push_stat, dtm=$dtm)"
    }


}
