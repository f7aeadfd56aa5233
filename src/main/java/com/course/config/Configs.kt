package com.course.config

/**
 * Build-time settings of this app.
 */
object Configs {
    /** 渠道名（统计、订单描述） */
    const val channel = "official"

    /** 请求里的 source */
    const val channelSC = "course_ppt"

    /** 请求里的 channelSc（配置、支付） */
    const val channelSC2 = "course_ppt_android"

    /** 微信开放平台 AppID */
    const val wxID = "YOUR_WX_APP_ID"

    /** 我的页备案行的标题 */
    const val beiAnIcp = "ICP备案查询"

    /** 客服微信号（复制到剪贴板） */
    const val customerService = "YOUR_SERVICE_WECHAT_ID"

    /** AI PPT 免费次数 */
    const val aiPptFreeNumber = 3
}
