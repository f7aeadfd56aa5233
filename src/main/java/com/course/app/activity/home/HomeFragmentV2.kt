/*
 * Shows the stored PPT categories as a three-column grid of text tiles and opens ListPptActivity
 * for the tapped one. readCategories parses the JSON in SP.mPptCategory into PptTypeInfo.Data
 * rows. TypeAdapter binds each row's typeName and hands the row back through onClick.
 */
package com.course.app.activity.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.course.app.R
import com.course.app.activity.base.BaseFragment
import com.course.app.activity.ppt.ListPptActivity
import com.course.app.databinding.FragmentTypeListBinding
import com.course.app.info.PptTypeInfo
import com.course.app.view.SP
import com.course.app.view.SoundEffectManager
import com.course.app.view.extend.setGone
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * PPT模板 page: the template categories that SplashActivity stored in SP.mPptCategory, three to a
 * row. A tap opens that category's list.
 */
class HomeFragmentV2 : BaseFragment<FragmentTypeListBinding>(FragmentTypeListBinding::inflate) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvSearch.setGone()
        binding.rvType.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.rvType.adapter = TypeAdapter(readCategories()) {
            SoundEffectManager.playClick()
            // The id is passed as text, or as null when the row has none.
            ListPptActivity.launch(requireActivity(), it.typeId?.toString(), it.typeName)
        }
    }

    companion object {
        /** The stored categories, or an empty list when none were saved. */
        fun readCategories(): List<PptTypeInfo.Data> {
            val json = SP.mPptCategory
            if (json.isNullOrEmpty()) return emptyList()
            // A stored value of the text null makes Gson return null, which also becomes an empty
            // list.
            return Gson().fromJson(json, object : TypeToken<List<PptTypeInfo.Data>>() {}.type)
                ?: emptyList()
        }
    }

    /** One tile per category, showing its name. */
    class TypeAdapter(
        private val data: List<PptTypeInfo.Data>,
        private val onClick: (PptTypeInfo.Data) -> Unit
    ) : RecyclerView.Adapter<TypeAdapter.ViewHolder>() {

        class ViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_frag_type, parent, false)
            /**
             * The holder keeps the TextView itself, so the root of the item_frag_type layout must
             * be a TextView or this cast throws ClassCastException.
             */
            return ViewHolder(view as TextView)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = data[position]
            holder.textView.text = item.typeName
            // The listener is set on every bind and captures this row, so a recycled tile always
            // reports the row it now shows.
            holder.textView.setOnClickListener { onClick(item) }
        }

        override fun getItemCount(): Int = data.size
    }
}
