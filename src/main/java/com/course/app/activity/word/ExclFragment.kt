package com.course.app.activity.word

/**
 * Excl模板 page: WordFragment for Excel templates.
 */
class ExclFragment : WordFragment("excel")
