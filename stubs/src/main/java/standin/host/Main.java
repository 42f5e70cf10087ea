// Stand-in for Fabric Loader's launcher (Knot): starts the outside servers' stand-ins, applies the mod's mixins
// with sponge-mixin, then runs the console client (the game stand-in) in the transforming class loader.
package standin.host;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.service.MixinService;

import standin.server.StandIns;

public final class Main {

    private Main() {
    }

    /** Args: [--data DIR], the folder of the ManaCube API's and Mojang's JSON files (default: data/ here). */
    public static void main(String[] args) throws Throwable {
        Path data = Path.of("data");
        for (int i = 0; i + 1 < args.length; i++) {
            if (args[i].equals("--data")) data = Path.of(args[i + 1]);
        }
        // A property set on the command line points the mod at that server instead of a stand-in.
        if (System.getProperty("manamod.manacubeApi") == null) {
            System.setProperty("manamod.manacubeApi", "http://127.0.0.1:" + StandIns.startManaCubeApi(data) + "/api");
        }
        if (System.getProperty("manamod.mojangApi") == null) {
            System.setProperty("manamod.mojangApi", "http://127.0.0.1:" + StandIns.startMojang(data));
        }
        if (System.getProperty("manamod.presenceUrl") == null) {
            System.setProperty("manamod.presenceUrl", "http://127.0.0.1:" + StandIns.startBackend());
        }
        if (!Boolean.getBoolean("manamod.noDiscord")) StandIns.startDiscord();

        GameClassLoader loader = new GameClassLoader(Main.class.getClassLoader());
        HostMixinService.gameLoader = loader;
        // The order sponge-mixin needs outside a mod loader.
        MixinBootstrap.init();
        try (Reader in = new InputStreamReader(loader.getResourceAsStream("fabric.mod.json"), StandardCharsets.UTF_8)) {
            for (JsonElement config : JsonParser.parseReader(in).getAsJsonObject().getAsJsonArray("mixins")) {
                Mixins.addConfiguration(config.getAsString());
            }
        }
        // Else the configs' "client" lists are skipped with only a warning.
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        loader.transformer = ((HostMixinService) MixinService.getService()).createTransformer();

        Thread.currentThread().setContextClassLoader(loader);
        try {
            loader.loadClass("standin.client.Console").getMethod("main", String[].class).invoke(null, (Object) args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        // The servers' threads would keep the JVM up.
        System.exit(0);
    }
}
