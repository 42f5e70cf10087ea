// Stand-in for the ManaCube public API (api.manacube.com, a game's server): serves JSON files from a data folder.
package standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Every GET /api/{path} answers the file {@code <data>/{path}.json}:
 * <pre>
 *   /api/svas/{gamemode}          -> <data>/svas/{gamemode}.json          (e.g. svas/skyblock.json)
 *   /api/svas/{gamemode}/{uuid}   -> <data>/svas/{gamemode}/{uuid}.json
 *   /api/patrons/patrons          -> <data>/patrons/patrons.json
 *   /api/patrons/patronsplus      -> <data>/patrons/patronsplus.json
 *   /api/manalevel/{uuid}         -> <data>/manalevel/{uuid}.json
 *   /api/cubits/{uuid}            -> <data>/cubits/{uuid}.json
 * </pre>
 * The mod sends uuids as UUID.toString(): lower case with dashes, so the files are named that way.
 * A missing file answers 404. A file {@code <data>/{path}.status} holding a number (e.g. svas/skyblock.status
 * containing 503) makes that path answer with that status code instead (body: the .json file if any, else empty).
 * Files are read on each request, so a test may change them while the server runs.
 */
final class ManaCubeServer implements HttpHandler {
    private final Path data;

    ManaCubeServer(Path data) {
        this.data = data.toAbsolutePath().normalize();
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String rel = ex.getRequestURI().getPath().substring("/api/".length());
        Path json = data.resolve(rel + ".json").normalize();
        Path status = data.resolve(rel + ".status").normalize();
        if (!ex.getRequestMethod().equals("GET") || rel.isEmpty() || !json.startsWith(data)) {
            StandIns.send(ex, 404, "");
        } else if (Files.isRegularFile(status)) {
            int code = Integer.parseInt(Files.readString(status).trim());
            StandIns.send(ex, code, Files.isRegularFile(json) ? Files.readString(json) : "");
        } else if (Files.isRegularFile(json)) {
            StandIns.send(ex, 200, Files.readString(json));
        } else {
            StandIns.send(ex, 404, "{\"error\":\"not found\"}");
        }
    }
}
