// Stand-in for an ad SDK's rewarded ad types.
package rewarded

open class LoadedRewardedAd

interface RewardCallback {
    fun onUserEarnedReward()
}

class RewardedAdWrapper(@JvmField val callback: RewardCallback)
