/*
 * Shows an optional score summary above a scrollable leaderboard. With a non-null QuizResult it
 * first prints the score and time, formatted by QuizScreen.formatTime. With null, as opened from
 * the quiz menu, only the leaderboard appears. build shows a "Loading..." placeholder in
 * listColumn and requests rows from QuizApi; the showRows callback later replaces that
 * placeholder.
 */
package de.brarelia.manamod.gui;

import de.brarelia.manamod.config.ui.SettingsUi;
import de.brarelia.manamod.feature.QuizApi;

import io.wispforest.owo.ui.base.BaseOwoScreen;
import io.wispforest.owo.ui.component.ButtonComponent;
import io.wispforest.owo.ui.component.Components;
import io.wispforest.owo.ui.container.Containers;
import io.wispforest.owo.ui.container.FlowLayout;
import io.wispforest.owo.ui.container.ScrollContainer;
import io.wispforest.owo.ui.core.HorizontalAlignment;
import io.wispforest.owo.ui.core.Insets;
import io.wispforest.owo.ui.core.OwoUIAdapter;
import io.wispforest.owo.ui.core.Sizing;
import io.wispforest.owo.ui.core.Surface;

import java.util.List;

import net.minecraft.class_2561;

import org.jetbrains.annotations.NotNull;

/** Shows a finished quiz result plus the global leaderboard fetched from the API. */
public class QuizResultScreen extends BaseOwoScreen<FlowLayout> {

    /**
     * Null means there is no finished run to display.
     */
    private final QuizResult result;
    /**
     * Created in build and refilled by showRows, so build must run before the leaderboard callback
     * fires.
     */
    private FlowLayout listColumn;

    public QuizResultScreen(QuizResult result) {
        super(class_2561.method_43470("SVA Quiz - Leaderboard"));
        this.result = result;
    }

    @NotNull
    @Override
    protected OwoUIAdapter<FlowLayout> createAdapter() {
        return OwoUIAdapter.create(this, Containers::verticalFlow);
    }

    @Override
    protected void build(FlowLayout root) {
        root.surface(Surface.flat(0xFF0D0F0D)).sizing(Sizing.fill(100), Sizing.fill(100));
        root.horizontalAlignment(HorizontalAlignment.CENTER);
        root.gap(10).padding(Insets.of(28, 20, 24, 24));

        if (result != null) {
            root.child(Components.label(class_2561.method_43470("You scored " + result.correct() + " / " + result.total())
                    .method_27694(s -> s.method_36139(0xFF55FF55).method_10982(true))));
            root.child(Components.label(class_2561.method_43470("Time: " + QuizScreen.formatTime(result.timeMs()))
                    .method_27694(s -> s.method_36139(0xFFFFD54A))));
        }

        root.child(Components.label(class_2561.method_43470("Global Leaderboard")
                .method_27694(s -> s.method_36139(0xFFFFFFFF).method_10982(true))));

        listColumn = Containers.verticalFlow(Sizing.fill(100), Sizing.content());
        listColumn.gap(3);
        listColumn.child(SettingsUi.mutedLabel("Loading..."));
        // The list has a fixed height of 220 inside a scroll container, so long leaderboards
        // scroll instead of pushing the close button off screen.
        ScrollContainer<FlowLayout> scroll = Containers.verticalScroll(Sizing.fill(90), Sizing.fixed(220), listColumn);
        root.child(scroll);

        var close = Components.button(class_2561.method_43470("Close"), b -> this.method_25419());
        close.horizontalSizing(Sizing.fixed(160));
        root.child(close);

        // The request starts only after listColumn and its placeholder exist.
        QuizApi.fetchLeaderboard(this::showRows);
    }

    /**
     * Clears the placeholder first. Ranks are numbered from 1 in the order the rows arrive, for
     * example "1. name   8/10   (time)". Rank 1 is gold, ranks 2 and 3 light grey and the rest
     * darker grey.
     */
    private void showRows(List<QuizApi.LeaderboardRow> rows) {
        listColumn.clearChildren();
        if (rows.isEmpty()) {
            listColumn.child(SettingsUi.mutedLabel("No scores yet - be the first!"));
            return;
        }
        int rank = 1;
        for (QuizApi.LeaderboardRow r : rows) {
            String line = rank + ". " + r.username() + "   " + r.correct() + "/" + r.total()
                    + "   (" + QuizScreen.formatTime(r.timeMs()) + ")";
            int color = rank == 1 ? 0xFFFFD54A : rank <= 3 ? 0xFFE8E8E8 : 0xFFB0B0B0;
            listColumn.child(Components.label(class_2561.method_43470(line).method_27694(s -> s.method_36139(color))));
            rank++;
        }
    }

    @Override
    public void method_25419() {
        // Clears the client's current screen by passing null.
        this.field_22787.method_1507(null);
    }
}
