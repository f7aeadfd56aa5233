// Stand-in for the hjq base module (FragmentPagerAdapter): a ViewPager adapter of fragments added with their titles; it keeps every page alive.
package com.hjq.base;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages live in the child FragmentManager of the hosting fragment. Only the page on screen is
 * resumed; the ViewPager keeps all pages created (its offscreen limit is set to the page count).
 */
public class FragmentPagerAdapter<F extends Fragment> extends androidx.fragment.app.FragmentPagerAdapter {
    private final List<F> mFragments = new ArrayList<>();
    private final List<CharSequence> mTitles = new ArrayList<>();

    public FragmentPagerAdapter(Fragment fragment) {
        super(fragment.getChildFragmentManager(), BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void addFragment(F fragment, CharSequence title) {
        mFragments.add(fragment);
        mTitles.add(title);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public F getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }

    @Override
    public void startUpdate(@NonNull ViewGroup container) {
        super.startUpdate(container);
        if (container instanceof ViewPager) {
            ViewPager pager = (ViewPager) container;
            if (pager.getOffscreenPageLimit() < getCount()) {
                // posted: the pager is in the middle of laying out its pages now
                pager.post(() -> pager.setOffscreenPageLimit(Math.max(1, getCount())));
            }
        }
    }
}
