// Stand-in for Minecraft's ClientWorld (class_638): the game is the host, not rebuilt.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_638 {
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    private final class_269 scoreboard;

    /** The scoreboard is the connection's (ClientPlayNetworkHandler's), so a new world on it keeps the sidebar. */
    public class_638(class_269 scoreboard) {
        this.scoreboard = scoreboard;
    }

    /** getBlockState: air where nothing was set. */
    public class_2680 method_8320(class_2338 pos) {
        return blocks.getOrDefault(pos, class_2246.field_10124.method_9564());
    }

    /** setBlockState (the flags are ignored) */
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        blocks.put(pos, state);
        return true;
    }

    /** getScoreboard */
    public class_269 method_8428() {
        return scoreboard;
    }
}
