/*
 * Abstract base for presenter-backed fragments. On view creation it inflates and binds the layout,
 * builds a presenter from the class's generic type argument, connects it to this view and
 * subscribes it, then calls initView directly. On view destruction it unsubscribes the presenter
 * before unbinding views. It also supplies the same context tracking, first-resume callback,
 * handler messaging, toast and logging helpers as the plain fragment base.
 */
package com.elvalio.common.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elvalio.common.utils.LogUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * <b>功能描述：</b>Fragment基类
 */
public abstract class BaseFragmentView<P extends IPresenter> extends Fragment implements IView<P>, Handler.Callback {

	protected Context context;

	private final String TAG = getClass().getSimpleName();

	/**Fragment根布局*/
	private View rootView;

	private Unbinder unbinder;

	/**做网络请求等的引用*/
	protected P presenter;

	protected abstract @LayoutRes int getLayoutResId();

	@Override
	public final void setPresenter(P presenter) {
		// The presenter gets its view before subscribe, so work started in subscribe can already
		// call back into this fragment.
		this.presenter = presenter;
		this.presenter.setView(this);
		presenter.subscribe();
	}

	protected abstract void initView(Bundle savedInstanceState);

	/**
	 * 第一次Fragment生命周期onResume时被调用
	 * 在此方法中可做一些首次数据初始化工作， 首次渲染内容等
	 * */
	protected void onFirstResume(){

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		d("onCreate");
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		this.context = context;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		this.context = null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		d("onCreateView");
		rootView = inflater.inflate(getLayoutResId(), container, false);
		unbinder = ButterKnife.bind(this, rootView);
		// The presenter is created before initView, so initView can use it. Unlike BaseFragment,
		// initView runs synchronously here.
		initPresenter();
		initView(savedInstanceState);
		return rootView;
	}

	/**是否已显示过*/
	private boolean firstResumed;

	@Override
	public void onResume() {
		d("onResume");
		super.onResume();
		/**首次onResume时调用onFirstResume()*/
		if (!firstResumed) {
			firstResumed = true;
			handler.post(() -> onFirstResume());
		}
	}

	@Override
	public void onPause() {
		d("onPause");
		super.onPause();
	}

	/**
	 * 获取View，及Fragment中调用findViewById方法时，需调用本方法
	 *
	 * @param id View的ID
	 * @return ID查找到的View对象
	 */
	@SuppressWarnings("unchecked")
	protected final <T extends View> T findViewById(int id) {
		if (rootView != null) {
			return rootView.findViewById(id);
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	private void initPresenter() {
		try {
			Type type = null;
			Class superclass = getClass();
			// Climbs from the runtime class toward BaseFragmentView and stops at the first
			// parameterized generic superclass. For example, if MyFragment extends MidFragment and
			// MidFragment extends BaseFragmentView<MyPresenter>, the first step sees plain
			// MidFragment and the second finds BaseFragmentView<MyPresenter>.
			while (!superclass.getSimpleName().equals("BaseFragmentView")) {
				type = superclass.getGenericSuperclass();
				if (type instanceof ParameterizedType) {
					break;
				}
				superclass = superclass.getSuperclass();
			}
			// type stays null only when the runtime class is BaseFragmentView itself, because then
			// the loop body never runs.
			if (type == null) {
				return;
			}

			// If the loop reached BaseFragmentView without finding a parameterized superclass,
			// this cast throws and the catch below logs it.
			Type[] actualTypeArguments = ((ParameterizedType) type).getActualTypeArguments();
			if (actualTypeArguments.length <= 0) {
				return;
			}

			Class<P> clazz = (Class<P>) actualTypeArguments[0];
			// Uses the first public constructor with no arguments. A presenter whose first public
			// constructor takes arguments, or that has none, fails here, and the failure is only
			// logged, leaving presenter null.
			setPresenter((P) clazz.getConstructors()[0].newInstance());
		} catch (Exception e) {
			e(e.getLocalizedMessage(), e);
		}
	}

	@Override
	public void onDestroyView() {
		d("onDestroyView");
		// The check covers the case where initPresenter logged a failure and left presenter null.
		if (presenter != null) {
			presenter.unsubscribe();
		}
		unbinder.unbind();
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		d("onDestroy");
		super.onDestroy();
	}

	private Handler handler = new Handler(this);

	public void sendEmptyMessage(int what) {
		handler.sendEmptyMessage(what);
	}

	public void sendEmptyMessageDelay(int what, int delay) {
		handler.sendEmptyMessageDelayed(what, delay);
	}

	public void sendMessage(int what, Object obj) {
		handler.obtainMessage(what, obj).sendToTarget();
	}

	public void sendMessageDelay(int what, Object obj, int delay) {
		Message message = handler.obtainMessage(what, obj);
		handler.sendMessageDelayed(message, delay);
	}

	public void removeMessage(int what) {
		handler.removeMessages(what);
	}

	@Override
	public boolean handleMessage(@NonNull Message msg) {
		return false;
	}

	/**显示Toast提示信息*/
	public void showToast(String contentStr) {
		Toast.makeText(getContext(), contentStr, Toast.LENGTH_SHORT).show();
	}

	/**显示Toast提示信息*/
	public void showToast(int resId) {
		Toast.makeText(getContext(), getString(resId), Toast.LENGTH_SHORT).show();
	}

	/**显示Toast提示信息，停留时间为LONG*/
	public void showToastLongTime(String contentStr) {
		Toast.makeText(getContext(), contentStr, Toast.LENGTH_LONG).show();
	}

	protected void d(String msg){
		LogUtils.d(TAG, msg);
	}

	protected void e(String msg, Throwable tr){
		LogUtils.e(TAG, msg, tr);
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
