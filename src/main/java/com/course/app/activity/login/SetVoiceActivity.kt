/*
 * Shows a settings screen with a vertical list of sound switches, where tapping a row's right-hand
 * icon flips that row's isOpen flag, passes the row's type string to a callback and redraws the
 * row. The callback in onCreate matches that string and flips the matching boolean in SP, so the
 * row's icon and the stored setting move together on each tap. Rows are seeded once from current
 * SP values, and here only the key-sound row is added.
 */
package com.course.app.activity.login

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.course.app.R
import com.course.app.activity.base.BaseActivity
import com.course.app.databinding.ActivityVoiceSetBinding
import com.course.app.view.SP
import com.course.app.view.SoundEffectManager

class SetVoiceActivity() : BaseActivity<ActivityVoiceSetBinding>(ActivityVoiceSetBinding::inflate) {

    /**
     * These strings are the type tags the click callback matches; a row whose type matches none of
     * them changes only its own icon, since the when has no else branch.
     */
    val VOICE_MUSIC = "VOICE_MUSIC"
    val VOICE_KEY = "VOICE_KEY"
    val VOICE_TOAST = "VOICE_TOAST"

    data class DataVoice(var img: Int, var title: String, var isOpen: Boolean = false, var type: String = "")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.back.setOnClickListener {
            SoundEffectManager.playClick()
            finish()
        }

        binding.rvVoice.apply {
            layoutManager = LinearLayoutManager(this@SetVoiceActivity, LinearLayoutManager.VERTICAL, false)
            // Toggles the stored setting that matches the clicked item's type
            adapter = VoiceSetAdapter(this@SetVoiceActivity, {
                when (it) {
                    VOICE_TOAST -> {
                        SP.isOpenVoiceToast = !SP.isOpenVoiceToast
                    }
                    VOICE_KEY -> {
                        SP.isOpenVoiceKey = !SP.isOpenVoiceKey
                    }
                    VOICE_MUSIC -> {
                        SP.isOpenVoiceMusic = !SP.isOpenVoiceMusic
                    }
                }
            }).apply {
                // Rows are added in onCreate before the list is first laid out, so the first bind
                // already sees them without a notify call.
                listData.add(
                    DataVoice(
                        R.drawable.voice_key,
                        "按键声音", SP.isOpenVoiceKey, VOICE_KEY
                    )
                )
            }
        }
    }

    class VoiceSetAdapter(
        private val context: Context,
        private val itemOnClick: (String) -> Unit,
        private val inflater: LayoutInflater = LayoutInflater.from(context)
    ) : RecyclerView.Adapter<VoiceSetAdapter.VoiceHolder>() {

        var listData = mutableListOf<DataVoice>()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VoiceHolder {
            val itemView = inflater.inflate(R.layout.item_voice_set, parent, false)
            return VoiceHolder(itemView)
        }

        override fun onBindViewHolder(holder: VoiceHolder, position: Int) {
            holder.img.setImageResource(listData[position].img)
            holder.title.text = listData[position].title
            if (listData[position].isOpen) {
                holder.imgRight.setImageResource(R.drawable.voice_open)
            } else {
                holder.imgRight.setImageResource(R.drawable.voice_close)
            }
            holder.imgRight.setOnClickListener {
                // The row flag is flipped before the callback runs, and notifyItemChanged then
                // rebinds the row, redrawing the icon and setting a fresh listener for that
                // position.
                listData[position].isOpen = !listData[position].isOpen
                itemOnClick(listData[position].type)
                notifyItemChanged(position)
            }
        }

        override fun getItemCount() = listData.size

        /**
         * Child views are looked up once per holder through default constructor arguments, so
         * rebinding a recycled holder does not search its layout again.
         */
        class VoiceHolder(
            view: View,
            val img: ImageView = view.findViewById(R.id.tag_img),
            val imgRight: ImageView = view.findViewById(R.id.right_img),
            val title: TextView = view.findViewById(R.id.title)
        ) : RecyclerView.ViewHolder(view)
    }
}
