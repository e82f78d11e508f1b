// Stand-in for a library result callback.
package callbacks

interface ValueCallback {
    fun validateBase(result: Any?)
}
