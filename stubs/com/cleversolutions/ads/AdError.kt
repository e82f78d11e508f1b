// Stand-in for the CAS ad error.
package com.cleversolutions.ads

class AdError(@JvmField val code: Int)
