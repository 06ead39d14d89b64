// Stand-in for kotlinx.coroutines' MutexImpl (obfuscated name): d() locks, e(owner) unlocks; hands on to a real Mutex.
package x6

import kotlinx.coroutines.sync.Mutex

class d_2(private val mutex: Mutex = Mutex()) : Mutex by mutex {
    suspend fun d() = mutex.lock(null)

    fun e(owner: Any?) = mutex.unlock(owner)
}
