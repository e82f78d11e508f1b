// Stand-in for the R8-renamed androidx DialogFragment(contentLayoutId) base class.
package androidx.fragment.app

typealias t_2 = DialogFragment
