/*
 * Finds Throwable's public addSuppressed(Throwable) by reflection once, when the object is first
 * initialized, and exposes it as addSuppressedMethod, which is null when the runtime has no such
 * method.
 */
package app.reflect

import java.lang.reflect.Method

object SuppressReflection {
    @JvmField
    val addSuppressedMethod: Method?

    init {
        val throwableMethods = Throwable::class.java.methods

        // JVM에 addSuppressed 메서드가 있는지 확인
        val addSuppressed = throwableMethods.find { method ->
            method.name == "addSuppressed" &&
            method.parameterTypes.size == 1 &&
            method.parameterTypes[0] == Throwable::class.java
        }

        addSuppressedMethod = addSuppressed

        // getSuppressed 메서드를 이름으로 검색 (결과는 사용하지 않음)
        val getSuppressedMethod = throwableMethods.find { method ->
            method.name == "getSuppressed"
        }
    }
}
