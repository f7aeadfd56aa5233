package com.course.app.lly.tab;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import org.devio.hi.ui.tab.bottom.TabBottomInfo;

import java.util.List;

/**
 * Tab N shows the fragment class of infoList[N]. A fragment is created once, through its no-arg
 * constructor, and afterwards only shown or hidden, so each tab keeps its state.
 */
public class TabViewAdapter {
    private final FragmentManager mFragmentManager;
    private final List<TabBottomInfo<?>> mInfoList;
    private Fragment mCurFragment;

    public TabViewAdapter(FragmentManager fragmentManager, List<TabBottomInfo<?>> infoList) {
        this.mFragmentManager = fragmentManager;
        this.mInfoList = infoList;
    }

    /**
     * Hides the fragment shown now and shows the one of this position inside the container, adding
     * it the first time. A fragment restored by the FragmentManager is found again by its tag.
     */
    public void instantiateItem(@NonNull View container, int position) {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        String tag = container.getId() + ":" + position;
        Fragment fragment = mFragmentManager.findFragmentByTag(tag);
        if (mCurFragment != null && mCurFragment != fragment) {
            transaction.hide(mCurFragment);
        }
        if (fragment != null) {
            transaction.show(fragment);
        } else {
            fragment = getItem(position);
            transaction.add(container.getId(), fragment, tag);
        }
        mCurFragment = fragment;
        transaction.commitNowAllowingStateLoss();
    }

    private Fragment getItem(int position) {
        Class<?> fragmentClass = mInfoList.get(position).fragment;
        try {
            return (Fragment) fragmentClass.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("cannot create the fragment of tab " + position, e);
        }
    }

    public int getCount() {
        return mInfoList == null ? 0 : mInfoList.size();
    }
}
