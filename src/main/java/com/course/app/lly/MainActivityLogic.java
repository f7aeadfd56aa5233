/*
 * Builds the main screen's bottom tab bar and ties it to a fragment container, reaching the
 * activity only through ActivityProvider. The constructor restores the selected index, then
 * initTabBottom creates the tab entries, inflates the bar, wires the fragment view through a
 * shared adapter, registers selection and remote-config listeners, and selects the saved tab last.
 * currentItemIndex is shared state: the selection listener updates it and onSaveInstanceState
 * writes it out for the next constructor call.
 */
package com.course.app.lly;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.FragmentManager;

import com.course.app.R;
import com.course.app.course.CourseTypeFragment;
import com.course.app.fragment.BaseHomeFragment;
import com.course.app.fragment.MineFragment;
import com.course.app.fragment.find.BaseFindFragment;
import com.course.app.fragment.vip.BaseDZFragment;
import com.course.app.lly.tab.FragmentTabView;
import com.course.app.lly.tab.TabViewAdapter;
import com.course.app.view.SoundEffectManager;
import com.welnozo.SCBHomeFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.devio.hi.config.HiConfig;
import org.devio.hi.config.core.ConfigListener;
import org.devio.hi.library.aspectj.MethodTrace;
import org.devio.hi.ui.tab.bottom.TabBottomInfo;
import org.devio.hi.ui.tab.bottom.TabBottomLayout;
import org.devio.hi.ui.tab.common.IHiTabLayout;

/**
 * 主页面业务逻辑类
 */
public class MainActivityLogic {
    /**
     * Position in this list is the index used everywhere: 0 CourseTypeFragment, 1
     * BaseFindFragment, 2 BaseDZFragment, 3 MineFragment, as added in initTabBottom.
     */
    private List<TabBottomInfo<?>> infoList;
    private static final String SAVED_CURRENT_ID = "SAVED_CURRENT_ID";
    /**
     * Starts at 0, so a fresh launch selects the first tab; a restored Bundle without the key also
     * yields 0 from getInt.
     */
    private int currentItemIndex = 0;
    public TabBottomLayout hiTabBottomLayout;
    private FragmentTabView fragmentTabView;
    private ActivityProvider activityProvider;

    /**
     * The index is restored before initTabBottom runs, because initTabBottom ends by selecting
     * infoList.get(currentItemIndex).
     */
    public MainActivityLogic(ActivityProvider activity, Bundle savedInstanceState) {
        this.activityProvider = activity;
        if (savedInstanceState != null) {
            currentItemIndex = savedInstanceState.getInt(SAVED_CURRENT_ID);
        }
        initTabBottom();
    }

    /**
     * Writes the same key the constructor reads; a restored value outside 0 to 3 would make the
     * final get in initTabBottom throw IndexOutOfBoundsException.
     */
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(SAVED_CURRENT_ID, currentItemIndex);
    }

    public FragmentTabView getFragmentTabView() {
        return fragmentTabView;
    }

    public List<TabBottomInfo<?>> getInfoList() {
        return infoList;
    }

    public TabBottomLayout getHiTabBottomLayout() {
        return hiTabBottomLayout;
    }

    /**
     * True only while the default tab is being selected during setup; the selection listener reads
     * it.
     */
    Boolean  isSelectingDefault = true;
    @MethodTrace
    private void initTabBottom() {
        hiTabBottomLayout = activityProvider.findViewById(R.id.tab_bottom_layout);
        hiTabBottomLayout.setTabAlpha(1f);
        infoList = new ArrayList<>();
        int selectColorRed = activityProvider.getResources().getColor(R.color.base_color);
        int selectColorGrey = activityProvider.getResources().getColor(R.color.color_999);
        //主页
        TabBottomInfo<Integer> homeInfo = new TabBottomInfo<>(
                "PPT模板",
                "fonts/iconfont.ttf",
                activityProvider.getString(R.string.ic_shouye),
                null,
                selectColorRed,
                selectColorGrey);
        homeInfo.fragment = BaseHomeFragment.class;

        TabBottomInfo<Integer> homeInfo2 = new TabBottomInfo<>(
                "Word/Excl模板",
                "fonts/iconfont.ttf",
                activityProvider.getString(R.string.ic_moban),
                null,
                selectColorRed,
                selectColorGrey);

        TabBottomInfo<Integer> homeInfo3 = new TabBottomInfo<>(
                "手抄报",
                "fonts/iconfont.ttf",
                activityProvider.getString(R.string.ic_moban),
                null,
                selectColorRed,
                selectColorGrey);
        homeInfo3.fragment = SCBHomeFragment.class;

        TabBottomInfo<Integer> findInfo = new TabBottomInfo<>(
                "教程",
                "fonts/iconfont.ttf",
                activityProvider.getString(R.string.ic_jiaocheng),
                null,
                selectColorRed,
                selectColorGrey);
        findInfo.fragment = BaseFindFragment.class;

        TabBottomInfo<Integer> courseTypeInfo = new TabBottomInfo<>(
                "课件PPT",
                "fonts/iconfont.ttf",
                activityProvider.getString(R.string.ic_shouye),
                null,
                selectColorRed,
                selectColorGrey);
        courseTypeInfo.fragment = CourseTypeFragment.class;
        infoList.add(courseTypeInfo);

        //我的
        TabBottomInfo<Integer> profileInfo = new TabBottomInfo<>(
                "我的",
                "fonts/iconfont.ttf",
                activityProvider.getString(R.string.ic_my),
                null,
                selectColorRed,
                selectColorGrey);
        profileInfo.fragment = MineFragment.class;
        //教程
        infoList.add(findInfo);

        TabBottomInfo<Integer> favoriteInfo = new TabBottomInfo<>(
                "PPT代做/活动",
                "fonts/iconfont.ttf",
                activityProvider.getString(R.string.ic_ziyuan),
                null,
                selectColorRed,
                selectColorGrey);
        favoriteInfo.fragment = BaseDZFragment.class;

        // Adding favoriteInfo before profileInfo puts BaseDZFragment at index 2 and MineFragment
        // at index 3, even though profileInfo was built earlier.
        infoList.add(favoriteInfo);
        infoList.add(profileInfo);
        // The bar and the adapter below are built from this same list instance, which keeps tab
        // index i and fragment i in step.
        hiTabBottomLayout.inflateInfo(infoList);

        // Must run before the listener is added and before defaultSelected, because the listener
        // calls fragmentTabView.setCurrentItem and would otherwise hit a null field.
        initFragmentTabView();
        hiTabBottomLayout.addTabSelectedChangeListener(new IHiTabLayout.OnTabSelectedListener<TabBottomInfo<?>>() {
            @Override
            public void onTabSelectedChange(int index, TabBottomInfo<?> preInfo, TabBottomInfo<?> nextInfo) {
                // The same index goes to the fragment view and into currentItemIndex, so a later
                // save restores this tab.
                fragmentTabView.setCurrentItem(index);
                currentItemIndex = index;
                HiConfig.getInstance().getStringConfig("tips");

                // no click sound for the initial default selection
                if(!isSelectingDefault){
                    SoundEffectManager.INSTANCE.playClick();
                }
            }
        });
        //首页title 在云端配置的示例
        HiConfig.getInstance().addListener(new ConfigListener() {
            @Override
            public void onConfigUpdate(Map<String, ?> outConfig) {
                String homeItem = HiConfig.getInstance().getStringConfig("homeItem");
                // homeInfo is not one of the four tabs added above, so findTab finds no tab for
                // it and nothing is renamed.
                if (homeItem != null && hiTabBottomLayout.findTab(homeInfo) != null) {
                    hiTabBottomLayout.findTab(homeInfo).getTabNameView().setText(homeItem);
                }
            }
        });
        // Selecting last means the listener and fragment view are ready; with a saved index of 2,
        // infoList.get(2) selects the BaseDZFragment tab.
        hiTabBottomLayout.defaultSelected(infoList.get(currentItemIndex));
        // Cleared only after defaultSelected returns, so any callback made within that call counts
        // as the default selection, and later taps play the sound.
        isSelectingDefault = false;
    }

    private void initFragmentTabView() {
        // The adapter and the bar share one infoList, so their positions line up; the fragment
        // manager comes from the activity through ActivityProvider.
        TabViewAdapter tabViewAdapter = new TabViewAdapter(activityProvider.getSupportFragmentManager(), infoList);
        fragmentTabView = activityProvider.findViewById(R.id.fragment_tab_view);
        fragmentTabView.setAdapter(tabViewAdapter);
    }

    /**
     * Each method matches an AppCompatActivity signature, so an activity can implement this
     * interface with no extra code and pass itself in.
     */
    public interface ActivityProvider {
        Window getWindow();
        Resources getResources();
        FragmentManager getSupportFragmentManager();

        String getString(int resId);

        <T extends View> T findViewById(int viewId);
    }
}
