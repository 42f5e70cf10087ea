package de.brarelia.manamod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

/**
 * Runs the start command's main class (standin.host.Main: server stand-ins, mixins, the mod, then
 * the console client) as its own process and types console commands to it, as a user would. Each
 * start is a restart; the run folder (with config/) and the data folder stay between starts.
 */
final class ConsoleClient {
    /** An unknown command: the console answers it with this line once every command before it ran. */
    private static final String SYNC = "[error] unknown command: sync";

    final Path run;
    final Path data;
    final List<String> properties = new ArrayList<>(List.of("-Dmanamod.noDiscord=true"));
    /** Environment variables added for the process (e.g. its own XDG_RUNTIME_DIR for the Discord socket). */
    final java.util.Map<String, String> env = new java.util.HashMap<>();
    private String classPath = System.getProperty("java.class.path");
    private Process process;
    private Writer in;
    private BufferedReader out;

    ConsoleClient() throws IOException {
        run = Files.createTempDirectory("manamod-run");
        data = Files.createDirectories(run.resolve("data"));
    }

    /** Writes a file of the data folder that the server stand-ins serve. */
    ConsoleClient data(String path, String content) throws IOException {
        return write(data.resolve(path), content);
    }

    /** Writes a file of the run folder, e.g. config/manamod.json5. */
    ConsoleClient file(String path, String content) throws IOException {
        return write(run.resolve(path), content);
    }

    /** Puts a folder of resources ahead of the mod's own on the class path. */
    ConsoleClient resources(Path folder) {
        classPath = folder + java.io.File.pathSeparator + classPath;
        return this;
    }

    private ConsoleClient write(Path file, String content) throws IOException {
        Files.createDirectories(file.getParent());
        Files.writeString(file, content);
        return this;
    }

    /** Starts the client on these commands, then stops it; answers everything it printed. */
    List<String> run(String... commands) throws Exception {
        List<String> lines = send(commands);
        lines.addAll(stop());
        return lines;
    }

    /** Types these commands (starting the client first if needed); answers what they printed. */
    List<String> send(String... commands) throws Exception {
        if (process == null) start();
        for (String command : commands) in.write(command + "\n");
        in.write("sync\n");
        in.flush();
        List<String> lines = new ArrayList<>();
        for (String line; (line = out.readLine()) != null && !line.equals(SYNC); ) lines.add(line);
        return lines;
    }

    /** Types stop and waits for a clean exit; answers what came after the last command. */
    List<String> stop() throws Exception {
        in.write("stop\n");
        in.close();
        List<String> lines = new ArrayList<>(out.lines().toList());
        assertTrue(process.waitFor(1, TimeUnit.MINUTES));
        assertEquals(0, process.exitValue(), () -> String.join("\n", lines));
        process = null;
        return lines;
    }

    private void start() throws IOException {
        List<String> command = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", classPath));
        command.addAll(properties);
        command.addAll(List.of("standin.host.Main", "--data", data.toString()));
        ProcessBuilder builder = new ProcessBuilder(command).directory(run.toFile()).redirectErrorStream(true);
        builder.environment().putAll(env);
        process = builder.start();
        in = new java.io.OutputStreamWriter(process.getOutputStream(), StandardCharsets.UTF_8);
        out = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
    }

    /**
     * Types the commands again and again, after a tenth of a second's sleep each time, until what
     * they print (sleep included) passes; answers that.
     */
    List<String> until(Predicate<List<String>> done, String... commands) throws Exception {
        List<String> out = send(commands);
        List<String> again = new ArrayList<>(List.of("sleep 0.1"));
        again.addAll(List.of(commands));
        for (int i = 0; i < 100 && !done.test(out); i++) out = send(again.toArray(String[]::new));
        List<String> last = out;
        assertTrue(done.test(last), () -> String.join("\n", last));
        return last;
    }

    static Predicate<List<String>> has(String text) {
        return out -> out.stream().anyMatch(l -> l.contains(text));
    }

    /** The texts a hud or render command drew, in order. */
    static List<String> drawn(List<String> out) {
        return out.stream().filter(l -> l.startsWith("[text]"))
                .map(l -> l.substring(l.indexOf('"') + 1, l.lastIndexOf('"'))).toList();
    }

    /** The number (#n) of the first component after the tree line that contains {@code label}. */
    static String after(List<String> tree, String label) {
        int at = 0;
        while (!tree.get(at).contains(label)) at++;
        return tree.get(at + 1).split(" ")[1];
    }
}
