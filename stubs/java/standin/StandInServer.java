// Stand-in for the two servers the app reads, neither of which can be had here: the store's app
// pages (the update check) and the ad config (App at start). It listens on loopback only.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

public final class StandInServer {
    private final HttpServer server;
    private final Properties versions = new Properties();
    private final Path config;

    /**
     * Serves /store?id=PACKAGE, a page giving the version that the versions file lists for the
     * package beside "Current Version" (404 for one it doesn't list), and /config.json, the
     * config file as it is. Any other path is 404.
     */
    public StandInServer(Path versionsFile, Path configFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(versionsFile)) {
            versions.load(reader);
        }
        config = configFile;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/store", this::storePage);
        server.createContext("/config.json", exchange ->
                reply(exchange, 200, "application/json", Files.readString(config)));
        server.start();
    }

    /** The stand-in serving the sample files beside this folder. */
    public static StandInServer withSamples() throws IOException {
        return new StandInServer(Path.of("stubs/store-versions.properties"), Path.of("stubs/config.json"));
    }

    /** What App.storeLink is set to: a package name completes it. */
    public String storeLink() {
        return base() + "/store?id=";
    }

    /** What App.JsonLink is set to. */
    public String configLink() {
        return base() + "/config.json";
    }

    public String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void storePage(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        String id = query != null && query.startsWith("id=")
                ? URLDecoder.decode(query.substring(3).split("&")[0], StandardCharsets.UTF_8) : "";
        String version = versions.getProperty(id);
        if (version == null) {
            reply(exchange, 404, "text/html", "<html><body>Not found</body></html>");
        } else {
            reply(exchange, 200, "text/html", "<html><body><div><span>Current Version</span><span>"
                    + version.replace("&", "&amp;").replace("<", "&lt;") + "</span></div></body></html>");
        }
    }

    private static void reply(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
