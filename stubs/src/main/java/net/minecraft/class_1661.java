// Stand-in for Minecraft's PlayerInventory (class_1661): the game is the host, not rebuilt. Only the hotbar.
package net.minecraft;

public class class_1661 {
    private final class_1799[] hotbar = new class_1799[9];
    private int selected;

    public class_1661() {
        java.util.Arrays.fill(hotbar, class_1799.field_8037);
    }

    /** getStack(slot): slots 0-8 are the hotbar; others are empty. */
    public class_1799 method_5438(int slot) {
        return slot >= 0 && slot < 9 ? hotbar[slot] : class_1799.field_8037;
    }

    /** setStack */
    public void method_5447(int slot, class_1799 stack) {
        hotbar[slot] = stack;
    }

    /** getSelectedStack */
    public class_1799 method_7391() {
        return hotbar[selected];
    }

    /** getSelectedSlot */
    public int method_67532() {
        return selected;
    }

    /** setSelectedSlot */
    public void method_61496(int slot) {
        selected = slot;
    }
}
