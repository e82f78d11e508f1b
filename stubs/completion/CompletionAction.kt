// Stand-in for Volley's post-delivery action.
package completion

typealias CompletionAction = Runnable
