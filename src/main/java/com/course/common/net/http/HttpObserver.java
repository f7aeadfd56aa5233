package com.course.common.net.http;

import android.app.Activity;

import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Observer that hands each item to a success listener and any error to an HttpErrorListener.
 * Use with schedulers(), which runs the request on the io scheduler and delivers on the main thread.
 */
public class HttpObserver<T> implements Observer<T> {

    public interface HttpNextListener<T> {
        void next(T t);
    }

    private final HttpNextListener<T> nextListener;
    private final HttpErrorListener errorListener;
    private Disposable disposable;

    public HttpObserver(HttpNextListener<T> nextListener, HttpErrorListener errorListener) {
        this.nextListener = nextListener;
        this.errorListener = errorListener;
    }

    /**
     * subscribeOn(io) + observeOn(main). The activity only names the screen the call belongs to;
     * its lifecycle is bound by the caller (AutoDispose).
     */
    public static <T> ObservableTransformer<T, T> schedulers(Activity activity) {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
    }

    @Override
    public void onNext(T t) {
        nextListener.next(t);
    }

    @Override
    public void onError(Throwable e) {
        errorListener.error(e);
    }

    @Override
    public void onComplete() {
        disposable = null;
    }

    public boolean isDisposed() {
        return disposable == null || disposable.isDisposed();
    }
}
