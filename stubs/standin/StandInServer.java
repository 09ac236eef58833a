/*
 * Stand-in for the app's servers, which can't be had here: the view counter, the error
 * report receiver and the frame catalogue. A small HTTP server on this machine that records
 * every form POSTed to it and serves the files of a catalogue folder under /catalogue/: the
 * folder that the system property photoframes.catalogue names, else stubs/standin/catalogue.
 * The app fetches the image URLs listed in the catalogue as written, so in a served .txt file
 * the placeholder {server} is replaced by this server's address().
 * The app reaches it when the system property photoframes.server holds its address
 * (see AppHelper.endpoint).
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class StandInServer {

    /** Each POST received: its form fields, and its path under the key "path". */
    public final List<Map<String, String>> posts = Collections.synchronizedList(new ArrayList<>());

    private final HttpServer http;

    /** The folder served under /catalogue/. */
    private final Path catalogue = Path.of(System.getProperty("photoframes.catalogue", "stubs/standin/catalogue"))
            .toAbsolutePath().normalize();

    private StandInServer(HttpServer http) {
        this.http = http;
        http.createContext("/", this::handle);
        http.createContext("/catalogue/", this::catalogue);
        http.start();
    }

    /** Starts a server on the loopback address; port 0 picks a free one. */
    public static StandInServer start(int port) throws IOException {
        return new StandInServer(HttpServer.create(new InetSocketAddress("localhost", port), 0));
    }

    /** The address to put in photoframes.server. */
    public String address() {
        return "http://localhost:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        if ("POST".equals(exchange.getRequestMethod())) {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Map<String, String> form = new LinkedHashMap<>();
            form.put("path", exchange.getRequestURI().getPath());
            for (String pair : body.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
            posts.add(form);
            System.out.println("stand-in server got " + form);
            reply(exchange, 200, "OK".getBytes(StandardCharsets.UTF_8), "text/plain");
        } else {
            reply(exchange, 404, new byte[0], "text/plain");
        }
    }

    /**
     * GET /catalogue/PATH: the file at PATH in the catalogue folder, or 404 where there is none
     * or PATH leaves the folder. In a .txt file, {server} stands for this server's address.
     */
    private void catalogue(HttpExchange exchange) throws IOException {
        Path file = catalogue.resolve(exchange.getRequestURI().getPath().substring("/catalogue/".length())).normalize();
        if (!file.startsWith(catalogue) || !Files.isRegularFile(file)) {
            reply(exchange, 404, new byte[0], "text/plain");
        } else if (file.toString().endsWith(".txt")) {
            String text = Files.readString(file).replace("{server}", address());
            reply(exchange, 200, text.getBytes(StandardCharsets.UTF_8), "text/plain");
        } else {
            String type = file.toString().endsWith(".png") ? "image/png" : "application/octet-stream";
            reply(exchange, 200, Files.readAllBytes(file), type);
        }
    }

    static void reply(HttpExchange exchange, int status, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
