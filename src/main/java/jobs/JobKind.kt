/*
 * The mods page's marker for MainViewModel.page, an alias of DetailsLoading.
 */
package jobs

import details.DetailsLoading

object JobKind {
    val MODS: Any = DetailsLoading
}
