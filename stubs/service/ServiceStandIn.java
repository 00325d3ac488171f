// Stand-in for the quiz web service (android_service.php), which cannot be had here: an HTTP
// server on loopback that answers UserFunction's form POSTs from a JSON data file of its own
// (stubs/service/data.json, or any file of the same shape).
package service;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static java.nio.charset.StandardCharsets.UTF_8;

public class ServiceStandIn implements HttpHandler {

    /** The r_p value a request must carry; any other is answered {"ack":"0"}. */
    public String secureValue = "YOUR_SECURE_VALUE";
    private final JSONObject data;
    private HttpServer server;

    public ServiceStandIn(String dataFile) throws IOException, JSONException {
        data = new JSONObject(new String(Files.readAllBytes(Paths.get(dataFile)), UTF_8));
    }

    /** Serves on 127.0.0.1 at port (0 takes a free one) and returns the URL to post to. */
    public String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/android_service.php";
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), UTF_8).split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) form.put(URLDecoder.decode(kv[0], UTF_8), URLDecoder.decode(kv[1], UTF_8));
        }
        String body;
        try {
            body = answer(form).toString();
        } catch (JSONException | RuntimeException e) {
            body = "{\"ack\":\"0\"}";
        }
        byte[] bytes = body.getBytes(UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private JSONObject answer(Map<String, String> form) throws JSONException {
        JSONObject out = new JSONObject().put("ack", "0");
        if (!secureValue.equals(form.get("r_p"))) return out;
        String table, key = null, value = null;
        int limit = Integer.MAX_VALUE;
        switch (String.valueOf(form.get("service"))) {
            case "get_category":
                table = "category";
                break;
            case "get_subject":
                table = "subject";
                key = "category_id";
                value = form.get("category_id");
                break;
            case "get_questions":
                table = "question";
                key = "subject_id";
                value = form.get("subject");
                limit = Integer.parseInt(form.get("number_question"));
                break;
            default:
                return out;
        }
        JSONArray rows = data.getJSONArray(table), result = new JSONArray();
        for (int i = 0; i < rows.length() && result.length() < limit; i++) {
            JSONObject row = rows.getJSONObject(i);
            if (key == null || row.getString(key).equals(value)) result.put(row);
        }
        return out.put("ack", "1").put("result", result);
    }
}
