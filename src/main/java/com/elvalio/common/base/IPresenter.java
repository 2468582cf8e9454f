/*
 * Presenter contract: it gets its view, then is started and stopped.
 */
package com.elvalio.common.base;

/**
 * <b>功能描述：</b>Presenter接口
 */
public interface IPresenter<V> {

	void setView(V view);

	/**开始工作*/
	void subscribe();

	/**停止工作，释放资源*/
	void unsubscribe();
}
