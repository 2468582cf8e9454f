/*
 * Default presenter that keeps the view passed to setView and gathers RxJava subscriptions from
 * addDisposable so unsubscribe can dispose them together. subscribe only logs, and the log helpers
 * tag output with the subclass's simple name.
 */
package com.elvalio.common.base;

import com.elvalio.common.utils.LogUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * <b>功能描述：</b>IPresenter基类
 */
public class BasePresenter<V extends IView> implements IPresenter<V> {

	protected V view;
	protected final String TAG = getClass().getSimpleName();
	private CompositeDisposable compositeDisposable = new CompositeDisposable();

	@Override
	public void setView(V view) {
		this.view = view;
	}

	@Override
	public void subscribe() {
		d("subscribe");
	}

	@Override
	public void unsubscribe() {
		d("unsubscribe");
		// clear() disposes every added subscription but leaves the container usable, so the same
		// presenter can subscribe again later.
		compositeDisposable.clear();
	}

	protected String getTag() {
		return getClass().getSimpleName();
	}

	protected void addDisposable(Disposable disposable) {
		compositeDisposable.add(disposable);
	}

	protected void d(String msg){
		LogUtils.d(TAG, msg);
	}

	protected void e(String msg, Throwable tr){
		LogUtils.e(TAG, msg, tr);
	}

	protected void e(Throwable tr){
		// The message passed is tr.getLocalizedMessage(), which is null for exceptions that carry
		// no message.
		LogUtils.e(TAG, tr.getLocalizedMessage(), tr);
	}

	protected void e(String msg){
		LogUtils.e(TAG, msg);
	}

	protected void prettyLog(Object msg) {
		LogUtils.prettyLog(msg);
	}

	protected void json(String json) {
		LogUtils.json(json);
	}

}
