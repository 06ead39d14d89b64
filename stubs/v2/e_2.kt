// Stand-in for an obfuscated library callback interface: g(code, value) reports a value under a code.
package v2

import java.io.Serializable

interface e_2 {
    fun g(code: Int, value: Serializable?)
}
