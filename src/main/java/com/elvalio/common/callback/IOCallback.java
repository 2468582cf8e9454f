/*
 * Result callback for IO-thread work, with a success path and a failure path.
 */
package com.elvalio.common.callback;

/**
 * IO线程任务的结果回调
 */
public interface IOCallback<V> {

    void onSuccess(V result);

    void onFailed(Throwable throwable);
}
