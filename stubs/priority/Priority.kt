// Stand-in for datatransport's Priority enum (renamed internal).
package priority

enum class Priority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
