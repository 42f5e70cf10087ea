/*
 * Entry menu for a quiz that shows an item's lore and asks for its name. The server choice is kept
 * in the quiz config through a segmented button row. startQuiz fetches the item catalog for that
 * server's gamemode asynchronously. Back on the client thread, buildQuestions turns the catalog
 * into multiple-choice questions and QuizScreen is opened with them and a leaderboard key. The
 * loading flag and the stored root and start button tie the asynchronous callback back to this
 * screen.
 */
package de.brarelia.manamod.gui;

import de.brarelia.manamod.api.ManaCubeDtos;
import de.brarelia.manamod.api.SvaCatalog;
import de.brarelia.manamod.config.ManaModConfig;
import de.brarelia.manamod.config.ManaModConfigModel;
import de.brarelia.manamod.config.ManaModConfigs;
import de.brarelia.manamod.config.ui.SegmentedButtonComponent;
import de.brarelia.manamod.config.ui.SettingsUi;
import de.brarelia.manamod.event.ManaServer;
import de.brarelia.manamod.feature.CurrentServer;
import de.brarelia.manamod.util.LegacyText;

import io.wispforest.owo.ui.base.BaseOwoScreen;
import io.wispforest.owo.ui.component.ButtonComponent;
import io.wispforest.owo.ui.component.Components;
import io.wispforest.owo.ui.container.Containers;
import io.wispforest.owo.ui.container.FlowLayout;
import io.wispforest.owo.ui.core.HorizontalAlignment;
import io.wispforest.owo.ui.core.Insets;
import io.wispforest.owo.ui.core.OwoUIAdapter;
import io.wispforest.owo.ui.core.Sizing;
import io.wispforest.owo.ui.core.Surface;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.minecraft.class_2561;
import net.minecraft.class_310;

import org.jetbrains.annotations.NotNull;

/** Quiz entry menu: choose the server, then start the quiz or view the leaderboard. */
public class QuizMenuScreen extends BaseOwoScreen<FlowLayout> {

    /**
     * Upper bound on questions per run; fewer are produced when there are few usable items or not
     * enough distinct names.
     */
    private static final int QUESTIONS = 10;
    /**
     * Number of answers per question, and the minimum number of usable items needed for any quiz
     * at all.
     */
    private static final int CHOICES = 4;

    /**
     * Kept so the asynchronous fetch callback can append error labels to the screen.
     */
    private FlowLayout root;
    private ButtonComponent startButton;
    /**
     * Guards against starting a second catalog fetch while one is still pending.
     */
    private boolean loading = false;

    public QuizMenuScreen() {
        super(class_2561.method_43470("SVA Quiz"));
    }

    @NotNull
    @Override
    protected OwoUIAdapter<FlowLayout> createAdapter() {
        return OwoUIAdapter.create(this, Containers::verticalFlow);
    }

    @Override
    protected void build(FlowLayout root) {
        this.root = root;
        root.surface(Surface.flat(0xFF0D0F0D)).sizing(Sizing.fill(100), Sizing.fill(100));
        root.horizontalAlignment(HorizontalAlignment.CENTER);
        root.gap(14).padding(Insets.of(40, 24, 24, 24));

        root.child(Components.label(class_2561.method_43470("SVA Quiz").method_27694(s -> s.method_36139(0xFFFFD54A).method_10982(true))));
        root.child(SettingsUi.mutedLabel("Guess the item from its lore. " + QUESTIONS + " questions, " + CHOICES + " choices each."));

        ManaModConfig.Quiz quiz = ManaModConfigs.CONFIG.quiz;
        // LinkedHashMap keeps the insertion order, so the segments appear in exactly this order.
        // The current config value is passed in, and the setter writes the user's choice back to
        // the config.
        Map<String, ManaModConfigModel.ServerSelection> servers = new LinkedHashMap<>();
        servers.put("Automatic",  ManaModConfigModel.ServerSelection.AUTOMATIC);
        servers.put("SkyBlock",   ManaModConfigModel.ServerSelection.SKYBLOCK);
        servers.put("Survival",   ManaModConfigModel.ServerSelection.SURVIVAL);
        servers.put("KitPvP",     ManaModConfigModel.ServerSelection.KITPVP);
        servers.put("Olympus",    ManaModConfigModel.ServerSelection.OLYMPUS);
        servers.put("Islands",    ManaModConfigModel.ServerSelection.ISLANDS);
        servers.put("Earth",      ManaModConfigModel.ServerSelection.EARTH);
        root.child(SegmentedButtonComponent.buildWrapped(servers,
                quiz.serverSelection(), quiz::serverSelection, 4));

        startButton = Components.button(class_2561.method_43470("Start Quiz"), b -> startQuiz());
        startButton.horizontalSizing(Sizing.fixed(160));
        root.child(startButton);

        var lb = Components.button(class_2561.method_43470("Leaderboard"),
                b -> field_22787.method_1507(new QuizResultScreen(null)));
        lb.horizontalSizing(Sizing.fixed(160));
        root.child(lb);

        var close = Components.button(class_2561.method_43470("Close"), b -> this.method_25419());
        close.horizontalSizing(Sizing.fixed(160));
        root.child(close);
    }

    /**
     * The server choice is read from config at click time. The completion handler is posted with
     * execute so that screen changes and label additions happen on the client thread. The button
     * text is restored and the loading flag reset on success and on failure alike. A failed fetch
     * or an empty question list appends a message label; otherwise the quiz screen replaces this
     * one.
     */
    private void startQuiz() {
        if (loading) return;
        loading = true;
        startButton.method_25355(class_2561.method_43470("Loading..."));
        ManaModConfigModel.ServerSelection selection = ManaModConfigs.CONFIG.quiz.serverSelection();
        String gamemode = gamemodeFor(selection);

        SvaCatalog.fetch(gamemode).whenComplete((list, err) -> class_310.method_1551().execute(() -> {
            loading = false;
            startButton.method_25355(class_2561.method_43470("Start Quiz"));
            if (err != null || list == null) {
                root.child(SettingsUi.mutedLabel("Failed to load items."));
                return;
            }
            List<QuizQuestion> questions = buildQuestions(list);
            if (questions.isEmpty()) {
                root.child(SettingsUi.mutedLabel("Not enough items for a quiz on this server."));
                return;
            }
            field_22787.method_1507(new QuizScreen(questions, serverKeyFor(selection)));
        }));
    }

    /**
     * Only items with a display name and non-empty lore are usable; with fewer than CHOICES usable
     * items no questions are made. Targets are shuffled and the first min(QUESTIONS, usable) are
     * taken, so 12 usable items give up to 10 questions and 5 give up to 5. A target whose pool
     * yields fewer than four distinct names is skipped, so the result can be shorter than n.
     */
    private static List<QuizQuestion> buildQuestions(List<ManaCubeDtos.ManaItem> catalog) {
        List<ManaCubeDtos.ManaItem> usable = new ArrayList<>();
        for (ManaCubeDtos.ManaItem it : catalog) {
            if (it.displayName != null && it.lore != null && !it.lore.isEmpty()) usable.add(it);
        }
        List<QuizQuestion> out = new ArrayList<>();
        if (usable.size() < CHOICES) return out;

        List<ManaCubeDtos.ManaItem> targets = new ArrayList<>(usable);
        Collections.shuffle(targets);
        int n = Math.min(QUESTIONS, targets.size());
        for (int i = 0; i < n; i++) {
            ManaCubeDtos.ManaItem target = targets.get(i);
            String correct = plainName(target);

            List<String> choices = new ArrayList<>();
            choices.add(correct);
            // Distractors: same material preferred for "similar" answers, then others.
            List<ManaCubeDtos.ManaItem> pool = new ArrayList<>(usable);
            pool.remove(target);
            // Shuffling before the sort keeps random order inside each group, because List.sort is
            // stable. The sort only moves same-material items to the front.
            Collections.shuffle(pool);
            String mat = target.material;
            pool.sort((a, b) -> Boolean.compare(sameMaterial(b, mat), sameMaterial(a, mat)));
            for (ManaCubeDtos.ManaItem d : pool) {
                if (choices.size() >= CHOICES) break;
                String dn = plainName(d);
                // Names already among the choices are skipped, including duplicates of the correct
                // name, so all choices are distinct and indexOf below finds the single correct
                // position.
                if (!choices.contains(dn)) choices.add(dn);
            }
            if (choices.size() < CHOICES) continue;

            Collections.shuffle(choices);
            out.add(new QuizQuestion(visibleLore(target.lore), choices, choices.indexOf(correct)));
        }
        return out;
    }

    /**
     * The part of the lore worth quizzing — the lines from the first line mentioning
     * "EFFECTS" or "ABILITY"/"ABILITIES" onwards. Without such a line the full lore is used.
     */
    private static List<String> visibleLore(List<String> lore) {
        // Matching uses the parsed plain string upper-cased with Locale.ROOT, so case and
        // formatting codes do not matter. Both return paths give a new list rather than a view of
        // the input.
        int start = -1;
        for (int i = 0; i < lore.size(); i++) {
            String plain = LegacyText.parse(lore.get(i)).getString().toUpperCase(Locale.ROOT);
            if (plain.contains("EFFECTS") || plain.contains("ABILITY") || plain.contains("ABILITIES")) {
                start = i;
                break;
            }
        }
        if (start < 0) return new ArrayList<>(lore);
        return new ArrayList<>(lore.subList(start, lore.size()));
    }

    private static boolean sameMaterial(ManaCubeDtos.ManaItem it, String mat) {
        // A null or blank target material makes every item compare as different, so the sort in
        // buildQuestions leaves the shuffled order untouched.
        return mat != null && !mat.isBlank() && mat.equalsIgnoreCase(it.material);
    }

    private static String plainName(ManaCubeDtos.ManaItem it) {
        // The parsed name is trimmed. "?" is returned for a null name, although buildQuestions has
        // already filtered those out.
        return it.displayName != null ? LegacyText.parse(it.displayName).getString().trim() : "?";
    }

    /** API gamemode for the quiz: follows the detected server for "Automatic". */
    static String gamemodeFor(ManaModConfigModel.ServerSelection sel) {
        // When resolve returns null, for example Automatic with no detected server, the gamemode
        // from the API config section is used instead.
        ManaServer s = resolve(sel);
        return s != null ? s.gamemode() : ManaModConfigs.CONFIG.api.gamemode();
    }

    /** Leaderboard key for the quiz; "GLOBAL" when the server is unknown. */
    static String serverKeyFor(ManaModConfigModel.ServerSelection sel) {
        // A null server from resolve is filed under "GLOBAL".
        ManaServer s = resolve(sel);
        return s != null ? s.name() : "GLOBAL";
    }

    private static ManaServer resolve(ManaModConfigModel.ServerSelection sel) {
        // Only AUTOMATIC depends on runtime state, through CurrentServer; every other selection
        // maps to a fixed ManaServer constant.
        return switch (sel) {
            case AUTOMATIC -> CurrentServer.get();
            case SKYBLOCK -> ManaServer.SKYBLOCK;
            case SURVIVAL -> ManaServer.SURVIVAL;
            case KITPVP -> ManaServer.KITPVP;
            case OLYMPUS -> ManaServer.OLYMPUS;
            case ISLANDS -> ManaServer.ISLANDS;
            case EARTH -> ManaServer.EARTH;
        };
    }

    @Override
    public void method_25419() {
        // Clears the client's current screen by passing null.
        this.field_22787.method_1507(null);
    }
}
