// Stand-in for DivKit's statement execution result.
package results

class ExecutionResult(@JvmField val errors: List<Exception>)
