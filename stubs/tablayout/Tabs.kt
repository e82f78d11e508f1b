// Stand-in for Material's TabLayout.Tab and a two-method tab listener.
package tablayout

class TabItem(@JvmField val position: Int)

interface TabSelectedListener {
    fun onTabSelected(tab: TabItem)
    fun onTabUnselected(tab: TabItem)
}
