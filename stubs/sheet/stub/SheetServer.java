/*
 * Stand-in for the sheet server that the app reads its ad settings from, which can't be had here:
 * a small HTTP server on 127.0.0.1 (the JDK's com.sun.net.httpserver). For any GET it serves a CSV
 * sheet file as {"<sheet name>":[{<header>:<cell>, ...}, ...]}, the sheet's name being the file's
 * name without ".csv". Compiled with the tests and the start, not with the app.
 */
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

public class SheetServer implements HttpHandler {
    private final File sheet = new File("stubs/sheet/Sheet1.csv");
    private final HttpServer server;

    /** Starts serving the sheet on a free port of 127.0.0.1. */
    public SheetServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        List<String> lines = Files.readAllLines(sheet.toPath(), StandardCharsets.UTF_8);
        String[] header = lines.get(0).split(",");
        JSONArray rows = new JSONArray();
        byte[] body;
        try {
            for (String line : lines.subList(1, lines.size())) {
                String[] cells = line.split(",", -1);
                JSONObject row = new JSONObject();
                for (int i = 0; i < header.length; i++) {
                    row.put(header[i], cells[i]);
                }
                rows.put(row);
            }
            String name = sheet.getName().replaceFirst("\\.csv$", "");
            body = new JSONObject().put(name, rows).toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            throw new IOException(e);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
