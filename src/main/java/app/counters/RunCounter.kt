package app.counters

/** Finished progress animations on the details screen. */
object RunCounter {
    var completedCount: Int = 0
}
