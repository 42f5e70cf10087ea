// Stand-in for Minecraft's Registry (class_2378): the game is the host, not rebuilt.
package net.minecraft;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

public class class_2378<T> {
    private final Map<class_2960, T> byId = new HashMap<>();
    private final Map<T, class_2960> ids = new IdentityHashMap<>();
    private final class_2960 defaultId;

    /** A registry; a non-null defaultId makes it a defaulted one (unknown ids give that entry). */
    public class_2378(class_2960 defaultId) {
        this.defaultId = defaultId;
    }

    /** register: an id can be taken once, as in the game. */
    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
        if (registry.byId.containsKey(id)) throw new IllegalStateException("Adding duplicate key '" + id + "' to registry");
        registry.byId.put(id, entry);
        registry.ids.put(entry, id);
        return entry;
    }

    /** get(Identifier): the entry, else the default entry (defaulted registries) or null. */
    public T method_63535(class_2960 id) {
        T entry = id == null ? null : byId.get(id);
        return entry != null || defaultId == null ? entry : byId.get(defaultId);
    }

    /** getId: the entry's id (defaulted registries: the default id for an unregistered entry). */
    public class_2960 method_10221(T entry) {
        class_2960 id = ids.get(entry);
        return id != null ? id : defaultId;
    }

    /** containsId */
    public boolean method_10250(class_2960 id) {
        return byId.containsKey(id);
    }
}
