// Stand-in for Gson's ObjectConstructor (here the EnumSet one).
package app.format

interface Formatter {
    fun createEnumSet(): Any?
}
