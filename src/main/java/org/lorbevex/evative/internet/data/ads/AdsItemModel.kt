/*
 * Gson maps the JSON keys name, img and url onto title, imageUrl and url.
 */
package org.lorbevex.evative.internet.data.ads

import com.google.gson.annotations.SerializedName

class AdsItemModel(
    @SerializedName("name") val title: String,
    @SerializedName("img") val imageUrl: String,
    @SerializedName("url") val url: String
)
