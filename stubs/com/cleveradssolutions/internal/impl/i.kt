// Stand-in for the CAS SDK's ad manager.
package com.cleveradssolutions.internal.impl

class i
