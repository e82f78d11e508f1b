// Stand-in for an SDK ad load task run later with an int argument.
package app.async

fun interface AdLoadTask {
    fun load(argument: Int)
}
