package com.course.app.activity.home

/**
 * One PPT category of the category list (typeList).
 */
data class CategoryItem(
    val typeId: Int? = null,
    val typeName: String? = null,
    val typeDesc: String? = null,
    val parentId: Int? = null
)
