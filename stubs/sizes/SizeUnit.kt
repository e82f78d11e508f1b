// Stand-in for DivKit's DivSizeUnit.
package sizes

enum class SizeUnit { DP, SP, PX }
