/*
 * Shows the Word course page. Its single card loads a cover image and, when tapped, applies the
 * login and VIP checks inline. Only after both pass does it call StartActJson, which opens the
 * course detail screen. A user without a token is sent to login. A logged-in user without VIP
 * status or membership is sent to the VIP purchase screen.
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
import com.course.app.databinding.FragmentWrodCourseBinding
import com.course.app.view.SP
import com.course.config.util.VIPUtils
import com.youth.banner.Banner

class CourseWordFragment : BaseFragment<FragmentWrodCourseBinding>(FragmentWrodCourseBinding::inflate) {

    private var rootView: View? = null
    var mBanner: Banner? = null
    var iv_lingqu: ImageView? = null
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
        Glide.with(activity!!).load(R.mipmap.bg_wrod_item01).centerCrop().into(binding.wordRm01)
        binding.llShipin01.setOnClickListener {
            if (SP.mToken.isNullOrEmpty()) {
                val intent = Intent(requireActivity(), LoginActivity::class.java)
                startActivity(intent)
                // Leaves only the click lambda, so the VIP check does not run for a user who is
                // logged out.
                return@setOnClickListener
            }
            if (VIPUtils.VIP || SP.mMember) {
                // The file name is passed on as the "type" extra to the detail screen.
                StartActJson("WORD从入门到精通.json")

            } else {
                VipDetailActivity.launch(requireActivity())
            }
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

    /**
     * Performs no login or VIP check of its own, so callers must do these checks first, as the
     * card's click listener does.
     */
    fun StartActJson(typeContent: String) {
        val intent = Intent(activity, PptVideoDetailsActivity::class.java)
        intent.putExtra("type", typeContent)
        startActivity(intent)
    }


}
