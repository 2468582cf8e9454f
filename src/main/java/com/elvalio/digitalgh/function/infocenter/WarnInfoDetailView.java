/*
 * Callbacks the presenter uses to hand results to the warning detail screen; a null argument means
 * the request failed.
 */
package com.elvalio.digitalgh.function.infocenter;

import com.elvalio.digitalgh.entities.WarnMessage;
import com.elvalio.digitalgh.function.AppBaseView;

import java.util.Map;

public abstract class WarnInfoDetailView extends AppBaseView<WarnInfoDetailPresenter> {

    abstract void onWarnMessageResult(WarnMessage warnMessage,String leaders);

    abstract void onAddSuggestionResult(Map<String, Object> data);

}
