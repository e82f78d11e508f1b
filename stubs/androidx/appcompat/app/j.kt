// Stand-in name for appcompat's dialog class as the code names it.
package androidx.appcompat.app

typealias j = AppCompatDialog
