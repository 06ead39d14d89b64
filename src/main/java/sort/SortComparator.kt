/*
 * Comparator over Any whose kind picks one of eight orderings, each of which casts both arguments
 * to the type it expects and throws ClassCastException on any other type. Byte arrays are compared
 * by length and then byte by byte, and files by modification time, by name, or by a fixed-length
 * name prefix. FileDataStore values are compared by path, and SessionEntry and TimedEntry values
 * by their nullable timestamps.
 */
package sort

import java.io.File
import java.util.Comparator
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import persistence.FileConstants
import reporting.CrashReporter
import session.SessionEntry
import store.FileDataStore
import timed.TimedEntry

class SortComparator(@JvmField val kind: Int) : Comparator<Any> {

    override fun compare(o1: Any?, o2: Any?): Int {
        when (kind) {
            0 -> {
                val arrayA = o1 as ByteArray
                val arrayB = o2 as ByteArray
                val lenA = arrayA.size
                val lenB = arrayB.size
                if (lenA != lenB) {
                    // Length decides before content, so [9] sorts ahead of [0, 0].
                    return lenA - lenB
                }
                for (i in arrayA.indices) {
                    // Bytes are compared as signed values, so -128 minus 1 gives -129 and a byte
                    // of -128 sorts before a byte of 1.
                    val diff: Int = arrayA[i] - arrayB[i]
                    if (diff != 0) {
                        return diff
                    }
                }
                return 0
            }

            1 -> {
                // newest first
                val a = o1 as File
                // Passing o2 first reverses the order, so a file modified later sorts ahead.
                return java.lang.Long.compare((o2 as File).lastModified(), a.lastModified())
            }

            2 -> {
                val a = o1 as FileDataStore
                val b = o2 as FileDataStore
                return a.path.compareTo(b.path)
            }

            3 -> {
                // reverse name order
                val a = o1 as File
                return (o2 as File).name.compareTo(a.name)
            }

            4 -> {
                val a = o1 as File
                val b = o2 as File
                val nameA = a.name
                val len = FileConstants.prefixLength
                // Only the first prefixLength characters count, so names that share that prefix
                // compare equal; a name shorter than prefixLength throws
                // StringIndexOutOfBoundsException.
                return nameA.substring(0, len).compareTo(b.name.substring(0, len))
            }

            5 -> {
                val a = o1 as SessionEntry
                val b = o2 as SessionEntry
                // While CrashReporter is flagged as crashing, every pair compares equal, and the
                // casts above still run first.
                if (CrashShieldHandler.isObjectCrashing(CrashReporter::class.java)) {
                    return 0
                }
                try {
                    val timestampA = a.timestamp
                    // Newest timestamp first. A null timestamp sorts ahead of one with a timestamp,
                    // and two nulls compare equal.
                    if (timestampA != null) {
                        val va: Long = timestampA
                        val timestampB = b.timestamp
                        if (timestampB == null) {
                            return 1
                        }
                        val vb: Long = timestampB
                        // For example, va = 5 and vb = 9 returns 1, so a sorts after b; va = 9 and
                        // vb = 5 falls through to -1.
                        if (vb >= va) {
                            return if (vb == va) 0 else 1
                        }
                    } else if (b.timestamp == null) {
                        return 0
                    }
                    return -1
                } catch (e: Throwable) {
                    CrashShieldHandler.handleThrowable(e, CrashReporter::class.java)
                }
                // After a caught Throwable the pair is treated as equal.
                return 0
            }

            6 -> {
                val a = o1 as SessionEntry
                val b = o2 as SessionEntry
                val timestampA = a.timestamp
                // Same rule as kind 5 but without the crash guard: a later timestamp comes first,
                // and a null sorts ahead of any timestamp. For example, va = 3 and vb = 7 returns
                // 1.
                if (timestampA != null) {
                    val va: Long = timestampA
                    val timestampB = b.timestamp
                    if (timestampB != null) {
                        val vb: Long = timestampB
                        if (vb < va) {
                            return -1
                        }
                        if (vb == va) {
                            return 0
                        }
                    }
                    return 1
                }
                return if (b.timestamp == null) 0 else -1
            }

            else -> {
                // Any kind outside 0 to 6 lands here and applies the kind 6 timestamp rule to
                // TimedEntry.
                val a = o1 as TimedEntry
                val b = o2 as TimedEntry
                val timestampA = a.timestamp
                if (timestampA != null) {
                    val va: Long = timestampA
                    val timestampB = b.timestamp
                    if (timestampB != null) {
                        val vb: Long = timestampB
                        if (vb < va) {
                            return -1
                        }
                        if (vb == va) {
                            return 0
                        }
                    }
                    return 1
                }
                return if (b.timestamp == null) 0 else -1
            }
        }
    }
}
