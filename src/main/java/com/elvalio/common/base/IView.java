/*
 * View side of the pair; it receives its presenter through one setter.
 */
package com.elvalio.common.base;

/**
 * <b>功能描述：</b>View接口
 */
public interface IView<P> {

	void setPresenter(P presenter);
}
