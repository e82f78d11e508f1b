/*
 * Gson reads the nested JSON key rendered into title.
 */
package org.lorbevex.evative.internet.data.mod

import com.google.gson.annotations.SerializedName

class TitleServerModel(
    @SerializedName("rendered") val title: String
)
