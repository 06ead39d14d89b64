// Stand-in for the Firebase components' Provider: get() supplies the value.
package app.source

interface ValueSource {
    fun get(): Any?
}
