// Stand-in for Gson under the obfuscated name the code uses; hands on to the real Gson with the app's JSON names.
package V3

import json.JsonNaming
import java.lang.reflect.Type

class k_2 {
    private val gson = JsonNaming.gson()

    fun e(value: Any?): String = gson.toJson(value)

    fun b(json: String?, type: Type): Any? = gson.fromJson(json, type)
}
