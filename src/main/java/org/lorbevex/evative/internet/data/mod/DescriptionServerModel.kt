/*
 * Gson reads the nested JSON key rendered into description.
 */
package org.lorbevex.evative.internet.data.mod

import com.google.gson.annotations.SerializedName

class DescriptionServerModel(
    @SerializedName("rendered") val description: String
)
