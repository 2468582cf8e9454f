// Starts the backend stand-in (stubs/server) on loopback once for the whole test run and points the app's
// base URL (system property digitalgh.host, read by Constants.HOST) at it.
package com.elvalio.stub.host;

import com.elvalio.stub.server.StubServer;

import org.junit.runner.Description;
import org.junit.runner.Result;
import org.junit.runner.notification.RunListener;

public class StubServerListener extends RunListener {

    private StubServer server;

    @Override
    public void testRunStarted(Description description) throws Exception {
        server = StubServer.start(0);
        System.setProperty("digitalgh.host", "http://127.0.0.1:" + server.getPort() + "/");
    }

    @Override
    public void testRunFinished(Result result) {
        server.stop();
    }
}
