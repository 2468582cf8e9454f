package com.elvalio.digitalgh.entities;

/**
 * 推送消息
 */
public class PushMessage {
}
