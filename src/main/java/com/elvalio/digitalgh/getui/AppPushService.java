/*
 * Empty subclass of the push SDK's PushService that adds no behavior of its own.
 */
package com.elvalio.digitalgh.getui;

import com.igexin.sdk.PushService;

public class AppPushService extends PushService {
}
