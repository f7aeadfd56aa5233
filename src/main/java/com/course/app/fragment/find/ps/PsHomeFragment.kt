/*
 * Builds a home screen of image tiles plus a list of items fetched from a network endpoint, and
 * routes tile taps to video detail screens. onViewCreated runs initView, then setListener.
 * initView first fills homeBgUrl, then loads tile images with Glide and starts the list request,
 * whose result goes to setAdapterRV. A tile tap writes its key into shipinType and goes through
 * seeAD to startVideoPpt. That method checks login and membership, then maps the key to a JSON
 * file name handed to PptVideoDetailsActivity.
 */
package com.course.app.fragment.find.ps

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.course.app.R
import com.course.app.activity.PPTVideoActivity01
import com.course.app.activity.PptVideoDetailsActivity
import com.course.app.activity.HomePptListDetailActivity
import com.course.app.activity.base.BaseFragment
import com.course.app.activity.login.LoginActivity
import com.course.app.activity.vip.VipDetailActivity
import com.course.app.adapter.HomePptListAdapter
import com.course.app.databinding.FragmentPsHomeBinding
import com.course.app.view.SP
import com.course.common.base.BaseRecyclerHolder
import com.course.common.data.PptHomeListBean
import com.course.common.net.http.HttpFactory
import com.course.common.net.http.HttpObserver
import com.course.common.view.RoundCornerImageView
import com.course.config.util.VIPUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.youth.banner.Banner
import com.youth.banner.loader.ImageLoader
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The generic binding is inflated by BaseFragment from FragmentPsHomeBinding::inflate, and every
 * method below reads views through binding.
 */
class PsHomeFragment : BaseFragment<FragmentPsHomeBinding>(FragmentPsHomeBinding::inflate) {

    var mBanner: Banner? = null
    /**
     * Filled by initBgUrl; initView reads indices 0 through 5, so the list needs at least six
     * entries by then or the lookups throw IndexOutOfBoundsException.
     */
    var homeBgUrl= ArrayList<String>()


    /**
     * Stays empty until a tile is tapped; the when block in startVideoPpt has no branch for an
     * empty key, so that case launches nothing.
     */
    var shipinType: String = ""


    /**
     * Companion fields belong to the class, so every instance of the fragment shares one value.
     */
    companion object{

        var isStart:String="1";
        var bannerUrl:String= "http://m1page.com/s/9756ya"

    }


    private val type = "PPT模板";

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * initView must come first because setListener's refresh handler assumes the binding views are
     * already set up.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView()//初始化控件
        setListener();//监听事件
    }




    fun initView() {
        // Must run before the Glide loads below, which index into homeBgUrl.
        initBgUrl();
        // activity!! throws if the fragment is not attached when this runs.
        Glide.with(activity!!).load(homeBgUrl[0]).centerCrop().into(binding!!.rivShipin01)
        // These two tiles use fixed URLs instead of entries from homeBgUrl.
        Glide.with(activity!!).load("http://res.1pwang.com/upload/20180828/eb3bb19a867177eaad97e6472477d2be.jpg").centerCrop().into(binding!!.homePptRm01)
        Glide.with(activity!!).load("http://res.1pwang.com/upload/20180828/05f8c5a42846e1f6f8413640c3168752.jpg").centerCrop().into(binding!!.homePptRm02)
        Glide.with(activity!!).load(homeBgUrl[1]).centerCrop().into(binding!!.rivShipin02)
        Glide.with(activity!!).load(homeBgUrl[2]).centerCrop().into(binding!!.rivShipin03)
        Glide.with(activity!!).load(homeBgUrl[3]).centerCrop().into(binding!!.rivShipin04)
        Glide.with(activity!!).load(homeBgUrl[4]).centerCrop().into(binding!!.rivHot01)
        Glide.with(activity!!).load(homeBgUrl[5]).centerCrop().into(binding!!.rivHot02)

        initRv(type)



        // Rows appear later, when the asynchronous response reaches setAdapterRV.
        getApp_home_list()




        // Each click stores its key in shipinType before calling seeAD, because startVideoPpt reads
        // the field rather than taking a parameter. A key here needs a matching branch in the when
        // block.
        binding.llShipin01.setOnClickListener {
            shipinType = "ll_shipin_01"
            seeAD()
        }
        binding.llShipin02.setOnClickListener {
            shipinType = "ll_shipin_02"
            seeAD()
        }
        binding.llShipin03.setOnClickListener {
            shipinType = "ll_shipin_03"
            seeAD()
        }
      binding.llShipin04.setOnClickListener {
            shipinType = "ll_shipin_04"
         seeAD()
        }

        binding.llShipin05.setOnClickListener {
            shipinType = "ll_shipin_05"
            seeAD()
        }

        binding.llShipin06.setOnClickListener {
            shipinType = "ll_shipin_06"
            seeAD()
        }

        binding.llHot01.setOnClickListener {
            shipinType = "ll_hot_01"
            seeAD()
        }
        binding.llHot02.setOnClickListener {
            shipinType = "ll_hot_02"
            seeAD()
        }
    }



    /**
     * AutoDispose ties the subscription to the activity lifecycle, so a response that arrives
     * after the scope ends is dropped. The error lambda is empty, so a failed request leaves the
     * list as it was.
     */
    private fun getApp_home_list() {
        HttpFactory.API_IP_1pwang(activity)
            .getApp_home_list("1", "30", "26").compose(HttpObserver.schedulers(activity))
            .`as`(AutoDispose.autoDisposable<PptHomeListBean>(AndroidLifecycleScopeProvider.from(activity)))
            .subscribe(HttpObserver<PptHomeListBean>({ data: PptHomeListBean ->
                setAdapterRV(data.data)
            }, { e: Throwable -> }))
    }




    /**
     * 教程列表
     *
     * @param mList
     */
    private fun setAdapterRV(mList: List<PptHomeListBean.DataBean>) {
        // An empty response returns early, which leaves any earlier adapter and rows on screen.
        if (mList == null || mList.size == 0)
            return
        // The anonymous adapter captures mList, so row position n is always bound from mList[n].
        val entityAdapter = object : HomePptListAdapter(activity!!) {
            override fun onBindView(holder: BaseRecyclerHolder, position: Int) {
                val data = mList[position]
                val mImageView = holder.getView<RoundCornerImageView>(R.id.iv_image)

                Glide.with(activity!!).load(data.image).into(mImageView)

                val mTitle = holder.getView<TextView>(R.id.tv_title)
                val mLinItem = holder.getView<LinearLayout>(R.id.ll_item)
                val mContent = holder.getView<TextView>(R.id.tv_content)

                val mNum = holder.getView<TextView>(R.id.tv_num)
                // The hit count is turned into text and a fixed suffix is appended, so post_hits
                // 12 becomes "12" followed by that suffix.
                mNum.setText(data.post_hits.toString() + "次点击")

                mTitle.setText(data.post_title)

                mContent.setText(data.post_excerpt)






                mLinItem.setOnClickListener {
                    val intent = Intent(activity, HomePptListDetailActivity::class.java)
                    // Concatenating with "" turns id into a String, so the detail screen reads a
                    // string extra whatever type id has.
                    intent.putExtra("id", "" + data.id)

                    startActivity(intent)
                }
            }
        }
        // Each response builds a new adapter and layout manager, replacing the previous ones on
        // mRecyclerView3.
        entityAdapter.updateData(mList)

        //初始化数据
        binding.mRecyclerView3.setLayoutManager(LinearLayoutManager(activity));
        binding.mRecyclerView3.setAdapter(entityAdapter);
        entityAdapter.notifyDataSetChanged();
    }








    /**
     * Appends without clearing, so a second call leaves ten more entries at the end; indices 0 to
     * 5 keep their first values.
     */
    private fun initBgUrl() {


        homeBgUrl.add("http://res.1pwang.com/upload/20180825/2e0f6f2f5398e8eab265d0aaf4f61705.jpg")
        homeBgUrl.add("http://res.1pwang.com/upload/20180824/095d08c189a0c22e965c1eddb66ab357.jpg")
        homeBgUrl.add("http://res.1pwang.com/upload/20180825/baaa08f2f25188efafac045a0bd6d662.jpg")
        homeBgUrl.add("http://res.1pwang.com/upload/20180825/0811ab6230c16021efe3e257304482c9.jpg")
        homeBgUrl.add("http://res.1pwang.com/upload/20180825/ad5d3b037cd8d8f25e44ed3169857ed3.jpg")
        homeBgUrl.add("http://res.1pwang.com/upload/20180825/fdeb95ec9d9ce49335120730f5323c24.jpg")
        homeBgUrl.add("http://res.1pwang.com/upload/20190902/6cfb153a0bf41b51dd46687e96ce2ae9.jpg")
        homeBgUrl.add("http://res.1pwang.com/upload/20190902/28f5a45a04f94a640e8bd67d435f3c38.jpg")
        homeBgUrl.add("http://res.1pwang.com/upload/20190708/52fc959ff0c0bc6fa3a58af1205adff8.jpg")
        homeBgUrl.add("http://res.1pwang.com/upload/20190409/535810f0666872f5a7a6fdd314e99488.jpg")


    }




    fun setListener() {
        // The refresh indicator is closed at once, and only initRv runs; getApp_home_list is not
        // called again.
        binding!!.mRefreshLayout.setOnRefreshListener { refreshlayout ->
            (view?.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout))!!.finishRefresh();
            (view?.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout))!!.finishRefresh()
            initRv(type);
        }
    }




    fun startVideoPpt(){
  // Key ll_shipin_05 skips both the login and the membership checks.
  if (shipinType.equals("ll_shipin_05")){
      StartActJson2("PS从入门到精通.json")
      return
  }
      val mToken: CharSequence? = SP.mToken
      // A null or empty token sends the user to LoginActivity and stops here.
      if (mToken == null || mToken.length == 0) {
          val intent = Intent(requireActivity(), LoginActivity::class.java)
          startActivity(intent)
          return
      }

      // Access needs only one of the two flags to be true; the membership screen opens only when
      // both are false.
      if (!VIPUtils.VIP && !SP.mMember) {
          VipDetailActivity.launch(requireActivity())
      }else {
          // A key with no matching branch does nothing. The one StartActJson call builds the same
          // intent as StartActJson2, so every branch ends in PptVideoDetailsActivity.
          when (shipinType) {
              "ll_hot_01" -> StartActJson2("详细讲解用笔刷绘画.json")
              "ll_hot_02" -> StartActJson2("让你成为PS界的高级调色师.json")
              "ll_hot_03" -> StartActJson2("Excel2019基本操作入门篇.json")
              "ll_hot_04" -> StartActJson2("Excel2019数据操作进阶篇.json")
              "ll_job_01" -> StartActJson2("ppt2016入门篇.json")
              "ll_job_02" -> StartActJson2("WORD从入门到精通.json")
              "ll_shipin_01" -> StartActJson2("PS肖像美容.json")
              "ll_shipin_02" -> StartActJson2("图层样式详细解析课.json")
              "ll_shipin_03" -> StartActJson("详细讲讲通道与蒙版的应用.json")
              "ll_shipin_04" -> StartActJson2("图层样式详细解析课.json")
              "ll_shipin_06" -> StartActJson2("PS颜色原理.json")
          }
      }
    }



    /**
     * Forwards directly to startVideoPpt.
     */
    private fun seeAD() {
        startVideoPpt()
    }


    /**
     * Sends the value as the "id" extra to PPTVideoActivity01, unlike the two methods below, which
     * use the "type" extra.
     */
    fun StartAct(typeContent: String) {
        val intent = Intent(activity, PPTVideoActivity01::class.java)
        intent.putExtra("id", typeContent)
        startActivity(intent)
    }

    fun StartActJson(typeContent: String) {
        val intent = Intent(activity, PptVideoDetailsActivity::class.java)
        intent.putExtra("type", typeContent)
        startActivity(intent)
    }
    fun StartActJson2(typeContent: String) {
        val intent = Intent(activity, PptVideoDetailsActivity::class.java)
        intent.putExtra("type", typeContent)
        startActivity(intent)
    }


    /**
     * Adapts Glide to the banner library's ImageLoader, passing path to Glide whatever its type.
     */
    private inner class MyLoader : ImageLoader() {
        override fun displayImage(context: Context, path: Any, imageView: ImageView) {
            Glide.with(context).load(path).into(imageView);
        }
    }


    private fun initRv(type:String) {
    }


}
