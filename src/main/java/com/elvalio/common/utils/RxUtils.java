package com.elvalio.common.utils;

import com.elvalio.common.callback.IOCallback;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.MaybeTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Callable;

/**
 * @className:RxUtils
 * @description: Rx工具
 */
public class RxUtils {
    private static final String TAG = RxUtils.class.getSimpleName();

    public static <T> FlowableTransformer<T, T> scheduleIO2AndroidUI() {
        // subscribeOn places the upstream work on the IO pool, and observeOn hands results to the
        // main thread; both are needed for UI callbacks.
        return upstream -> upstream
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> MaybeTransformer<T, T> maybeScheduleIO2AndroidUI() {
        return upstream -> upstream
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    public static <T> FlowableTransformer<T, T> scheduleIO() {
        return upstream -> upstream
                .subscribeOn(Schedulers.io());
    }

    public static <T> FlowableTransformer<T, T> scheduleAndroidUI() {
        // Only subscribeOn is used, so emissions run on the main thread because the source itself
        // runs there.
        return upstream -> upstream
                .subscribeOn(AndroidSchedulers.mainThread());
    }

    /**
     * subscribe() without an error handler sends any exception from the callable to RxJava's
     * global error handler, which by default crashes the app.
     */
    public static <V> Disposable runOnIoThread(Callable<V> callable) {
        return Flowable
                .fromCallable(callable)
                .compose(scheduleIO())
                .subscribe();
    }

    public static Disposable runOnIoThread(Runnable runnable) {
        return Flowable
                .fromCallable(() -> {
                    runnable.run();
                    return true;
                })
                .compose(scheduleIO())
                .subscribe();
    }

    public static Disposable runOnUIThread(Runnable runnable) {
        return Flowable
                .fromCallable(() -> {
                    runnable.run();
                    return true;
                })
                .compose(scheduleAndroidUI())
                .subscribe();
    }

    public static <V> Disposable runOnUIThread(Callable<V> callable) {
        return Flowable
                .fromCallable(callable)
                .compose(scheduleAndroidUI())
                .subscribe();
    }

    /**
     * Errors from the callable are only logged; the callback is never invoked on failure.
     */
    public static <V> Disposable runOnIOThreadWithUIThreadCallback(Callable<V> callable, Consumer<V> callback) {
        return Flowable
                .fromCallable(callable)
                .compose(scheduleIO2AndroidUI())
                .subscribe(callback, (throwable) -> {
                    LogUtils.e(TAG, throwable);
                });
    }

    public static <V> Disposable runOnIOThreadWithUIThreadCallback(Callable<V> callable, Consumer<V> callback, Consumer<Throwable> errorCallback) {
        return Flowable
                .fromCallable(callable)
                .compose(scheduleIO2AndroidUI())
                .subscribe(callback, errorCallback);
    }

    /**
     * Both ioCallback methods run on the IO thread, not the UI thread, and no Disposable is
     * returned, so the work cannot be cancelled.
     */
    public static <V> void runOnIoThread(Callable<V> callable, IOCallback<V> ioCallback) {
        Flowable
                .fromCallable(callable)
                .compose(scheduleIO())
                .subscribe(ioCallback::onSuccess, ioCallback::onFailed);
    }


}
