// Stands in for the game's config and report servers (ad control values, ad-space config, game
// control switches, agreement links, reports). It listens on 127.0.0.1 and answers each request
// path with the JSON file of the same path under stubs/server/data (a path that ends in an id,
// such as /get_channel_agreement/1001, falls back to the file of its parent path). Adding an
// endpoint means adding its JSON file. Every request is recorded, with its body, in `received`.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ConfigServer {

    /** Every request served so far, as "METHOD /path body". */
    public static final List<String> received = new CopyOnWriteArrayList<>();

    private final HttpServer server;
    private final Path dataDir;

    private ConfigServer(HttpServer server, Path dataDir) {
        this.server = server;
        this.dataDir = dataDir;
    }

    /** Starts on 127.0.0.1:port (0 picks a free port), answering from dataDir. */
    public static ConfigServer start(int port, Path dataDir) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        ConfigServer stand = new ConfigServer(http, dataDir);
        http.createContext("/", stand::answer);
        http.start();
        return stand;
    }

    /** Starts on a free port, answering from stubs/server/data of the working directory. */
    public static ConfigServer start() throws IOException {
        return start(0, Paths.get("stubs/server/data"));
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = exchange.getRequestBody().readAllBytes();
        received.add(exchange.getRequestMethod() + " " + path + " " + new String(body, StandardCharsets.UTF_8));
        Path file = dataDir.resolve(path.substring(1) + ".json");
        if (!Files.isRegularFile(file)) {
            file = dataDir.resolve(path.substring(1, Math.max(1, path.lastIndexOf('/'))) + ".json");
        }
        byte[] out = Files.isRegularFile(file) ? Files.readAllBytes(file) : new byte[0];
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(out.length > 0 ? 200 : 404, out.length > 0 ? out.length : -1);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** Runs the stand-in on the port given (default 8787) until the process is stopped. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8787;
        ConfigServer stand = start(port, Paths.get(args.length > 1 ? args[1] : "stubs/server/data"));
        System.out.println("config server stand-in at " + stand.baseUrl());
    }
}
