package de.brarelia.manamod;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Runs the start command's main class (standin.host.Main: server stand-ins, mixins, the mod, then
 * the console client) as its own process, feeding it console commands, the way a user pipes a file
 * in. Each run is a restart; the run folder (with config/) and the data folder are kept between runs.
 */
final class ConsoleClient {
    final Path run;
    final Path data;
    private final List<String> properties = new ArrayList<>(List.of("-Dmanamod.noDiscord=true"));

    ConsoleClient() throws IOException {
        run = Files.createTempDirectory("manamod-run");
        data = Files.createDirectories(run.resolve("data"));
    }

    /** Writes a file of the data folder that the server stand-ins serve. */
    ConsoleClient data(String path, String content) throws IOException {
        Path file = data.resolve(path);
        Files.createDirectories(file.getParent());
        Files.writeString(file, content);
        return this;
    }

    /** Writes a file of the run folder, e.g. config/manamod.json5. */
    ConsoleClient file(String path, String content) throws IOException {
        Path file = run.resolve(path);
        Files.createDirectories(file.getParent());
        Files.writeString(file, content);
        return this;
    }

    ConsoleClient property(String property) {
        properties.add(property);
        return this;
    }

    /** Runs the client on these commands (then end of input) and answers everything it printed. */
    List<String> run(String... commands) throws Exception {
        List<String> command = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path")));
        command.addAll(properties);
        command.addAll(List.of("standin.host.Main", "--data", data.toString()));
        Process process = new ProcessBuilder(command).directory(run.toFile())
                .redirectErrorStream(true).start();
        process.getOutputStream().write((String.join("\n", commands) + "\nstop\n").getBytes(StandardCharsets.UTF_8));
        process.getOutputStream().close();
        List<String> lines = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8).lines().toList();
        process.waitFor(2, TimeUnit.MINUTES);
        assertEquals(0, process.exitValue(), () -> String.join("\n", lines));
        return lines;
    }
}
