/*
 * Callback receiving the chosen year, its month numbers and span label.
 */
package com.elvalio.common.widget.popup;

import java.util.Set;

public interface OnMonthDataSelectListener {
    void onMonthSelected(int year, Set<Integer> selectMonth,String selectItemName);
}
