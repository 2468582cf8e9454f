/*
 * Callback for a list scrolled down to its last item.
 */
package com.elvalio.common.widget.recyclerview;

public interface OnScrollBottomListener {
    void onScrollBottom();
}
