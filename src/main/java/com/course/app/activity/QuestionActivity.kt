/*
 * Screen with a back button that finishes it, hosting a QuestionListFragment in mFrameLayout_kf.
 * The fragment is placed with a replace transaction on every onCreate, so any fragment already in
 * that container is swapped for a fresh one.
 */
package com.course.app.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.course.app.R
import com.course.app.activity.base.BaseActivity
import com.course.app.databinding.ActivityQuestionBinding
import com.course.app.fragment.QuestionListFragment

class QuestionActivity : BaseActivity<ActivityQuestionBinding>(ActivityQuestionBinding::inflate){

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.back.setOnClickListener { finish() }
        //获取要添加的fragment
        val mFragment = QuestionListFragment()
        val mFragManager = supportFragmentManager
        // commit is asynchronous; the fragment is attached after onCreate returns, not during this
        // call.
        replaceFragment(R.id.mFrameLayout_kf, mFragment, mFragManager)
    }

    //替换Fragment
    private fun replaceFragment(toId: Int, toFragment: Fragment, fragManager: FragmentManager) {
        //开始事务
        val transaction = fragManager.beginTransaction()
        //替换控件
        transaction.replace(toId, toFragment)
        //提交事务
        transaction.commit()
    }
}
