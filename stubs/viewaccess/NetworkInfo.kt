// Stand-in for a shrunk page-change callback interface.
package viewaccess

interface NetworkInfo {
    fun onPageScrolled(position: Int, offset: Float)
    fun onPageSelected(position: Int)
    fun onScrollStateChanged(state: Int)
}
