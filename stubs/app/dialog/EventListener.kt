// Stand-in for an obfuscated Datatransport callback interface; EventListener(kind) makes one.
package app.dialog

interface EventListener {
    companion object {
        operator fun invoke(kind: Int): EventListener = object : EventListener {}
    }
}
