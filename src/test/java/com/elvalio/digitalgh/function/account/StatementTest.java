/*
 * Robolectric tests that the links on the login screen and on the statement list open the right
 * statement. opened takes the intent the source screen started, checks that it targets
 * StatementActivity, builds that activity from the intent, and waits until the title, which is
 * filled from the server, has text. The privacy test follows its link into WebViewActivity
 * instead, reads the URL its web view last loaded, and fetches that page to check its title.
 */
package com.elvalio.digitalgh.function.account;

import static com.elvalio.digitalgh.TestSupport.click;
import static com.elvalio.digitalgh.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elvalio.digitalgh.Constants;
import com.elvalio.digitalgh.R;
import com.elvalio.digitalgh.function.webview.WebViewActivity;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J03: the user agreement, the disclaimer and the privacy page. */
@RunWith(RobolectricTestRunner.class)
public class StatementTest {

    /** Opens the statement screen that the given screen started and waits for its text from the server. */
    private static StatementActivity opened(Activity from) {
        // Taking the intent removes it from the shadow's queue, so a later call sees the next
        // activity started rather than this one.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(StatementActivity.class.getName(), intent.getComponent().getClassName());
        StatementActivity statement = Robolectric.buildActivity(StatementActivity.class, intent).setup().get();
        TextView title = statement.findViewById(R.id.title);
        // The title stays empty until the server's response arrives, so its length serves as the
        // readiness signal.
        waitUntil(() -> title.length() > 0);
        return statement;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void agreementLinkShowsTheStatementFromTheServer() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.user_agreement);
        StatementActivity statement = opened(login);
        assertEquals("用户协议", text(statement, R.id.title));
        assertTrue(text(statement, R.id.content).startsWith("欢迎使用数字国资"));
        assertTrue(text(statement, R.id.content).contains("账号由集团统一分配"));
    }

    @Test
    public void privacyLinkOpensTheServersPrivacyPage() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.disclaimer);
        Intent intent = shadowOf(login).getNextStartedActivity();
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        // The SDK web view is the first child of the content frame; its underlying platform
        // WebView is the one whose loads Robolectric's shadow records.
        com.tencent.smtt.sdk.WebView view = (com.tencent.smtt.sdk.WebView) ((FrameLayout) web.findViewById(R.id.content)).getChildAt(0);
        String url = shadowOf((android.webkit.WebView) view.getView()).getLastLoadedUrl();
        assertEquals(Constants.HOST + "privacyStatement", url);
        // Fetches the loaded page over the network, so this test needs the server to be reachable;
        // try-with-resources closes the stream.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<title>隐私政策</title>"));
        }
    }

    @Test
    public void statementListOpensEitherStatement() {
        StatementListActivity list = Robolectric.buildActivity(StatementListActivity.class).setup().get();
        click(list, R.id.user_agreement_layout);
        assertEquals("用户协议", text(opened(list), R.id.title));
        // The list is still the same instance after the first statement started, so its second row
        // can be tapped directly.
        click(list, R.id.user_disclaimer_layout);
        StatementActivity disclaimer = opened(list);
        assertEquals("免责声明", text(disclaimer, R.id.title));
        assertTrue(text(disclaimer, R.id.content).contains("仅供内部参考"));
    }
}
