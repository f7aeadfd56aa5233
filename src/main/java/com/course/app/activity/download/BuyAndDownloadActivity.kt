/*
 * Hosts two list fragments in one container and shows one at a time. Both are added once under
 * fixed tags. select hides the other page, recolours the tab texts and records the choice in
 * current. onSaveInstanceState stores current, so a recreated screen reopens the same tab.
 */
package com.course.app.activity.download

import android.graphics.Color
import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.course.app.activity.base.BaseActivity
import com.course.app.databinding.ActivityBuyAndDownloadBinding
import com.course.app.view.SoundEffectManager

/**
 * The 下载/已购 screen: DownloadLIstFragment (download history) and BuyLIstFragment (purchased
 * PPTs) in one container, switched by the two tabs at the bottom. Both pages stay added, so each
 * keeps its list; each finds its list in its own layout through the activity's view tree.
 */
class BuyAndDownloadActivity : BaseActivity<ActivityBuyAndDownloadBinding>(ActivityBuyAndDownloadBinding::inflate) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            // commitNow adds both pages at once, so the select call below already finds them by
            // tag; on recreation the fragment manager restores them instead.
            supportFragmentManager.beginTransaction()
                .add(binding.flContainer.id, DownloadLIstFragment(), TAG_DOWNLOAD)
                .add(binding.flContainer.id, BuyLIstFragment(), TAG_BUY)
                .commitNow()
        }
        binding.tvTabDownload.setOnClickListener { SoundEffectManager.playClick(); select(TAG_DOWNLOAD) }
        binding.tvTabBuy.setOnClickListener { SoundEffectManager.playClick(); select(TAG_BUY) }
        select(savedInstanceState?.getString(TAG_CURRENT) ?: TAG_DOWNLOAD)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(TAG_CURRENT, current)
    }

    private var current = TAG_DOWNLOAD

    private fun select(tag: String) {
        current = tag
        // If either page is missing, select returns after updating current and leaves the view as
        // it was.
        val download: Fragment = supportFragmentManager.findFragmentByTag(TAG_DOWNLOAD) ?: return
        val buy: Fragment = supportFragmentManager.findFragmentByTag(TAG_BUY) ?: return
        val transaction = supportFragmentManager.beginTransaction()
        if (tag == TAG_DOWNLOAD) transaction.show(download).hide(buy) else transaction.show(buy).hide(download)
        transaction.commitNow()
        tab(binding.tvTabDownload, tag == TAG_DOWNLOAD)
        tab(binding.tvTabBuy, tag == TAG_BUY)
    }

    private fun tab(view: TextView, selected: Boolean) {
        // The selected tab gets #2F6BFF and fake bold; the other gets #666666 and normal weight.
        view.setTextColor(if (selected) Color.parseColor("#2F6BFF") else Color.parseColor("#666666"))
        view.paint.isFakeBoldText = selected
        // Changing the paint flag alone does not redraw the text, hence the invalidate call.
        view.invalidate()
    }

    companion object {
        private const val TAG_DOWNLOAD = "download"
        private const val TAG_BUY = "buy"
        private const val TAG_CURRENT = "current"
    }
}
