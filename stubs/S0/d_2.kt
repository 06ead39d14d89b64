// Stand-in for Glide's manager Lifecycle under an obfuscated name: the same type as requestmanager.LifecycleSource.
package S0

typealias d_2 = requestmanager.LifecycleSource
