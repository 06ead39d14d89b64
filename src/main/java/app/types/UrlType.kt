package app.types

/**
 * The documents a WebDialog shows, by the type its callers pass: 1 terms of service, 2 privacy policy,
 * 3 location terms. indexOf gives the document's index, -1 for any other type.
 */
object UrlType {
    @JvmField val names = arrayOf("service", "privacy", "location")

    @JvmStatic
    fun indexOf(type: Int): Int = if (type in 1..names.size) type - 1 else -1
}
