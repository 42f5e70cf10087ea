// Stand-in for LWJGL's GLFW: the real one needs a native window. Key state comes from the console client.
package org.lwjgl.glfw;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class GLFW {
    private GLFW() {
    }

    public static final int GLFW_RELEASE = 0;
    public static final int GLFW_PRESS = 1;
    public static final int GLFW_KEY_ESCAPE = 256;
    public static final int GLFW_KEY_F1 = 290;
    public static final int GLFW_KEY_F12 = 301;
    public static final int GLFW_KEY_LEFT_SHIFT = 340;
    public static final int GLFW_KEY_RIGHT_SHIFT = 344;

    private static final Set<Integer> DOWN = ConcurrentHashMap.newKeySet();

    /** GLFW_PRESS while the key is held, else GLFW_RELEASE (any window). */
    public static int glfwGetKey(long window, int key) {
        return DOWN.contains(key) ? GLFW_PRESS : GLFW_RELEASE;
    }

    /** The console holds (true) or releases (false) a key. */
    public static void standin$setKey(int key, boolean down) {
        if (down) DOWN.add(key);
        else DOWN.remove(key);
    }
}
