/*
 * Shows text received through the "infoContent" extra in an editable field. Tapping copy posts the
 * trimmed text as a PptMsgEvent, copies it to the clipboard and closes the screen.
 */
package com.course.app.activity.ai

import android.os.Bundle

import com.course.app.activity.base.BaseActivity
import com.course.app.data.event.PptMsgEvent
import com.course.app.databinding.ActivityAiPptEditBinding
import com.course.app.util.JumpUtils
import com.course.app.view.SoundEffectManager
import com.course.app.view.action.HandlerAction
import com.course.app.view.extend.toast

import me.simple.ktx.isNotNullAndEmpty

import org.greenrobot.eventbus.EventBus

class AiPptEditActivity : BaseActivity<ActivityAiPptEditBinding>(ActivityAiPptEditBinding::inflate),
    HandlerAction {
    private var infoContent: String? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        infoContent = intent.getStringExtra("infoContent")
        binding.etResult.setText(infoContent)
        binding.rlCopy.setOnClickListener {
            SoundEffectManager.playClick()
            var content = binding.etResult.text.toString().trim()
            // Text that is blank after trimming skips the event, the copy and the toast, but the
            // screen still finishes.
            if (content.isNotNullAndEmpty()) {
                // The event is posted before finish, so subscribers get the edited text while this
                // screen closes.
                EventBus.getDefault().post(PptMsgEvent(content))
                JumpUtils.copyText(this, content)
                toast("复制成功")
            }
            finish()
        }
    }


}
