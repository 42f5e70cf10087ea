// Stand-in for Fabric Loader's FabricLoader: the one mod on the class path, read from its fabric.mod.json.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public final class FabricLoader {

    private static final FabricLoader INSTANCE = new FabricLoader();

    private final JsonObject mod;

    private FabricLoader() {
        // Read through this class's own loader, the one that also defines the mod's classes.
        try (Reader in = new InputStreamReader(
                FabricLoader.class.getClassLoader().getResourceAsStream("fabric.mod.json"), StandardCharsets.UTF_8)) {
            mod = JsonParser.parseReader(in).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    /** config/ under the folder the client was started in, created if missing. */
    public Path getConfigDir() {
        Path dir = Path.of(System.getProperty("user.dir"), "config");
        try {
            return Files.createDirectories(dir);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public Optional<ModContainer> getModContainer(String id) {
        if (!id.equals(mod.get("id").getAsString())) return Optional.empty();
        String version = mod.get("version").getAsString();
        return Optional.of(() -> () -> () -> version);
    }

    /** Makes one instance of each class fabric.mod.json names under entrypoints.<key>. */
    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> result = new ArrayList<>();
        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        if (entrypoints == null || !entrypoints.has(key)) return result;
        for (JsonElement name : entrypoints.getAsJsonArray(key)) {
            try {
                Class<?> c = Class.forName(name.getAsString(), true, FabricLoader.class.getClassLoader());
                result.add(type.cast(c.getDeclaredConstructor().newInstance()));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("entrypoint " + key + ": " + name, e);
            }
        }
        return result;
    }
}
