// Stand-in for Kotlin's SynchronizedLazyImpl under the name the code uses; hands on to the real lazy.
package app.lang

class LazyValue(initializer: () -> Any?) : Lazy<Any?> by lazy(initializer)
