package com.course.app.activity.ai

/**
 * One saved AI PPT outline: when it was made (key_time) and its text (value_content). The list is
 * stored as JSON under AiPptHistoryActivity.AI_PPT_HISTORY_KEY.
 */
data class AiPptHistoryInfo(var key_time: String = "", var value_content: String = "")
