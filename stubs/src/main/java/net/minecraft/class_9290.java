// Stand-in for Minecraft's LoreComponent (class_9290): the game is the host, not rebuilt.
package net.minecraft;

import java.util.List;

/** comp_2400: the lore lines. */
public record class_9290(List<class_2561> comp_2400) {
}
