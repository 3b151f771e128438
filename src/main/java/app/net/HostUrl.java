package app.net;

/**
 * Where the app's server is. The system property "gamebox.server" names it (for example
 * http://127.0.0.1:8080/); without it the server is looked for on this machine's port 8080.
 */
public class HostUrl {

    public static final String SERVER_PROPERTY = "gamebox.server";

    private static final String LOCAL_SERVER = "http://127.0.0.1:8080/";

    /**
     * Always ends with "/", so paths are appended as they are.
     */
    public static String getBaseUrl() {
        String url = System.getProperty(SERVER_PROPERTY);
        if (url == null || url.trim().isEmpty()) {
            url = LOCAL_SERVER;
        }
        url = url.trim();
        return url.endsWith("/") ? url : url + "/";
    }
}
