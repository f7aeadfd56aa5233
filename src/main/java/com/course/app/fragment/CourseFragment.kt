/*
 * Builds the course home screen: it loads fixed images into the tiles, fetches a list of home
 * items into a RecyclerView, and wires tile clicks to course screens. Each gated tile click writes
 * its tag into shipinType and then calls seeAD, which calls startVideoPpt. startVideoPpt first
 * checks for a login token, then checks membership, and only then maps the tag to a
 * PPTVideoActivity01 id or a PptVideoDetailsActivity JSON name. Rows in the fetched list open
 * HomePptListDetailActivity with the item's id.
 */
package com.course.app.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.course.app.R
import com.course.app.activity.HomePptListDetailActivity
import com.course.app.activity.PPTVideoActivity01
import com.course.app.activity.PptVideoDetailsActivity
import com.course.app.activity.base.BaseFragment
import com.course.app.activity.login.LoginActivity
import com.course.app.activity.ppt.BuyPptDialog
import com.course.app.activity.vip.VipDetailActivity
import com.course.app.adapter.HomePptListAdapter
import com.course.app.databinding.FragmentCourseBinding
import com.course.app.view.SP
import com.course.common.base.BaseRecyclerHolder
import com.course.common.data.PptHomeListBean
import com.course.common.net.http.HttpFactory
import com.course.common.net.http.HttpObserver
import com.course.common.view.RoundCornerImageView
import com.course.config.util.VIPUtils
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.youth.banner.Banner

class CourseFragment :
    BaseFragment<FragmentCourseBinding>(FragmentCourseBinding::inflate) {

    /**
     * Holds the tag of the last clicked tile, read later by startVideoPpt; a value that no when
     * branch matches makes that method do nothing for members.
     */
    var shipinType="";
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }


    /**
     * All setup happens here rather than in onCreate because initView reads views through the
     * binding and the activity view tree.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView()
    }
    companion object{
        var isStart="1"
        var bannerUrl="http://banner.example/s/home"
    }

    var mBanner: Banner? = null
    private var mRecyclerView3: RecyclerView? = null

    fun initView() {
        // The same drawable is loaded into homePptRm01 and, further down, into rivShipin04.
        var img=R.mipmap.bg_home_video_00
       Glide.with(activity!!).load(img).centerCrop().into(binding.homePptRm01)

        Glide.with(activity!!).load(R.mipmap.bg_home_video_10).centerCrop().into(binding.homePptRm02)

        Glide.with(activity!!).load(R.mipmap.bg_home_defult).error(R.mipmap.bg_home_defult).centerCrop().into(binding.rivShipin01)
        Glide.with(activity!!).load(R.mipmap.bg_home_video).error(R.mipmap.bg_home_video).centerCrop().into(binding.rivShipin02)

        Glide.with(activity!!).load(R.mipmap.ic_ppt_home_004).error(R.mipmap.ic_ppt_home_004).centerCrop().into(binding.rivShipin03)
        Glide.with(activity!!).load(img).error(R.mipmap.bg_home_video_00).centerCrop().into(binding.rivShipin04)

        Glide.with(activity!!).load(R.mipmap.bg_home_video_02).error(R.mipmap.bg_home_video_02).centerCrop().into(binding.rivHot01)
        Glide.with(activity!!).load(R.mipmap.bg_home_video_03).error(R.mipmap.bg_home_video_03).centerCrop().into(binding.rivHot02)
        Glide.with(activity!!).load(R.mipmap.bg_home_video_04).error(R.mipmap.bg_home_video_04).centerCrop().into(binding.rivHot03)
        Glide.with(activity!!).load(R.mipmap.ic_ppt_home_001).error(R.mipmap.ic_ppt_home_001).centerCrop().into(binding.rivHot04)
        Glide.with(activity!!).load(R.mipmap.ic_ppt_home_002).error(R.mipmap.ic_ppt_home_002).centerCrop().into(binding.rivHot05)
        Glide.with(activity!!).load(R.mipmap.ic_ppt_home_003).error(R.mipmap.ic_ppt_home_003).centerCrop().into(binding.rivHot06)
        // The list request is sent before the click listeners are set, but its result arrives on a
        // later callback, so listener setup never waits on the network.
        getApp_home_list()
        // Each tile stores its tag in shipinType before calling seeAD, because startVideoPpt takes
        // no argument and reads the tag from this field.
        binding.llShipin01.setOnClickListener {
            shipinType="ll_shipin_01"
            seeAD()
        }
        requireActivity().findViewById<View>(R.id.ll_shipin_02).setOnClickListener {
            shipinType="ll_shipin_02"
            seeAD()
        }
        requireActivity().findViewById<View>(R.id.ll_shipin_03).setOnClickListener {
            shipinType="ll_shipin_03"
            seeAD()
        }
        requireActivity().findViewById<View>(R.id.ll_shipin_04).setOnClickListener {
            shipinType="ll_shipin_04"
            seeAD()
        }
        // Tile 05 does not go through seeAD; it opens the beginner JSON course directly, so
        // neither the token check nor the membership check runs for it.
        requireActivity().findViewById<View>(R.id.ll_shipin_05).setOnClickListener {
            StartActJson("ppt2016入门篇.json")
        }
        requireActivity().findViewById<View>(R.id.ll_shipin_06).setOnClickListener {
            shipinType="ll_shipin_06"
            seeAD()
        }
        requireActivity().findViewById<View>(R.id.ll_hot_01).setOnClickListener {
            shipinType="ll_hot_01"
            seeAD()
        }
        requireActivity().findViewById<View>(R.id.ll_hot_02).setOnClickListener {
            shipinType="ll_hot_02"
            seeAD()
        }
        requireActivity().findViewById<View>(R.id.ll_hot_03).setOnClickListener {
            shipinType="ll_hot_03"
            seeAD()
        }
        requireActivity().findViewById<View>(R.id.ll_hot_04).setOnClickListener {
            shipinType="ll_hot_04"
            seeAD()
        }
        requireActivity().findViewById<View>(R.id.ll_job_01).setOnClickListener {
            shipinType="ll_job_01"
            seeAD()
        }
        requireActivity().findViewById<View>(R.id.ll_job_02).setOnClickListener {
            shipinType="ll_job_02"
            seeAD()
        }
    }

    /**
     * The three string arguments are passed to the API unchanged; the result's inner data list
     * goes to setAdapterRV.
     */
    private fun getApp_home_list() {
        HttpFactory.API_IP_1pwang(activity).getApp_home_list("1", "30", "63")
            .compose(HttpObserver.schedulers(activity))
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity)))
            .subscribe(HttpObserver({ data -> setAdapterRV(data.data) }, { }))
    }

    /**
     * Returns early on a null or empty list, which leaves the RecyclerView without an adapter
     * instead of showing an empty one.
     */
    private fun setAdapterRV(mList: List<PptHomeListBean.DataBean>?) {
        if (mList == null || mList.size == 0) return
        // The anonymous adapter binds each row from the captured mList by position, so the list
        // handed to updateData must be this same list for positions to line up.
        val mAdapter: HomePptListAdapter = object : HomePptListAdapter(activity!!) {
            override fun onBindView(holder: BaseRecyclerHolder, position: Int) {
                val dataDTO = mList[position]
                val mIvImage = holder.getView<RoundCornerImageView>(R.id.iv_image)
                Glide.with(this@CourseFragment.activity!!).load(dataDTO.image).into(mIvImage)
                val mTvTitle = holder.getView<TextView>(R.id.tv_title)
                val mLlItem = holder.getView<LinearLayout>(R.id.ll_item)
                val mTvContent = holder.getView<TextView>(R.id.tv_content)
                val mTvNum = holder.getView<TextView>(R.id.tv_num)
                // post_hits is converted with toInt(), so a value of 12 shows as "12次点击".
                mTvNum.text = "" + dataDTO.post_hits.toInt() + "次点击"
                mTvTitle.text = dataDTO.post_title
                mTvContent.text = dataDTO.post_excerpt
                mLlItem.setOnClickListener {
                    val intent = Intent(
                        this@CourseFragment.activity,
                        HomePptListDetailActivity::class.java
                    )
                    // The id extra is sent as a String built from id.toInt(), so an id of 45
                    // arrives as "45".
                    intent.putExtra("id", "" + dataDTO.id.toInt())
                    this@CourseFragment.startActivity(intent)
                }

            }
        }
        mAdapter.updateData(mList)
        // The layout manager and adapter are replaced on every call, so a second successful
        // response rebuilds the list instead of appending to it.
        binding.mRecyclerView3.layoutManager = LinearLayoutManager(activity)
        binding.mRecyclerView3.adapter = mAdapter
        mAdapter.notifyDataSetChanged()
    }

    var iv_lingqu:ImageView?=null
    private var rootView: View? = null


    // Logged-in VIPs or members open the selected course; other users get the purchase dialog.
    fun startVideoPpt() {
        // The token check comes first and returns, so a logged-out user always goes to
        // LoginActivity and never sees the purchase dialog.
        if (SP.mToken.isNullOrEmpty()) {
            startActivity(Intent(requireActivity(), LoginActivity::class.java))
            return
        }
        // Either flag is enough on its own to pass the membership check.
        if (VIPUtils.VIP || SP.mMember) {
            // Several tags share a destination: ll_hot_04 and ll_job_02 pass the same id to
            // PPTVideoActivity01.
            when (shipinType) {
                "ll_shipin_01" -> StartAct("iqy_a_19rrh9s561")
                "ll_shipin_02" -> StartAct("iqy_a_19rrh0te2l")
                "ll_shipin_03" -> StartAct("iqy_a_19rrha5eoh")
                "ll_shipin_04" -> StartAct("iqy_a_19rrhb3ddh")
                "ll_shipin_05" -> StartActJson("ppt2016入门篇.json")
                "ll_shipin_06" -> StartActJson("ppt2016进阶偏.json")

                "ll_hot_01" -> StartAct("iqy_a_19rrh1nmad")
                "ll_hot_02" -> StartAct("iqy_a_19rrhbkjjt")
                "ll_hot_03" -> StartAct("iqy_a_19rrhbkj75")
                "ll_hot_04" -> StartAct("iqy_a_19rrhavjv9")
                "ll_job_01" -> StartAct("iqy_yccUKEbKZ8d")
                "ll_job_02" -> StartAct("iqy_a_19rrhavjv9")
            }
        } else {
            // Non-members get a dialog whose only live action leads to VipDetailActivity. The
            // per-item purchase callback does nothing and is switched off by showBuyPpt = false.
            val buyPpt = BuyPptDialog()
                .also {
                    it.buyMember = { VipDetailActivity.launch(it.requireActivity()) }
                    it.tvBuyPpt = {}
                    it.price = "2"
                    it.showBuyPpt = false
                }
            // The dialog is shown with a null tag, so repeated taps can stack several copies of
            // it.
            buyPpt.show(requireActivity().supportFragmentManager, null)
        }
    }

    /**
     * Every gated tile click passes through this single method before startVideoPpt.
     */
    private fun seeAD() {
        startVideoPpt()
    }

    /**
     * Opens PPTVideoActivity01 with the given string as the "id" extra.
     */
    fun StartAct(typeContent: String) {
        val intent = Intent(activity, PPTVideoActivity01::class.java)
        intent.putExtra("id", typeContent)
        startActivity(intent)
    }

    /**
     * Opens PptVideoDetailsActivity with a JSON file name as the "type" extra, unlike StartAct,
     * which uses "id".
     */
    fun StartActJson(typeContent: String) {
        val intent = Intent(activity, PptVideoDetailsActivity::class.java)
        intent.putExtra("type", typeContent)
        startActivity(intent)
    }
}
