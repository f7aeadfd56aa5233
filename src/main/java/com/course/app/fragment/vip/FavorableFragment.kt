/*
 * Builds a screen whose views are wired to click actions through a FragmentVipBinding. The
 * customer-service view forwards its tap to tvWxLx, which opens an in-app web page. rlHaoPing and
 * ivQuHaoPing both open the app's store listing, and an overlay (flXhs) can be dismissed. A nested
 * RecyclerView adapter binds a list of image, title and type entries and reports the tapped
 * entry's type through a callback.
 */
package com.course.app.fragment.vip

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.course.app.R
import com.course.app.activity.base.BaseFragment
import com.course.app.activity.login.LoginActivity
import com.course.app.activity.login.UserInfoActivity
import com.course.app.activity.web.H5QuestionActivity
import com.course.app.databinding.FragmentVipBinding
import com.course.app.view.AppInfoUtil
import com.course.app.view.SP
import com.course.app.view.SoundEffectManager
import com.course.app.view.extend.setGone
import com.course.app.view.extend.toast
import com.qmuiteam.qmui.kotlin.onClick

import org.greenrobot.eventbus.EventBus

class FavorableFragment : BaseFragment<FragmentVipBinding>(FragmentVipBinding::inflate) {
    companion object {
        const val VIP_PS = "VIP_PS"
        const val VIP_SCB = "VIP_SCB"
        const val VIP_WORD = "VIP_WORD"
    }

    /**
     * Chooses the destination from SP.mUserInfo. When it is null (no signed-in user), it plays a
     * click sound and opens LoginActivity. Otherwise it opens UserInfoActivity without a sound.
     */
    private fun gotoUserOrLogin() {
        if (SP.mUserInfo == null) {
            SoundEffectManager.playClick()
            startActivity(Intent(context, LoginActivity::class.java))
        } else {
            startActivity(Intent(context, UserInfoActivity::class.java))
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Reuses tvWxLx's listener through callOnClick, so both views run one action and changes
        // to it need to be made only once.
        binding.tvCustomerService.onClick {
            binding.tvWxLx.callOnClick()
        }

        binding.tvWxLx.setOnClickListener {
            SoundEffectManager.playClick()
            // The page to show is passed to H5QuestionActivity as two string extras under the keys
            // "title" and "url".
            val intent = Intent(context, H5QuestionActivity::class.java)
            intent.putExtra("title", "如何领取-上万套-免费PPT模板？")
            intent.putExtra("url", "https://mp.weixin.qq.com/s/CNsxgcc7di2leqZBpeuXTA")
            startActivity(intent)

        }

        // Both the close icon and the flXhs container itself hide flXhs, so a tap anywhere on the
        // overlay dismisses it.
        binding.ivClose.setOnClickListener {
            binding.flXhs.setGone()
        }
        binding.flXhs.setOnClickListener {
            binding.flXhs.setGone()
        }
        // Open this app's page in the app market
        binding.rlHaoPing.setOnClickListener {
            SoundEffectManager.playClick()
            val uri = Uri.parse("market://details?id=${AppInfoUtil.getPackageName(requireActivity())}")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // Launches the market page in its own task rather than on top of this fragment's task;
            // without a store app a message says so.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                toast("没有可以打开链接的应用")
            }
        }
        // Repeats the rlHaoPing market launch step for step, so a change to one handler should be
        // copied to the other.
        binding.ivQuHaoPing.setOnClickListener {
            SoundEffectManager.playClick()
            val uri = Uri.parse("market://details?id=${AppInfoUtil.getPackageName(requireActivity())}")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                toast("没有可以打开链接的应用")
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    override fun onHiddenChanged(hidden: Boolean) {}

    /**
     * Rows come from the public list field. The adapter never notifies itself, so code that
     * changes list must call a notify method for the rows to refresh.
     */
    class MineAdapter(
        private val context: Context,
        private val itemOnClick: (type: String) -> Unit,
        private val inflater: LayoutInflater = LayoutInflater.from(context)
    ) : RecyclerView.Adapter<MineAdapter.MineHolder>() {

        var list: MutableList<MineData> = ArrayList()

        /**
         * The default parameters look up tag_img and title once, when the holder is constructed,
         * so binding needs no further view lookups.
         */
        class MineHolder(
            view: View,
            val img: ImageView = view.findViewById(R.id.tag_img),
            val title: TextView = view.findViewById(R.id.title)
        ) : RecyclerView.ViewHolder(view)

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): MineHolder {
            // Passing parent with attachToRoot false lets item_mine's layout params apply while
            // RecyclerView attaches the row itself.
            return MineHolder(
                inflater.inflate(
                    R.layout.item_mine,
                    parent,
                    false
                )
            )
        }

        override fun onBindViewHolder(
            holder: MineHolder,
            position: Int
        ) {
            // img is treated as a drawable resource id and title as plain text.
            holder.img.setImageResource(list[position].img)
            holder.title.setText(list[position].title)
            holder.itemView.setOnClickListener {
                // The callback receives the entry's type string, which is "Optimize_settings" when
                // MineData was built without one.
                itemOnClick(list[position].type)
            }
        }

        override fun getItemCount(): Int {
            return list.size
        }

    }

    /**
     * The fields are var, so entries can be edited in place. A row only shows the change after the
     * adapter is notified.
     */
    class MineData(var img: Int, var title: String, var type: String = "Optimize_settings")

}
