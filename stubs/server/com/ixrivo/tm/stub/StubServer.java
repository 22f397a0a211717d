package com.ixrivo.tm.stub;

// Stand-in for the app's backend, which can't be had: an in-memory HTTP server on 127.0.0.1 that
// keeps records per collection (seeded from stubs/server/seed.jsonl) and computes every answer from
// the request and the stored records. Paths are "/<api>/<method>", as HttpClient's API interfaces
// declare them; answers are {resultCode, resultMsg, data} (1 success, 1001 login expired).

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class StubServer implements AutoCloseable {

    public static final Gson GSON = new GsonBuilder().serializeNulls()
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

    private final HttpServer http;
    private final Store store;
    private final Map<String, Api> apis = new HashMap<>();
    private final AtomicInteger requests = new AtomicInteger();
    private final OssStandIn oss;

    private StubServer(Store store) throws IOException {
        this.store = store;
        this.oss = new OssStandIn(store);
        for (Api api : new Api[]{new CommonApi(store), new SupplyApi(store), new PurchaseApi(store),
                new BiddingApi(store), new UserApi(store), new SeedCircleApi(store), new ShopApi(store), new PayApi(store)}) {
            apis.put(api.name, api);
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /**
     * Starts a server on a free port with the records of the seed file: one JSON record a line,
     * its collection under "in".
     */
    public static StubServer start() throws IOException {
        Map<String, List<Map<String, Object>>> seed = new LinkedHashMap<>();
        for (String line : Files.readAllLines(new File("stubs/server/seed.jsonl").toPath(), StandardCharsets.UTF_8)) {
            if (!line.trim().isEmpty()) {
                Map<String, Object> record = GSON.fromJson(line, new TypeToken<Map<String, Object>>() {
                }.getType());
                seed.computeIfAbsent((String) record.remove("in"), k -> new ArrayList<>()).add(record);
            }
        }
        return new StubServer(new Store(seed));
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public Store store() {
        return store;
    }

    public int requestCount() {
        return requests.get();
    }

    private void handle(HttpExchange ex) throws IOException {
        requests.incrementAndGet();
        if (!"POST".equals(ex.getRequestMethod())) {
            oss.handle(ex);
            return;
        }
        String[] parts = ex.getRequestURI().getPath().replaceFirst("^/", "").split("/", 2);
        Api api = apis.get(parts[0]);
        Object answer;
        if (api == null || parts.length < 2) {
            send(ex, 404, "no such api: " + ex.getRequestURI().getPath());
            return;
        }
        try {
            Request request = new Request(ex.getRequestHeaders().getFirst("token"), body(ex.getRequestBody()));
            answer = api.call(parts[1], request);
        } catch (RuntimeException e) {
            answer = Api.fail(e.toString());
        }
        if (answer == null) {
            send(ex, 404, "no such method: " + ex.getRequestURI().getPath());
        } else {
            send(ex, 200, GSON.toJson(answer));
        }
    }

    private static Map<String, Object> body(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        String text = out.toString("UTF-8").trim();
        if (!text.startsWith("{")) {
            return new LinkedHashMap<>();
        }
        return GSON.fromJson(text, new TypeToken<Map<String, Object>>() {
        }.getType());
    }

    private static void send(HttpExchange ex, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    @Override
    public void close() {
        http.stop(0);
    }
}
