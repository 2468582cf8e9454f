/*
 * Shows one statement document whose type comes from the launching intent. Type 0 asks the
 * presenter for the disclaimer, and any positive type asks for the statement of that type. The
 * presenter answers through onDisclaimerResult or onStatementResult, and both put the title and
 * the HTML content into the views.
 */
package com.elvalio.digitalgh.function.account;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.elvalio.common.widget.HtmlTextView;
import com.elvalio.digitalgh.R;
import com.elvalio.digitalgh.entities.Statement;
import com.elvalio.digitalgh.utils.ActivityUtils;

import java.util.List;

public class StatementActivity extends StatementView {
    @BindView(R.id.title)
    TextView titleView;
    @BindView(R.id.content)
    HtmlTextView contentView;

    public static void startStatementActivity(Context context, int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("int_argument", type);
        ActivityUtils.startActivity(context, StatementActivity.class, bundle);
    }

    @Override
    protected void init() {
        initClosableToolbar();
        // A missing extra yields -1, so the screen stays empty and nothing is loaded.
        int type = getIntent().getIntExtra("int_argument", -1);
        if (type < 0) {
            return;
        }
        if (type == 0) {
            presenter.getDisclaimer();
        } else {
            presenter.getStatement(type);
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_statement;
    }

    @Override
    void onStatementResult(List<Statement> statements) {
        // Only the first statement of the list is shown; an empty list leaves the views untouched.
        if (statements.isEmpty()) {
            return;
        }
        Statement statement = statements.get(0);
        titleView.setText(statement.getTitle());
        // Adds a two-em first-line indent where the style is exactly text-align: justify; any
        // other spelling of that style is left as it is.
        contentView.setText(statement.getContent().replace("style=\"text-align: justify;\"", "style=\"text-align: justify;text-indent:2em;\""));
    }

    @Override
    void onDisclaimerResult(Statement statement) {
        if (statement == null) {
            return;
        }
        titleView.setText(statement.getTitle());
        contentView.setText(statement.getContent().replace("style=\"text-align: justify;\"", "style=\"text-align: justify;text-indent:2em;\""));
    }
}
