/*
 * Builds the mod's settings screen: a header with title, version and search box, a sidebar of
 * categories and a main area that shows the chosen category's tab. The selection lives in the
 * category and tab fields, and selectCategory, selectTab and onSearch update it, restyle the
 * sidebar where needed and call rebuildMain, which throws away and rebuilds the main area. build
 * must run before any of these, because it creates mainArea and root. Tab content comes from the
 * static buildTabContent, which gets rebuildMain as its change callback so a tab can ask to be
 * drawn again.
 */
package de.brarelia.manamod.config.screen;

import de.brarelia.manamod.config.ui.SettingsUi;
import de.brarelia.manamod.config.ui.tabs.EventTimerTab;
import de.brarelia.manamod.config.ui.tabs.SimpleTabs;

import io.wispforest.owo.ui.base.BaseOwoScreen;
import io.wispforest.owo.ui.component.BoxComponent;
import io.wispforest.owo.ui.component.ButtonComponent;
import io.wispforest.owo.ui.component.Components;
import io.wispforest.owo.ui.component.TextBoxComponent;
import io.wispforest.owo.ui.container.Containers;
import io.wispforest.owo.ui.container.FlowLayout;
import io.wispforest.owo.ui.container.ScrollContainer;
import io.wispforest.owo.ui.core.Color;
import io.wispforest.owo.ui.core.CursorStyle;
import io.wispforest.owo.ui.core.Insets;
import io.wispforest.owo.ui.core.OwoUIAdapter;
import io.wispforest.owo.ui.core.Sizing;
import io.wispforest.owo.ui.core.Surface;
import io.wispforest.owo.ui.core.VerticalAlignment;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2561;
import net.minecraft.class_437;

import org.jetbrains.annotations.NotNull;

public class ManaModSettingsScreen extends BaseOwoScreen<FlowLayout> {
    /**
     * Worked out once, when the class loads, from the mod container with id "manamod"; if that
     * container is absent the header shows "v?".
     */
    private static final String VERSION = "v" + FabricLoader.getInstance().getModContainer("manamod")
        .map(c -> c.getMetadata().getVersion().getFriendlyString())
        .orElse("?");

    /**
     * Declaration order sets both the sidebar order and the order onSearch tries matches in. The
     * first entry of each tabs list is the tab opened when the category is selected, and the tab
     * strings must match the cases in buildTabContent.
     */
    private enum Category {
        HUD("HUD", List.of("Event Timer", "Booster Tracker", "Player Stats Footer", "Sections", "HUD Editor")),
        TASK_TRACKER("Task Tracker", List.of("Task Tracker")),
        ITEM_USES("Item Uses", List.of("Item Uses")),
        ALERTS("Alerts", List.of("Chat Triggers", "Drop Alerts", "Fishing Alert")),
        QUALITY_OF_LIFE("Quality of Life", List.of("Quality of Life")),
        APPEARANCE("Appearance", List.of("Appearance")),
        SOUNDS("Sounds", List.of("Sounds")),
        SETTINGS("Settings", List.of("Settings"));

        final String label;
        final List<String> tabs;

        Category(String label, List<String> tabs) {
            this.label = label;
            this.tabs = tabs;
        }
    }

    private final class_437 parent;
    /**
     * category and tab start on HUD and its first tab, so rebuildMain has a valid selection on the
     * first build; tab should always be one of category.tabs.
     */
    private Category category = Category.HUD;
    private String tab = Category.HUD.tabs.get(0);
    private FlowLayout root;
    private FlowLayout sidebar;
    private FlowLayout mainArea;
    /**
     * Both maps are filled by buildSidebar and keyed by Category in enum order; restyleSidebar
     * walks them to recolor every row.
     */
    private final Map<Category, ButtonComponent> categoryButtons = new LinkedHashMap<>();
    private final Map<Category, BoxComponent> categoryBars = new LinkedHashMap<>();

    public ManaModSettingsScreen(class_437 parent) {
        super(class_2561.method_43470("ManaMod"));
        this.parent = parent;
    }

    @Override
    protected @NotNull OwoUIAdapter<FlowLayout> createAdapter() {
        return OwoUIAdapter.create(this, Containers::verticalFlow);
    }

    @Override
    protected void build(FlowLayout rootComponent) {
        this.root = rootComponent;
        rootComponent.surface(Surface.flat(0xFF0D0F0D)).sizing(Sizing.fill(100), Sizing.fill(100));
        rootComponent.child(buildHeader());
        // The body takes the height left below the header; the sidebar sizes to its content and
        // mainArea expands to fill the rest of the width.
        FlowLayout body = Containers.horizontalFlow(Sizing.fill(100), Sizing.expand());
        body.child(buildSidebar());
        mainArea = Containers.verticalFlow(Sizing.expand(), Sizing.fill(100));
        mainArea.padding(Insets.of(20));
        body.child(mainArea);
        rootComponent.child(body);
        // mainArea must be assigned before this call, since rebuildMain clears and refills it.
        rebuildMain();
    }

    private FlowLayout buildHeader() {
        FlowLayout header = Containers.horizontalFlow(Sizing.fill(100), Sizing.content());
        header.verticalAlignment(VerticalAlignment.CENTER).padding(Insets.of(16)).surface(Surface.flat(0xFF0D0F0D));
        FlowLayout titleGroup = Containers.horizontalFlow(Sizing.content(), Sizing.content());
        titleGroup.verticalAlignment(VerticalAlignment.CENTER);
        titleGroup.gap(8);
        titleGroup.child(Components.label(class_2561.method_43470("ManaMod").method_27694(s -> s.method_36139(0xFFFFFFFF).method_10982(true))));
        titleGroup.child(Components.label(class_2561.method_43470(VERSION).method_27694(s -> s.method_36139(SettingsUi.ACCENT_GREEN))));
        FlowLayout spacer = Containers.horizontalFlow(Sizing.expand(), Sizing.content());
        TextBoxComponent search = Components.textBox(Sizing.fixed(220));
        search.method_47404(class_2561.method_43470("Search settings..."));
        // Runs on each text change, so typing can keep switching the page; clearing the box leaves
        // the current page as it is.
        search.onChanged().subscribe(this::onSearch);
        ButtonComponent close = Components.button(class_2561.method_43470("X"), b -> this.method_25419());
        close.renderer(ButtonComponent.Renderer.flat(0xFF23262B, 0xFF2C3036, 0xFF23262B));
        close.horizontalSizing(Sizing.fixed(20));
        header.child(titleGroup).child(spacer).child(search).child(Components.spacer(0).horizontalSizing(Sizing.fixed(10))).child(close);
        return header;
    }

    /**
     * Takes the first match in enum order, and a category label is checked before that category's
     * tabs. "sect" does not match "hud", then matches the HUD tab "Sections", so HUD and that tab
     * are selected. "alert" matches the ALERTS label itself, so only the category changes and its
     * first tab opens. A blank or null query changes nothing.
     */
    private void onSearch(String query) {
        if (query == null || query.isBlank()) {
            return;
        }
        String needle = query.toLowerCase(Locale.ROOT).trim();
        for (Category candidate : Category.values()) {
            if (candidate.label.toLowerCase(Locale.ROOT).contains(needle)) {
                selectCategory(candidate);
                return;
            }
            for (String tabLabel : candidate.tabs) {
                if (tabLabel.toLowerCase(Locale.ROOT).contains(needle)) {
                    selectCategory(candidate);
                    // selectCategory has already reset tab to the category's first entry, so this
                    // second step moves it to the matched tab; each step may rebuild the main
                    // area.
                    selectTab(tabLabel);
                    return;
                }
            }
        }
    }

    private FlowLayout buildSidebar() {
        FlowLayout list = Containers.verticalFlow(Sizing.content(), Sizing.content());
        list.gap(2).padding(Insets.of(8));
        for (Category candidate : Category.values()) {
            ButtonComponent button = Components.button(class_2561.method_43470(candidate.label), b -> selectCategory(candidate));
            // The 166-wide button plus the 3-wide accent bar fit the 170-wide row.
            button.horizontalSizing(Sizing.fixed(166));
            button.cursorStyle(CursorStyle.HAND);
            categoryButtons.put(candidate, button);
            BoxComponent accentBar = Components.box(Sizing.fixed(3), Sizing.fixed(20));
            categoryBars.put(candidate, accentBar);
            FlowLayout row = Containers.horizontalFlow(Sizing.fixed(170), Sizing.content());
            row.verticalAlignment(VerticalAlignment.CENTER);
            row.child(accentBar).child(button);
            list.child(row);
        }
        // Colors the rows for the starting category; it only touches the two maps, so it works
        // before mainArea exists.
        restyleSidebar();
        // The scroll container lets the category list run taller than the screen.
        ScrollContainer<FlowLayout> scroll = Containers.verticalScroll(Sizing.content(), Sizing.fill(100), list);
        scroll.surface(Surface.flat(0xFF141614));
        this.sidebar = list;
        return Containers.verticalFlow(Sizing.content(), Sizing.fill(100)).child(scroll);
    }

    /**
     * The active category gets a filled background and a green accent bar; the others get a
     * transparent background and a transparent bar, so the rows keep their layout.
     */
    private void restyleSidebar() {
        categoryButtons.forEach((candidate, button) -> {
            boolean active = candidate == category;
            button.renderer(ButtonComponent.Renderer.flat(
                active ? 0xFF20241F : 0x00000000,
                active ? 0xFF262B25 : 0xFF1D1F1D,
                0x00000000));
        });
        categoryBars.forEach((candidate, bar) -> {
            boolean active = candidate == category;
            bar.color(Color.ofArgb(active ? SettingsUi.ACCENT_GREEN : 0x00000000));
        });
    }

    private void selectCategory(Category candidate) {
        // Selecting the current category again returns early, so its open tab is kept and nothing
        // is rebuilt.
        if (category == candidate) {
            return;
        }
        category = candidate;
        tab = candidate.tabs.get(0);
        restyleSidebar();
        rebuildMain();
    }

    private void selectTab(String tabLabel) {
        // tabLabel is not checked against category.tabs; an unknown label falls through to the
        // default branch in buildTabContent.
        if (tab.equals(tabLabel)) {
            return;
        }
        tab = tabLabel;
        rebuildMain();
    }

    private void rebuildMain() {
        mainArea.clearChildren();
        // A tab bar is only shown for categories with more than one tab, which in the enum are HUD
        // and ALERTS.
        if (category.tabs.size() > 1) {
            mainArea.child(buildTabBar());
        }
        // Passing this::rebuildMain lets the tab's controls ask for a full redraw of the main area
        // after a change.
        FlowLayout content = buildTabContent(root, category, tab, this::rebuildMain);
        ScrollContainer<FlowLayout> scroll = Containers.verticalScroll(Sizing.fill(100), Sizing.expand(), content);
        mainArea.child(scroll);
    }

    private FlowLayout buildTabBar() {
        FlowLayout bar = Containers.horizontalFlow(Sizing.fill(100), Sizing.content());
        bar.gap(20).padding(Insets.vertical(4));
        for (String tabLabel : category.tabs) {
            boolean active = tabLabel.equals(tab);
            // The measured label width sizes the column, the button and the underline alike, so
            // the underline spans exactly the label's text.
            int textWidth = this.field_22787.field_1772.method_1727(tabLabel);
            FlowLayout tabColumn = Containers.verticalFlow(Sizing.fixed(textWidth), Sizing.content());
            tabColumn.gap(4);
            // The active tab's label is white and bold; the others are grey and plain.
            ButtonComponent button = Components.button(class_2561.method_43470(tabLabel).method_27694(s -> s.method_36139(active ? 0xFFFFFFFF : 0xFFAAAAAA).method_10982(active)), b -> selectTab(tabLabel));
            button.renderer(ButtonComponent.Renderer.flat(0x00000000, 0x00000000, 0x00000000));
            button.textShadow(false);
            button.horizontalSizing(Sizing.fixed(textWidth));
            tabColumn.child(button);
            BoxComponent underline = Components.box(Sizing.fixed(textWidth), Sizing.fixed(2));
            underline.color(Color.ofArgb(active ? SettingsUi.ACCENT_GREEN : 0x00000000));
            tabColumn.child(underline);
            bar.child(tabColumn);
        }
        return bar;
    }

    /**
     * Single-tab categories ignore tab. In HUD, "Event Timer" and any label not listed go to
     * EventTimerTab, which is also the only builder given the screen root; in ALERTS the default
     * is chatTriggers.
     */
    private static FlowLayout buildTabContent(FlowLayout screenRoot, Category category, String tab, Runnable onChange) {
        return switch (category) {
            case HUD -> switch (tab) {
                case "Booster Tracker" -> SimpleTabs.boosterTracker(onChange);
                case "Player Stats Footer" -> SimpleTabs.playerStatsFooter(onChange);
                case "Sections" -> SimpleTabs.overlaySections(onChange);
                case "HUD Editor" -> SimpleTabs.hudEditor(onChange);
                default -> EventTimerTab.build(screenRoot, onChange);
            };
            case TASK_TRACKER -> SimpleTabs.taskTracker(onChange);
            case ITEM_USES -> SimpleTabs.itemUses(onChange);
            case ALERTS -> switch (tab) {
                case "Drop Alerts" -> SimpleTabs.dropAlerts(onChange);
                case "Fishing Alert" -> SimpleTabs.fishingAlert(onChange);
                default -> SimpleTabs.chatTriggers(onChange);
            };
            case QUALITY_OF_LIFE -> SimpleTabs.qualityOfLife(onChange);
            case APPEARANCE -> SimpleTabs.appearance(onChange);
            case SOUNDS -> SimpleTabs.sounds(onChange);
            case SETTINGS -> SimpleTabs.settings(onChange);
        };
    }

    @Override
    public void method_25419() {
        // The X button in the header ends here, handing the stored parent screen to method_1507 of
        // field_22787.
        this.field_22787.method_1507(parent);
    }
}
