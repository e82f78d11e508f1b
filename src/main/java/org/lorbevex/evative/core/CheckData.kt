/*
 * Pairs a status flag with a nullable URL; @Keep stops shrinking from removing it.
 */
package org.lorbevex.evative.core

import androidx.annotation.Keep

@Keep
data class CheckData(
     var status: Boolean,
     var url: String?
)
