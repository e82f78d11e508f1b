package org.lorbevex.evative.internet.data.mod

import com.google.gson.annotations.SerializedName

/**
 * One entry of download_files. Note that the id key is uppercase ID.
 */
class FileServerModel(
    @SerializedName("ID") val id: Int, // id файла
    @SerializedName("name") val name: String, // название файла
    @SerializedName("url") val url: String, // ссылка для скачивания
    @SerializedName("path") val path: String // путь до файла
)
