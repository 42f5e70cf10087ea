// Stand-in for Minecraft's ComponentType (class_9331), a data component's key: the game is the host, not rebuilt.
package net.minecraft;

public final class class_9331<T> {
    private final String name;

    class_9331(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
