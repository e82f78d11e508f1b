// Stand-in for Firebase Remote Config: the same class as remoteconfig.RemoteConfig.
package com.google.firebase.remoteconfig

typealias FirebaseRemoteConfig = remoteconfig.RemoteConfig
