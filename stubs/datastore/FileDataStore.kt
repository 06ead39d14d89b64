// Stand-in for androidx DataStore's SingleProcessDataStore: the file's bytes held in a state flow, reads and updates run one at a
// time by its actor.
package datastore

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.coroutines.coroutineContext

class FileDataStore(
    private val produceFile: () -> File,
    scope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
) {
    @JvmField val stateFlow = MutableStateFlow<Any?>(UnsetState)

    val data: Flow<Any?> = flow { collectState(this) }

    private val file: File by lazy {
        val file = produceFile()
        val path = file.absolutePath
        synchronized(activeFilesLock) {
            check(activeFiles.add(path)) {
                "There are multiple DataStores active for the same file: $path. You should either maintain your DataStore as a " +
                    "singleton or confirm that there is no two DataStore's active on the same file."
            }
        }
        file
    }

    @JvmField val actor = DataActor(scope) { readData(it) }

    init {
        scope.coroutineContext[Job]?.invokeOnCompletion { ActionHandler(0, this).invoke(it) }
    }

    fun resolveFile(): File = file

    suspend fun updateData(transform: suspend (Any?) -> Any?): Any? {
        val completion = UpdateCompletion()
        actor.offer(UpdateMessage(transform, completion, stateFlow.value, coroutineContext))
        return completion.await()
    }

    /**
     * Runs none of DataStore's init tasks or corruption handling, and a missing file gives empty
     * bytes instead of the serializer's default.
     */
    suspend fun readAndInit() {
        stateFlow.value = try {
            EmptyState(readFile())
        } catch (e: IOException) {
            LoadedState(e)
        }
    }

    suspend fun handleUpdate(msg: UpdateMessage) {
        msg.completion.complete(runCatching {
            var state = stateFlow.value
            if (state is FinalState) throw state.finalException
            if (state !is EmptyState) {
                readAndInit()
                state = stateFlow.value
            }
            if (state is LoadedState) throw state.readException
            val current = (state as EmptyState).value
            val newData = withContext(msg.callerContext) { msg.transform(current) }
            // Compares byte arrays by content and gives back newData when they are equal, while
            // DataStore uses equals, returns the old data and checks that the old data's hash code
            // is unchanged.
            if (!sameData(current, newData)) {
                writeData(newData)
                stateFlow.value = EmptyState(newData)
            }
            newData
        })
    }

    suspend fun writeData(newData: Any?) = withContext(Dispatchers.IO) {
        val file = resolveFile()
        file.parentFile?.mkdirs()
        val scratch = File(file.absolutePath + ".tmp")
        FileOutputStream(scratch).use { stream ->
            stream.write(newData as ByteArray? ?: ByteArray(0))
            stream.fd.sync()
        }
        if (!scratch.renameTo(file)) {
            throw IOException("Unable to rename $scratch. This likely means that there are multiple instances of DataStore for this file.")
        }
    }

    private suspend fun readFile(): ByteArray = withContext(Dispatchers.IO) {
        val file = resolveFile()
        if (file.exists()) file.readBytes() else ByteArray(0)
    }

    private fun sameData(a: Any?, b: Any?): Boolean =
        if (a is ByteArray && b is ByteArray) a.contentEquals(b) else a == b

    companion object {
        @JvmField val activeFiles: MutableSet<String> = HashSet()
        @JvmField val activeFilesLock = Any()
    }
}

fun MutableStateFlow<Any?>.c(): Any? = value

fun MutableStateFlow<Any?>.e(state: Any?) {
    value = state
}

suspend fun MutableStateFlow<Any?>.a(collector: FlowCollector<Any?>): Nothing = collect(collector)
