// Stand-in for Mojang's profile lookup (api.mojang.com): answers name -> uuid from a file in the data folder.
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

/**
 * GET /users/profiles/minecraft/{name} looks the name up case-insensitively in {@code <data>/profiles.json},
 * e.g. {@code {"Steve":"8667ba71-b85a-4004-af54-457a9734eed7"}} (uuid with or without dashes), and answers
 * {@code {"id":"<uuid without dashes>","name":"<name as written in the file>"}}; an unknown name (or no file) 404.
 */
final class MojangServer implements HttpHandler {
    private final Path profiles;

    MojangServer(Path data) {
        this.profiles = data.resolve("profiles.json");
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/users/profiles/minecraft/".length());
        if (ex.getRequestMethod().equals("GET") && Files.isRegularFile(profiles)) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(Files.readString(profiles)).getAsJsonObject().entrySet()) {
                if (e.getKey().equalsIgnoreCase(name)) {
                    JsonObject answer = new JsonObject();
                    answer.addProperty("id", e.getValue().getAsString().replace("-", ""));
                    answer.addProperty("name", e.getKey());
                    StandIns.send(ex, 200, answer.toString());
                    return;
                }
            }
        }
        JsonObject error = new JsonObject();
        error.addProperty("errorMessage", "Couldn't find any profile with name " + name);
        StandIns.send(ex, 404, error.toString());
    }
}
