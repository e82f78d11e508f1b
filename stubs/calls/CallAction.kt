// Stand-in for an SDK's two-argument event forwarder, its listener and its event payload.
package calls

interface CallAction {
    fun dispatch(target: CallTarget, argument: CallArgument)
}

interface CallArgument

/** Each method handles one kind of event. */
interface CallTarget {
    fun deliver(a: CallArgument)
    fun receive(a: CallArgument)
    fun process(a: CallArgument)
    fun update(a: CallArgument)
    fun handle(a: CallArgument)
}
