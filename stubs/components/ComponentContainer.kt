// Stand-in for Firebase components' ComponentContainer.
package components

import provider.ProviderHandle

interface ComponentContainer {
    fun getProvider(dependencyKey: DependencyKey?): ProviderHandle?
    fun getDependency(clazz: Class<*>?): Any?
    fun getProviderFor(clazz: Class<*>?): ProviderHandle?
    fun getDeferred(dependencyKey: DependencyKey?): DeferredProvider?
    fun getSet(dependencyKey: DependencyKey?): Set<*>?
    fun getInstance(dependencyKey: DependencyKey?): Any?
}
