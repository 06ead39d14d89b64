// Stand-in for kotlinx.coroutines' SemaphoreImpl (obfuscated name): b() releases a permit; hands on to a real Semaphore.
package x6

import kotlinx.coroutines.sync.Semaphore

class h_2(permits: Int) : Semaphore by Semaphore(permits) {
    fun b() = release()
}
