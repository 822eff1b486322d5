/*
 * Stand-in for the EventsInfoBank server, which can't be had here: a small HTTP server that
 * answers every path the app's Retrofit interfaces call, under /androiduploads, and keeps what is
 * posted in memory. Run it alone with `java stubs/server/EventsServer.java [port]`, then start
 * the app with -Deventsinfobank.root_url=http://localhost:PORT/androiduploads.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class EventsServer {
    public final List<Map<String, String>> teams = new ArrayList<>(), churches = new ArrayList<>(),
            leaders = new ArrayList<>(), members = new ArrayList<>();
    private final HttpServer http;
    private int nextId = 1;

    public EventsServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        http.createContext("/androiduploads/", this::exchange);
        http.start();
    }

    public static void main(String[] args) throws IOException {
        EventsServer server = new EventsServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Serving " + server.url());
    }

    public String url() {
        return "http://localhost:" + http.getAddress().getPort() + "/androiduploads";
    }

    public void stop() {
        http.stop(0);
    }

    private void exchange(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/androiduploads".length());
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] field = pair.split("=", 2);
            if (field.length == 2) {
                form.put(URLDecoder.decode(field[0], StandardCharsets.UTF_8), URLDecoder.decode(field[1], StandardCharsets.UTF_8));
            }
        }
        String reply = handle(path, form);
        byte[] bytes = (reply == null ? "No such page: " + path : reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", reply != null && reply.startsWith("[") ? "application/json" : "text/plain");
        exchange.sendResponseHeaders(reply == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * Answers one call with the posted form, or null for a path the server doesn't have.
     */
    public synchronized String handle(String path, Map<String, String> form) {
        switch (path) {
            case "/cms/saveTeams.php":
                teams.add(form);
                return "Team " + form.get("teamname") + " saved";
            case "/cms/saveChurch.php":
                churches.add(form);
                return "Church " + form.get("churchname") + " saved";
            case "/saveLeader.php":
                return "Leader " + register(leaders, form) + " saved";
            case "/savemember.php":
                form.put("team", "");
                return "Member " + register(members, form) + " saved";
            case "/assignTeam.php":
                for (Map<String, String> member : members) {
                    if (member.get("id").equals(form.get("member"))) {
                        member.put("team", form.get("team"));
                        return "Member " + member.get("id") + " assigned to " + form.get("team");
                    }
                }
                return "No member with id " + form.get("member");
            case "/getChurches.php":
                return json(churches, "churchcountry", form.get("churchcountry"));
            case "/getChurchLeaders.php":
                return json(leaders, "role", form.get("role"));
            case "/getMembers.php":
                return json(members, null, null);
            default:
                return null;
        }
    }

    private String register(List<Map<String, String>> records, Map<String, String> form) {
        form.put("id", String.valueOf(nextId++));
        form.put("regdate", LocalDate.now().toString());
        records.add(form);
        return form.get("firstname") + " " + form.get("lastname") + " (id " + form.get("id") + ")";
    }

    /**
     * The records whose field key holds value (all of them for a null key) as a JSON array.
     */
    private static String json(List<Map<String, String>> records, String key, String value) {
        StringBuilder out = new StringBuilder("[");
        for (Map<String, String> record : records) {
            if (key != null && !Objects.equals(record.get(key), value)) {
                continue;
            }
            out.append(out.length() > 1 ? ",{" : "{");
            String separator = "";
            for (Map.Entry<String, String> field : record.entrySet()) {
                out.append(separator).append(quote(field.getKey())).append(':').append(quote(field.getValue()));
                separator = ",";
            }
            out.append('}');
        }
        return out.append(']').toString();
    }

    private static String quote(String text) {
        StringBuilder out = new StringBuilder("\"");
        for (char c : text.toCharArray()) {
            if (c == '"' || c == '\\') {
                out.append('\\').append(c);
            } else if (c < ' ') {
                out.append(String.format("\\u%04x", (int) c));
            } else {
                out.append(c);
            }
        }
        return out.append('"').toString();
    }
}
