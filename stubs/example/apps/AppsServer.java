/*
 * Replacement for the apps server that SplashActivity asks for the current version (a server that
 * can't be had). It answers on 127.0.0.1
 *   GET /applications/action.php?do=getApplications_version&app_id=<id>
 * with {"ResponseCode":"1","version":"<v>"} for an app listed in its versions file (lines of
 * <app id>=<version>, read at each request), else {"ResponseCode":"2"}. The app's URL stays on
 * host apps.example: start() points the JVM's HTTP proxy at this server, which then sees the
 * whole URL in the request line.
 */
package example.apps;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class AppsServer {

    public static HttpServer start(final File versionsFile) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/applications/action.php", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String body = "{\"ResponseCode\":\"2\"}";
                String query = exchange.getRequestURI().getRawQuery();
                if (query != null && parameter(query, "do").equals("getApplications_version")) {
                    Properties versions = new Properties();
                    try (InputStream in = new FileInputStream(versionsFile)) {
                        versions.load(in);
                    }
                    String version = versions.getProperty(parameter(query, "app_id"));
                    if (version != null)
                        body = "{\"ResponseCode\":\"1\",\"version\":\"" + version + "\"}";
                }
                byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json");
                exchange.sendResponseHeaders(200, bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            }
        });
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        return server;
    }

    private static String parameter(String query, String name) {
        for (String pair : query.split("&")) {
            String[] keyValue = pair.split("=", 2);
            if (keyValue.length == 2 && keyValue[0].equals(name))
                return URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8);
        }
        return "";
    }
}
