// A stand-in for the app's backend (not the real server), for running and testing the app on this
// machine. A plain HTTP server on 127.0.0.1 that answers NetworkManager's endpoints from an
// in-memory Store and serves uploaded images back.
//
// Start:  java -cp <test class path> backend.BackendStandIn [port] [data file]
//   port       the port to listen on; 0 (the default) takes any free port
//   data file  the reference data, default stubs/backend/data.json (relative to the project root)
// It prints two lines, then serves until it is killed:
//   the base URL for the app's setting dermrelief.baseUrl     (http://127.0.0.1:<port>/api/)
//   the uploads URL for dermrelief.uploadsUrl                 (http://127.0.0.1:<port>/DermReliefBackend/public/uploads/)
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendStandIn {

    static final String UPLOADS_PATH = "/DermReliefBackend/public/uploads/";
    private final HttpServer server;
    private final Store store;

    private BackendStandIn(int port, Path dataFile) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        String data = new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8);
        store = new Store(JsonParser.parseString(data).getAsJsonObject(), uploadsUrl());
        // The default executor runs one exchange at a time, so the store needs no locking.
        server.createContext("/api/", this::api);
        server.createContext(UPLOADS_PATH, this::upload);
        server.start();
    }

    public static BackendStandIn start(int port, Path dataFile) throws IOException {
        return new BackendStandIn(port, dataFile);
    }

    public static void main(String[] args) throws IOException {
        BackendStandIn backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 0,
                Paths.get(args.length > 1 ? args[1] : "stubs/backend/data.json"));
        System.out.println(backend.baseUrl());
        System.out.println(backend.uploadsUrl());
    }

    /**
     * One stand-in for the whole test run, with the app's settings pointed at it; nothing when
     * they are set already. NetworkManager reads its base URL once, so every test shares this
     * server, and StandInListener starts it before the first test.
     */
    public static synchronized void shared() throws IOException {
        if (System.getProperty("dermrelief.baseUrl") == null) {
            BackendStandIn backend = start(0, Paths.get("stubs/backend/data.json"));
            System.setProperty("dermrelief.baseUrl", backend.baseUrl());
            System.setProperty("dermrelief.uploadsUrl", backend.uploadsUrl());
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/api/";
    }

    public String uploadsUrl() {
        return "http://127.0.0.1:" + port() + UPLOADS_PATH;
    }

    private void api(HttpExchange exchange) throws IOException {
        try {
            answer(exchange);
        } catch (RuntimeException e) {
            // A request the store can't read gets an error code instead of a dropped connection.
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/api/".length());
        byte[] body = readAll(exchange.getRequestBody());
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        Store.User user = store.userForToken(auth != null && auth.startsWith("Bearer ") ? auth.substring(7) : null);
        JsonObject reply;
        if (user == null && Store.SIGNED_IN.contains(path)) {
            reply = Store.reply(0, Store.SESSION_EXPIRED);
        } else if (path.equals("case/save") || path.equals("case/saveFiles")) {
            Store.Form form = form(exchange.getRequestHeaders().getFirst("Content-Type"), body);
            reply = path.equals("case/save") ? store.saveCase(user, form) : store.saveFiles(user, form);
        } else {
            JsonObject json = body.length == 0 ? new JsonObject()
                    : JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            reply = route(path, user, json);
        }
        if (reply == null) {
            send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonObject route(String path, Store.User user, JsonObject body) {
        switch (path) {
            case "user/register": return store.register(body);
            case "user/update": return store.update(user, body);
            case "user/login": return store.login(body);
            case "user/forgotPassword": return store.forgotPassword(body);
            case "user/changePassword": return store.changePassword(user, body);
            case "user/logout": return store.logout(body);
            case "user/changeNotificationStatus": return store.changeNotificationStatus(body);
            case "common/getCommonAPIList": return store.commonLists(user);
            case "common/getCommonResponseAPIList": return store.responseLists();
            case "about/fetchAbout": return store.page("about");
            case "contact/fetchData": return store.page("contact");
            case "case/caseList": return store.caseList(user);
            case "case/caseDetail": return store.caseDetail(user, body);
            case "case/caseListOffline": return store.caseListOffline(user, body);
            case "case/caseListOfflineCompleted": return store.caseListOfflineCompleted(user, body);
            case "case/respondCase": return store.respondCase(user, body);
            case "case/reportImage": return store.reportImage(user, body);
            case "case/caseClose": return store.closeCase(user, body);
            case "case/caseHistory": return store.caseHistory(user, body);
            case "user/saveMessage": return store.saveMessage(user, body);
            case "user/messageListing": return store.messages(user, body);
            case "user/getNotificationList": return store.notifications(user);
            default: return null;
        }
    }

    private void upload(HttpExchange exchange) throws IOException {
        byte[] file = store.files.get(exchange.getRequestURI().getPath().substring(UPLOADS_PATH.length()));
        if (file == null) {
            send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
        } else {
            String name = exchange.getRequestURI().getPath().toLowerCase();
            send(exchange, 200, name.endsWith(".png") ? "image/png" : "image/jpeg", file);
        }
    }

    /** Splits a multipart/form-data body at its boundary into text fields and files. */
    static Store.Form form(String contentType, byte[] body) {
        Store.Form form = new Store.Form();
        byte[] delimiter = ("\r\n--" + contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1")).getBytes(StandardCharsets.ISO_8859_1);
        // The body opens with the delimiter minus its CRLF; adding one lets every part be found alike.
        byte[] data = new byte[body.length + 2];
        data[0] = '\r';
        data[1] = '\n';
        System.arraycopy(body, 0, data, 2, body.length);
        int start = indexOf(data, delimiter, 0);
        while (start >= 0 && data.length > start + delimiter.length + 1 && data[start + delimiter.length] != '-') {
            int headersStart = start + delimiter.length + 2;
            int contentStart = indexOf(data, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart) + 4;
            int next = indexOf(data, delimiter, contentStart);
            String headers = new String(data, headersStart, contentStart - 4 - headersStart, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(data, contentStart, next);
            String fileName = attribute(headers, "filename");
            if (fileName != null) {
                form.fileNames.add(fileName);
                form.files.add(content);
            } else {
                form.fields.put(attribute(headers, "name"), new String(content, StandardCharsets.UTF_8));
            }
            start = next;
        }
        return form;
    }

    private static String attribute(String headers, String name) {
        Matcher matcher = Pattern.compile("\\b" + name + "=\"([^\"]*)\"").matcher(headers);
        return matcher.find() ? matcher.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++)
                if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
