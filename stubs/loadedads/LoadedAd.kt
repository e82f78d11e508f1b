// Stand-in for an ad SDK's loaded ad.
package loadedads

open class LoadedAd
