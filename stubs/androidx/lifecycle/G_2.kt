// Stand-in for androidx.lifecycle.MutableLiveData under its shrunk name.
package androidx.lifecycle

open class G_2<T> : MutableLiveData<T>() {
    fun d(): T? = value

    fun j(v: T) {
        value = v
    }
}
