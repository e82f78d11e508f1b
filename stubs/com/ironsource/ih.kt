// Stand-in for an IronSource internal value type.
package com.ironsource

class ih
