package com.welnozo.bean

/**
 * Download reply of a 手抄报: up to three file addresses; an empty one is not offered.
 */
data class DownloadResult(
    val code: Int = 0,
    val msg: String? = null,
    val data: Data = Data()
) {
    data class Data(
        val downloadUrl1: String? = null,
        val downloadUrl2: String? = null,
        val downloadUrl3: String? = null
    )
}
