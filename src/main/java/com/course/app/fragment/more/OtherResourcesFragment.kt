/*
 * Builds a more-resources screen with an auto-playing image banner and two three-column icon
 * grids. Taps on the banner and on the free grid open an app-store details page. onViewCreated
 * calls initView, which sets up the banner, then the free grid (TypeAdapter), then the member grid
 * (VipResourcesAdapter). All three reach their views through binding, so they can only run once
 * the view exists. Banner and free-grid taps map a page index or item type to a package id and
 * pass it to goThirdApp, while member-grid taps are handled entirely inside VipResourcesAdapter.
 */
package com.course.app.fragment.more

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.course.app.R
import com.course.app.activity.base.BaseFragment
import com.course.app.databinding.FragmentOtherResourcesBinding
import com.course.app.view.SoundEffectManager
import com.course.app.view.extend.toast
import com.course.config.net.Constant
import com.youth.banner.Banner
import com.youth.banner.Transformer

/**
 * 更多 - 其他资源
 */
class OtherResourcesFragment :
    BaseFragment<FragmentOtherResourcesBinding>(FragmentOtherResourcesBinding::inflate) {

    /**
     * Type keys stored in each TypeIconInfo; the click handlers here and in VipResourcesAdapter
     * match on them by string equality, so a key must stay identical in both places.
     */
    companion object {
        const val TYPE_XX_KC = "TYPE_XX_KC"
        const val TYPE_PPT_ZY = "TYPE_PPT_ZY"
        const val TYPE_FQ_TODO = "TYPE_FQ_TODO"
        const val TYPE_JL = "TYPE_JL"
        const val TYPE_SCB = "TYPE_SCB"
        const val TYPE_YP_PPT = "TYPE_YP_PPT"
    }

    private var rootView: View ?= null
    private var mRecyclerView3: RecyclerView? = null
    var shipinType = ""
    var mBanner: Banner? = null


    /**
     * Runs after the layout is inflated, so binding is usable inside initView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView()
    }


    fun initView(){
        initBanner()

        setAdapterRM()
        setAdapterVIP()
    }

    /**
     * Free entries: each item's type picks which store page its tap opens, so a new item also
     * needs a branch in TypeAdapter's click listener.
     */
    private fun setAdapterRM() {
        val mList: MutableList<TypeIconInfo> = ArrayList()
        mList.add(TypeIconInfo("手抄报", R.mipmap.ic_scb_ddz, TYPE_SCB))
        mList.add(TypeIconInfo("个人简历", R.mipmap.ic_jl2, TYPE_JL))
        // The "\n" inside the name splits the label over two lines in the TextView.
        mList.add(TypeIconInfo("番茄清单\n免费app", R.mipmap.ic_fq_todo, TYPE_FQ_TODO))

        // Three columns, so these three items fill exactly one row.
        val layoutManager = GridLayoutManager(requireActivity(), 3)
        binding.mRecyclerViewHome.setLayoutManager(layoutManager)
        val adapter = TypeAdapter(mList)
        binding.mRecyclerViewHome.setAdapter(adapter)
    }

    private fun setAdapterVIP() {
        // Labels embed Constant.appName; for an app name "X" the second label reads "X\n网盘资源".
        val appName = Constant.appName
        val mList: MutableList<TypeIconInfo> = ArrayList()
        mList.add(TypeIconInfo("PPT模板\n网盘资源", R.mipmap.ic_ppt_1, TYPE_PPT_ZY))
        mList.add(TypeIconInfo("${appName}\n网盘资源", R.mipmap.ic_ppt_2, TYPE_YP_PPT))

        val layoutManager = GridLayoutManager(requireActivity(), 3)
        binding.mRecyclerViewVip.setLayoutManager(layoutManager)
        // Clicks on these items go through VipResourcesAdapter's login and membership checks
        // rather than goThirdApp.
        val adapter = VipResourcesAdapter(requireActivity(), mList)
        binding.mRecyclerViewVip.setAdapter(adapter)
    }


    private fun initBanner() {
        // images and titles are parallel lists: banner page i shows images[i] with titles[i], so
        // both must be filled in the same order.
        val images = ArrayList<Int>()
        val titles = ArrayList<String>()
        titles.add("手抄报模板")
        titles.add("个人简历")
        images.add(R.mipmap.bg_scb)  ///手抄报
        images.add(R.mipmap.bg_grjl) //个人简历
        binding.mBanner.setBannerStyle(0)
        binding.mBanner.setImageLoader(MyLoader())
        binding.mBanner.setImages(images)
        binding.mBanner.setBannerAnimation(Transformer.Default)
        binding.mBanner.setBannerTitles(titles)
        // Waits 3000 ms between pages while autoplay is on.
        binding.mBanner.setDelayTime(3000)
        binding.mBanner.isAutoPlay(true)
        // setIndicatorGravity returns the banner, so the listener is chained onto it; position
        // counts pages from 0 in the order of images.
        binding.mBanner.setIndicatorGravity(6)
            .setOnBannerListener { position ->
                var appPkg = ""
                if (position == 2) {
                    appPkg = "app.xuepianolf.piano"
                } else if (position == 1) {
                    appPkg = "ppt.dcjlmb.word"
                } else if (position == 0) {
                    appPkg = "com.ddzscbxywl.app"
                }
                goThirdApp(appPkg)
            }
        // start() comes last so the banner begins with every setting above already applied.
        binding.mBanner.start()
    }

    /**
     * Lets the banner draw its pages with Glide; path is each element of images, here a drawable
     * resource id, which Glide can load directly.
     */
    private class MyLoader : RImageLoader() {
        override fun displayImage(context: Context, path: Any, imageView: RoundImageView2) {
            Glide.with(context).load(path).into(imageView)
        }
    }


    // 自定义Adapter
    inner class TypeAdapter(private val mData: List<TypeIconInfo>) :
        RecyclerView.Adapter<TypeAdapter.ViewHolder>() {
        /**
         * Inflates the shared icon-and-text layout without attaching it, since RecyclerView
         * attaches the view itself.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val itemView: View =
                LayoutInflater.from(parent.context).inflate(R.layout.item_home_top_icon_text, parent, false)
            return ViewHolder(itemView)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = mData[position]
            holder.textView.text = item.name
            // activity!! throws if a row binds while the fragment is detached from its activity.
            Glide.with(activity!!).load(item.icon).centerCrop().into(holder.mImageView)
            // The listener captures this bind's item, so a recycled holder gets a fresh listener
            // every time it is rebound.
            holder.cl_item.setOnClickListener {
                var appPkg = ""
                if (item.type == TYPE_SCB) {  //手抄报
                    appPkg = "com.ddzscbxywl.app"
                } else if (item.type == TYPE_JL) { //个人简历
                    appPkg = "ppt.dcjlmb.word"
                } else if (item.type == TYPE_FQ_TODO) { //番茄清单免费app
                    appPkg = "todo.plan.tomatotime"
                }
                goThirdApp(appPkg)
            }
        }

        override fun getItemCount(): Int {
            // An empty list shows no cells.
            return mData.size
        }

// 自定义ViewHolder
        inner class ViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView) {
            var textView: TextView
            var cl_item: LinearLayout
            lateinit var mImageView: RoundImageView2

            /**
             * Looks up the child views once per holder, so each bind only sets values; all three
             * ids must exist in item_home_top_icon_text.
             */
            init {
                textView = itemView.findViewById(R.id.tv_text)
                mImageView = itemView.findViewById(R.id.mRoundImageView2)
                cl_item = itemView.findViewById(R.id.cl_item)
            }
        }
    }


    //跳转应用市场中的第三方应用
    fun goThirdApp(appPkg: String) {
        // The click sound plays before the launch attempt, so it is heard even when no store app
        // is found.
        SoundEffectManager.playClick()
        val uri = Uri.parse("market://details?id=$appPkg")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // Starts the store in its own task instead of on top of this screen's task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // startActivity throws ActivityNotFoundException when nothing handles the URI; the catch
        // turns that into a toast instead of a crash.
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            toast("没有可以打开链接的应用")
        }
    }
}
