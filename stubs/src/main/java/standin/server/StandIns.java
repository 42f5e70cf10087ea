// Starts the stand-ins for the outside servers the mod talks to (ManaCube API, Mojang, ManaMod backend, Discord).
package standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.concurrent.Executors;

/** Entry points for the host: each start method serves on 127.0.0.1, an ephemeral port, daemon threads only. */
public final class StandIns {
    private StandIns() {}

    public static int startManaCubeApi(Path dataDir) {
        return serve("/api/", new ManaCubeServer(dataDir));
    }

    public static int startMojang(Path dataDir) {
        return serve("/users/profiles/minecraft/", new MojangServer(dataDir));
    }

    public static int startBackend() {
        return serve("/", new BackendServer());
    }

    public static void startDiscord() {
        DiscordIpc.start();
    }

    /** Runs the servers alone: {@code [--data DIR]} (default ./data); prints the ports and waits. */
    public static void main(String[] args) throws InterruptedException {
        Path data = Path.of(args.length >= 2 && args[0].equals("--data") ? args[1] : "data");
        System.out.println("manacube http://127.0.0.1:" + startManaCubeApi(data) + "/api");
        System.out.println("mojang   http://127.0.0.1:" + startMojang(data));
        System.out.println("backend  http://127.0.0.1:" + startBackend());
        startDiscord();
        Thread.currentThread().join(); // every server thread is a daemon
    }

    private static int serve(String context, HttpHandler handler) {
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext(context, handler);
            server.setExecutor(Executors.newCachedThreadPool(StandIns::daemon));
            // The dispatcher thread takes its daemon flag from the thread that starts it.
            Thread starter = daemon(server::start);
            starter.start();
            starter.join();
            return server.getAddress().getPort();
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException("cannot start stand-in server " + context, e);
        }
    }

    static Thread daemon(Runnable r) {
        Thread t = new Thread(r, "standin-server");
        t.setDaemon(true);
        return t;
    }

    static String body(HttpExchange ex) throws IOException {
        try (InputStream in = ex.getRequestBody()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    static void send(HttpExchange ex, int code, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (var out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
