// Stand-in for the Discord desktop client (a host program): its IPC socket discord-ipc-0, printing what it is told.
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.EOFException;
import java.io.IOException;
import java.net.StandardProtocolFamily;
import java.net.UnixDomainSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Frames are: int32 opcode, int32 length (both little-endian), then that many bytes of UTF-8 JSON.
 * Opcode 0 (handshake) is answered with a READY dispatch; opcode 1 (command) with a frame echoing its cmd and
 * nonce; SET_ACTIVITY prints {@code [discord] state: <state>} or {@code [discord] cleared}. Opcode 2 (close)
 * ends the connection, opcode 3 (ping) is answered with opcode 4 (pong). One client at a time.
 */
final class DiscordIpc {
    private DiscordIpc() {}

    static void start() {
        Path socket = Path.of(firstDir(), "discord-ipc-0");
        try {
            Files.deleteIfExists(socket); // a stale socket from an earlier run
            ServerSocketChannel server = ServerSocketChannel.open(StandardProtocolFamily.UNIX);
            server.bind(UnixDomainSocketAddress.of(socket));
            socket.toFile().deleteOnExit();
            StandIns.daemon(() -> acceptLoop(server)).start();
        } catch (IOException e) {
            throw new IllegalStateException("cannot open " + socket, e);
        }
    }

    /** The first existing directory of those DiscordPresence searches: XDG_RUNTIME_DIR, TMPDIR, TMP, TEMP, /tmp. */
    private static String firstDir() {
        for (String env : new String[]{"XDG_RUNTIME_DIR", "TMPDIR", "TMP", "TEMP"}) {
            String dir = System.getenv(env);
            if (dir != null && !dir.isBlank() && Files.isDirectory(Path.of(dir))) return dir;
        }
        return "/tmp";
    }

    private static void acceptLoop(ServerSocketChannel server) {
        while (true) {
            SocketChannel client;
            try {
                client = server.accept();
            } catch (IOException e) {
                return; // the socket was closed
            }
            try (client) {
                serve(client);
            } catch (IOException | RuntimeException e) {
                // the client went away or sent nonsense: wait for the next one
            }
        }
    }

    private static void serve(SocketChannel ch) throws IOException {
        while (true) {
            ByteBuffer header = readFully(ch, 8);
            int op = header.getInt();
            String json = StandardCharsets.UTF_8.decode(readFully(ch, header.getInt())).toString();
            if (op == 0) {
                write(ch, 1, "{\"cmd\":\"DISPATCH\",\"evt\":\"READY\",\"data\":{\"v\":1,"
                        + "\"user\":{\"id\":\"0\",\"username\":\"standin\"}},\"nonce\":null}");
            } else if (op == 1) {
                JsonObject cmd = JsonParser.parseString(json).getAsJsonObject();
                JsonObject args = cmd.has("args") ? cmd.getAsJsonObject("args") : new JsonObject();
                JsonElement activity = args.get("activity");
                if ("SET_ACTIVITY".equals(cmd.get("cmd").getAsString())) {
                    System.out.println(activity == null || activity.isJsonNull() ? "[discord] cleared"
                            : "[discord] state: " + activity.getAsJsonObject().get("state").getAsString());
                }
                JsonObject reply = new JsonObject();
                reply.add("cmd", cmd.get("cmd"));
                reply.add("data", activity == null ? new JsonObject() : activity);
                reply.add("evt", null);
                reply.add("nonce", cmd.get("nonce"));
                write(ch, 1, reply.toString());
            } else if (op == 3) {
                write(ch, 4, json);
            } else {
                return; // 2 = close
            }
        }
    }

    private static ByteBuffer readFully(SocketChannel ch, int n) throws IOException {
        ByteBuffer b = ByteBuffer.allocate(n).order(ByteOrder.LITTLE_ENDIAN);
        while (b.hasRemaining()) {
            if (ch.read(b) < 0) throw new EOFException();
        }
        return b.flip();
    }

    private static void write(SocketChannel ch, int op, String json) throws IOException {
        byte[] data = json.getBytes(StandardCharsets.UTF_8);
        ByteBuffer b = ByteBuffer.allocate(8 + data.length).order(ByteOrder.LITTLE_ENDIAN);
        b.putInt(op).putInt(data.length).put(data).flip();
        while (b.hasRemaining()) ch.write(b);
    }
}
