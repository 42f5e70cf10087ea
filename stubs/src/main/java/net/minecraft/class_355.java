// Stand-in for Minecraft's PlayerListHud (class_355), the tab list: the game is the host, not rebuilt.
package net.minecraft;

public class class_355 {
    /** getPlayerName: the entry's display name, else its profile's name. */
    public class_2561 method_1918(class_640 entry) {
        class_2561 display = entry.method_2971();
        return display != null ? display : class_2561.method_43470(entry.method_2966().getName());
    }
}
