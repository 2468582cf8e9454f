/*
 * Connects LoginActivity to its layout. It looks up the four views the activity keeps as fields
 * and the five clickable views, assigns the fields directly on the activity, and routes each click
 * through a debouncing listener to the activity's single onClick. Views are found under the given
 * source view, which by default is the window's decor view. unbind reverses this once by nulling
 * the activity's fields and clearing every listener; a second call throws IllegalStateException.
 */
package com.elvalio.digitalgh.function.account;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalio.digitalgh.R;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; its null state marks the binding as cleared.
     */
    private LoginActivity target;

    /**
     * The readed_img view is also the readedImgView field. This separate reference lets unbind
     * remove its listener after the field has been nulled.
     */
    private View readedImgClickView;
    private View closeView;
    private View loginBtnView;
    private View userAgreementView;
    private View disclaimerView;

    public LoginActivity_ViewBinding(LoginActivity target) {
        // Uses the activity's decor view as the root, so the content view must already be set or
        // the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        // Required lookups throw if the id is missing or the view has the wrong type; the quoted
        // text names the field in that error.
        target.versionView = Utils.findRequiredViewAsType(source, R.id.version_view, "field 'versionView'", TextView.class);
        target.usernameView = Utils.findRequiredViewAsType(source, R.id.username, "field 'usernameView'", EditText.class);
        target.passwordView = Utils.findRequiredViewAsType(source, R.id.password, "field 'passwordView'", EditText.class);

        // readed_img is both a field and a click target, so it is found once, cast for the field
        // and then given the listener.
        View view = Utils.findRequiredView(source, R.id.readed_img, "field 'readedImgView' and method 'onClick'");
        target.readedImgView = Utils.castView(view, R.id.readed_img, "field 'readedImgView'", ImageView.class);

        this.readedImgClickView = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });

        // The other four views are click targets only, so they are kept just so unbind can clear
        // them.
        this.closeView = Utils.findRequiredView(source, R.id.close_View, "method 'onClick'");
        this.closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);

            }
        });

        this.loginBtnView = Utils.findRequiredView(source, R.id.login_btn, "method 'onClick'");
        this.loginBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);

            }
        });

        this.userAgreementView = Utils.findRequiredView(source, R.id.user_agreement, "method 'onClick'");
        this.userAgreementView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);

            }
        });

        this.disclaimerView = Utils.findRequiredView(source, R.id.disclaimer, "method 'onClick'");
        this.disclaimerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);

            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Cleared first, so a repeated unbind hits the exception above.
            this.target = null;

            target.versionView = null;
            target.usernameView = null;
            target.passwordView = null;
            target.readedImgView = null;

            // Removing the listeners stops the views from holding the activity through the
            // anonymous listener classes.
            this.readedImgClickView.setOnClickListener(null);
            this.readedImgClickView = null;

            this.closeView.setOnClickListener(null);
            this.closeView = null;
            this.loginBtnView.setOnClickListener(null);
            this.loginBtnView = null;

            userAgreementView.setOnClickListener(null);
            userAgreementView = null;

            disclaimerView.setOnClickListener(null);
            disclaimerView = null;
        }
    }
}
