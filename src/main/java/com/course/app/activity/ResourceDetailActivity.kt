/*
 * Reads the bundled JSON file named by the "json" extra and parses it with Gson into
 * PptListResourceBean. Each entry becomes a row with its image, title, excerpt and hit count. The
 * title bar shows the file name without its suffix, so "课件.json" becomes "课件". A null name leaves
 * the title empty.
 */
package com.course.app.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.course.app.R
import com.course.app.activity.base.BaseActivity
import com.course.app.adapter.PptResourceListAdapter
import com.course.app.data.PptListResourceBean
import com.course.app.databinding.ActivityResourceDetailBinding
import com.course.app.util.JsonGetUtil
import com.course.app.view.SoundEffectManager
import com.course.common.base.BaseRecyclerHolder
import com.google.gson.Gson

/**
 * Lists the entries of the asset named by the "json" extra (the PPT资源列表 shape: data[] of image,
 * post_title, post_excerpt, post_hits); the file name without ".json" is the title.
 */
class ResourceDetailActivity :
    BaseActivity<ActivityResourceDetailBinding>(ActivityResourceDetailBinding::inflate) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val name = intent.getStringExtra("json")
        binding.tvTitle.text = name?.removeSuffix(".json")
        binding.ivBack.setOnClickListener {
            SoundEffectManager.playDialogCancelClick()
            finish()
        }
        val json = JsonGetUtil.getJson(this, name)
        // A null parse result and a null data field both become an empty list, so the screen shows
        // no rows instead of failing.
        val list = Gson().fromJson(json, PptListResourceBean::class.java)?.data ?: emptyList()
        val adapter = object : PptResourceListAdapter(this) {
            override fun onBindView(holder: BaseRecyclerHolder, position: Int) {
                // Rows are read from the captured list, which is the same one passed to
                // updateData, so the two must stay one list.
                val item = list[position]
                Glide.with(this@ResourceDetailActivity).load(item.image)
                    .into(holder.getView<ImageView>(R.id.picUrl))
                holder.getView<TextView>(R.id.tvTitle).text = item.post_title
                holder.getView<TextView>(R.id.tv_excerpt).text = item.post_excerpt
                // The hit count is shown as given, prefixed with 下载量：.
                holder.getView<TextView>(R.id.clicknum).text = "下载量：${item.post_hits}"
            }
        }
        adapter.updateData(list)
        binding.mRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.mRecyclerView.adapter = adapter
    }
}
