/*
 * Lists the server setups the client can target, each with a web base URL and port, a game host
 * and port, a content index URL and a secure flag. LIVE and KLIVE are the only secure ones, the
 * only ones on web port 443, and the only ones that supply their own content URL; the rest derive
 * it from the host.
 */
package com.prirevik.voxelgo;

public enum ServerEnvironment {
    NONE("", 0, "", 0, null, false),
    LOCAL("http://localhost", 8080, "localhost", 10100, null, false),
    TRUNK("http://build.example", 8080, "build.example", 10100, null, false),
    DEV("http://staging.example", 8080, "staging.example", 10100, null, false),
    LIVE("https://auth.example", 443, "node01.example", 10100, "http://cdn.example/live/index.txt", true),
    KDEV("http://staging2.example", 8080, "staging2.example", 10100, null, false),
    KLIVE("https://auth2.example", 443, "node02.example", 10100, "http://cdn2.example/live/index.txt", true);


    private String baseUrl;
    private int webPort;
    private String host;
    private int gamePort;
    private boolean secure;
    private String contentUrl;

    /**
     * Arguments come in the order base URL, web port, host, game port, content URL, secure, which
     * differs from the field order, so a new constant must follow this order.
     */
    private ServerEnvironment(String baseUrl, int webPort, String host, int gamePort, String contentUrl, boolean secure) {
        this.baseUrl = baseUrl;
        this.webPort = webPort;
        this.host = host;
        this.gamePort = gamePort;
        this.secure = secure;
        // A null content URL is built from the host, the fixed port 10070 and a fixed content
        // handler path.
        if(contentUrl == null) {
            this.contentUrl = "http://" + host + ":10070" + "/contenthandler/index.txt";
        } else {
            this.contentUrl = contentUrl;
        }

    }

    public final String getBaseUrl() {
        return this.baseUrl;
    }

    public final int getWebPort() {
        return this.webPort;
    }

    public final String getHost() {
        return this.host;
    }

    public final int getGamePort() {
        return this.gamePort;
    }

    public final String getContentUrl() {
        return this.contentUrl;
    }

    public final boolean isSecure() {
        return this.secure;
    }
}
