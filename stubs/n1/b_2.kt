// Stand-in for the CAS ad error.
package n1

class b_2(@JvmField val code: Int)
