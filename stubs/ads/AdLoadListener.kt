// Stand-in for an ad SDK's load listener and ad request.
package ads

interface AdLoadListener {
    fun onAdLoaded()
}

class AdRequest(@JvmField val id: String?)
