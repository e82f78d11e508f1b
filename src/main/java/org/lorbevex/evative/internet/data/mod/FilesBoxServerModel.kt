/*
 * Gson reads the download_files JSON array into a list of FileServerModel.
 */
package org.lorbevex.evative.internet.data.mod

import com.google.gson.annotations.SerializedName

class FilesBoxServerModel(
    @SerializedName("download_files") val files: List<FileServerModel>
)
