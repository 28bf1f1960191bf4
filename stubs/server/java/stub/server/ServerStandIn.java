/*
 * The server stand-in (stubs/server): a small working replacement of the app's backend, for tests
 * and local runs. It answers the app's endpoints (api/v2/..., the payment proxy's api/ServiceList,
 * api/CheckPay, api/OrderPay, api/ticket/send, the invoice downloads and the payment for services
 * page <session>/payment), also under the staging server's test/ path, from state it keeps,
 * seeded from stubs/server/data.json; requests that register, confirm, log in, send readings,
 * create or rate requests, mark notifications read, change settings or accounts change that state.
 * Payments are billing: they stay unpaid, and only test code can make one paid
 * (src/test/java/stub/server/PaymentApproval).
 *
 * In tests: ServerStandIn server = ServerStandIn.start(0); ... server.baseUrl() ... server.stop();
 * As a process: main() listens on 127.0.0.1:18080 (or the port given as the first argument or as
 * -Dstandin.port); see the README.
 */
package stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import static stub.server.Json.obj;

public final class ServerStandIn implements AutoCloseable {
    /** The port of the stand-in when started as a process. */
    public static final int DEFAULT_PORT = 18080;
    /** The seed as a test resource (copied there from stubs/server/data.json by the build). */
    static final String SEED_RESOURCE = "/stub/server/data.json";

    final State state;
    private final HttpServer http;
    private final ExecutorService executor;
    private final Backend backend;
    private final Payments payments;
    private final String baseUrl;
    private final boolean verbose;

    private ServerStandIn(State state, int port, boolean verbose) throws IOException {
        this.state = state;
        this.verbose = verbose;
        this.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        this.baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        this.payments = new Payments(state, baseUrl);
        this.backend = new Backend(state, payments, baseUrl, this::log);
        this.executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "server-stand-in");
            t.setDaemon(true);
            return t;
        });
        http.createContext("/", this::serve);
        http.setExecutor(executor);
        http.start();
    }

    /** Starts on the port (0: a free one) with fresh state from the seed test resource. */
    public static ServerStandIn start(int port) {
        return start(port, null);
    }

    /** Starts on the port (0: a free one) with fresh state from the given seed file (null: the resource). */
    public static ServerStandIn start(int port, Path seedFile) {
        return start(port, seedFile, false);
    }

    private static ServerStandIn start(int port, Path seedFile, boolean verbose) {
        try {
            return new ServerStandIn(State.fromSeed(Json.parseObject(readSeed(seedFile))), port, verbose);
        } catch (IOException e) {
            throw new IllegalStateException("server stand-in: " + e.getMessage(), e);
        }
    }

    private static String readSeed(Path seedFile) throws IOException {
        if (seedFile != null) {
            return Files.readString(seedFile);
        }
        try (InputStream in = ServerStandIn.class.getResourceAsStream(SEED_RESOURCE)) {
            if (in != null) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        }
        Path beside = Path.of("stubs", "server", "data.json");
        if (Files.exists(beside)) {
            return Files.readString(beside);
        }
        throw new IOException("seed not found: " + SEED_RESOURCE);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:<port>/", the one base URL for every client of the app. */
    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    @Override
    public void close() {
        stop();
    }

    // ---- for tests only ----

    /** The ids of the payment orders started so far, oldest first (api/v2/Pay, PayBySbol, api/OrderPay). */
    public List<String> paymentOrders() {
        synchronized (state) {
            return new ArrayList<>(state.orders.keySet());
        }
    }

    /** "new", "declined" or "paid". */
    public String paymentStatus(String orderId) {
        synchronized (state) {
            State.Order order = state.orders.get(orderId);
            return order == null ? null : order.status;
        }
    }

    /** The code in the last mail sent to this address (registration or password reset), or null. */
    public String lastMailCode(String email) {
        synchronized (state) {
            for (int i = state.outbox.size() - 1; i >= 0; i--) {
                Map<String, Object> mail = state.outbox.get(i);
                if (email.equalsIgnoreCase(Json.text(mail, "To")) && Json.str(mail, "Code") != null) {
                    return Json.str(mail, "Code");
                }
            }
            return null;
        }
    }

    // ---- HTTP ----

    private void log(String line) {
        if (verbose) {
            System.out.println("[server stand-in] " + line);
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getRawPath();
            String method = exchange.getRequestMethod();
            byte[] body = exchange.getRequestBody().readAllBytes();
            String token = token(exchange.getRequestHeaders().getFirst("Authorization"));
            int status;
            synchronized (state) {
                status = route(exchange, method, path, body, token);
            }
            log(method + " " + exchange.getRequestURI() + " -> " + status);
        } catch (RuntimeException | IOException e) {
            log("error: " + e);
            send(exchange, 500, "application/json; charset=utf-8",
                    Json.write(obj("Code", 500, "Message", "Ошибка сервера: " + e.getMessage())));
        } finally {
            exchange.close();
        }
    }

    private static String token(String header) {
        if (header == null) {
            return null;
        }
        String h = header.trim();
        int space = h.indexOf(' ');
        return space < 0 ? h : h.substring(space + 1).trim();
    }

    private int route(HttpExchange exchange, String method, String path, byte[] body, String token)
            throws IOException {
        List<String> segments = new ArrayList<>();
        for (String s : path.split("/")) {
            if (!s.isEmpty()) {
                segments.add(URLDecoder.decode(s, StandardCharsets.UTF_8));
            }
        }
        // The staging server's "/test/" path (the demo switch, PathPrefixInterceptor): the same service.
        if (!segments.isEmpty() && segments.get(0).equals("test")) {
            segments.remove(0);
        }
        String joined = String.join("/", segments);
        if (segments.size() == 3 && joined.startsWith("api/v2/") && method.equals("POST")) {
            String name = segments.get(2);
            if (name.equalsIgnoreCase("Ping")) {
                return json(exchange, 200, "ok");
            }
            if (name.equalsIgnoreCase("Upload")) {
                return upload(exchange, body, token);
            }
            Map<String, Object> request;
            try {
                request = Json.parseObject(new String(body, StandardCharsets.UTF_8));
            } catch (IOException | RuntimeException e) {
                return json(exchange, 400, obj("Code", 400, "Message", "Некорректный запрос"));
            }
            Map<String, Object> answer;
            try {
                answer = backend.handle(name, request, token);
            } catch (Backend.Fail fail) {
                answer = obj("Code", 1, "Message", fail.getMessage());
            }
            return answer == null ? notFound(exchange) : json(exchange, 200, answer);
        }
        if (joined.equalsIgnoreCase("api/ServiceList") && method.equals("GET")) {
            return json(exchange, 200, payments.serviceList(query(exchange.getRequestURI().getRawQuery())));
        }
        if (method.equals("POST") && (joined.equalsIgnoreCase("api/CheckPay")
                || joined.equalsIgnoreCase("api/OrderPay") || joined.equalsIgnoreCase("api/ticket/send"))) {
            Map<String, Object> request;
            try {
                request = Json.parseObject(new String(body, StandardCharsets.UTF_8));
            } catch (IOException | RuntimeException e) {
                return json(exchange, 400, obj("err", obj("code", 400, "description", "Некорректный запрос")));
            }
            if (joined.equalsIgnoreCase("api/CheckPay")) {
                return json(exchange, 200, payments.checkPay(request));
            }
            if (joined.equalsIgnoreCase("api/OrderPay")) {
                return json(exchange, 200, payments.orderPay(request));
            }
            Object[] result = payments.sendTicket(request);
            return json(exchange, (Integer) result[0], result[1]);
        }
        if (segments.size() == 4 && segments.get(0).equals("epd")
                && (segments.get(1).equals("em") || segments.get(1).equals("ma"))) {
            return backend.mayDownload(segments.get(2), token)
                    ? invoiceFile(exchange, segments.get(1).equals("ma"), segments.get(2), segments.get(3))
                    : notFound(exchange);
        }
        if (segments.size() == 3 && joined.startsWith("pay/form/")) {
            return redirect(exchange, payments.pageTarget(segments.get(2)));
        }
        if (joined.equals("sbol/pay")) {
            Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
            return redirect(exchange, payments.bankAppTarget(q.get("orderId"), q.get("backUrl")));
        }
        if (joined.equalsIgnoreCase("Home/Success") || joined.equalsIgnoreCase("Home/Fail")) {
            boolean success = joined.equalsIgnoreCase("Home/Success");
            String orderId = query(exchange.getRequestURI().getRawQuery()).get("orderId");
            String html = "<html><body><h1>" + (success ? "Оплата прошла" : "Оплата не выполнена")
                    + "</h1><p>Заказ " + (orderId == null ? "" : orderId.replaceAll("[^0-9A-Za-z-]", ""))
                    + "</p></body></html>";
            send(exchange, 200, "text/html; charset=utf-8", html);
            return 200;
        }
        if (segments.size() == 2 && segments.get(1).equals("payment") && method.equals("GET")) {
            // The payment for services page (PaymentServicesFragment) of a live session: a plain page.
            State.User user = state.users.get(state.sessions.get(segments.get(0)));
            if (user == null) {
                return notFound(exchange);
            }
            send(exchange, 200, "text/html; charset=utf-8", "<html><body><h1>Оплата услуг</h1><p>" + user.email + "</p></body></html>");
            return 200;
        }
        return notFound(exchange);
    }

    private int upload(HttpExchange exchange, byte[] body, String token) throws IOException {
        Map<String, Object> fields = new LinkedHashMap<>();
        String fileName = null;
        byte[] content = null;
        for (Documents.Part part : Documents.multipart(exchange.getRequestHeaders().getFirst("Content-Type"), body)) {
            if (part.fileName != null) {
                fileName = part.fileName;
                content = part.content;
            } else if (part.name != null) {
                fields.put(part.name, new String(part.content, StandardCharsets.UTF_8));
            }
        }
        return json(exchange, 200, backend.upload(fields, fileName, content, token));
    }

    private int invoiceFile(HttpExchange exchange, boolean preview, String accountId, String invoiceId)
            throws IOException {
        State.Account account = state.accounts.get(accountId);
        State.Invoice invoice = null;
        double largest = 0.0;
        if (account != null) {
            for (State.Invoice i : account.invoices) {
                largest = Math.max(largest, i.amount);
                if (i.id.equals(invoiceId)) {
                    invoice = i;
                }
            }
        }
        if (invoice == null) {
            return notFound(exchange);
        }
        List<String> lines = List.of(invoice.label, "Лицевой счёт " + account.payCode, account.name,
                account.address, String.format(java.util.Locale.ROOT, "К оплате: %.2f руб.", invoice.amount));
        byte[] file = preview ? Documents.png(lines, largest > 0 ? invoice.amount / largest : 0.0)
                : Documents.pdf(lines);
        exchange.getResponseHeaders().add("Content-Disposition",
                "attachment; filename=\"invoice-" + invoiceId + (preview ? ".png\"" : ".pdf\""));
        send(exchange, 200, preview ? "image/png" : "application/pdf", file);
        return 200;
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> result = new LinkedHashMap<>();
        if (rawQuery == null) {
            return result;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            result.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return result;
    }

    private static int redirect(HttpExchange exchange, String location) throws IOException {
        if (location == null) {
            return notFound(exchange);
        }
        exchange.getResponseHeaders().add("Location", location);
        send(exchange, 302, "text/html; charset=utf-8", "<html><body><a href=\"" + location.replace("\"", "%22")
                + "\">Продолжить</a></body></html>");
        return 302;
    }

    private static int notFound(HttpExchange exchange) throws IOException {
        send(exchange, 404, "application/json; charset=utf-8",
                Json.write(obj("Code", 404, "Message", "Не найдено: " + exchange.getRequestURI().getPath())));
        return 404;
    }

    private static int json(HttpExchange exchange, int status, Object value) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", Json.write(value));
        return status;
    }

    private static void send(HttpExchange exchange, int status, String type, String text) throws IOException {
        send(exchange, status, type, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** As a process: [port] [seed file]; the port may also come from -Dstandin.port. */
    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0])
                : Integer.getInteger("standin.port", DEFAULT_PORT);
        Path seed = args.length > 1 ? Path.of(args[1]) : null;
        ServerStandIn server = start(port, seed, true);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("Server stand-in listening on " + server.baseUrl() + " (Ctrl+C stops it)");
        Thread.currentThread().join();
    }
}
