package com.elvalio.common.utils;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;

import com.elvalio.common.R;

/**
 * @className:com.elvalio.common.utils.ViewUtils
 * @description: View相关工具
 */
public class ViewUtils {
    public static DividerItemDecoration getLightDividerItemDecorationVertical(Context context) {
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        // Resources.getDrawable(int) ignores the context theme when resolving the drawable.
        dividerItemDecoration.setDrawable(context.getResources().getDrawable(R.drawable.divider_light_item_decoration_vertical));
        return dividerItemDecoration;
    }

    public static DividerItemDecoration getDividerItemDecorationVertical(Context context) {
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(context.getResources().getDrawable(R.drawable.divider_item_decoration_vertical));
        return dividerItemDecoration;
    }
}
