/*
 * Abstract view for the statement screens; a subclass handles the statement list and the single
 * disclaimer that StatementPresenter delivers.
 */
package com.elvalio.digitalgh.function.account;

import com.elvalio.digitalgh.entities.Statement;
import com.elvalio.digitalgh.function.AppBaseView;

import java.util.List;

/**
 * 用户协议、免责声明
 */
public abstract class StatementView extends AppBaseView<StatementPresenter> {

    abstract void onStatementResult(List<Statement> statements);

    abstract void onDisclaimerResult(Statement statement);
}
