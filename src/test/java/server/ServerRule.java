package server;

import org.junit.rules.ExternalResource;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.Scanner;

import app.net.HostUrl;

/** The server stand-in on a free port of this machine for each test, with the app pointed at it. */
public class ServerRule extends ExternalResource {

    private GameBoxServer server;

    @Override
    protected void before() throws Throwable {
        server = new GameBoxServer(0, Paths.get(GameBoxServer.DEFAULT_DATA));
        server.start();
        System.setProperty(HostUrl.SERVER_PROPERTY, server.getBaseUrl());
    }

    @Override
    protected void after() {
        stop();
        System.clearProperty(HostUrl.SERVER_PROPERTY);
    }

    /** Stops the server now (a test of the server being down). */
    public void stop() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /** Serves the test's own catalogue from now on. */
    public void serve(java.nio.file.Path data) throws java.io.IOException {
        stop();
        server = new GameBoxServer(0, data);
        server.start();
        System.setProperty(HostUrl.SERVER_PROPERTY, server.getBaseUrl());
    }

    public String getBaseUrl() {
        return server.getBaseUrl();
    }

    public String sentCode(String account, String type) {
        return server.sentCode(account, type);
    }

    public java.util.List<com.alibaba.fastjson.JSONObject> reports() {
        return server.reports();
    }

    /** Posts a request body to the stand-in, as another client would; its answer. */
    public String post(String path, String body) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(getBaseUrl() + path).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
                return scanner.useDelimiter("\\A").next();
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
