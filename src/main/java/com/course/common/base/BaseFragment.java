package com.course.common.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.course.app.view.SP;

/**
 * Fragment base for the layout-id pages. Subclasses either return getLayoutId() or inflate their
 * own view in onCreateView; once the view exists, initView, setListener and initData run in that
 * order. Each step is optional to override.
 */
public class BaseFragment extends Fragment {

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        SP.INSTANCE.init(context);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int layoutId = getLayoutId();
        return layoutId != 0 ? inflater.inflate(layoutId, container, false) : null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        setListener();
        initData();
    }

    /** The page's layout; 0 when the subclass inflates its view itself. */
    public int getLayoutId() {
        return 0;
    }

    /** Finds the views. */
    public void initView() {
    }

    /** Attaches the listeners. */
    public void setListener() {
    }

    /** Loads the data. */
    public void initData() {
    }
}
