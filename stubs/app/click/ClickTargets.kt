// Stand-in for SDK click targets as the code names them: a state owner, its UI state, and a web view holder.
package app.click

class StateOwner(val stateHolder: Holder) {
    class Holder(var state: Any?) {
        fun update(next: UiState) {
            state = next
        }
    }
}

data class UiState(val done: Boolean)

class StateHolder(val view: Any?, val controller: Any?, val callback: Any?)
