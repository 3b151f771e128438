package server;

import org.junit.rules.ExternalResource;

import java.nio.file.Paths;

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
}
