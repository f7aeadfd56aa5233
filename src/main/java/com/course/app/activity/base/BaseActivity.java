package com.course.app.activity.base;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.course.app.view.SP;
import com.course.config.net.PPTViewModel;
import com.tencent.mmkv.MMKV;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

/**
 * Base of the view-binding screens. The binding is inflated and set as the content view in
 * onCreate, so subclasses can use it right after super.onCreate. Coroutines started with
 * launch run on the main thread and are cancelled in onDestroy.
 */
public abstract class BaseActivity<VB extends ViewBinding> extends AppCompatActivity implements CoroutineScope {

    private final Function1<LayoutInflater, VB> inflate;
    private final CoroutineScope mainScope = CoroutineScopeKt.MainScope();
    private VB binding;
    private MMKV kv;
    private PPTViewModel viewModel;

    public BaseActivity(Function1<LayoutInflater, VB> inflate) {
        this.inflate = inflate;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SP.INSTANCE.init(this);
        binding = inflate.invoke(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    public VB getBinding() {
        return binding;
    }

    /** Key-value store for per-user flags such as "bought this item" (userId + itemId). */
    public MMKV getKv() {
        if (kv == null) {
            MMKV.initialize(this);
            kv = MMKV.defaultMMKV();
        }
        return kv;
    }

    /** Category list and config requests; one instance per screen. */
    public PPTViewModel getViewModel() {
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this).get(PPTViewModel.class);
        }
        return viewModel;
    }

    @NonNull
    @Override
    public CoroutineContext getCoroutineContext() {
        return mainScope.getCoroutineContext();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CoroutineScopeKt.cancel(mainScope, null);
    }
}
