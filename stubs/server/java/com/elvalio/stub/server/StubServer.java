// Stand-in for the app's backend (Constants.HOST): starts the routes on a loopback port over the data file
// stubs/server/data.json (or another file given).
package com.elvalio.stub.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

public final class StubServer {

    private final HttpServer http;

    private StubServer(HttpServer http) {
        this.http = http;
    }

    /** Starts on 127.0.0.1:port (0 = any free port) with stubs/server/data.json. */
    public static StubServer start(int port) throws IOException {
        return start(port, Path.of("stubs/server/data.json"));
    }

    public static StubServer start(int port, Path dataFile) throws IOException {
        Routes routes = new Routes(load(dataFile));
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", routes::serve);
        http.start();
        return new StubServer(http);
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private static JsonObject load(Path dataFile) throws IOException {
        return JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject();
    }

    /** Arguments: [port, default 0] [data file, default stubs/server/data.json]. Runs until killed. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        StubServer server = args.length > 1 ? start(port, Path.of(args[1])) : start(port);
        System.out.println("Backend stand-in on http://127.0.0.1:" + server.getPort() + "/");
    }
}
