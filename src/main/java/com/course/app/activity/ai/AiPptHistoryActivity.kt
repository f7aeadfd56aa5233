/*
 * Shows the saved AI PPT history as a list with the most recently stored record first, and lets
 * the user copy an entry's text or wipe all records. onCreate wires the back and clear buttons,
 * then loads the JSON list from SPUtils under AI_PPT_HISTORY_KEY in an IO coroutine. Back on the
 * main thread it copies the records in reverse into mAiPptHistoryInfoList2 and hands that list to
 * setAdapter. The clear handler empties that same list and overwrites the stored value.
 */
package com.course.app.activity.ai

import android.app.AlertDialog
import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.course.app.R
import com.course.app.activity.base.BaseActivity
import com.course.app.databinding.ActivityAiPptHistoryBinding
import com.course.app.util.JumpUtils
import com.course.app.view.SoundEffectManager
import com.course.app.view.action.HandlerAction
import com.course.app.view.extend.toast
import com.course.common.base.BaseRecyclerHolder
import com.course.common.util.SPUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.simple.ktx.isNotNull

class AiPptHistoryActivity : BaseActivity<ActivityAiPptHistoryBinding>(ActivityAiPptHistoryBinding::inflate),
    HandlerAction {

    companion object {
        /**
         * Storage key for the JSON list of history records; the clear handler and AiPPTActivity
         * write under it too.
         */
        const val AI_PPT_HISTORY_KEY = "AiPptHistoryContent"
    }

    /**
     * Records in stored order as Gson parsed them; stays null when the stored string yields
     * nothing.
     */
    var mAiPptHistoryInfoList: List<AiPptHistoryInfo>? = null
    private var mAiPptHistoryAdapter: AiPptHistoryAdapter? = null
    private var isGenerating: Boolean = false
    private var infoContent: String? = null
    /**
     * Reversed copy that backs the adapter; the clear handler checks and empties this list, not
     * the parsed one.
     */
    var mAiPptHistoryInfoList2: ArrayList<AiPptHistoryInfo>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created before any click or load, so the clear handler and the reversal loop can use it
        // with !! without a null crash.
        mAiPptHistoryInfoList2 = ArrayList()

        binding.back.setOnClickListener {
            finish()
        }
        binding.apply {
            tvClean.setOnClickListener {
                SoundEffectManager.playClick()
                AlertDialog.Builder(this@AiPptHistoryActivity)
                    .setTitle("温馨提示")
                    .setMessage("您确定要清除所有记录吗？")
                    .setPositiveButton("清空全部并退出") { _, _ ->
                        SoundEffectManager.playClick()
                        // If nothing was loaded, either because there are no records or loading
                        // has not finished, the stored value is left unchanged and the activity
                        // only closes.
                        if (mAiPptHistoryInfoList2.isNotNull() && mAiPptHistoryInfoList2!!.size > 0) {
                            mAiPptHistoryInfoList2!!.clear()
                            // An empty string is stored instead of removing the key; on the next
                            // load Gson yields null for it, and the early return below leaves the
                            // screen empty.
                            SPUtils.put(
                                this@AiPptHistoryActivity,
                                AI_PPT_HISTORY_KEY, ""
                            )
                            finish()
                        } else {
                            finish()
                        }
                    }
                    .setNegativeButton("取消") { dialog, which ->

                    }
                    .create()
                    .show()
            }
        }

        /* 持久化存储 */
        launch(Dispatchers.IO) {

            //取数据
            val getContent = SPUtils.getString(this@AiPptHistoryActivity, AI_PPT_HISTORY_KEY)
            val gson = Gson()
            val typeToken = object : TypeToken<List<AiPptHistoryInfo>>() {}.type
            // Parsing runs on the IO dispatcher so reading and decoding a long history does not
            // block the UI thread.
            mAiPptHistoryInfoList = gson.fromJson<List<AiPptHistoryInfo>>(
                getContent,
                typeToken
            )

            withContext(Dispatchers.Main) {
                // With no records, no adapter or layout manager is ever attached to the
                // RecyclerView.
                if (mAiPptHistoryInfoList == null || mAiPptHistoryInfoList!!.isEmpty()) {
                    return@withContext
                }
                // Walks from the last index down. For example, stored [A, B, C] becomes [C, B, A],
                // so the last stored record is shown first.
                var check = mAiPptHistoryInfoList!!.size - 1
                while (check >= 0) {
                    //数组颠倒
                    val root = mAiPptHistoryInfoList!![check]
                    mAiPptHistoryInfoList2!!.add(root)
                    check--
                }
                setAdapter(mAiPptHistoryInfoList2!!)
            }
        }

    }

    private fun setAdapter(mAiPptHistoryInfoList: List<AiPptHistoryInfo>) {
        mAiPptHistoryAdapter = object : AiPptHistoryAdapter(this) {
            override fun onBindView(holder: BaseRecyclerHolder, position: Int) {
                // Reads from the adapter's own datas, which updateData filled with the reversed
                // list, so position matches what is on screen.
                val info: AiPptHistoryInfo = mAiPptHistoryAdapter!!.datas[position]
                val tvContent: TextView = holder.getView(R.id.tv_content)
                tvContent.text = info.value_content
                val tvTime: TextView = holder.getView(R.id.tv_time)
                tvTime.text = info.key_time

                val tvFz: TextView = holder.getView(R.id.tv_fz)
                tvFz.setOnClickListener {
                        SoundEffectManager.playClick()
                        // Copies this row's value_content, captured per bind, so each row's button
                        // copies only its own text.
                        JumpUtils.copyText(this@AiPptHistoryActivity, info.value_content)
                        toast("复制成功")
                }
            }
        }
        // Data is set before the adapter is attached, so the first layout pass already has every
        // row.
        mAiPptHistoryAdapter!!.updateData(mAiPptHistoryInfoList)
        binding.mRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.mRecyclerView.adapter = mAiPptHistoryAdapter
        mAiPptHistoryAdapter!!.notifyDataSetChanged()
    }


}
