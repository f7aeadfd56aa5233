/*
 * Shows the Excel course page. Its three cards load the same cover image, and each card, when
 * tapped, opens a course detail screen identified by a JSON file name. StartActJson gates each tap
 * in order. With no login token it opens the login screen. With VIP status or membership it opens
 * the detail screen. Otherwise it opens the VIP purchase screen.
 */
package com.course.app.fragment.find

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.course.app.R
import com.course.app.activity.PPTVideoActivity01
import com.course.app.activity.PptVideoDetailsActivity
import com.course.app.activity.base.BaseFragment
import com.course.app.activity.login.LoginActivity
import com.course.app.activity.vip.VipDetailActivity
import com.course.app.databinding.FragmentExclCourseBinding
import com.course.app.view.SP
import com.course.config.util.VIPUtils
import com.youth.banner.Banner

class CourseExclFragment : BaseFragment<FragmentExclCourseBinding>(FragmentExclCourseBinding::inflate) {

    private var rootView: View? = null
    var mBanner: Banner? = null
    var iv_lingqu: ImageView? = null
    /**
     * Not read or written by the code shown here.
     */
    var shipinType = ""
    private var mRecyclerView3: RecyclerView? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: android.os.Bundle?) {
        initView()

    }


    fun initView() {
        // activity!! requires the fragment to be attached to an activity when initView runs.
        Glide.with(activity!!).load(R.mipmap.bg_excle_item01).centerCrop().into(binding.exclRm01)
        binding.llShipin01.setOnClickListener {
            // The file name travels as the "type" extra and tells PptVideoDetailsActivity which
            // course to show.
            StartActJson("Excel2019函数入门篇.json")
        }
        Glide.with(activity!!).load(R.mipmap.bg_excle_item01).centerCrop().into(binding.exclRm02)
        binding.llShipin02.setOnClickListener {
            StartActJson("Excel2019基本操作入门篇.json")
        }
        Glide.with(activity!!).load(R.mipmap.bg_excle_item01).centerCrop().into(binding.exclRm03)
        binding.llShipin03.setOnClickListener {
            StartActJson("Excel2019数据操作进阶篇.json")
        }
    }



    /**
     * Opens PPTVideoActivity01 with the given value as the "id" extra, with no login or VIP check.
     */
    fun StartAct(typeContent: String) {
        val intent = Intent(activity, PPTVideoActivity01::class.java)
        intent.putExtra("id", typeContent)
        startActivity(intent)
    }

    fun StartActJson(typeContent: String) {
        // A null or empty token counts as logged out. The return keeps the VIP check from running.
        if (SP.mToken.isNullOrEmpty()) {
            val intent = Intent(requireActivity(), LoginActivity::class.java)
            startActivity(intent)
            return
        }
        // Either flag is enough. For example, a logged-in user with VIPUtils.VIP false but
        // SP.mMember true still reaches the detail screen.
        if(VIPUtils.VIP || SP.mMember){
            val intent = Intent(activity, PptVideoDetailsActivity::class.java)
            intent.putExtra("type", typeContent)
            startActivity(intent)
        }else{
            VipDetailActivity.launch(requireActivity())
        }

    }


}
