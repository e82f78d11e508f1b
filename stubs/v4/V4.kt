// Stand-in for the ad SDK's load listener and request under another package.
package v4

typealias AdLoadListener = ads.AdLoadListener

typealias AdRequest = ads.AdRequest
