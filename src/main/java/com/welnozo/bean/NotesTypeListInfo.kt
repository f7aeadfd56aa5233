package com.welnozo.bean

/**
 * One 手抄报 category: id, name, icon address, and whether it is the selected one.
 */
data class NotesTypeListInfo(
    val typeId: String? = null,
    val typeName: String? = null,
    val typeIcon: String? = null,
    var selected: Boolean = false
)
