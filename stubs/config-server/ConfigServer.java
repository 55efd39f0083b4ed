// A small working replacement of the game's config server (the real one can't be had): it answers
// SDKHttp's config POST with {"data":{"xm_ad_config": <DIR/<gameId>.json>}}, or 404 for a game
// without a file. Run: java stubs/config-server/ConfigServer.java PORT DIR (listens on 127.0.0.1).

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ConfigServer {
    private static final Pattern GAME_ID = Pattern.compile("\"gameId\"\\s*:\\s*\"([\\w-]+)\"");

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), args[1]);
        System.out.println("config server on 127.0.0.1:" + args[0] + ", games in " + args[1]);
    }

    public static HttpServer start(int port, String dir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            Matcher m = GAME_ID.matcher(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            Path file = Path.of(dir, (m.find() ? m.group(1) : "") + ".json");
            int status = Files.isRegularFile(file) ? 200 : 404;
            String reply = status == 200 ? "{\"data\":{\"xm_ad_config\":" + Files.readString(file) + "}}" : "no config for this game";
            byte[] body = reply.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }
}
