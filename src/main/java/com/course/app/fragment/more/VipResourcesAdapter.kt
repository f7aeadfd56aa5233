/*
 * Shows member resource icons in a grid and gates each tap in order. It plays a click sound and
 * sends users without a token to LoginActivity. TYPE_XX_KC items then open BaseCoursewareActivity
 * without membership, and non-members go to VipDetailActivity. Only after that does the item's
 * type pick its page. Each gate returns from the listener, so a later step runs only when every
 * earlier check passes.
 */
package com.course.app.fragment.more

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.course.app.R
import com.course.app.activity.BaseCoursewareActivity
import com.course.app.activity.login.LoginActivity
import com.course.app.activity.vip.VipDetailActivity
import com.course.app.view.SP
import com.course.app.view.SoundEffectManager
import com.course.config.ConstantMethod
import com.course.config.util.VIPUtils

/**
 *  会员资源：PPT模板、网盘资源
 */
class VipResourcesAdapter(val activity: Context, private val mData: List<TypeIconInfo>) :
    RecyclerView.Adapter<VipResourcesAdapter.ViewHolder?>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.item_home_top_icon_text, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = mData[position]
        holder.textView.text = item.name
        // Glide is tied to the Context passed to the constructor, not to the holder's view.
        Glide.with(activity).load(item.icon).centerCrop().into(holder.mImageView)
        holder.cl_item.setOnClickListener {

            SoundEffectManager.playClick()

            // A null token and an empty token both count as logged out.
            if (SP.mToken.isNullOrEmpty()) {
                //跳转登录
                val intent = Intent(activity, LoginActivity::class.java)
                activity.startActivity(intent)
                return@setOnClickListener
            }


            // Checked before the membership test, so logged-in non-members can still reach the
            // courseware screen.
            if (mData[position].type == OtherResourcesFragment.TYPE_XX_KC) {

                //课程资源不需要会员
                val intent = Intent(
                    activity,
                    BaseCoursewareActivity::class.java
                )
                activity.startActivity(intent)

                return@setOnClickListener
            }


            //是否有会员
            val checkVIP: Boolean = VIPUtils.VIP || SP.mMember
            if (!checkVIP) {
                //跑去订购会员
                VipDetailActivity.launch(activity)
                return@setOnClickListener
            }


            //课程资源
            if (item.type == OtherResourcesFragment.TYPE_XX_KC) {
                val intent = Intent(
                    activity,
                    BaseCoursewareActivity::class.java
                )
                activity.startActivity(intent)
            } else if (item.type == OtherResourcesFragment.TYPE_PPT_ZY) { //ppt模板资源
                // The cast requires the constructor's Context to be an Activity; any other Context
                // throws ClassCastException here.
                ConstantMethod.pptWeb(activity as Activity?)
            } else if (item.type == OtherResourcesFragment.TYPE_YP_PPT) { //网盘资源
                ConstantMethod.pptWeb2(activity as Activity?)
            }
        }
    }


    override fun getItemCount(): Int {
        return mData.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var textView: TextView
        var cl_item: LinearLayout
        lateinit var mImageView: RoundImageView2

        /**
         * Looks up the three child views once per holder; each id must exist in
         * item_home_top_icon_text.
         */
        init {
            textView = itemView.findViewById(R.id.tv_text)
            mImageView = itemView.findViewById(R.id.mRoundImageView2)
            cl_item = itemView.findViewById(R.id.cl_item)
        }
    }
}
