/*
 * Supplies the attention tab's layout and, once its views are bound, writes the localized
 * attention title into the shared header bar.
 */
package com.elvalio.digitalgh.function.main.attention;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.elvalio.digitalgh.R;

public class AttentionFragment extends AttentionFragmentView {
    @BindView(R.id.header_title)
    TextView headTitleView;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_attention;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        headTitleView.setText(getString(R.string.attention));
    }
}
