// Stand-in for owo-lib's ConfigWrapper, written from the mod's callers: builds the options of a model and keeps them in a file.
package io.wispforest.owo.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import io.wispforest.owo.config.annotation.Config;
import io.wispforest.owo.config.annotation.Nest;
import io.wispforest.owo.ui.core.Color;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.fabricmc.loader.api.FabricLoader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Makes one Option per leaf field of the model (fields marked @Nest add their name to the keys of
 * their own fields). The file {@code <@Config name>.json5} holds the values as nested JSON objects.
 */
public abstract class ConfigWrapper<C> {

    /** Lets a caller adjust the Gson that reads and writes the file (owo-lib hands out its Jankson builder). */
    public interface BuilderConsumer extends Consumer<GsonBuilder> {
    }

    private static final Logger LOGGER = LoggerFactory.getLogger("owo-config");

    protected final C instance;
    private final String name;
    private final Map<Option.Key, Option<?>> options = new LinkedHashMap<>();
    private final Gson gson;

    protected ConfigWrapper(Class<C> modelClass) {
        this(modelClass, builder -> {});
    }

    protected ConfigWrapper(Class<C> modelClass, BuilderConsumer consumer) {
        this.name = modelClass.getAnnotation(Config.class).name();
        try {
            this.instance = modelClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot make the config model " + modelClass.getName(), e);
        }
        GsonBuilder builder = new GsonBuilder().setPrettyPrinting().registerTypeAdapter(Color.class, new ColorAdapter());
        consumer.accept(builder);
        this.gson = builder.create();
        collect("", instance);
    }

    private void collect(String prefix, Object owner) {
        for (Field field : owner.getClass().getFields()) {
            if (Modifier.isStatic(field.getModifiers()) || Modifier.isTransient(field.getModifiers())) continue;
            String key = prefix + field.getName();
            if (field.isAnnotationPresent(Nest.class)) {
                try {
                    collect(key + ".", field.get(owner));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            } else {
                Option.Key k = new Option.Key(key);
                options.put(k, new Option<>(this, k, owner, field));
            }
        }
    }

    /** The option of that key, or null when the model has no such field. */
    @SuppressWarnings("unchecked")
    public <T> Option<T> optionForKey(Option.Key key) {
        return (Option<T>) options.get(key);
    }

    public Path fileLocation() {
        return FabricLoader.getInstance().getConfigDir().resolve(name + ".json5");
    }

    /**
     * Reads the file. A missing file is written with the defaults; a value that cannot be read, or
     * lies outside its range, keeps the default. The file is then written back whole, so keys the
     * model gained since are added.
     */
    public void load() {
        Path file = fileLocation();
        if (Files.exists(file)) {
            JsonObject root;
            try {
                root = JsonParser.parseString(Files.readString(file, StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (IOException | RuntimeException e) {
                // An unreadable file is left as it is; the defaults stay in use until a setting changes.
                LOGGER.warn("Could not read {}, using the defaults", file, e);
                return;
            }
            for (Option<?> option : options.values()) {
                JsonElement element = find(root, option.key().path());
                if (element == null) continue;
                try {
                    Object value = gson.fromJson(element, option.type());
                    if (value == null || !option.store(value)) {
                        LOGGER.warn("Ignoring {} = {} in {}", option.key().asString(), element, file.getFileName());
                    }
                } catch (RuntimeException e) {
                    LOGGER.warn("Ignoring {} = {} in {}", option.key().asString(), element, file.getFileName());
                }
            }
        }
        save();
    }

    public void save() {
        JsonObject root = new JsonObject();
        for (Option<?> option : options.values()) {
            String[] path = option.key().path();
            JsonObject parent = root;
            for (int i = 0; i < path.length - 1; i++) {
                if (!parent.has(path[i])) parent.add(path[i], new JsonObject());
                parent = parent.getAsJsonObject(path[i]);
            }
            parent.add(path[path.length - 1], gson.toJsonTree(option.value(), option.type()));
        }
        try {
            Files.writeString(fileLocation(), gson.toJson(root) + "\n", StandardCharsets.UTF_8);
        } catch (IOException e) {
            LOGGER.warn("Could not save {}", fileLocation(), e);
        }
    }

    private static JsonElement find(JsonObject root, String[] path) {
        JsonElement current = root;
        for (String part : path) {
            if (!current.isJsonObject() || !current.getAsJsonObject().has(part)) return null;
            current = current.getAsJsonObject().get(part);
        }
        return current;
    }

    /** Colors are written as "#AARRGGBB"; "#RRGGBB" and plain numbers are read too. */
    private static final class ColorAdapter extends TypeAdapter<Color> {
        @Override
        public void write(JsonWriter out, Color color) throws IOException {
            out.value(String.format("#%08X", color.argb()));
        }

        @Override
        public Color read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NUMBER) {
                long value = in.nextLong();
                return value <= 0xFFFFFF ? Color.ofRgb((int) value) : Color.ofArgb((int) value);
            }
            String hex = in.nextString().replace("#", "").replace("0x", "");
            int value = Integer.parseUnsignedInt(hex, 16);
            return hex.length() <= 6 ? Color.ofRgb(value) : Color.ofArgb(value);
        }
    }
}
