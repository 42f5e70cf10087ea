/*
 * Shows a scrollable grid of SVA items fetched for one gamemode, with a text search, an "only
 * owned" filter, a server selector and a comparison against another player's owned SVAs. build
 * lays out the header, hint and compare bars above an empty grid, then starts the first catalog
 * load. Results from SvaCatalog, MojangApi and ManaCubeApi arrive asynchronously and are handed
 * back to the client thread through class_310.method_1551().execute. There they update the
 * screen's fields and call onSearch. onSearch is the one place that rebuilds the grid from
 * fullCatalog, currentQuery, onlyOwned and compareOwnedItemTypes. Left-clicking a cell closes the
 * screen and sends an "ah search" command; right-clicking sets the item as Custom Hearts.
 */
package de.brarelia.manamod.gui;

import com.google.gson.JsonElement;

import de.brarelia.manamod.ManaModClient;
import de.brarelia.manamod.api.ManaCubeApi;
import de.brarelia.manamod.api.ManaCubeDtos;
import de.brarelia.manamod.api.MojangApi;
import de.brarelia.manamod.api.SvaCatalog;
import de.brarelia.manamod.api.SvaOwnership;
import de.brarelia.manamod.config.ManaModConfigModel;
import de.brarelia.manamod.config.ManaModConfigs;
import de.brarelia.manamod.config.ui.SettingsUi;
import de.brarelia.manamod.event.ManaServer;
import de.brarelia.manamod.feature.CurrentServer;
import de.brarelia.manamod.feature.CustomHearts;
import de.brarelia.manamod.notify.NotificationManager;
import de.brarelia.manamod.util.LegacyText;

import io.wispforest.owo.ui.base.BaseOwoScreen;
import io.wispforest.owo.ui.component.ButtonComponent;
import io.wispforest.owo.ui.component.Components;
import io.wispforest.owo.ui.component.LabelComponent;
import io.wispforest.owo.ui.component.TextBoxComponent;
import io.wispforest.owo.ui.container.Containers;
import io.wispforest.owo.ui.container.FlowLayout;
import io.wispforest.owo.ui.container.ScrollContainer;
import io.wispforest.owo.ui.core.Insets;
import io.wispforest.owo.ui.core.OwoUIAdapter;
import io.wispforest.owo.ui.core.Sizing;
import io.wispforest.owo.ui.core.Surface;
import io.wispforest.owo.ui.core.VerticalAlignment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import net.minecraft.class_2561;
import net.minecraft.class_310;

import org.jetbrains.annotations.NotNull;

public class SvaListScreen extends BaseOwoScreen<FlowLayout> {
    /**
     * Each cell takes CELL_SIZE plus CELL_GAP, so 42 pixels of row width; buildGrid divides by
     * this to get cells per row.
     */
    private static final int CELL_SIZE = 36;
    private static final int CELL_GAP = 6;

    /** Last full catalog fetched from the API, used as the source for client-side search. */
    private List<ManaCubeDtos.ManaItem> fullCatalog = List.of();
    private ScrollContainer<FlowLayout> scroll;
    /**
     * Kept so that re-filters started by the other controls reuse the text last typed into the
     * search box.
     */
    private String currentQuery = "";
    /** When true, only SVAs the player already owns on the selected server are shown. */
    private boolean onlyOwned = false;
    private ButtonComponent onlyOwnedButton;
    /**
     * Starts at AUTOMATIC, which gamemodeFor resolves through CurrentServer and, failing that, the
     * configured API gamemode.
     */
    private ManaModConfigModel.ServerSelection guiServer = ManaModConfigModel.ServerSelection.AUTOMATIC;
    private ButtonComponent serverButton;
    private TextBoxComponent compareBox;
    private LabelComponent compareStatus;
    /** itemTypes the typed player owns (empty when no comparison is active). */
    private Set<String> compareOwnedItemTypes = Set.of();
    /** Counts comparisons, so only the latest one's lookup is shown. */
    private int compareRequest;

    public SvaListScreen() {
        super(class_2561.method_43470("ManaCube SVAs"));
    }

    @Override
    protected @NotNull OwoUIAdapter<FlowLayout> createAdapter() {
        return OwoUIAdapter.create(this, Containers::verticalFlow);
    }

    @Override
    protected void build(FlowLayout rootComponent) {
        rootComponent.surface(Surface.flat(0xFF0D0F0D)).sizing(Sizing.fill(100), Sizing.fill(100));

        rootComponent.child(buildHeader());
        rootComponent.child(buildHint());
        rootComponent.child(buildCompareBar());

        // Build initial layout with an empty grid; it is repopulated once the catalog arrives.
        fullCatalog = List.of();
        // With an empty list, buildGrid returns only the "Loading SVAs..." label.
        FlowLayout grid = buildGrid(fullCatalog);
        // Sizing.expand lets the scroll area take the height left over below the three bars.
        scroll = Containers.verticalScroll(Sizing.fill(100), Sizing.expand(), grid);
        scroll.padding(Insets.of(12));
        rootComponent.child(scroll);

        // Runs last because its callback calls onSearch, which needs scroll to be assigned
        // already.
        loadCatalogFor(guiServer);
    }

    private FlowLayout buildHeader() {
        FlowLayout header = Containers.horizontalFlow(Sizing.fill(100), Sizing.content());
        header.verticalAlignment(VerticalAlignment.CENTER)
                .padding(Insets.of(16))
                .surface(Surface.flat(0xFF0D0F0D));

        header.child(Components.label(class_2561.method_43470("ManaCube SVAs").method_27694(s -> s.method_36139(0xFFFFFFFF).method_10982(true))));

        // The expanding spacer pushes the server, search, filter and close controls to the right
        // edge.
        FlowLayout spacer = Containers.horizontalFlow(Sizing.expand(), Sizing.content());

        TextBoxComponent search = Components.textBox(Sizing.fixed(220));
        search.method_47404(class_2561.method_43470("Search SVAs..."));
        // Every change to the text rebuilds the whole grid through onSearch; there is no delay or
        // batching.
        search.onChanged().subscribe(this::onSearch);

        onlyOwnedButton = Components.button(class_2561.method_43470("Only Owned"), b -> toggleOnlyOwned());
        onlyOwnedButton.horizontalSizing(Sizing.fixed(90));
        // Must come after the assignment above, because restyleOnlyOwnedButton reads the
        // onlyOwnedButton field.
        restyleOnlyOwnedButton();

        serverButton = Components.button(serverButtonLabel(), b -> cycleServer());
        serverButton.horizontalSizing(Sizing.fixed(130));

        // Calls this screen's own method_25419 override, which sets the client's screen to null.
        ButtonComponent close = Components.button(class_2561.method_43470("X"), b -> this.method_25419());
        close.renderer(ButtonComponent.Renderer.flat(0xFF23262B, 0xFF2C3036, 0xFF23262B));
        close.horizontalSizing(Sizing.fixed(20));

        header.child(spacer)
                .child(serverButton)
                .child(Components.spacer(0).horizontalSizing(Sizing.fixed(10)))
                .child(search)
                .child(Components.spacer(0).horizontalSizing(Sizing.fixed(10)))
                .child(onlyOwnedButton)
                .child(Components.spacer(0).horizontalSizing(Sizing.fixed(10)))
                .child(close);
        return header;
    }

    private FlowLayout buildHint() {
        FlowLayout hint = Containers.horizontalFlow(Sizing.fill(100), Sizing.content());
        hint.padding(Insets.of(0, 8, 16, 16)).surface(Surface.flat(0xFF0D0F0D));
        hint.child(SettingsUi.mutedLabel("Left-click: search in AH   |   Right-click: set as Custom Hearts"));
        return hint;
    }

    /** Row under the header: lets you compare your SVAs against another player's. */
    private FlowLayout buildCompareBar() {
        FlowLayout bar = Containers.horizontalFlow(Sizing.fill(100), Sizing.content());
        bar.verticalAlignment(VerticalAlignment.CENTER)
                .padding(Insets.of(0, 12, 16, 16))
                .surface(Surface.flat(0xFF0D0F0D));

        compareBox = Components.textBox(Sizing.fixed(160));
        compareBox.method_47404(class_2561.method_43470("Compare with username..."));

        ButtonComponent compareButton = Components.button(class_2561.method_43470("Compare"),
                b -> compareWithUsername());
        compareButton.horizontalSizing(Sizing.fixed(70));

        compareStatus = Components.label(class_2561.method_43470(""));

        bar.child(compareBox)
                .child(Components.spacer(0).horizontalSizing(Sizing.fixed(8)))
                .child(compareButton)
                .child(Components.spacer(0).horizontalSizing(Sizing.fixed(12)))
                .child(compareStatus);
        return bar;
    }

    /** Resolves the typed username and highlights the SVAs they also own. Blank clears it. */
    private void compareWithUsername() {
        // A null text box value is treated as empty, which counts as a request to clear the
        // comparison.
        String username = compareBox.method_1882() == null ? "" : compareBox.method_1882().trim();
        // The counter is bumped before the blank check, so clearing also makes any lookup still
        // running be discarded when it finishes.
        int request = ++compareRequest;
        if (username.isBlank()) {
            compareOwnedItemTypes = Set.of();
            compareStatus.text(class_2561.method_43470(""));
            onSearch(currentQuery);
            return;
        }

        compareStatus.text(class_2561.method_43470("Looking up " + username + "...").method_27694(s -> s.method_36139(0xFFAAAAAA)));
        // The comparison reads the gamemode chosen with the server button, captured before the
        // lookup starts.
        String gamemode = gamemodeFor(guiServer);
        // A null UUID is turned into a failed future, so an unknown name and an API error both
        // reach the same failure branch below.
        MojangApi.resolveUuid(username)
                .thenCompose(uuid -> uuid == null ? CompletableFuture.failedFuture(new IOException("player not found"))
                        : ManaCubeApi.ownedSvas(gamemode, uuid))
                .whenComplete((list, error) -> class_310.method_1551().execute(() -> {
                    // Drops stale results. For example, comparing "A" (request 1) and then "B"
                    // (request 2) means a late answer for A sees 1 != 2 and changes nothing.
                    if (request != compareRequest) return;
                    if (error == null && list != null) {
                        Set<String> types = new HashSet<>();
                        for (ManaCubeDtos.SvaInfo info : list) {
                            // Item types are lowercased here and in buildGrid, so matching ignores
                            // case; entries with a null itemType are skipped.
                            if (info.itemType != null) types.add(info.itemType.toLowerCase(Locale.ROOT));
                        }
                        compareOwnedItemTypes = types;
                        compareStatus.text(class_2561.method_43470("Comparing with " + username + " (" + types.size() + " SVAs)")
                                .method_27694(s -> s.method_36139(0xFF3399FF)));
                    } else {
                        // Any failure, including a null list with no error, clears the highlights
                        // and is reported as "not found".
                        compareOwnedItemTypes = Set.of();
                        compareStatus.text(class_2561.method_43470("Player \"" + username + "\" not found")
                                .method_27694(s -> s.method_36139(0xFFFF5555)));
                        ManaModClient.LOGGER.debug("SVA comparison lookup failed for {}: {}",
                                username, error == null ? "empty result" : error.getMessage());
                    }
                    onSearch(currentQuery); // re-tint the visible grid
                }));
    }

    private void toggleOnlyOwned() {
        onlyOwned = !onlyOwned;
        restyleOnlyOwnedButton();
        // The grid is re-filtered at once, keeping the current search text.
        onSearch(currentQuery);
    }

    private void restyleOnlyOwnedButton() {
        // Orange renderer colours while the filter is on, the same grey as the close button while
        // it is off.
        onlyOwnedButton.renderer(onlyOwned
                ? ButtonComponent.Renderer.flat(0xFFCC7A00, 0xFFE08A00, 0xFFCC7A00)
                : ButtonComponent.Renderer.flat(0xFF23262B, 0xFF2C3036, 0xFF23262B));
    }

    private void onSearch(String query) {
        // A null query is stored as an empty string, so later calls to filter and onSearch never
        // see null.
        currentQuery = query == null ? "" : query;
        // The scroll container is given a newly built grid each time; cells are never updated in
        // place.
        scroll.child(buildGrid(filter(fullCatalog, currentQuery, onlyOwned)));
    }

    /** All SVAs when the query is blank, otherwise matching on display name or any lore line. */
    private static List<ManaCubeDtos.ManaItem> filter(List<ManaCubeDtos.ManaItem> catalog, String query, boolean onlyOwned) {
        boolean hasQuery = query != null && !query.isBlank();
        // The needle is lowercased and trimmed once, so "  Fire " matches as "fire"; a blank query
        // means no text filtering at all.
        String needle = hasQuery ? query.toLowerCase(Locale.ROOT).trim() : null;

        List<ManaCubeDtos.ManaItem> result = new ArrayList<>();
        for (ManaCubeDtos.ManaItem item : catalog) {
            // The ownership test reads SvaOwnership's state as last refreshed by loadCatalogFor
            // for the selected server.
            if (onlyOwned && !SvaOwnership.owns(item.itemType)) continue;
            if (hasQuery && !matches(item, needle)) continue;
            result.add(item);
        }
        return result;
    }

    private static boolean matches(ManaCubeDtos.ManaItem item, String needle) {
        // Matching runs on the parsed text's plain string, lowercased, so a display name matches
        // the same way a lore line does.
        if (item.displayName != null && LegacyText.parse(item.displayName).getString().toLowerCase(Locale.ROOT).contains(needle)) {
            return true;
        }
        if (item.lore != null) {
            for (String line : item.lore) {
                if (LegacyText.parse(line).getString().toLowerCase(Locale.ROOT).contains(needle)) {
                    return true;
                }
            }
        }
        return false;
    }

    private FlowLayout buildGrid(List<ManaCubeDtos.ManaItem> catalog) {
        FlowLayout column = Containers.verticalFlow(Sizing.content(), Sizing.content());
        column.gap(CELL_GAP);

        // Any empty list shows this label: before loading, after a failed fetch, or when the
        // filters match nothing.
        if (catalog.isEmpty()) {
            column.child(SettingsUi.mutedLabel("Loading SVAs..."));
            return column;
        }

        // Subtracts 24 for the 12-pixel scroll padding on each side and a further 14 from the
        // screen width.
        int availableWidth = this.field_22789 - 24 - 14;
        // Example: a 500-pixel screen gives 500 - 38 = 462, and 462 / 42 = 11 cells per row;
        // narrow screens still get at least 1.
        int perRow = Math.max(1, availableWidth / (CELL_SIZE + CELL_GAP));

        FlowLayout row = null;
        int inRow = 0;
        for (ManaCubeDtos.ManaItem item : catalog) {
            // A new row is started for the first item and whenever the current row already holds
            // perRow cells.
            if (row == null || inRow == perRow) {
                row = Containers.horizontalFlow(Sizing.content(), Sizing.content());
                row.gap(CELL_GAP);
                column.child(row);
                inRow = 0;
            }
            SvaGridItemComponent cell = new SvaGridItemComponent(SvaCatalog.buildItemStack(item));
            cell.tooltip(buildTooltip(item));
            // Two independent highlights: owned by the local player, and owned by the compared
            // player when a comparison is active.
            cell.ownedByMe(SvaOwnership.owns(item.itemType));
            cell.ownedByTarget(item.itemType != null
                    && compareOwnedItemTypes.contains(item.itemType.toLowerCase(Locale.ROOT)));
            // Each lambda captures its own item, so every cell acts on the SVA it displays.
            cell.onClick(() -> searchInAuctionHouse(item));
            cell.onRightClick(() -> useAsCustomHearts(item));
            row.child(cell);
            inRow++;
        }
        return column;
    }

    /** Right-click: use this SVA for Custom Hearts and go back to the game. */
    private void useAsCustomHearts(ManaCubeDtos.ManaItem item) {
        // Without an item type there is nothing to set, so the screen stays open and nothing is
        // sent.
        if (item.itemType == null || item.itemType.isBlank()) return;
        CustomHearts.setItemType(item.itemType);
        // Falls back to the raw itemType for the chat message when the item has no display name.
        String name = item.displayName != null ? LegacyText.parse(item.displayName).getString().trim() : item.itemType;
        NotificationManager.chat("Custom Hearts set to " + name + ".");
        this.method_25419();
    }

    /** Builds the hover tooltip: SVA details (name, lore) plus any applied enchantments (dimmed). */
    private static List<class_2561> buildTooltip(ManaCubeDtos.ManaItem item) {
        List<class_2561> lines = new ArrayList<>();
        if (item.displayName != null) {
            lines.add(LegacyText.parse(item.displayName));
        }
        if (item.lore != null) {
            for (String line : item.lore) {
                lines.add(LegacyText.parse(line));
            }
        }

        List<class_2561> enchantLines = buildEnchantLines(item);
        if (!enchantLines.isEmpty()) {
            // An empty line separates the name and lore from the enchantment block, and is added
            // only when enchantments exist.
            lines.add(class_2561.method_43470(""));
            lines.addAll(enchantLines);
        }
        return lines;
    }

    /** Enchantments as a normal tooltip does — dimmed, as "Name Roman-level" lines. */
    private static List<class_2561> buildEnchantLines(ManaCubeDtos.ManaItem item) {
        List<class_2561> lines = new ArrayList<>();
        // A missing enchants value, or one that is not a JSON object, yields no lines.
        if (item.enchants == null || !item.enchants.isJsonObject()) return lines;

        for (Map.Entry<String, JsonElement> entry : item.enchants.getAsJsonObject().entrySet()) {
            if (!entry.getValue().isJsonPrimitive()) continue;
            int level = entry.getValue().getAsInt();
            // The key is shown as stored; for example "sharpness" with level 5 becomes "sharpness
            // V".
            String label = entry.getKey() + " " + toRomanNumeral(level);
            lines.add(class_2561.method_43470(label).method_27694(s -> s.method_36139(0xFFAAAAAA))); // gray
        }
        return lines;
    }

    /**
     * The two arrays are parallel and in descending order, with the subtractive pairs such as 900
     * and 4 included so the greedy loop stays simple.
     */
    private static final int[] ROMAN_VALUES = {1000, 900, 500, 400, 100, 90, 50, 40, 10, 9, 5, 4, 1};
    private static final String[] ROMAN_SYMBOLS = {"M", "CM", "D", "CD", "C", "XC", "L", "XL", "X", "IX", "V", "IV", "I"};

    private static String toRomanNumeral(int number) {
        // Levels outside 1 to 3999 are shown as plain digits, so 0 becomes "0".
        if (number <= 0 || number > 3999) return String.valueOf(number);
        StringBuilder result = new StringBuilder();
        int remaining = number;
        // Greedy conversion: for 14, X takes 10, leaving 4, which IV takes, giving "XIV".
        for (int i = 0; i < ROMAN_VALUES.length; i++) {
            while (remaining >= ROMAN_VALUES[i]) {
                remaining -= ROMAN_VALUES[i];
                result.append(ROMAN_SYMBOLS[i]);
            }
        }
        return result.toString();
    }

    private void searchInAuctionHouse(ManaCubeDtos.ManaItem item) {
        // The name is read before closing, so the command text does not depend on the screen's
        // state.
        String name = item.displayName != null ? LegacyText.parse(item.displayName).getString().trim() : null;
        // The screen closes even when no command can be sent.
        this.method_25419();
        // Nothing is sent without a usable name, a client or a network handler.
        if (name == null || name.isBlank() || field_22787 == null || field_22787.method_1562() == null) return;
        // The plain, trimmed display name is appended after "ah search" and sent as a command.
        field_22787.method_1562().method_45730("ah search " + name);
    }

    private void cycleServer() {
        ManaModConfigModel.ServerSelection[] all = ManaModConfigModel.ServerSelection.values();
        // Steps through the enum in declaration order and wraps from the last constant back to the
        // first.
        guiServer = all[(guiServer.ordinal() + 1) % all.length];
        serverButton.method_25355(serverButtonLabel());
        // Each switch fetches a new catalog and refreshes ownership; results for servers passed
        // over in the meantime are dropped in the callback.
        loadCatalogFor(guiServer);
    }

    private class_2561 serverButtonLabel() {
        // Exhaustive over the enum, so a new ServerSelection constant also needs a case here and
        // in gamemodeFor.
        String name = switch (guiServer) {
            case AUTOMATIC -> "Automatic";
            case SKYBLOCK -> "SkyBlock";
            case SURVIVAL -> "Survival";
            case KITPVP -> "KitPvP";
            case OLYMPUS -> "Olympus";
            case ISLANDS -> "Islands";
            case EARTH -> "Earth";
        };
        return class_2561.method_43470("Server: " + name);
    }

    private String gamemodeFor(ManaModConfigModel.ServerSelection sel) {
        ManaServer server = switch (sel) {
            case SKYBLOCK -> ManaServer.SKYBLOCK;
            case SURVIVAL -> ManaServer.SURVIVAL;
            case KITPVP -> ManaServer.KITPVP;
            case OLYMPUS -> ManaServer.OLYMPUS;
            case ISLANDS -> ManaServer.ISLANDS;
            case EARTH -> ManaServer.EARTH;
            // CurrentServer.get() may give null, for example when the current server is not known;
            // the line below then falls back to the config.
            case AUTOMATIC -> CurrentServer.get();
        };
        return server != null ? server.gamemode() : ManaModConfigs.CONFIG.api.gamemode();
    }

    private void loadCatalogFor(ManaModConfigModel.ServerSelection sel) {
        String gamemode = gamemodeFor(sel);
        // Ownership is refreshed only when a player exists, using that player's UUID and the same
        // gamemode as the catalog fetch.
        if (field_22787 != null && field_22787.field_1724 != null) {
            SvaOwnership.refresh(field_22787.field_1724.method_5667(), gamemode);
        }
        SvaCatalog.fetch(gamemode).whenComplete((list, err) -> class_310.method_1551().execute(() -> {
            // A fetch for a server the button has since moved past is dropped.
            if (sel != guiServer) return;
            // An error or a null list leaves an empty catalog, which the grid shows as the loading
            // label.
            fullCatalog = (err == null && list != null) ? list : List.of();
            onSearch(currentQuery);
        }));
    }

    @Override
    public void method_25419() {
        // Closes by setting no screen on the client directly; the close button, item clicks and
        // right-clicks all end here.
        this.field_22787.method_1507(null);
    }
}
