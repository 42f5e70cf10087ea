package de.brarelia.manamod.feature;

import de.brarelia.manamod.ManaModClient;
import de.brarelia.manamod.api.ManaCubeApi;
import de.brarelia.manamod.api.ManaCubeDtos;
import de.brarelia.manamod.api.PollScheduler;
import de.brarelia.manamod.config.ManaModConfigModel.PatronHighlightMode;
import de.brarelia.manamod.config.ManaModConfigs;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_5250;

/**
 * Patron Highlighting: marks ManaCube patrons' names in incoming chat lines with a star, and with
 * STAR_AND_NAME also colours the name. The patron lists come from the ManaCube API.
 */
public final class PatronHighlighter {
    private PatronHighlighter() {}

    /** The patron lists change rarely; 30 min keeps them fresh for two of the 40 calls a minute. */
    private static final int POLL_SECONDS = 1800;
    private static final int GOLD = 0xFFAA00;

    /** Matches any patron name as a whole word; null until the first successful poll. */
    private static volatile Pattern patronNames = null;
    /** Each list as last loaded: a list that fails keeps these, and the other list is still used. */
    private static volatile List<ManaCubeDtos.PlayerInfo> lastPatrons = List.of(), lastPlus = List.of();

    public static void register() {
        // Not polled while the mode is Off: nothing would use the names.
        PollScheduler.register(() -> POLL_SECONDS,
                () -> ManaModConfigs.CONFIG.api.patrons.mode() != PatronHighlightMode.NONE,
                PatronHighlighter::refresh);
        ClientReceiveMessageEvents.MODIFY_GAME.register(PatronHighlighter::mark);
    }

    private static void refresh() {
        ManaCubeApi.patrons().exceptionally(e -> lastPatrons)
                .thenCombine(ManaCubeApi.patronsPlus().exceptionally(e -> lastPlus), (patrons, plus) -> {
            lastPatrons = patrons;
            lastPlus = plus;
            List<String> names = new ArrayList<>();
            for (List<ManaCubeDtos.PlayerInfo> list : List.of(patrons, plus)) {
                for (ManaCubeDtos.PlayerInfo info : list) {
                    if (info != null && info.name != null && !info.name.isBlank()) names.add(info.name);
                }
            }
            return names;
        }).thenAccept(names -> {
            patronNames = compile(names);
            ManaModClient.LOGGER.info("Patrons loaded: {} names", names.size());
        });
    }

    private static Pattern compile(List<String> names) {
        if (names.isEmpty()) return null;
        StringBuilder alternatives = new StringBuilder();
        for (String name : names) {
            if (!alternatives.isEmpty()) alternatives.append('|');
            alternatives.append(Pattern.quote(name));
        }
        // Whole names only ("Max" not inside "Maxi"); a name right after a § code still counts.
        return Pattern.compile("(?:(?<![A-Za-z0-9_§])|(?<=§[0-9A-Za-z]))(?:" + alternatives
                + ")(?![A-Za-z0-9_])", Pattern.CASE_INSENSITIVE);
    }

    private static class_2561 mark(class_2561 message, boolean overlay) {
        PatronHighlightMode mode = ManaModConfigs.CONFIG.api.patrons.mode();
        Pattern pattern = patronNames;
        // Stars only where the patron poll runs: with "Only Poll API on ManaCube Servers" on, only on ManaCube.
        if (overlay || pattern == null || mode == PatronHighlightMode.NONE
                || !PollScheduler.isTargetServer(class_310.method_1551())) return message;
        // Lines without a patron are returned untouched, keeping everything the server sent.
        if (!pattern.matcher(message.getString()).find()) return message;
        return rebuild(message, pattern, mode);
    }

    /**
     * Copies the text tree part by part, each part keeping its style (colours, hover, click), and
     * splits a part's own text around the names it holds. A part's own text is its string less
     * its siblings' strings, which works for every kind of content (literal, translated, ...).
     */
    private static class_5250 rebuild(class_2561 part, Pattern pattern, PatronHighlightMode mode) {
        String full = part.getString();
        int siblingsLength = 0;
        for (class_2561 sibling : part.method_10855()) siblingsLength += sibling.getString().length();
        class_5250 out = highlight(full.substring(0, full.length() - siblingsLength), pattern, mode);
        out.method_10862(part.method_10866());
        for (class_2561 sibling : part.method_10855()) out.method_10852(rebuild(sibling, pattern, mode));
        return out;
    }

    /** The text with a star before each name; the pieces inherit the part's style. */
    private static class_5250 highlight(String raw, Pattern pattern, PatronHighlightMode mode) {
        class_5250 out = class_2561.method_43473();
        Matcher m = pattern.matcher(raw);
        int last = 0;
        String codes = "";
        while (m.find()) {
            out.method_10852(class_2561.method_43470(codes + raw.substring(last, m.start())));
            // The § codes in force at the name, so the rest of a legacy-coded text keeps its colours.
            codes = activeCodes(raw, m.start());
            out.method_10852(class_2561.method_43470("★ ").method_27694(s -> s.method_36139(GOLD)));
            out.method_10852(mode == PatronHighlightMode.STAR_AND_NAME
                    ? class_2561.method_43470(m.group()).method_27694(s -> s.method_36139(GOLD))
                    : class_2561.method_43470(codes + m.group()));
            last = m.end();
        }
        out.method_10852(class_2561.method_43470(codes + raw.substring(last)));
        return out;
    }

    /** The colour (or hex colour) and formatting codes in force at {@code end}. */
    private static String activeCodes(String raw, int end) {
        String codes = "";
        for (int i = 0; i + 1 < end; i++) {
            if (raw.charAt(i) != '§') continue;
            char c = Character.toLowerCase(raw.charAt(i + 1));
            if (c == 'x' && i + 14 <= end) {
                codes = raw.substring(i, i + 14); // §x§R§R§G§G§B§B
                i += 13;
            } else if ((c >= '0' && c <= '9') || (c >= 'a' && c <= 'f')) {
                codes = "§" + c;
                i++;
            } else if (c == 'r') {
                codes = "";
                i++;
            } else if (c >= 'k' && c <= 'o') {
                codes += "§" + c;
                i++;
            }
        }
        return codes;
    }
}
