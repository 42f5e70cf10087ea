// Stand-in for Minecraft's BlockPos (class_2338): the game is the host, not rebuilt.
package net.minecraft;

public record class_2338(int x, int y, int z) {
    /** getX */
    public int method_10263() {
        return x;
    }

    /** getY */
    public int method_10264() {
        return y;
    }

    /** getZ */
    public int method_10260() {
        return z;
    }
}
