// Stand-in for Minecraft's Scoreboard (class_269): the game is the host, not rebuilt.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class class_269 {
    private final Map<class_8646, class_266> slots = new EnumMap<>(class_8646.class);
    private final Map<class_266, List<class_9011>> entries = new java.util.HashMap<>();

    /** getObjectiveForSlot: null when the slot is empty. */
    public class_266 method_1189(class_8646 slot) {
        return slots.get(slot);
    }

    /** getScoreboardEntries: the objective's lines, top line first. */
    public Collection<class_9011> method_1184(class_266 objective) {
        return entries.getOrDefault(objective, List.of());
    }

    /** The server sets the sidebar: an objective with this title and lines (scores count down from the top); null title clears it. */
    public void standin$setSidebar(class_2561 title, List<class_2561> lines) {
        if (title == null) {
            slots.remove(class_8646.field_45157);
            return;
        }
        class_266 objective = new class_266("sidebar", title);
        List<class_9011> list = new ArrayList<>();
        for (int i = 0; i < lines.size(); i++) {
            list.add(new class_9011("line" + i, lines.size() - i, lines.get(i)));
        }
        slots.put(class_8646.field_45157, objective);
        entries.clear();
        entries.put(objective, list);
    }
}
