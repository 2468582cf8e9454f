/*
 * Renders the launcher activity, or the class named by the activity property, under Robolectric
 * with native graphics, prints its visible view tree with ids and texts, and saves a PNG
 * screenshot to the png property's path; RunApp runs it as a JUnit class, and the qualifiers
 * property sets the device configuration.
 */
package com.elvalio.digitalgh;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.test.core.app.ApplicationProvider;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Not a test (no *Test name): run by {@link RunApp} to show the launcher activity's first screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FirstScreen {

    @Test
    public void show() throws Exception {
        // Qualifiers are set before the activity is built, so its resources and screen size follow
        // them.
        if (System.getProperty("qualifiers") != null) {   // e.g. -Dqualifiers=w411dp-h891dp-xxhdpi
            RuntimeEnvironment.setQualifiers(System.getProperty("qualifiers"));
        }
        android.content.Context context = ApplicationProvider.getApplicationContext();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launch intent's component is read even when -Dactivity names another class, so the
        // app must declare a launcher activity.
        String name = System.getProperty("activity", launch.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
        // setup runs the lifecycle up to resume and visible attaches the window, so the decor view
        // is laid out with the nonzero size that createBitmap below needs.
        Activity activity = Robolectric.buildActivity(cls, launch).setup().visible().get();
        View decor = activity.getWindow().getDecorView();
        System.out.println("== " + name + " (" + decor.getWidth() + "x" + decor.getHeight() + ")");
        print(decor, "");
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        // NATIVE graphics mode makes draw produce real pixels rather than an empty bitmap.
        decor.draw(new Canvas(bitmap));
        String png = System.getProperty("png", "target/first-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // The quality of 100 is ignored for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: " + png);
    }

    private static void print(View v, String indent) {
        // An invisible or gone view is skipped together with all its children.
        if (v.getVisibility() != View.VISIBLE) return;
        StringBuilder line = new StringBuilder(indent).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            // An id without a resource entry, such as a generated one, throws; the view is then
            // printed without an id.
            try { line.append(" #").append(v.getResources().getResourceEntryName(v.getId())); }
            catch (RuntimeException ignored) { }
        }
        // Text views with empty text print no quoted part.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            line.append(" \"").append(((TextView) v).getText()).append('"');
        }
        System.out.println(line);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // Each level indents its children by two more spaces.
            for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i), indent + "  ");
        }
    }
}
