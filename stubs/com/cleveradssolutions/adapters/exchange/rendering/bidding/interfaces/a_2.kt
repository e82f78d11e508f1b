// Stand-in for a Prebid bidding interface (shrunk marker).
package com.cleveradssolutions.adapters.exchange.rendering.bidding.interfaces

interface a_2
