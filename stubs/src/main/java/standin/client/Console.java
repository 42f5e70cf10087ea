// Stand-in for the Minecraft client's window and server: reads one command a line from stdin and prints what the game would show.
package standin.client;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElement;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_1536;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_5250;
import net.minecraft.class_640;
import net.minecraft.class_7923;
import net.minecraft.class_9290;
import net.minecraft.class_9334;
import net.minecraft.class_9779;
import org.lwjgl.glfw.GLFW;

public final class Console {
    private Console() {
    }

    private static class_310 client;
    /** Living entities near the player by type id: the one attacked is the one that dies on kill. */
    private static final Map<String, class_1309> nearby = new HashMap<>();
    private static final class_2338 BREAK_POS = new class_2338(0, 64, 1);

    /** Runs the mod's client entrypoints, then the commands from stdin until stop or end of input. */
    public static void main(String[] args) throws Exception {
        // Written as UTF-8 whatever the locale, as stdin is read (else "✦", "↺" and emoji print as "?").
        System.setOut(new java.io.PrintStream(new java.io.FileOutputStream(java.io.FileDescriptor.out), true, StandardCharsets.UTF_8));
        client = new class_310();
        for (ClientModInitializer init : FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class)) {
            init.onInitializeClient();
        }
        client.standin$runTasks();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            line = line.strip();
            if (line.isEmpty() || line.startsWith("#")) continue;
            if (line.equals("stop")) break;
            try {
                String error = run(line);
                if (error != null) System.out.println("[error] " + error);
            } catch (Exception e) {
                System.out.println("[error] " + line + ": " + e);
                e.printStackTrace();
            }
            client.standin$runTasks();
        }
        ClientLifecycleEvents.CLIENT_STOPPING.invoker().onClientStopping(client);
        client.standin$runTasks();
        System.out.flush();
        System.exit(0);
    }

    /** Runs one command; returns an error text or null. */
    private static String run(String line) throws InterruptedException {
        int space = line.indexOf(' ');
        String cmd = space < 0 ? line : line.substring(0, space);
        String rest = space < 0 ? "" : line.substring(space + 1).strip();
        class_437 screen = client.field_1755;
        switch (cmd) {
            case "join" -> {
                if (rest.isEmpty()) return "usage: join <address> [name]";
                String[] parts = rest.split("\\s+");
                String name = parts.length > 1 ? parts[1] : "Player";
                nearby.clear();
                client.standin$join(parts[0], name, offlineUuid(name));
            }
            case "world" -> {
                if (client.field_1687 == null) return "not in a world";
                nearby.clear();
                client.standin$changeWorld();
            }
            case "leave" -> {
                nearby.clear();
                client.standin$leave();
            }
            case "sidebar" -> {
                if (client.field_1687 == null) return "not in a world";
                if (rest.isEmpty()) {
                    client.field_1687.method_8428().standin$setSidebar(null, List.of());
                    return null;
                }
                String[] parts = rest.split("\\|");
                List<class_2561> lines = new ArrayList<>();
                for (int i = 1; i < parts.length; i++) lines.add(parse(parts[i].strip()));
                client.field_1687.method_8428().standin$setSidebar(parse(parts[0].strip()), lines);
            }
            case "players" -> {
                if (client.method_1562() == null) return "not connected";
                List<class_640> list = (List<class_640>) client.method_1562().method_2880();
                // The game changes the tab list entry by entry as the server adds or removes
                // players, but here each command clears the list and rebuilds it from the names
                // given.
                list.clear();
                for (String p : rest.isEmpty() ? new String[0] : rest.split("\\s+")) {
                    int eq = p.indexOf('=');
                    String name = eq < 0 ? p : p.substring(0, eq);
                    UUID uuid = eq < 0 ? offlineUuid(name) : parseUuid(p.substring(eq + 1));
                    list.add(new class_640(new GameProfile(uuid, name)));
                }
            }
            case "tablist" -> {
                if (client.method_1562() == null) return "not connected";
                for (class_640 entry : client.method_1562().method_2880()) {
                    System.out.println("[tablist] " + client.field_1705.method_1750().method_1918(entry).getString());
                }
            }
            case "chat" -> receive(parse(rest), false);
            case "actionbar" -> receive(parse(rest), true);
            case "death" -> {
                String[] parts = rest.split("\\s+", 2);
                if (parts.length < 2) return "usage: death <translation key> <name>";
                receive(class_2561.method_43469(parts[0], class_2561.method_43470(parts[1])), false);
            }
            case "say" -> {
                if (client.method_1562() == null) return "not connected";
                if (rest.startsWith("/")) client.method_1562().method_45730(rest.substring(1));
                else client.method_1562().method_45729(rest);
            }
            case "tick" -> {
                int n = rest.isEmpty() ? 1 : Integer.parseInt(rest);
                for (int i = 0; i < n; i++) tick();
            }
            case "sleep" -> {
                // Ticks follow the game's rate of 20 a second, one every 50 ms. Between ticks only
                // queued tasks run, while the game would also render frames in that time.
                long ticks = Math.round(Double.parseDouble(rest) * 20);
                long next = System.nanoTime();
                for (long i = 0; i < ticks; i++) {
                    next += 50_000_000L;
                    while (System.nanoTime() < next) {
                        client.standin$runTasks();
                        Thread.sleep(Math.max(0, Math.min(5, (next - System.nanoTime()) / 1_000_000)));
                    }
                    tick();
                }
            }
            case "key" -> {
                int code = keyCode(rest);
                if (code < 0) return "unknown key: " + rest;
                // With a screen open the key goes to the screen, not to the key bindings.
                if (screen == null) {
                    if (code == GLFW.GLFW_KEY_F1) client.field_1690.field_1842 = !client.field_1690.field_1842;
                    class_304.method_1420(code);
                }
                tick();
            }
            case "shift" -> {
                if (!rest.equals("down") && !rest.equals("up")) return "usage: shift down|up";
                GLFW.standin$setKey(GLFW.GLFW_KEY_LEFT_SHIFT, rest.equals("down"));
            }
            case "item" -> {
                if (client.field_1724 == null) return "no player";
                String[] parts = rest.split("\\s+", 2);
                int slot = hotbarSlot(parts[0]);
                if (slot < 0 || parts.length < 2) return "usage: item <slot 0-8> <json>";
                client.field_1724.method_31548().method_5447(slot, stack(JsonParser.parseString(parts[1]).getAsJsonObject()));
            }
            case "select" -> {
                if (client.field_1724 == null) return "no player";
                int slot = hotbarSlot(rest);
                if (slot < 0) return "usage: select <slot 0-8>";
                client.field_1724.method_31548().method_61496(slot);
            }
            case "use" -> {
                if (client.field_1761 == null) return "no player";
                client.field_1761.method_2919(client.field_1724, class_1268.field_5808);
            }
            case "attack" -> {
                if (client.field_1761 == null) return "no player";
                // In the game the crosshair target comes from a ray cast each frame. Here the
                // target is set only for this one attack call and cleared right after it.
                client.standin$crosshairEntity = rest.isEmpty() ? null : nearby.computeIfAbsent(entityId(rest), class_1309::new);
                client.method_1536();
                client.standin$crosshairEntity = null;
            }
            case "kill" -> {
                if (rest.isEmpty()) return "usage: kill <entity>";
                class_1309 attacked = nearby.remove(entityId(rest));
                class_1309 entity = attacked != null ? attacked : new class_1309(entityId(rest));
                entity.method_6078(new class_1282(attacked != null ? client.field_1724 : null));
            }
            case "break" -> {
                if (client.field_1761 == null) return "no player";
                class_2960 id = class_2960.method_12829(rest);
                if (id == null || rest.isEmpty()) return "bad block id: " + rest;
                class_2248 block = class_7923.field_41175.method_10250(id)
                        ? class_7923.field_41175.method_63535(id)
                        : class_2378.method_10230(class_7923.field_41175, id, new class_2248());
                if (block == class_2246.field_10124) return "air cannot be broken";
                // The game breaks whichever block the player is looking at. Here the named block
                // is first placed at one fixed position, so the break always has that block to
                // remove.
                client.field_1687.method_8652(BREAK_POS, block.method_9564(), 3);
                client.field_1761.method_2899(BREAK_POS);
            }
            case "cast" -> {
                if (client.field_1724 == null) return "no player";
                client.field_1724.field_7513 = new class_1536();
            }
            case "bite" -> {
                if (client.field_1724 == null || client.field_1724.field_7513 == null) return "no bobber out";
                client.field_1724.field_7513.standin$setCaughtFish(true);
            }
            case "reel" -> {
                if (client.field_1724 == null || client.field_1724.field_7513 == null) return "no bobber out";
                client.field_1724.field_7513 = null;
            }
            case "tooltip" -> {
                if (client.field_1724 == null) return "no player";
                class_1799 stack = client.field_1724.method_6047();
                if (stack.method_7960()) return null;
                List<class_2561> lines = new ArrayList<>();
                // Only the item's name and lore go in before the callback. The game's own tooltip
                // can hold further lines from the item's other components.
                lines.add(stack.method_7964());
                class_9290 lore = stack.method_58694(class_9334.field_49632);
                if (lore != null) lines.addAll(lore.comp_2400());
                ItemTooltipCallback.EVENT.invoker().getTooltip(stack, class_1792.class_9635.field_51353, class_1836.field_41070, lines);
                for (class_2561 text : lines) System.out.println("[tooltip] " + text.getString());
            }
            case "hud" -> {
                class_332 context = new class_332();
                // The vanilla health bar (a full one: 20 health) where the game draws it, above the hotbar.
                if (client.field_1724 != null && !client.field_1690.field_1842) {
                    client.field_1705.method_37298(context, context.method_51421() / 2 - 91, context.method_51443() - 39, 20f, 20);
                }
                for (HudElement element : HudElementRegistry.standin$elements()) element.render(context, class_9779.field_51955);
            }
            case "screen" -> {
                if (screen == null) System.out.println("[screen] none");
                else for (String l : screen.standin$tree()) System.out.println("[tree] " + l);
            }
            case "click", "rclick" -> {
                if (screen == null) return "no screen open";
                if (rest.isEmpty()) return "usage: " + cmd + " <text or #n>";
                return screen.standin$click(rest, cmd.equals("click") ? 0 : 1);
            }
            case "type" -> {
                if (screen == null) return "no screen open";
                return type(screen, rest);
            }
            case "render" -> {
                if (screen == null) return "no screen open";
                screen.method_25394(new class_332(), -1, -1, 0f);
            }
            case "esc" -> {
                if (screen != null && screen.method_25422()) screen.method_25419();
            }
            case "modmenu" -> {
                List<ModMenuApi> apis = FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class);
                if (apis.isEmpty()) return "no modmenu entrypoint";
                // Mod Menu lists every mod with its own config button. Here only the first modmenu
                // entrypoint's screen opens, with the current screen as its parent.
                client.method_1507(apis.get(0).getModConfigScreenFactory().create(screen));
            }
            case "gamma" -> System.out.println("[gamma] " + client.field_1690.method_42473().method_41753());
            default -> {
                return "unknown command: " + cmd;
            }
        }
        return null;
    }

    /** One client tick: queued tasks, the open screen's tick, then END_CLIENT_TICK. */
    private static void tick() {
        client.standin$runTasks();
        if (client.field_1755 != null) client.field_1755.method_25393();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
        client.standin$runTasks();
    }

    /** A game message from the server: ALLOW_GAME, MODIFY_GAME, GAME, then the chat or the action bar shows it. */
    private static void receive(class_2561 message, boolean overlay) {
        if (!ClientReceiveMessageEvents.ALLOW_GAME.invoker().allowReceiveGameMessage(message, overlay)) return;
        message = ClientReceiveMessageEvents.MODIFY_GAME.invoker().modifyReceivedGameMessage(message, overlay);
        ClientReceiveMessageEvents.GAME.invoker().onReceiveGameMessage(message, overlay);
        if (overlay) client.field_1705.method_1758(message, false);
        else client.field_1705.method_1743().method_1812(message);
    }

    /** "type #n text", or "type <placeholder> text" where the longest leading words naming a text box win. */
    private static String type(class_437 screen, String rest) {
        if (rest.startsWith("#")) {
            String[] parts = rest.split(" ", 2);
            return screen.standin$type(parts[0], parts.length > 1 ? parts[1] : "");
        }
        String[] words = rest.split(" ");
        String error = "usage: type <#n or placeholder> <text>";
        for (int k = words.length - 1; k >= 1; k--) {
            String target = String.join(" ", java.util.Arrays.copyOfRange(words, 0, k));
            String text = String.join(" ", java.util.Arrays.copyOfRange(words, k, words.length));
            error = screen.standin$type(target, text);
            if (error == null) return null;
        }
        return error;
    }

    /** {"id":"minecraft:paper","name":"...","lore":["..."],"count":1}; an id the stand-in lacks is taken as a game item. */
    private static class_1799 stack(JsonObject json) {
        class_2960 id = class_2960.method_12829(json.has("id") ? json.get("id").getAsString() : "minecraft:paper");
        if (id == null) throw new IllegalArgumentException("bad item id: " + json.get("id"));
        class_1792 item = class_7923.field_41178.method_10250(id)
                ? class_7923.field_41178.method_63535(id)
                : class_2378.method_10230(class_7923.field_41178, id, new class_1792());
        class_1799 stack = new class_1799(item, json.has("count") ? json.get("count").getAsInt() : 1);
        if (json.has("name")) stack.method_57379(class_9334.field_49631, parse(json.get("name").getAsString()));
        if (json.has("lore")) {
            List<class_2561> lore = new ArrayList<>();
            for (JsonElement l : json.getAsJsonArray("lore")) lore.add(parse(l.getAsString()));
            stack.method_57379(class_9334.field_49632, new class_9290(lore));
        }
        return stack;
    }

    /** § or & codes into styled siblings; a colour code resets the decorations, as in the game. */
    static class_5250 parse(String raw) {
        class_5250 out = class_2561.method_43473();
        class_2583 style = class_2583.field_24360;
        StringBuilder segment = new StringBuilder();
        for (int i = 0; i < raw.length(); i++) {
            char c = raw.charAt(i);
            class_124 code = (c == '§' || c == '&') && i + 1 < raw.length() ? class_124.method_544(raw.charAt(i + 1)) : null;
            if (code == null) {
                segment.append(c);
                continue;
            }
            flush(out, segment, style);
            style = code == class_124.field_1070 || code.method_543() ? class_2583.field_24360.method_10977(code) : style.method_10977(code);
            i++;
        }
        flush(out, segment, style);
        return out;
    }

    private static void flush(class_5250 out, StringBuilder segment, class_2583 style) {
        if (segment.isEmpty()) return;
        out.method_10852(class_2561.method_43470(segment.toString()).method_10862(style));
        segment.setLength(0);
    }

    private static UUID offlineUuid(String name) {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    /** A uuid with or without dashes. */
    private static UUID parseUuid(String s) {
        if (s.length() == 32) s = s.replaceFirst("(\\p{XDigit}{8})(\\p{XDigit}{4})(\\p{XDigit}{4})(\\p{XDigit}{4})(\\p{XDigit}+)", "$1-$2-$3-$4-$5");
        return UUID.fromString(s);
    }

    private static String entityId(String name) {
        return name.contains(":") ? name : "minecraft:" + name;
    }

    private static int hotbarSlot(String s) {
        return s.matches("[0-8]") ? Integer.parseInt(s) : -1;
    }

    /** GLFW key code: F1..F12 or a letter or digit. */
    private static int keyCode(String key) {
        String k = key.toUpperCase();
        if (k.matches("F([1-9]|1[0-2])")) return GLFW.GLFW_KEY_F1 + Integer.parseInt(k.substring(1)) - 1;
        if (k.matches("[A-Z0-9]")) return k.charAt(0);
        return -1;
    }
}
