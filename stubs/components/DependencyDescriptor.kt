// Stand-in for Firebase components' Dependency: key, type (0 required, 1 optional, 2 set) and injection (0 direct, 1 provider, 2 deferred).
package components

class DependencyDescriptor(@JvmField val key: DependencyKey, @JvmField val type: Int, @JvmField val injection: Int)
