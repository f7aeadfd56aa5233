/*
 * Shows course PPT categories in a two-column grid fed by CourseViewModel's LiveData, plus a
 * search box. An empty hint replaces the grid when loading fails or no categories arrive. The view
 * model is scoped to the fragment, not its view, so after a view rebuild the last value is
 * redelivered and no new request is made. Tapping the hint requests the categories again.
 */
package com.course.app.course

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.course.app.R
import com.course.app.activity.SearchActivity
import com.course.app.databinding.FragmentCourseTypeBinding
import com.course.app.view.SoundEffectManager
import com.course.app.view.extend.toast
import com.course.common.base.BaseRecyclerAdapter
import com.course.common.base.BaseRecyclerHolder

/**
 * Tab 课件PPT: the course PPT categories (tap → that category's list) and a search box.
 */
class CourseTypeFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; the binding getter throws if used outside
     * that span.
     */
    private var _binding: FragmentCourseTypeBinding? = null
    private val binding get() = _binding!!

    /**
     * Assigned in onViewCreated before any observer or click handler can use it.
     */
    private lateinit var mCourseViewModel: CourseViewModel
    /**
     * Held so the adapter's own onBindView can reach its data list; it is assigned before the
     * RecyclerView gets the adapter, so it is set before any bind.
     */
    private var mTypeAdapter: BaseRecyclerAdapter<CourseCategoryBean.DataBean>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentCourseTypeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // ViewModelProvider(this) ties the view model to this fragment, so it outlives the
        // fragment's view.
        mCourseViewModel = ViewModelProvider(this).get(CourseViewModel::class.java)

        binding.tvSousuo.setOnClickListener {
            SoundEffectManager.playDialogSaveClick()
            search()
        }
        // Returning true consumes only the search action; other editor actions return false and
        // keep their default handling.
        binding.etSousuo.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                SoundEffectManager.playDialogSaveClick()
                search()
                return@setOnEditorActionListener true
            }
            false
        }

        // Each row shows the category name, and a tap opens that category's PPT list.
        mTypeAdapter = object : BaseRecyclerAdapter<CourseCategoryBean.DataBean>(requireContext()) {
            override fun getItemLayoutId(): Int {
                return R.layout.item_course_type
            }

            override fun onBindView(holder: BaseRecyclerHolder, position: Int) {
                val bean = mTypeAdapter!!.datas[position]
                holder.getView<TextView>(R.id.tvTitle).text = bean.typeName
                holder.getView<View>(R.id.clItem).setOnClickListener {
                    SoundEffectManager.playPage()
                    // A null typeId reaches the list screen as a null id.
                    CourseListPptActivity.launch(requireContext(), bean.typeId?.toString(), bean.typeName)
                }
            }
        }
        binding.mRecyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.mRecyclerView.adapter = mTypeAdapter

        // viewLifecycleOwner removes this observer with the view, so it never touches a binding
        // that has been cleared.
        mCourseViewModel.mCourseCategoryBean.observe(viewLifecycleOwner) { bean ->
            val list = bean.data
            // Success needs code 200 and a non-empty list. Code 200 with an empty list shows the
            // hint without a toast; code -1 with a message shows the toast and the hint.
            if (bean.code == 200 && !list.isNullOrEmpty()) {
                mTypeAdapter!!.updateData(list)
                // updateData only replaces the data, so a full refresh is requested right after.
                mTypeAdapter!!.notifyDataSetChanged()
                binding.llZwsj.visibility = View.GONE
                binding.mRecyclerView.visibility = View.VISIBLE
            } else {
                if (bean.code != 200 && !bean.msg.isNullOrEmpty()) {
                    requireContext().toast(bean.msg)
                }
                binding.llZwsj.visibility = View.VISIBLE
                binding.mRecyclerView.visibility = View.GONE
            }
        }
        // Loads only when nothing has been delivered yet; a rebuilt view reuses the stored result.
        if (mCourseViewModel.mCourseCategoryBean.value == null) {
            mCourseViewModel.getCoursePptType()
        }
        // A tap on the empty hint asks for the categories again.
        binding.llZwsj.setOnClickListener { mCourseViewModel.getCoursePptType() }
    }

    /**
     * Opens the search screen with the typed text; an empty text is refused.
     */
    private fun search() {
        // Trimmed first, so input of only spaces counts as empty and is refused.
        val text = binding.etSousuo.text.toString().trim()
        if (text.isEmpty()) {
            requireContext().toast("搜索数据不能为空")
            return
        }
        // The keyboard is hidden before leaving; if no input manager is returned, the step is
        // skipped.
        val inputManager = ContextCompat.getSystemService(requireContext(), InputMethodManager::class.java)
        inputManager?.hideSoftInputFromWindow(binding.etSousuo.windowToken, 0)
        SearchActivity.launch(requireContext(), text)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the destroyed view while the fragment itself may live on.
        _binding = null
    }
}
