// Stand-in for a shrunk linked-list node class (value c, next d).
package androidx.appcompat.app

class v_2(@JvmField var c: Any?, next: v_2?, flag: Boolean, @JvmField val kind: Int) {
    @JvmField
    var d: Any? = next
}
