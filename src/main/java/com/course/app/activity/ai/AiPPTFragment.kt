/*
 * Collects a topic for AI slide generation and allows submission only for a logged-in user with
 * free uses left. On submit, the code checks the stored token first and opens login if it is
 * absent. It then compares the stored use count SP.mAiPptFreeNumber with the limit
 * Configs.aiPptFreeNumber, and finally checks the trimmed text before sending it as the
 * "infoContent" extra to AiPPTActivity. onResume recomputes the remaining-uses label each time the
 * fragment returns, so a stored count that changed elsewhere shows up.
 */
package com.course.app.activity.ai

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.webkit.ValueCallback

import com.course.app.activity.base.BaseFragment
import com.course.app.activity.login.LoginActivity
import com.course.app.databinding.FragmentAiPptGenerateBinding
import com.course.app.view.SP
import com.course.app.view.SoundEffectManager
import com.course.app.view.extend.toast
import com.course.config.Configs

class AiPPTFragment : BaseFragment<FragmentAiPptGenerateBinding>(FragmentAiPptGenerateBinding::inflate) {

    var url: String? = null
    var mUploadMessage: ValueCallback<Uri>? = null
    var mUploadMessageForAndroid5: ValueCallback<Array<Uri>>? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.tvHistory.setOnClickListener {
            SoundEffectManager.playClick()
            startActivity(Intent(requireActivity(), AiPptHistoryActivity::class.java))
        }

        binding.apply {
            ivDelete.setOnClickListener {
                SoundEffectManager.playClick()
                edtDesc.setText("")
            }
            edtDesc.addTextChangedListener(object :TextWatcher{
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    // The counter updates after every edit, including the clear done by ivDelete,
                    // and shows the current length against 500.
                    tvMumber.text = "${s?.length}/500"
                }
            })
            btnSubmit.setOnClickListener {
                SoundEffectManager.playClick()
                if (SP.mToken.isNullOrEmpty()) {
                    startActivity(Intent(requireActivity(), LoginActivity::class.java))
                    return@setOnClickListener
                }
                // Once the stored count reaches or passes the limit, submission stops with a
                // toast, whatever text was entered.
                if(SP.mAiPptFreeNumber>=Configs.aiPptFreeNumber){
                    toast("免费次数试用完毕，请开通AI版PPT会员")
                } else {
                    val text = edtDesc.text.toString().trim()
                    if (text.isEmpty()) {
                        toast("主题不能为空")
                    } else if (text.length < 4){
                        toast("描述字数不能少于3个字")
                    } else {
                        val intent = Intent(requireActivity(), AiPPTActivity::class.java)
                        intent.putExtra("infoContent", text)
                        startActivity(intent)
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // At or beyond the limit, the label shows zero remaining.
        if(SP.mAiPptFreeNumber>Configs.aiPptFreeNumber || SP.mAiPptFreeNumber==Configs.aiPptFreeNumber){
            binding.tvFreeNumber.text = "剩余0次"
        }else{
            //免费次数-用户生成次数
            val freeNumber = Configs.aiPptFreeNumber - SP.mAiPptFreeNumber
            // This catches out-of-range results: with a limit of 5, a stored count of -1 gives 6,
            // which is above the limit, so zero is shown instead.
            if(freeNumber<1 || freeNumber>Configs.aiPptFreeNumber){
                binding.tvFreeNumber.text = "剩余0次"
            }else{
                binding.tvFreeNumber.text = "剩余${freeNumber}次"
            }
        }
    }

    companion object {
        private const val FILE_CHOOSER_RESULT_CODE = 1
        const val FILE_CHOOSER_RESULT_CODE_FOR_ANDROID_5 = 2
    }

}
