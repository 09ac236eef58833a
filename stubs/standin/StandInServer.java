/*
 * Stand-in for the app's servers, which can't be had here: the view counter, the error
 * report receiver and the frame catalogue. A small HTTP server on this machine that records
 * every form POSTed to it and serves a small catalogue of its own under /catalogue/.
 * The app reaches it when the system property photoframes.server holds its address
 * (see AppHelper.endpoint).
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;

public final class StandInServer {

    /** Each POST received: its form fields, and its path under the key "path". */
    public final List<Map<String, String>> posts = Collections.synchronizedList(new ArrayList<>());

    private final HttpServer http;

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

    /** The catalogue's types, and its categories with the colours of their images. */
    private static final List<String> TYPES = List.of("frame", "bg", "bg2", "greeting");
    private static final Map<String, Color[]> CATEGORIES = new LinkedHashMap<>();

    static {
        CATEGORIES.put("Warm", new Color[] {Color.RED, Color.ORANGE, Color.YELLOW});
        CATEGORIES.put("Cool", new Color[] {Color.GREEN, Color.BLUE, Color.MAGENTA});
    }

    /**
     * GET /catalogue/TYPE/categories.txt: a line "icon|name|count" a category;
     * /catalogue/TYPE/NAME.txt: the URLs of its images, one a line;
     * /catalogue/TYPE/NAME/I.png: image I, one solid shape (a frame's border, or a disc).
     */
    private void catalogue(HttpExchange exchange) throws IOException {
        // "", "catalogue", TYPE, then "categories.txt", "NAME.txt", or "NAME" and "I.png"
        String[] parts = exchange.getRequestURI().getPath().split("/");
        String type = parts.length > 3 && TYPES.contains(parts[2]) ? parts[2] : null;
        String name = parts.length > 3 ? parts[3].replaceAll("\\.txt$", "") : "";
        Color[] colours = CATEGORIES.get(name);
        StringBuilder text = new StringBuilder();
        if (type != null && parts.length == 4 && parts[3].equals("categories.txt")) {
            CATEGORIES.forEach((category, c) -> text.append(imageUrl(type, category, 0))
                    .append('|').append(category).append('|').append(c.length).append('\n'));
        } else if (type != null && parts.length == 4 && colours != null && parts[3].endsWith(".txt")) {
            for (int i = 0; i < colours.length; i++) {
                text.append(imageUrl(type, name, i)).append('\n');
            }
        } else if (type != null && parts.length == 5 && colours != null && parts[4].matches("[0-9]\\.png")
                && parts[4].charAt(0) - '0' < colours.length) {
            reply(exchange, 200, image(type.equals("frame"), colours[parts[4].charAt(0) - '0']), "image/png");
            return;
        }
        reply(exchange, text.length() == 0 ? 404 : 200, text.toString().getBytes(StandardCharsets.UTF_8), "text/plain");
    }

    private String imageUrl(String type, String category, int index) {
        return address() + "/catalogue/" + type + "/" + category + "/" + index + ".png";
    }

    /** A 300x450 PNG: a frame's border in the colour with a clear inside, or a disc of it. */
    private static byte[] image(boolean frame, Color colour) throws IOException {
        BufferedImage image = new BufferedImage(300, 450, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setColor(colour);
        if (frame) {
            g.setStroke(new BasicStroke(60));
            g.drawRect(0, 0, 300, 450);
        } else {
            g.fillOval(0, 75, 300, 300);
        }
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    static void reply(HttpExchange exchange, int status, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
