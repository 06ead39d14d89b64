/*
 * Packs four unrelated one-argument callbacks into one function object, chosen by kind: 0 finishes
 * a store, 1 renders a collection element, 2 cuts a substring, and any other kind releases a
 * semaphore.
 */
package datastore

import kotlinx.coroutines.sync.Semaphore

class ActionHandler(private val kind: Int, private val target: Any?) : (Any?) -> Any? {

    // kind selects which callback this instance performs on its target
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val t = value as Throwable?
                val store = target as FileDataStore
                if (t != null) store.stateFlow.e(FinalState(t))
                synchronized(FileDataStore.activeFilesLock) {
                    // Whether or not a failure arrived, the store's path leaves activeFiles, under
                    // activeFilesLock.
                    FileDataStore.activeFiles.remove(store.resolveFile().absolutePath)
                }
                return Unit
            }
            // The identity check keeps a collection that contains itself from recursing in
            // toString.
            1 -> return if (value === target as AbstractCollection<*>) "(this Collection)" else value.toString()
            2 -> return (target as String).substring(value as IntRange)
            else -> {
                (target as Semaphore).release()
                return Unit
            }
        }
    }
}
