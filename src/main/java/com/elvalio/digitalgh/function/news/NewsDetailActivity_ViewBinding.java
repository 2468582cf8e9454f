/*
 * Connects NewsDetailActivity's annotated fields to views in its layout and routes clicks on the
 * attention tip to the activity's onClick. The one-argument constructor looks the views up under
 * the window's decor view, and the two-argument form can take any root. Each lookup fails with an
 * exception naming the field if the view is missing or of the wrong type. unbind clears the fields
 * and detaches the listener, and it may run only once.
 */
package com.elvalio.digitalgh.function.news;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalio.common.widget.HtmlTextView;
import com.elvalio.digitalgh.R;

public class NewsDetailActivity_ViewBinding implements Unbinder {
  private NewsDetailActivity target;

  /**
   * The clickable view is kept so that unbind can remove its listener.
   */
  private View view2131296349;

  public NewsDetailActivity_ViewBinding(NewsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewsDetailActivity_ViewBinding(final NewsDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.attention_tip, "field 'attentionView' and method 'onClick'");
    target.attentionView = Utils.castView(view, R.id.attention_tip, "field 'attentionView'", TextView.class);
    view2131296349 = view;
    // The debouncing listener filters out rapid repeat taps before they reach onClick, so double
    // taps do not send duplicate attention requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titileView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titileView'", TextView.class);
    target.sourceView = Utils.findRequiredViewAsType(source, R.id.source_view, "field 'sourceView'", TextView.class);
    target.publishTimeView = Utils.findRequiredViewAsType(source, R.id.publish_time_view, "field 'publishTimeView'", TextView.class);
    target.summaryView = Utils.findRequiredViewAsType(source, R.id.summary_view, "field 'summaryView'", TextView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentView'", HtmlTextView.class);
  }

  @Override
  public void unbind() {
    NewsDetailActivity target = this.target;
    // A second unbind call fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.attentionView = null;
    target.titileView = null;
    target.sourceView = null;
    target.publishTimeView = null;
    target.summaryView = null;
    target.contentView = null;

    // The listener is removed, so the anonymous class no longer keeps a reference to the activity.
    view2131296349.setOnClickListener(null);
    view2131296349 = null;
  }
}
