/*
 * Stand-in for the publisher's "our apps" server (core/othersapps, GET v1/<group>), which can't be
 * had. It serves the lists of a JSON file it is given: {"<group>": [ {app_name, package_name,
 * app_icon_url, app_store_url}, ... ], ...}. The app builds the server's address from resources
 * (core/BackEnd.kt); a run reaches this server through the JVM's HTTP proxy settings
 * (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=<port>), which OkHttp follows.
 *
 * Run: java ourappsserver.OurAppsServer <port> <file.json>
 */
package ourappsserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public final class OurAppsServer {

    private OurAppsServer() {
    }

    /** Starts serving on 127.0.0.1:port (0 picks a free port); the file is read on every request. */
    public static HttpServer start(int port, Path file) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/v1/", exchange -> answer(exchange, file));
        server.start();
        return server;
    }

    private static void answer(HttpExchange exchange, Path file) throws IOException {
        // A proxied request carries the absolute URL; only its path counts.
        String group = exchange.getRequestURI().getPath().substring("/v1/".length());
        JsonObject groups = JsonParser.parseString(
                new String(Files.readAllBytes(file), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonElement apps = "GET".equals(exchange.getRequestMethod()) ? groups.get(group) : null;
        byte[] body = (apps == null ? "{\"error\":\"not found\"}" : apps.toString())
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(apps == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), Paths.get(args[1]));
        System.out.println("our-apps stand-in serving " + args[1] + " on port " + server.getAddress().getPort());
    }
}
