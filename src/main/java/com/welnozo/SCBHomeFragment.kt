/*
 * Builds the 手抄报 home page: a search entry, a horizontal strip of types and a two-column grid of
 * 手抄报 pages. Both lists are filled from the fragment-scoped NotesViewModel through LiveData
 * observed on the view lifecycle. The page field is the number of the last list page requested.
 * Pull-to-refresh resets it to 1 and reloads types and list, and load-more increments it. The list
 * observer reads page to decide whether a reply replaces the grid or is added to it.
 */
package com.welnozo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.course.app.R
import com.course.app.databinding.FragmentScbHome3Binding
import com.course.app.view.SoundEffectManager
import com.course.common.base.BaseRecyclerHolder
import com.hjq.base.BaseAdapter
import com.welnozo.bean.NotesDataListInfo

/**
 * 手抄报 page: a search entry, the 手抄报 types (tap → that type's list) and a paged grid of all
 * 手抄报 (tap → detail).
 */
class SCBHomeFragment : Fragment(), BaseAdapter.OnItemClickListener {

    private var _binding: FragmentScbHome3Binding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws,
     * because _binding is null.
     */
    private val binding get() = _binding!!

    private lateinit var mNotesViewModel: NotesViewModel
    private var mHomeTopAdapter: HomeTopAdapter? = null
    private var mNotesHomeAdapter: NotesHomeAdapter? = null
    /**
     * Starts at 1, so the first list reply replaces the grid.
     */
    private var page = 1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentScbHome3Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the fragment rather than its view, so the LiveData values outlive a view
        // rebuild; the null check at the end of onViewCreated relies on this.
        mNotesViewModel = ViewModelProvider(this).get(NotesViewModel::class.java)

        binding.tvSousuo.setOnClickListener {
            SoundEffectManager.playClick()
            SearchSCBActivity.launch(requireContext())
        }

        mHomeTopAdapter = HomeTopAdapter(requireContext())
        mHomeTopAdapter!!.setOnItemClickListener(this)
        binding.mRecyclerViewTop.layoutManager =
            LinearLayoutManager(requireContext()).apply { orientation = RecyclerView.HORIZONTAL }
        binding.mRecyclerViewTop.adapter = mHomeTopAdapter

        // The grid adapter is subclassed in place so each cell binds title, image and tap to the
        // item at its own position.
        mNotesHomeAdapter = object : NotesHomeAdapter(requireContext()) {
            override fun onBindView(holder: BaseRecyclerHolder, position: Int) {
                val item = getDatas()[position]
                holder.getView<TextView>(R.id.tvTitle).text = item.mainName
                // Glide is bound to the fragment, so image loads stop with the fragment's
                // lifecycle.
                Glide.with(this@SCBHomeFragment).load(item.mainImg).into(holder.getView<ImageView>(R.id.picUrl))
                holder.getView<View>(R.id.clItem).setOnClickListener {
                    SoundEffectManager.playPage()
                    ScbDetailActivity.launch(requireContext(), item.mainId)
                }
            }
        }
        binding.mRecyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.mRecyclerView.adapter = mNotesHomeAdapter

        // Observing with viewLifecycleOwner removes the observer in onDestroyView; a new view gets
        // the last posted list again straight away.
        mNotesViewModel.mNotesTypeListInfo.observe(viewLifecycleOwner) {
            mHomeTopAdapter!!.data = it.toMutableList()
        }
        // Page 1 replaces the grid, later pages append.
        mNotesViewModel.mNotesDataListInfo.observe(viewLifecycleOwner) { list: List<NotesDataListInfo> ->
            if (page == 1) {
                mNotesHomeAdapter!!.updateData(list)
            } else {
                mNotesHomeAdapter!!.setData2(list)
            }
            mNotesHomeAdapter!!.notifyDataSetChanged()
        }

        binding.mRefreshLayout.setOnRefreshListener {
            // The spinner is closed at once, before the request returns, so it never waits on a
            // slow or failed reply.
            binding.mRefreshLayout.finishRefresh()
            // Resetting to 1 before the request makes the observer replace the grid with the
            // reply.
            page = 1
            loadData()
        }
        binding.mRefreshLayout.setOnLoadMoreListener {
            binding.mRefreshLayout.finishLoadMore()
            // The number is raised before the request goes out, so the observer sees page greater
            // than 1 and adds the reply to the grid. For example, after two load-mores page is 3
            // and pageNum "3" is sent.
            page += 1
            getNotesList()
        }
        // The value is null only until the first list reply reaches this ViewModel, so a rebuilt
        // view reuses the kept data instead of fetching again.
        if (mNotesViewModel.mNotesDataListInfo.value == null) {
            loadData()
        }
    }

    private fun loadData() {
        mNotesViewModel.getNotesTypeList(requireActivity())
        getNotesList()
    }

    private fun getNotesList() {
        // Each request asks for ten items of the given page number, with typeId left empty.
        mNotesViewModel.getNotesDataList(
            requireActivity(),
            hashMapOf("typeId" to "", "pageNum" to page.toString(), "pageSize" to "10")
        )
    }

    override fun onItemClick(recyclerView: RecyclerView?, itemView: View?, position: Int) {
        // Returns quietly when the adapter is gone or has no item at that position.
        val item = mHomeTopAdapter?.getItem(position) ?: return
        SoundEffectManager.playClick()
        ListScbActivity.launch(requireContext(), item.typeId, item.typeName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the destroyed views be released while the fragment itself
        // lives on.
        _binding = null
    }
}
