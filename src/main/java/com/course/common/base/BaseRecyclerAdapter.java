package com.course.common.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * List adapter whose rows all use getItemLayoutId(); subclasses fill a row in onBindView.
 * The rows are kept in a mutable list (getDatas / getMDatas) that updateData replaces and
 * setData2 / addAll extend; each change redraws the list.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerHolder> {

    protected final Context mContext;
    protected List<T> mDatas = new ArrayList<>();

    public BaseRecyclerAdapter(Context context) {
        this.mContext = context;
    }

    public abstract int getItemLayoutId();

    public abstract void onBindView(BaseRecyclerHolder holder, int position);

    @NonNull
    @Override
    public BaseRecyclerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseRecyclerHolder(LayoutInflater.from(mContext).inflate(getItemLayoutId(), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerHolder holder, int position) {
        onBindView(holder, position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public List<T> getDatas() {
        return mDatas;
    }

    public List<T> getMDatas() {
        return mDatas;
    }

    /** Replaces the rows with a copy of list (null empties the list). */
    public void updateData(List<? extends T> list) {
        List<T> copy = new ArrayList<>();
        if (list != null) {
            copy.addAll(list);
        }
        mDatas = copy;
        notifyDataSetChanged();
    }

    /** Same as updateData. */
    public void setData(List<? extends T> list) {
        updateData(list);
    }

    /** Appends a further page of rows. */
    public void setData2(List<? extends T> list) {
        addAll(list);
    }

    /** Appends rows. */
    public void addAll(Collection<? extends T> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        mDatas.addAll(list);
        notifyDataSetChanged();
    }
}
