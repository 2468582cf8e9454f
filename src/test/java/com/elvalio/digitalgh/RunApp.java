package com.elvalio.digitalgh;

import com.elvalio.stub.host.StubServerListener;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Starts the backend stand-in on loopback, points the app at it and starts the app's launcher
 * activity under Robolectric, printing its first screen:  mvn -q test-compile exec:java
 */
public class RunApp {
    public static void main(String[] args) {
        // This is set before the run so that Robolectric reads it when the runner starts.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        JUnitCore core = new JUnitCore();
        // The listener is added before run so the backend is up by the time the activity starts.
        core.addListener(new StubServerListener());
        Result result = core.run(FirstScreen.class);
        for (Failure f : result.getFailures()) System.err.println(f.getTrace());
        // Robolectric leaves a non-daemon main thread running: exit explicitly
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
