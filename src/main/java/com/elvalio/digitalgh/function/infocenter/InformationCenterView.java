/*
 * Contract between the message-center screen and its presenter: the presenter delivers a page of
 * messages with its page number, and the list gestures ask the screen to load, from the first page
 * when reset is true.
 */
package com.elvalio.digitalgh.function.infocenter;

import com.elvalio.digitalgh.entities.Message;
import com.elvalio.digitalgh.function.AppBaseView;

import java.util.List;

/**
 * 消息中心
 */
public abstract class InformationCenterView extends AppBaseView<InformationCenterPresenter> {

    abstract void onMessagesResult(List<Message> messages, int pageNo);

    abstract void loadMessages(boolean reset);
}
