package com.course.config

import com.course.app.info.QuestionInfo
import com.course.config.net.Constant

/**
 * 常见问题: each row opens its answer page under Constant.h5Url.
 */
object OfficialAccountData {
    @JvmStatic
    fun getData(): List<QuestionInfo> = listOf(
        QuestionInfo("如何下载PPT？", Constant.h5Url + "question/download.html"),
        QuestionInfo("下载的文件保存在哪里？", Constant.h5Url + "question/files.html"),
        QuestionInfo("会员有哪些权益？", Constant.h5Url + "question/vip.html"),
        QuestionInfo("支付成功但会员未生效怎么办？", Constant.h5Url + "question/pay.html"),
        QuestionInfo("如何绑定或更换手机号？", Constant.h5Url + "question/phone.html"),
        QuestionInfo("如何注销账号？", Constant.h5Url + "question/account.html")
    )
}
