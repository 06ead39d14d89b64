// Stand-in for Firebase components' Component: its declared dependencies and published events.
package components

class ComponentDescriptor(
    @JvmField val dependencies: Set<DependencyDescriptor>,
    @JvmField val publishedEvents: Set<Class<*>>
)
