package com.welnozo.bean

/**
 * One 手抄报 of a list page.
 */
data class NotesDataListInfo(
    val mainId: String? = null,
    val mainName: String? = null,
    val mainImg: String? = null
)
