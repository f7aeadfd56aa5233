/*
 * Shows a vertical list of question titles from OfficialAccountData and opens a web page activity
 * for the tapped title, plus a row that opens customer service. The list is read once in
 * onViewCreated and shared by the row binding and the click handlers, which index it by row
 * position.
 */
package com.course.app.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.course.app.R
import com.course.app.activity.CustomerServiceActivity
import com.course.app.activity.base.BaseFragment
import com.course.app.activity.web.H5QuestionActivity
import com.course.app.adapter.QuestionListAdapter
import com.course.app.databinding.FragmentQuestionListBinding
import com.course.app.info.QuestionInfo
import com.course.common.base.BaseRecyclerHolder
import com.course.config.OfficialAccountData

class QuestionListFragment : BaseFragment<FragmentQuestionListBinding>(FragmentQuestionListBinding::inflate) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val data: List<QuestionInfo> = OfficialAccountData.getData()

        binding.rvList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // Rows are bound from the captured data list, not from the adapter's own copy, so the list
        // passed to setData must be this same list.
        val questionAdapter = object : QuestionListAdapter(requireActivity()) {
            override fun onBindView(holder: BaseRecyclerHolder, position: Int) {
                holder.getView<TextView>(R.id.tv_title).apply {
                    text = data[position].title
                    // The handler is replaced on each bind, so it reads the row's current
                    // position; the title and url go out as string extras under these keys.
                    setOnClickListener {
                        startActivity(Intent(this@QuestionListFragment.context, H5QuestionActivity::class.java).apply {
                            putExtra("title", data[position].title)
                            putExtra("url", data[position].url)

                        })
                    }
                }
            }
        }

        questionAdapter.setData(data)

        binding.rvList.apply {
            layoutManager = LinearLayoutManager(requireActivity())
            adapter = questionAdapter
        }
        questionAdapter.notifyDataSetChanged()

        binding.rlKeFu.apply {
            setOnClickListener {
                startActivity(Intent(requireActivity(), CustomerServiceActivity::class.java))
            }
        }
    }
}
