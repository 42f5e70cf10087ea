package de.brarelia.manamod.feature;

import de.brarelia.manamod.ManaModClient;
import de.brarelia.manamod.config.ManaModConfig;
import de.brarelia.manamod.config.ManaModConfigs;
import de.brarelia.manamod.event.ManaServer;

import java.io.EOFException;
import java.io.RandomAccessFile;
import java.net.StandardProtocolFamily;
import java.net.UnixDomainSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.SocketChannel;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;

/**
 * Sets the player's Discord Rich Presence (the "Playing ..." status) via Discord's
 * IPC protocol, implemented in pure Java (no native lib).
 *
 * <p>Controlled by the Presence config. When on, a background thread keeps a Discord IPC
 * connection open and republishes the activity: "On &lt;Server&gt;" while on a known server,
 * otherwise "In the menus", together with the connection start time. Being disabled clears
 * the presence and closes the IPC connection.
 */
public final class DiscordPresence {
    private DiscordPresence() {}

    /** Delay between activity updates. */
    private static final long UPDATE_INTERVAL_MS = 15_000L;
    /**
     * This value is sent as client_id in the handshake. If it is empty, update() clears the
     * presence and drops the connection instead of connecting.
     */
    private static final String DISCORD_APP_ID = "YOUR_DISCORD_APP_ID";
    // ---- IPC state ----
    private static IpcConnection ipc;
    private static String connectedAppId = null;
    private static long startEpochMs = 0L;
    /**
     * Keeps the "socket not found" message to one log line per outage. It is reset once a
     * connection opens, so a later outage logs again.
     */
    private static boolean warnedNoSocket = false;
    /** Set at shutdown. Guards against a SET_ACTIVITY being sent after we've cleaned up
     *  (which would re-publish presence, or reopen IPC). */
    private static volatile boolean stopping = false;

    public static void register() {
        // Worker thread, since the IPC reads block.
        Thread t = new Thread(DiscordPresence::runLoop, "ManaMod-DiscordRPC");
        // Daemon, so the JVM can exit even while this thread is blocked in an IPC read.
        t.setDaemon(true);
        t.start();
        // Runs on the client thread. Once it sets stopping, the loop's next update() returns
        // without sending anything.
        ClientLifecycleEvents.CLIENT_STOPPING.register(client -> shutdown());
    }

    @SuppressWarnings("BusyWait")
    private static void runLoop() {
        while (!stopping && !Thread.currentThread().isInterrupted()) {
            try {
                update();
            } catch (Exception e) {
                ManaModClient.LOGGER.debug("[Discord] update failed: {}", e.toString());
                // Any failure drops the connection, so the next iteration reopens it, redoes the
                // handshake and takes a fresh start time.
                disconnect();
            }
            try {
                Thread.sleep(UPDATE_INTERVAL_MS);
            } catch (InterruptedException ie) {
                // An interrupt ends the loop, and the final disconnect below still runs.
                break;
            }
        }
        disconnect(); // final cleanup (after shutdown() already cleared the activity)
    }

    /**
     * Shares the class lock with shutdown(), so a clear and an activity update never interleave on
     * one connection, and no activity is sent after shutdown has finished.
     */
    private static synchronized void update() throws Exception {
        if (stopping) return;
        ManaModConfig.Presence cfg = ManaModConfigs.CONFIG.presence;
        String appId = DISCORD_APP_ID;
        if (!cfg.discordPresence() || appId.isEmpty()) {
            clearAndDisconnect();
            return;
        }
        // If the app id changed, drop the old connection; reconnect below.
        if (ipc != null && !appId.equals(connectedAppId)) disconnect();

        if (ipc == null) {
            ipc = IpcConnection.open();
            if (ipc == null) {
                if (!warnedNoSocket) {
                    ManaModClient.LOGGER.info("[Discord] IPC socket not found (is Discord running?) - will keep retrying");
                    warnedNoSocket = true;
                }
                return; // try again on the next loop iteration
            }
            warnedNoSocket = false;
            // The start time is taken per connection, so the elapsed time Discord shows restarts
            // after every reconnect.
            startEpochMs = System.currentTimeMillis();
            handshake(appId);
            // Set only after the handshake returns. If the handshake throws, the loop disconnects
            // and retries with a new connection.
            connectedAppId = appId;
            ManaModClient.LOGGER.info("[Discord] Rich Presence connected (app id {})", appId);
        }

        sendActivity(describeState());
    }

    /** "On <Server>" while on a supported server, otherwise "In the menus". */
    private static String describeState() {
        ManaServer server = CurrentServer.get();
        return server != null ? "On " + server.label : "In the menus";
    }

    // ---- Discord IPC protocol ----

    private static void handshake(String appId) throws Exception {
        // Opcode 0 marks the handshake frame. Every later command goes out with opcode 1.
        ipc.send(0, "{\"v\":1,\"client_id\":\"" + appId + "\"}");
        ipc.read(); // READY dispatch
    }

    private static void sendActivity(String state) throws Exception {
        // Each command gets a random nonce. Only the state text is escaped, because pid and start
        // time are numbers and the nonce is UUID text.
        String activity = "{\"cmd\":\"SET_ACTIVITY\",\"nonce\":\"" + UUID.randomUUID() + "\",\"args\":{"
                + "\"pid\":" + ProcessHandle.current().pid() + ",\"activity\":{"
                + "\"details\":\"Playing ManaMod\",\"state\":\"" + escape(state) + "\","
                + "\"timestamps\":{\"start\":" + startEpochMs + "},"
                + "\"assets\":{\"large_image\":\"logo\",\"large_text\":\"ManaMod\"}}}}";
        ipc.send(1, activity);
        ipc.read(); // consume the response
    }

    /** Called at client shutdown: stop the loop, clear the status, close IPC. */
    private static synchronized void shutdown() {
        stopping = true;
        clearAndDisconnect();
    }

    private static void clearAndDisconnect() {
        if (ipc != null) {
            try { sendClear(); } catch (Exception ignored) {}
        }
        disconnect();
    }

    private static void sendClear() throws Exception {
        if (ipc == null) return;
        String clear = "{\"cmd\":\"SET_ACTIVITY\",\"nonce\":\"" + UUID.randomUUID() + "\",\"args\":{"
                + "\"pid\":" + ProcessHandle.current().pid() + ",\"activity\":null}}";
        ipc.send(1, clear);
        ipc.read();
    }

    private static void disconnect() {
        if (ipc != null) {
            try { ipc.close(); } catch (Exception ignored) {}
            ipc = null;
        }
        // Reset even when ipc was already null, so the next connect always counts as a new app id.
        connectedAppId = null;
    }

    private static String escape(String s) {
        // Backslashes are replaced before quotes, so the backslashes added in front of quotes are
        // not doubled again. A null input becomes an empty string.
        return s == null ? "" : s.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    // ---- IPC transport: Unix domain socket (Linux/macOS) or Windows named pipe ----

    private interface IpcConnection {
        void send(int op, String json) throws Exception;

        void read() throws Exception;

        void close() throws Exception;

        /** Open the first reachable Discord IPC endpoint (discord-ipc-0..9), or null. */
        static IpcConnection open() {
            // On Windows each index is tried only as a named pipe, and the Unix directories are
            // never searched.
            boolean windows = System.getProperty("os.name", "").toLowerCase().contains("win");
            // Indices 0 to 9 are tried in order, and the first endpoint that opens wins. Within an
            // index, directories are tried in unixDirs() order.
            for (int i = 0; i < 10; i++) {
                try {
                    if (windows) {
                        return new WindowsPipe(new RandomAccessFile("\\\\?\\pipe\\discord-ipc-" + i, "rw"));
                    }
                    for (String dir : unixDirs()) {
                        Path p = Path.of(dir, "discord-ipc-" + i);
                        if (!Files.exists(p)) continue;
                        SocketChannel ch = SocketChannel.open(StandardProtocolFamily.UNIX);
                        try {
                            ch.connect(UnixDomainSocketAddress.of(p));
                        } catch (Exception e) {
                            // A socket file that nobody listens on must not leak the channel.
                            ch.close();
                            throw e;
                        }
                        return new UnixSocket(ch);
                    }
                } catch (Exception ignored) {
                    // try next index
                }
            }
            return null;
        }

        /** Directories where Discord's Unix socket may live, including Flatpak and Snap installs. */
        static List<String> unixDirs() {
            // Earlier entries win for the same index. If TMPDIR is also /tmp, the duplicate only
            // costs an extra existence check.
            List<String> dirs = new ArrayList<>();
            String xdg = System.getenv("XDG_RUNTIME_DIR");
            if (xdg != null && !xdg.isBlank()) {
                dirs.add(xdg);
                dirs.add(xdg + "/app/com.discordapp.Discord");
                dirs.add(xdg + "/snap.discord");
            }
            for (String env : new String[]{"TMPDIR", "TMP", "TEMP"}) {
                String v = System.getenv(env);
                if (v != null && !v.isBlank()) dirs.add(v);
            }
            dirs.add("/tmp");
            return dirs;
        }
    }

    private static final class UnixSocket implements IpcConnection {
        private final SocketChannel ch;

        UnixSocket(SocketChannel ch) {
            this.ch = ch;
        }

        @Override
        public void send(int op, String json) throws Exception {
            byte[] data = json.getBytes(StandardCharsets.UTF_8);
            ByteBuffer buf = ByteBuffer.allocate(8 + data.length).order(ByteOrder.LITTLE_ENDIAN);
            // Frame is 4-byte little-endian opcode, 4-byte length, then UTF-8 JSON. For example, a
            // 20-byte payload gives a 28-byte buffer. The flip makes the write start at byte 0.
            buf.putInt(op).putInt(data.length).put(data).flip();
            while (buf.hasRemaining()) ch.write(buf);
        }

        @Override
        public void read() throws Exception {
            ByteBuffer header = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN);
            readFully(header);
            header.flip();
            // The opcode is discarded. Only the length is needed to skip the body.
            header.getInt();
            int len = header.getInt();
            // The body is read and dropped so the next read starts on a header boundary.
            if (len > 0) readFully(ByteBuffer.allocate(len));
        }

        private void readFully(ByteBuffer b) throws Exception {
            while (b.hasRemaining()) {
                // -1 means Discord closed the socket. Throwing makes the loop disconnect and
                // reconnect.
                if (ch.read(b) < 0) throw new EOFException("discord ipc closed");
            }
        }

        @Override
        public void close() throws Exception {
            ch.close();
        }
    }

    private static final class WindowsPipe implements IpcConnection {
        private final RandomAccessFile pipe;

        WindowsPipe(RandomAccessFile pipe) {
            this.pipe = pipe;
        }

        @Override
        public void send(int op, String json) throws Exception {
            byte[] data = json.getBytes(StandardCharsets.UTF_8);
            ByteBuffer buf = ByteBuffer.allocate(8 + data.length).order(ByteOrder.LITTLE_ENDIAN);
            buf.putInt(op).putInt(data.length).put(data);
            // No flip is needed because the backing array was allocated at exactly 8 + length
            // bytes and is fully filled.
            pipe.write(buf.array());
        }

        @Override
        public void read() throws Exception {
            byte[] header = new byte[8];
            pipe.readFully(header);
            ByteBuffer hb = ByteBuffer.wrap(header).order(ByteOrder.LITTLE_ENDIAN);
            hb.getInt();
            int len = hb.getInt();
            if (len > 0) pipe.readFully(new byte[len]);
        }

        @Override
        public void close() throws Exception {
            pipe.close();
        }
    }
}
