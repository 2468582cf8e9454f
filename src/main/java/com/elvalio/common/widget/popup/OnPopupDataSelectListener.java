/*
 * Callback receiving the maps chosen in a grouped selection popup.
 */
package com.elvalio.common.widget.popup;

import java.util.List;
import java.util.Map;

public interface OnPopupDataSelectListener {
    void onDataSelected(List<Map<String,Object>> datas);
}
