/*
 * Lets the player keep a list of shortcut entries in the mod config, each a chat command or a chat
 * message with an item icon and a label, and run or delete them from a grid. The add bar's three
 * text boxes feed addEntry, which appends a JSON-encoded entry to the config list. buildGrid then
 * redraws the grid from that list. Each cell keeps the raw list index of its entry, so deleteEntry
 * removes exactly that stored string. The scroll container is assigned in build and reused by
 * rebuildGrid, so build must have run before any add or delete.
 */
package de.brarelia.manamod.gui;

import de.brarelia.manamod.config.ManaModConfigs;
import de.brarelia.manamod.config.ui.SettingsUi;

import io.wispforest.owo.ui.base.BaseOwoScreen;
import io.wispforest.owo.ui.component.ButtonComponent;
import io.wispforest.owo.ui.component.Components;
import io.wispforest.owo.ui.component.TextBoxComponent;
import io.wispforest.owo.ui.container.Containers;
import io.wispforest.owo.ui.container.FlowLayout;
import io.wispforest.owo.ui.container.ScrollContainer;
import io.wispforest.owo.ui.core.Insets;
import io.wispforest.owo.ui.core.OwoUIAdapter;
import io.wispforest.owo.ui.core.Sizing;
import io.wispforest.owo.ui.core.Surface;
import io.wispforest.owo.ui.core.VerticalAlignment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_7923;

import org.jetbrains.annotations.NotNull;
import org.lwjgl.glfw.GLFW;

/**
 * GUI for command shortcuts:
 *  - add one from a label, an icon id, and a command/text
 *  - shows existing shortcuts as clickable icon buttons (left-click runs, Shift+right-click deletes)
 */
public class CommandShortcutScreen extends BaseOwoScreen<FlowLayout> {

    // Palette (ARGB)
    private static final int BG           = 0xFF0D0F0D; // near black
    /**
     * Red marks command entries and blue marks chat entries; the hover colours are also used for
     * the tooltip text and the legend in the hint line.
     */
    private static final int RED          = 0xFFD9433A;
    private static final int RED_HOVER    = 0xFFF06A62;
    private static final int BLUE         = 0xFF3A78D9;
    private static final int BLUE_HOVER   = 0xFF62A0F0;

    // Grid cell metrics
    private static final int CELL = 36;
    /**
     * The per-row count in buildGrid divides the usable width by CELL + GAP, and GAP is also the
     * spacing between rows and cells.
     */
    private static final int GAP = 6;

    /**
     * Set in build; rebuildGrid swaps its child for a freshly built grid.
     */
    private ScrollContainer<FlowLayout> scroll;
    /**
     * The three boxes are created in buildAddBar and read by addEntry when Add is pressed.
     */
    private TextBoxComponent labelBox;
    private TextBoxComponent iconBox;
    private TextBoxComponent textBox;

    public CommandShortcutScreen() {
        super(class_2561.method_43470("Command Shortcuts"));
    }

    @NotNull
    @Override
    protected OwoUIAdapter<FlowLayout> createAdapter() {
        return OwoUIAdapter.create(this, Containers::verticalFlow);
    }

    @Override
    protected void build(FlowLayout root) {
        // The root fills the whole screen; the scroll area below takes whatever height the header,
        // add bar and hint leave.
        root.surface(Surface.flat(BG)).sizing(Sizing.fill(100), Sizing.fill(100));

        root.child(buildHeader());
        root.child(buildAddBar());

        // A one-line legend made of several styled segments: grey separators, then red and blue
        // bold labels in the same hover colours the grid cells use.
        class_2561 hint = class_2561.method_43470("Left-click: run   •   Shift + Right-click: delete   •   ")
                .method_27694(style -> style.method_36139(0xFF9A9A9A))
                .method_10852(class_2561.method_43470("Red border = command")
                        .method_27694(style -> style.method_36139(RED_HOVER).method_10982(true)))
                .method_10852(class_2561.method_43470("   •   ").method_27694(style -> style.method_36139(0xFF9A9A9A)))
                .method_10852(class_2561.method_43470("Blue border = chat message")
                        .method_27694(style -> style.method_36139(BLUE_HOVER).method_10982(true)));
        root.child(Components.label(hint));

        FlowLayout grid = buildGrid();
        // Sizing.expand lets the grid area grow into the remaining vertical space, so long lists
        // scroll instead of pushing the layout off screen.
        scroll = Containers.verticalScroll(Sizing.fill(100), Sizing.expand(), grid);
        scroll.padding(Insets.of(12));
        root.child(scroll);
    }

    private FlowLayout buildHeader() {
        FlowLayout header = Containers.horizontalFlow(Sizing.fill(100), Sizing.content());
        header.verticalAlignment(VerticalAlignment.CENTER)
                .padding(Insets.of(16))
                .surface(Surface.flat(BG));

        header.child(Components.label(class_2561.method_43470("Command Shortcuts")
                .method_27694(style -> style.method_36139(0xFFFFFFFF).method_10982(true))));

        // spacer
        FlowLayout spacer = Containers.horizontalFlow(Sizing.expand(), Sizing.content());
        // Closes through the method_25419 override at the end of this class.
        ButtonComponent close = Components.button(class_2561.method_43470("X"), b -> this.method_25419());
        close.renderer(ButtonComponent.Renderer.flat(0xFF23262B, 0xFF2C3036, 0xFF23262B));
        close.horizontalSizing(Sizing.fixed(20));

        header.child(spacer).child(close);
        return header;
    }

    /**
     * Lays out label, icon id and text boxes in one row with the Add button. The boxes are stored
     * in fields so addEntry can read them later.
     */
    private FlowLayout buildAddBar() {
        FlowLayout bar = Containers.horizontalFlow(Sizing.fill(100), Sizing.content());
        bar.gap(8);
        bar.verticalAlignment(VerticalAlignment.CENTER)
                .padding(Insets.of(0, 12, 16, 16))
                .surface(Surface.flat(BG));

        labelBox = Components.textBox(Sizing.fixed(90));
        labelBox.method_1880(48);
        labelBox.method_47404(class_2561.method_43470("Label"));

        iconBox = Components.textBox(Sizing.fixed(130));
        iconBox.method_1880(100);
        // This is the same id that addEntry falls back to when the icon box is left empty.
        iconBox.method_47404(class_2561.method_43470("minecraft:paper"));

        textBox = Components.textBox(Sizing.fixed(280));
        textBox.method_1880(256);
        textBox.method_47404(class_2561.method_43470("/command = command, otherwise chat message"));

        ButtonComponent add = Components.button(class_2561.method_43470("Add"), b -> addEntry());
        add.horizontalSizing(Sizing.fixed(50));

        bar.child(labelBox).child(iconBox).child(textBox).child(add);
        return bar;
    }

    /**
     * An empty text aborts without saving anything, while an empty label is allowed. The type is
     * chosen by a leading slash: "/home" is stored as a command and "hi all" as a chat message.
     * The config list is copied, extended and written back as a whole. Only the label and text
     * boxes are cleared, so the icon id stays for the next entry.
     */
    private void addEntry() {
        String text = safe(textBox.method_1882());
        if (text.isEmpty()) return;
        String icon = safe(iconBox.method_1882());
        if (icon.isEmpty()) icon = "minecraft:paper";
        String label = safe(labelBox.method_1882());
        String type = text.startsWith("/") ? ShortcutEntry.TYPE_COMMAND : ShortcutEntry.TYPE_CHAT;

        List<String> list = new ArrayList<>(ManaModConfigs.CONFIG.commandShortcuts.entries());
        list.add(new ShortcutEntry(type, icon, text, label).toJson());
        ManaModConfigs.CONFIG.commandShortcuts.entries(list);

        labelBox.text("");
        textBox.text("");
        rebuildGrid();
    }

    /**
     * The index is a position in the stored list, including entries that fail to parse. An
     * out-of-range index, for example from a list changed since the grid was built, is ignored.
     */
    private void deleteEntry(int index) {
        List<String> list = new ArrayList<>(ManaModConfigs.CONFIG.commandShortcuts.entries());
        if (index < 0 || index >= list.size()) return;
        list.remove(index);
        ManaModConfigs.CONFIG.commandShortcuts.entries(list);
        rebuildGrid();
    }

    private void rebuildGrid() {
        scroll.child(buildGrid());
    }

    /**
     * Empty config shows a hint label instead of rows. Otherwise entries are placed into
     * horizontal rows of at most perRow cells. Unparseable entries are skipped without using up a
     * slot, but the loop index i is still captured, so deletion stays aligned with the stored
     * list.
     */
    private FlowLayout buildGrid() {
        FlowLayout column = Containers.verticalFlow(Sizing.content(), Sizing.content());
        column.gap(GAP);

        List<String> raw = ManaModConfigs.CONFIG.commandShortcuts.entries();
        if (raw.isEmpty()) {
            column.child(SettingsUi.mutedLabel("No shortcuts yet - add one above."));
            return column;
        }

        // Columns fit the scroll viewport width.
        int availableWidth = this.field_22789 - 24 - 14;
        // Math.max keeps at least one cell per row on very narrow screens.
        int perRow = Math.max(1, availableWidth / (CELL + GAP));

        FlowLayout row = null;
        int inRow = 0;
        for (int i = 0; i < raw.size(); i++) {
            ShortcutEntry entry = ShortcutEntry.fromJson(raw.get(i));
            if (entry == null) continue;

            // A new row starts before the first cell and each time the current row has reached
            // perRow cells.
            if (row == null || inRow == perRow) {
                row = Containers.horizontalFlow(Sizing.content(), Sizing.content());
                row.gap(GAP);
                column.child(row);
                inRow = 0;
            }

            final int index = i;
            boolean cmd = entry.isCommand();
            ShortcutIconComponent cell = new ShortcutIconComponent(
                    iconStack(entry.icon()),
                    cmd ? RED : BLUE,
                    cmd ? RED_HOVER : BLUE_HOVER
            );
            cell.tooltip(buildTooltip(entry));
            cell.onClick(() -> run(entry));
            cell.onRightClick(() -> {
                // Deletion needs Shift held at the moment of the right-click; a plain right-click
                // does nothing.
                if (shiftDown()) deleteEntry(index);
            });
            row.child(cell);
            inRow++;
        }
        return column;
    }

    /**
     * The label line appears only when the trimmed label is non-empty. The type line and the usage
     * line are always added, so the tooltip has two or three lines.
     */
    private static List<class_2561> buildTooltip(ShortcutEntry entry) {
        List<class_2561> lines = new ArrayList<>();
        String label = entry.label() == null ? "" : entry.label().trim();
        if (!label.isEmpty()) {
            lines.add(class_2561.method_43470(label).method_27694(style -> style.method_36139(0xFFFFFFFF).method_10982(true)));
        }
        lines.add(
                class_2561.method_43470((entry.isCommand() ? "Command: " : "Chat: ") + entry.text())
                .method_27694(style -> style.method_36139(entry.isCommand() ? RED_HOVER : BLUE_HOVER))
        );
        lines.add(class_2561.method_43470("Left-click: run   •   Shift + Right-click: delete")
                .method_27694(style -> style.method_36139(0xFF9A9A9A)));
        return lines;
    }

    /**
     * The screen is closed before sending, and nothing is sent when the client or its network
     * handler is null. Commands lose one leading slash before going to the command path, so
     * "/spawn" is sent as "spawn"; a blank remainder is dropped. Chat text is passed on unchanged.
     */
    private void run(ShortcutEntry entry) {
        this.method_25419();
        if (field_22787 == null || field_22787.method_1562() == null) return;
        String text = entry.text();
        if (entry.isCommand()) {
            String cmd = text.startsWith("/") ? text.substring(1) : text;
            if (!cmd.isBlank()) field_22787.method_1562().method_45730(cmd);
        } else {
            field_22787.method_1562().method_45729(text);
        }
    }

    /**
     * Ids are trimmed and lower-cased, and get the "minecraft:" namespace when they have no colon,
     * so " Diamond " becomes "minecraft:diamond". Blank input, an id that does not parse, or a
     * lookup returning field_8162 all give a field_8407 stack instead.
     */
    private static class_1799 iconStack(String id) {
        if (id == null || id.isBlank()) return new class_1799(class_1802.field_8407);
        String s = id.trim().toLowerCase(Locale.ROOT);
        class_2960 ident = class_2960.method_12829(s.contains(":") ? s : "minecraft:" + s);
        if (ident == null) return new class_1799(class_1802.field_8407);
        class_1792 item = class_7923.field_41178.method_63535(ident);
        return new class_1799(item == class_1802.field_8162 ? class_1802.field_8407 : item);
    }

    private static String safe(String s) {
        // Null becomes "" and other input is trimmed, so whitespace-only input counts as empty in
        // addEntry.
        return s == null ? "" : s.trim();
    }

    private static boolean shiftDown() {
        // Reads the live key state of the client window through GLFW rather than the click event,
        // accepting either Shift key.
        long window = class_310.method_1551().method_22683().method_4490();
        return GLFW.glfwGetKey(window, GLFW.GLFW_KEY_LEFT_SHIFT) == GLFW.GLFW_PRESS
                || GLFW.glfwGetKey(window, GLFW.GLFW_KEY_RIGHT_SHIFT) == GLFW.GLFW_PRESS;
    }

    @Override
    public void method_25419() {
        // Clears the client's current screen by passing null; both the close button and run rely
        // on this.
        this.field_22787.method_1507(null);
    }
}
