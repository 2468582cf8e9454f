/*
 * Robolectric test that the push client id reaches the server. It checks that AppPushService is
 * the first service started and waits for App to receive a client id. It then logs in through
 * LoginActivity and asks the server, with the new Cookie, which client id it stored. A separate
 * OkHttpClient makes that call, so only the Cookie header ties the check to the login.
 */
package com.elvalio.digitalgh.getui;

import com.elvalio.digitalgh.TestSupport;
import static com.elvalio.digitalgh.TestSupport.app;
import static com.elvalio.digitalgh.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.elvalio.digitalgh.App;
import com.elvalio.digitalgh.Constants;
import com.elvalio.digitalgh.R;
import com.elvalio.digitalgh.function.account.LoginActivity;
import com.google.gson.JsonParser;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The push service starts with the app, and the client id it hands over goes out with the login. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Test
    public void loginCarriesTheClientIdThatPushGaveTheApp() throws Exception {
        // getNextStartedService takes the first recorded service start. It must be the push
        // service, started during app start before the test body runs.
        assertEquals(AppPushService.class.getName(), app().getNextStartedService().getComponent().getClassName());
        waitUntil(() -> App.getAppContext().getGetuiClientId() != null);
        String clientId = App.getAppContext().getGetuiClientId();

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.username)).setText("liuyang");
        ((EditText) login.findViewById(R.id.password)).setText("123456");
        // readed_img is tapped and the looper is idled before the login button, so its state is in
        // place when the login runs.
        TestSupport.click(login.findViewById(R.id.readed_img));
        shadowOf(Looper.getMainLooper()).idle();
        TestSupport.click(login.findViewById(R.id.login_btn));
        waitUntil(() -> App.getAppContext().isUserLogined());

        Request bound = new Request.Builder().url(Constants.HOST + "push/clientId")
                .header("Cookie", App.getAppContext().getLoginedUser().getCookie()).build();
        // try-with-resources closes the response and its body after the check.
        try (Response response = new OkHttpClient().newCall(bound).execute()) {
            assertNotNull(response.body());
            // The body is JSON with the stored id as a string under data. If data is missing, get
            // returns null and getAsString throws a NullPointerException.
            assertEquals(clientId, JsonParser.parseString(response.body().string()).getAsJsonObject().get("data").getAsString());
        }
    }
}
