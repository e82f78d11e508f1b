// Stand-in for Firebase Installations' component registrar.
package com.google.firebase.installations

import registry.ComponentContainer

class FirebaseInstallationsRegistrar {
    /** The installations component, built over the container it looks its dependencies up in. */
    class Installations(@JvmField val container: ComponentContainer)

    companion object {
        fun a(container: ComponentContainer): Any = Installations(container)
    }
}
