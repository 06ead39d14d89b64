// Stand-in for Gson under the obfuscated name the code uses; hands on to the real Gson.
package V3

import com.google.gson.Gson
import java.lang.reflect.Type

class k_2 {
    private val gson = Gson()

    fun e(value: Any?): String = gson.toJson(value)

    fun b(json: String?, type: Type): Any? = gson.fromJson(json, type)
}
