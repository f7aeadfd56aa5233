/*
 * Lists the notes of one type in a two-column grid, ten per page, loaded through NotesViewModel.
 * launch passes typeId and title as extras, and initView reads them and requests page 1. It then
 * observes mNotesDataListInfo: results for page 1 build a fresh adapter, and later pages are
 * appended with setData2. Pull-to-refresh resets page to 1, and load-more increments it before
 * each request. Null or empty results are ignored, so the list stays as it was.
 */
package com.welnozo

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.course.app.R
import com.course.app.activity.base.BaseActivity
import com.course.app.databinding.ActivityListScbNewBinding
import com.course.app.view.SoundEffectManager
import com.course.common.base.BaseRecyclerHolder
import com.welnozo.bean.NotesDataListInfo

class ListScbActivity : BaseActivity<ActivityListScbNewBinding>(ActivityListScbNewBinding::inflate) {
    var mNotesHomeAdapter: NotesHomeAdapter? = null
    /**
     * The page number of the latest request. The observer reads it to choose between replacing and
     * appending results.
     */
    var page = 1

    var typeId = ""

    var mNotesViewModel = NotesViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initView()
    }


    fun initView() {

        // A missing extra becomes the string "null", because toString on a null String? returns
        // "null".
        typeId = intent.getStringExtra("typeId").toString()

        binding.ivBack.setOnClickListener {
            SoundEffectManager.playDialogCancelClick()
            finish()
        }

        val title = intent.getStringExtra("title")

        binding.tvTitle.text = title

        mNotesViewModel.getNotesDataList(this, hashMapOf("typeId" to typeId, "pageNum" to page.toString(), "pageSize" to "10"))

        // If a load-more returns nothing, page still keeps its incremented value. For example, an
        // empty page 3 leaves page at 3, so the next load-more asks for page 4.
        mNotesViewModel.mNotesDataListInfo.observe(this) { it: List<NotesDataListInfo>? ->

            if (it.isNullOrEmpty()) return@observe

            // After a refresh sets page to 1, the new results replace the whole list instead of
            // being appended.
            if (page == 1) {
                setAdapter(it.toMutableList())

            } else {
                mNotesHomeAdapter?.setData2(it.toMutableList())
            }

        }

        setListener()

    }

    fun setListener() {
        binding.mRefreshLayout.setOnRefreshListener {
            // The refresh indicator stops at once, before any data arrives.
            binding.mRefreshLayout.finishRefresh()
            page = 1
            mNotesViewModel.getNotesDataList(this, hashMapOf("typeId" to typeId, "pageNum" to page.toString(), "pageSize" to "10"))
        }
        binding.mRefreshLayout.setOnLoadMoreListener {
            // The increment comes first so the request carries the new number: from page 1 it
            // sends pageNum "2".
            page += 1
            binding.mRefreshLayout.finishLoadMore()
            mNotesViewModel.getNotesDataList(this, hashMapOf("typeId" to typeId, "pageNum" to page.toString(), "pageSize" to "10"))
        }
    }


    private fun setAdapter(it: List<NotesDataListInfo>) {

        // NotesHomeAdapter leaves onBindView abstract, so this subclass fills the title and image
        // and opens ScbDetailActivity with the item's mainId on tap.
        mNotesHomeAdapter = object : NotesHomeAdapter(this@ListScbActivity) {
            override fun onBindView(holder: BaseRecyclerHolder, position: Int) {

                val item: NotesDataListInfo = getDatas()[position]

                val title = holder.getView<TextView>(R.id.tvTitle)
                val mImageView = holder.getView<ImageView>(R.id.picUrl)

                Glide.with(this@ListScbActivity).load(item.mainImg).into(mImageView)

                val clItem = holder.getView<View>(R.id.clItem)

                clItem.setOnClickListener {
                    SoundEffectManager.playPage()
                    ScbDetailActivity.launch(this@ListScbActivity, item.mainId.toString())
                }

                title.text = item.mainName
            }


        }
        mNotesHomeAdapter!!.updateData(it)

        // The layout manager and adapter are replaced each time page 1 loads.
        binding.mRecyclerView.layoutManager = GridLayoutManager(this, 2)
        binding.mRecyclerView.adapter = mNotesHomeAdapter
        mNotesHomeAdapter!!.notifyDataSetChanged()
    }

    companion object {

        @JvmStatic
        fun launch(context: Context, objectId: String?, title: String?) {
            // objectId is stored under the "typeId" key that initView reads back.
            val intent = Intent(context, ListScbActivity::class.java)
            intent.putExtra("typeId", objectId)
            intent.putExtra("title", title)
            context.startActivity(intent)
        }
    }
}
