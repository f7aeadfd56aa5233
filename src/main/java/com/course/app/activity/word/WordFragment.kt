/*
 * Fills one grid of template categories and wires a search entry. Categories come from
 * HomeFragmentV2.readCategories and are drawn by HomeFragmentV2's TypeAdapter, three per row. A
 * tapped category opens ListWordActivity with its id as text, its name and this fragment's
 * document kind. The search dialog offers both kinds whatever kind the fragment was built with.
 */
package com.course.app.activity.word

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.course.app.activity.base.BaseFragment
import com.course.app.activity.home.HomeFragmentV2
import com.course.app.databinding.FragmentTypeListBinding
import com.course.app.view.SoundEffectManager

/**
 * Word模板 page: the template categories, each opening ListWordActivity for [wordOrExcl] ("word"
 * here, "excel" in ExclFragment), and a search entry that asks whether to search Word or Excel.
 */
open class WordFragment(private val wordOrExcl: String = "word") :
    BaseFragment<FragmentTypeListBinding>(FragmentTypeListBinding::inflate) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvSearch.setOnClickListener {
            SoundEffectManager.playClick()
            val dialog = SearchWordExclDialog()
            // These two callbacks pass fixed kinds, not wordOrExcl, so the Excel page's search can
            // still open a Word search.
            dialog.searchWord = { SearchWordExclActivity.launch(requireActivity(), "word") }
            dialog.searchExcl = { SearchWordExclActivity.launch(requireActivity(), "excel") }
            dialog.show(childFragmentManager, null)
        }
        // Three columns per row.
        binding.rvType.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.rvType.adapter = HomeFragmentV2.TypeAdapter(HomeFragmentV2.readCategories()) {
            SoundEffectManager.playClick()
            // A null typeId is passed on as null rather than as text.
            ListWordActivity.launch(requireActivity(), it.typeId?.toString(), it.typeName, wordOrExcl)
        }
    }
}
