package ui.mods

import java.util.concurrent.CopyOnWriteArrayList

/** Holds callback methods. */
class CallbackHolder(var immediate: Boolean) {
  /**
   * Multiple callbacks may be registered; the list is thread safe.
   */
  val callbacks = CopyOnWriteArrayList<Any?>()

  var reference: kotlin.jvm.internal.j? = null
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
}
