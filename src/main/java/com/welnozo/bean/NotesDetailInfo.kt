package com.welnozo.bean

/**
 * Detail of one 手抄报. mainPrice is text ("0" means free); isBuy is "1" once bought; handContent
 * is HTML.
 */
data class NotesDetailInfo(
    val mainId: String? = null,
    val mainName: String? = null,
    val mainImg: String? = null,
    val mainPrice: String? = null,
    val isBuy: String? = null,
    val handContent: String? = null,
    val resumeId: String? = null
)
