package ui.mods

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import java.util.concurrent.CopyOnWriteArrayList

/** Holds callback methods; the back handler of the screen it is made for. */
class CallbackHolder(var immediate: Boolean) : OnBackPressedCallback(immediate) {
  /**
   * Multiple callbacks may be registered; the list is thread safe.
   */
  val callbacks = CopyOnWriteArrayList<Any?>()

  var reference: (() -> Unit)? = null
  var arity: Int = 0
  var receiver: Any? = null

  /**
   * This constructor ignores its immediate argument; immediate always ends up false.
   */
  constructor(arity: Int, receiver: Any?, immediate: Boolean) : this(false) {
    this.arity = arity
    this.receiver = receiver
  }

  /**
   * This constructor always sets immediate to true.
   */
  constructor(receiver: Any?, arity: Int) : this(true) {
    this.arity = arity
    this.receiver = receiver
  }

  /** Kind 0, the mods list: back leaves the app from the list. */
  override fun handleOnBackPressed() {
    when (arity) {
      0 -> (receiver as Fragment).requireActivity().finish()
    }
  }
}
