/*
 * Gson parses one item: title and content are objects holding rendered text, meta_box wraps the
 * download file list, and jetpack_featured_media_url gives the image.
 */
package org.lorbevex.evative.internet.data.mod

import com.google.gson.annotations.SerializedName

class ModServerModel(
    @SerializedName("id") val id: Int,
    @SerializedName("title") val titleServerModel: TitleServerModel,
    @SerializedName("content") val contentServerModel: DescriptionServerModel,
    @SerializedName("jetpack_featured_media_url") val imageUrl: String,
    @SerializedName("meta_box") val filesBoxServerModel: FilesBoxServerModel
)
