/*
 * Shows a custom-design promo screen whose texts and visibility come from the loaded config in
 * SP.mConfigResult, plus a one-page banner and contact buttons. onViewCreated calls initView,
 * which fills the texts, toggles the extension block, builds the banner and wires the contact
 * clicks. Tapping banner page 0 copies Configs.customerService to the clipboard, while page 1
 * opens this app's store page. TypeAdapter maps each TypeIconInfo type key to a store package, and
 * goThirdApp opens that package's store page.
 */
package com.course.app.fragment.vip

import android.content.ClipData
import android.content.ClipboardManager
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
import com.course.app.databinding.FragmentDingZhiBinding
import com.course.app.fragment.more.RImageLoader
import com.course.app.fragment.more.RoundImageView2
import com.course.app.fragment.more.TypeIconInfo
import com.course.app.util.JumpUtils
import com.course.app.view.AppInfoUtil
import com.course.app.view.SP
import com.course.app.view.SoundEffectManager
import com.course.app.view.extend.setGone
import com.course.app.view.extend.setVisible
import com.course.common.util.ToastHelper
import com.course.config.Configs
import com.youth.banner.Banner
import com.youth.banner.Transformer

import me.simple.ktx.isNotNullAndEmpty

class DingZhiFragment : BaseFragment<FragmentDingZhiBinding>(FragmentDingZhiBinding::inflate) {
    /**
     * Type keys stored in TypeIconInfo entries, which the adapter's click handler compares to pick
     * a store package.
     */
    companion object{
        const val TYPE_SCB = "TYPE_SCB"
        const val TYPE_PIANO = "TYPE_PIANO"
        const val TYPE_JL = "TYPE_JL"

        const val TYPE_PPT_ZY = "TYPE_PPT_ZY"
        const val TYPE_XX_KC = "TYPE_XX_KC"
        const val TYPE_YP_PPT = "TYPE_YP_PPT"
    }
    var mBanner:Banner?=null;
    var shipinType:String=""
    private var rootView: View? = null
    private var mRecyclerView3: RecyclerView? = null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView()
    }
    fun initView(){
        // Needs SP.mConfigResult to be loaded already, since the !! throws otherwise. A null or
        // empty text keeps the layout's default text.
        if(SP.mConfigResult!!.pptDzContent.isNotNullAndEmpty()){
            binding.tvPptDzContent.text = SP.mConfigResult!!.pptDzContent
        }
        if(SP.mConfigResult!!.xhsExtensionContent.isNotNullAndEmpty()){
            binding.tvXhsExtensionContent.text = SP.mConfigResult!!.xhsExtensionContent
        }
        // Only the exact string "1" shows the block. INVISIBLE keeps the block's space in the
        // layout, while setGone frees the space tvQyWx used.
        if(SP.mConfigResult!!.isShowXhsExtension.equals("1")){
            binding.llXhsExtension.visibility=View.VISIBLE
            binding.tvQyWx.setVisible()
        }else{
            binding.llXhsExtension.visibility=View.INVISIBLE
            binding.tvQyWx.setGone()
        }

        initBanner();

        // Both buttons open the same contact route; only this one passes a label, the other passes
        // an empty string.
        binding.tvWxLx.setOnClickListener { JumpUtils.goQyWx(requireActivity(),"联系设计师") }
        binding.tvQyWx.setOnClickListener { JumpUtils.goQyWx(requireActivity(),"") }
    }

    private fun setAdapterRM(){
        var mData=ArrayList<TypeIconInfo>()

        // Each type key here has a matching branch in TypeAdapter's click handler.
        mData.add(TypeIconInfo("手抄报", R.mipmap.ic_scb_ddz, TYPE_SCB))
        mData.add(TypeIconInfo("个人简历", R.mipmap.ic_jl2, TYPE_JL))
        mData.add(TypeIconInfo("钢琴教程", R.mipmap.ic_fq_todo, TYPE_PIANO))

        GridLayoutManager(requireActivity(), 3)
    }
    private fun initBanner() {
        // list and mData are parallel: the title at index i labels the image at index i, so both
        // hold one entry here.
        val list = ArrayList<Int>()
        val mData = ArrayList<String>()

        mData.add("PPT定制")

        list.add(R.mipmap.bg_ppt_dai_zuo);

        binding.mBanner?.setBannerStyle(0)
        binding.mBanner?.setImageLoader(MyLoader())
        binding.mBanner?.setImages(list)
        binding.mBanner?.setBannerAnimation(Transformer.Default)
        binding.mBanner?.setBannerTitles(mData)
        // The slides advance every 3000 ms while auto play is on.
        binding.mBanner?.setDelayTime(3000)
        binding.mBanner?.isAutoPlay(true)
        binding.mBanner.setIndicatorGravity(6)
            .setOnBannerListener { position ->
                if (position== 0) {
                    getKF_WX()
                }
                // Second page opens this app's own store page
                if (position == 1) {
                    val uri =
                        Uri.parse("market://details?id=" + AppInfoUtil.getPackageName(requireActivity()))
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    // NEW_TASK lets the store open as its own task instead of inside this app's
                    // stack.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                }
            }.start()

    }
    /**
     * Glide loads the path, here a drawable resource Int from initBanner, into the banner's round
     * image view.
     */
    private class MyLoader : RImageLoader() {
        override fun displayImage(context: Context, path: Any, imageView: RoundImageView2) {
            Glide.with(context).load(path).into(imageView)
        }
    }
    private fun getKF_WX() {
        val clipboard = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip is plain text with a null label, and the toast repeats the copied value so the
        // user can check it.
        val clip = ClipData.newPlainText(null, Configs.customerService)
        clipboard.setPrimaryClip(clip)
        ToastHelper.showToast(activity, "复制成功:${Configs.customerService}")
    }
    /**
     * Binds icon-and-text tiles. A tile click sends the item's type key on to goThirdApp.
     */
    inner class TypeAdapter(private val mData: List<TypeIconInfo>) :
        RecyclerView.Adapter<TypeAdapter.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_home_top_icon_text, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val info = mData[position]
            holder.textView.text = info.name

            // activity!! throws if a bind runs after the fragment is detached.
            Glide.with(activity!!)
                .load(info.icon)
                .centerCrop()
                .into(holder.mImageView)


            holder.cl_item.setOnClickListener {
                // Any type key without a branch gives an empty package, so the store URI ends in
                // "id=" with no value.
                goThirdApp(
                    if(info.type.equals(TYPE_SCB)){
                        "com.ddzscbxywl.app"
                    }else if(info.type.equals(TYPE_JL)){
                        "ppt.dcjlmb.word"
                    }else if(info.type.equals(TYPE_PIANO)){
                        "app.xuepianolf.piano"
                    }else{
                        ""
                    }
                )
            }
        }

        override fun getItemCount(): Int {
            return mData.size
        }

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            /**
             * Marked lateinit, yet it is assigned in init together with the other two views.
             */
            lateinit var mImageView: RoundImageView2
            var textView: TextView
            var cl_item: LinearLayout

            init {
                textView = itemView.findViewById(R.id.tv_text)
                cl_item = itemView.findViewById(R.id.cl_item)
                mImageView = itemView.findViewById(R.id.mRoundImageView2)
            }
        }
    }
    /**
     * Plays the click sound first. startActivity throws ActivityNotFoundException if no installed
     * app handles the market scheme.
     */
    fun goThirdApp(appPkg: String) {
        SoundEffectManager.playClick()
        //启动到应用商店app详情界面
        var uri: Uri = Uri.parse("market://details?id=" + appPkg)
        var intent =  Intent(Intent.ACTION_VIEW, uri)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

}
