/*
 * Base activity that sets up a screen in a fixed order and releases it on destroy. onCreate
 * inflates the layout from getContentView, binds views with ButterKnife, creates the presenter by
 * reflection from the subclass's generic argument, runs initToolbar and then init. A main-thread
 * Handler backs post, delayed messages and the one-time onFirstResume. onDestroy stops the
 * presenter, clears Rx subscriptions and pending Handler work, and then unbinds the views.
 */
package com.elvalio.common.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elvalio.common.utils.LogUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * <b>功能描述：</b>Activity基类，与BaseFragmentView对应：
 * 布局、ButterKnife绑定、按泛型参数反射创建Presenter、Handler消息、Toast与日志
 */
public abstract class BaseView<P extends IPresenter> extends AppCompatActivity implements IView<P>, Handler.Callback {

	/**
	 * Always "BaseView", unlike logTag, which names the running subclass.
	 */
	protected static final String TAG = BaseView.class.getSimpleName();

	/**日志标签，为具体的Activity类名*/
	private final String logTag = getClass().getSimpleName();

	private Unbinder unbinder;

	/**做网络请求等的引用*/
	protected P presenter;

	/**
	 * Holds subscriptions added through addDisposable; clear() in onDestroy disposes them.
	 */
	private CompositeDisposable compositeDisposable = new CompositeDisposable();

	/**
	 * Bound to the main looper with this activity as callback, so delayed messages reach
	 * handleMessage on the UI thread.
	 */
	private Handler handler = new Handler(Looper.getMainLooper(), this);

	/**是否已显示过*/
	private boolean firstResumed;

	protected abstract @LayoutRes int getContentView();

	/**布局、Presenter、Toolbar准备好后调用*/
	protected abstract void init();

	protected void initToolbar() {
	}

	/**
	 * 第一次Activity生命周期onResume时被调用
	 * 在此方法中可做一些首次数据初始化工作， 首次渲染内容等
	 * */
	protected void onFirstResume() {
	}

	/**
	 * The view is set before subscribe, so the presenter can use it as soon as it starts.
	 */
	@Override
	public final void setPresenter(P presenter) {
		this.presenter = presenter;
		this.presenter.setView(this);
		presenter.subscribe();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		d("onCreate");
		super.onCreate(savedInstanceState);
		// The layout must be set before binding, or ButterKnife finds no views. The presenter is
		// created before init, so init can use it.
		setContentView(getContentView());
		unbinder = ButterKnife.bind(this);
		initPresenter();
		initToolbar();
		// 标题由布局中的Toolbar自己显示
		if (getSupportActionBar() != null) getSupportActionBar().setDisplayShowTitleEnabled(false);
		init();
	}

	@Override
	protected void onResume() {
		d("onResume");
		super.onResume();
		/**首次onResume时调用onFirstResume()*/
		if (!firstResumed) {
			firstResumed = true;
			// Posted rather than called, so it runs after onResume returns. The flag is set first,
			// so later resumes never post it again.
			handler.post(() -> onFirstResume());
		}
	}

	@Override
	protected void onDestroy() {
		d("onDestroy");
		if (presenter != null) {
			presenter.unsubscribe();
		}
		compositeDisposable.clear();
		// A null token removes every pending runnable and message.
		handler.removeCallbacksAndMessages(null);
		unbinder.unbind();
		super.onDestroy();
	}

	/**按第一个具体的泛型参数创建Presenter（无参构造），与BaseFragmentView相同*/
	@SuppressWarnings("unchecked")
	private void initPresenter() {
		try {
			Type type = null;
			// Walks up from the runtime class until it finds a parameterized superclass or reaches
			// the class named BaseView. For example, with LoginActivity extends
			// BaseView<LoginPresenter>, the first step yields BaseView<LoginPresenter>.
			Class superclass = getClass();
			while (!superclass.getSimpleName().equals("BaseView")) {
				type = superclass.getGenericSuperclass();
				if (type instanceof ParameterizedType) {
					break;
				}
				superclass = superclass.getSuperclass();
			}
			if (type == null) {
				return;
			}
			Type[] actualTypeArguments = ((ParameterizedType) type).getActualTypeArguments();
			// 未指定具体Presenter（如直接继承原始类型AppBaseView）时不创建
			if (actualTypeArguments.length <= 0 || !(actualTypeArguments[0] instanceof Class)) {
				return;
			}
			// Uses the first public constructor with no arguments. Any failure, such as a bad cast
			// or constructor, is logged and leaves presenter null.
			Class<P> clazz = (Class<P>) actualTypeArguments[0];
			setPresenter((P) clazz.getConstructors()[0].newInstance());
		} catch (Exception e) {
			e(e.getLocalizedMessage(), e);
		}
	}

	protected void addDisposable(Disposable disposable) {
		compositeDisposable.add(disposable);
	}

	public void post(Runnable runnable) {
		handler.post(runnable);
	}

	public void sendEmptyMessageDelay(int what, int delay) {
		handler.sendEmptyMessageDelayed(what, delay);
	}

	public void removeMessage(int what) {
		handler.removeMessages(what);
	}

	/**
	 * Does nothing and returns false. Override it to act on the codes sent through
	 * sendEmptyMessageDelay.
	 */
	@Override
	public boolean handleMessage(@NonNull Message msg) {
		return false;
	}

	/**显示Toast提示信息*/
	public void showToast(String contentStr) {
		Toast.makeText(this, contentStr, Toast.LENGTH_SHORT).show();
	}

	/**显示Toast提示信息*/
	public void showToast(int resId) {
		Toast.makeText(this, getString(resId), Toast.LENGTH_SHORT).show();
	}

	protected void d(String msg) {
		LogUtils.d(logTag, msg);
	}

	protected void i(String msg) {
		LogUtils.i(logTag, msg);
	}

	protected void e(String msg, Throwable tr) {
		LogUtils.e(logTag, msg, tr);
	}

	protected void e(Throwable tr) {
		LogUtils.e(logTag, tr);
	}

	protected void prettyLog(Object msg) {
		LogUtils.prettyLog(msg);
	}
}
