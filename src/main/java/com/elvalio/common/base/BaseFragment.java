/*
 * Abstract base for fragments. onCreateView inflates the layout from getLayoutResId, binds views
 * with ButterKnife and posts initView to the handler, and the first onResume posts onFirstResume
 * the same way. The same handler backs the send and remove message helpers and routes messages to
 * handleMessage, which subclasses override. The attached context is kept from onAttach to
 * onDetach, and lifecycle steps are logged under the subclass's simple name.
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

/**
 * <b>功能描述：</b>Fragment基类
 */
public abstract class BaseFragment extends Fragment implements Handler.Callback {

	protected Context context;

	/**
	 * getClass() returns the runtime subclass, so each subclass logs under its own simple name.
	 */
	private final String TAG = getClass().getSimpleName();

	/**Fragment根布局*/
	private View rootView;

	private Unbinder unbinder;

	protected abstract @LayoutRes int getLayoutResId();

	protected void initView(Bundle savedInstanceState) {
	}

	/**
	 * 第一次Fragment生命周期onResume时被调用
	 * 在此方法中做一些首次数据初始化工作， 首次渲染内容等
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
		// Set here and cleared in onDetach, so it is null whenever the fragment is not attached.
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
		// attachToRoot is false because the fragment manager adds the returned view to container
		// itself.
		rootView = inflater.inflate(getLayoutResId(), container, false);
		unbinder = ButterKnife.bind(this, rootView);
		// Posting defers initView until after onCreateView returns, so it runs with views already
		// bound and the root view set.
		handler.post(() -> initView(savedInstanceState));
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
			// The flag is set before posting and is never reset, so later resumes, even after the
			// view is recreated, never post onFirstResume again for this instance.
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
		// Returns null when called before onCreateView has inflated the root.
		if (rootView != null) {
			return rootView.findViewById(id);
		}
		return null;
	}

	@Override
	public void onDestroyView() {
		d("onDestroyView");
		// Releases the ButterKnife bindings made in onCreateView before the view is destroyed.
		unbinder.unbind();
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		d("onDestroy");
		super.onDestroy();
	}

	/**
	 * Handler(Callback) uses the looper of the thread that constructs the fragment and delivers
	 * messages to handleMessage below.
	 */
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
		// Returning false marks a message as unhandled, and subclasses override this to act on
		// their own what codes.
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
