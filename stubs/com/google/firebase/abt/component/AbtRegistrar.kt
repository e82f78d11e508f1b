// Stand-in for Firebase A/B testing's component registrar.
package com.google.firebase.abt.component

import registry.ComponentContainer

class AbtRegistrar {
    /** The A/B testing component, built over the container it looks its dependencies up in. */
    class AbtComponent(@JvmField val container: ComponentContainer)

    companion object {
        fun a(container: ComponentContainer): Any = AbtComponent(container)
    }
}
