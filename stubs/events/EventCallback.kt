// Stand-in for Firebase's ComponentFactory: creates a component from the registry it is given.
package events

import app.component.ComponentRegistry

interface EventCallback {
    fun createComponents(componentRegistry: ComponentRegistry): Any?
}
