// Stand-in for Fabric Loader's Knot class loader: defines the game, the mod and what they share itself, child-first.
package standin.host;

import java.io.IOException;
import java.io.InputStream;

import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

final class GameClassLoader extends ClassLoader {

    /** Packages defined here; JDK, libraries, standin.host and standin.server come from the parent. */
    private static final String[] OWN = {"net.minecraft.", "net.fabricmc.", "io.wispforest.", "com.terraformersmc.",
            "com.mojang.", "org.lwjgl.", "de.brarelia.", "standin.client."};

    /** Set once sponge-mixin is ready; a game class defined before that stays un-mixed. */
    IMixinTransformer transformer;

    GameClassLoader(ClassLoader parent) {
        super("game", parent);
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        if (!own(name)) return super.loadClass(name, resolve);
        synchronized (getClassLoadingLock(name)) {
            Class<?> c = findLoadedClass(name);
            if (c == null) {
                byte[] bytes;
                try (InputStream in = getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
                    if (in == null) throw new ClassNotFoundException(name);
                    bytes = in.readAllBytes();
                } catch (IOException e) {
                    throw new ClassNotFoundException(name, e);
                }
                // Only the game's classes are mixin targets; the mod's (mixin package included) load as compiled.
                if (name.startsWith("net.minecraft.")) bytes = transformer.transformClassBytes(name, name, bytes);
                c = defineClass(name, bytes, 0, bytes.length);
            }
            if (resolve) resolveClass(c);
            return c;
        }
    }

    private static boolean own(String name) {
        for (String prefix : OWN) {
            if (name.startsWith(prefix)) return true;
        }
        return false;
    }
}
