// Stand-in for javax.inject.Provider as the Firebase/Datatransport components use it.
package app.inject

interface ValueProvider {
    fun get(): Any?
}
