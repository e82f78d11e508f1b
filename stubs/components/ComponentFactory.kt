// Stand-in for Firebase's ComponentFactory.
package components

import registry.ComponentContainer

interface ComponentFactory {
    fun getComponent(container: ComponentContainer): Any?
}
