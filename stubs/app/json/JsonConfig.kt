// Stand-in for Gson's writer settings (four flags).
package app.json

class JsonConfig(@JvmField val first: Boolean, @JvmField val second: Boolean, @JvmField val third: Boolean, @JvmField val fourth: Boolean)
