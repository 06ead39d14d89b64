// Stand-in for a merged FilenameFilter (obfuscated name); kind 5 accepts the Facebook SDK's stored crash-report files.
package l3

import java.io.File
import java.io.FilenameFilter

class j_2(@JvmField val kind: Int) : FilenameFilter {
    override fun accept(dir: File?, name: String): Boolean = when (kind) {
        5 -> name.matches(Regex("^crash_log_[0-9]+\\.json$"))
        else -> false
    }
}
