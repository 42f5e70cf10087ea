package de.brarelia.manamod.util;

import com.mojang.authlib.GameProfile;

import java.lang.reflect.Method;
import java.util.UUID;

/**
 * Reads a {@link GameProfile}'s UUID via reflection, using whichever of {@code getId()}
 * or {@code id()} the loaded authlib provides. The accessor is resolved once and cached.
 */
public final class ProfileCompat {

    /**
     * The two-field double-checked locking relies on volatile. idMethod is written before
     * resolved, so a reader that sees resolved true also sees the method.
     */
    private static volatile Method idMethod;
    private static volatile boolean resolved;

    private ProfileCompat() {
    }

    /**
     * Returns the profile's UUID, or {@code null} if {@code profile} is {@code null}
     * or neither {@code getId()} nor {@code id()} resolved on the host's authlib.
     */
    public static UUID id(GameProfile profile) {
        if (profile == null) return null;
        try {
            Method m = accessor(profile);
            if (m == null) return null;
            Object value = m.invoke(profile);
            // A non-UUID or null return value yields null.
            if (!(value instanceof UUID uuid)) return null;
            return uuid;
        } catch (Exception e) {
            return null;
        }
    }

    private static Method accessor(GameProfile profile) {
        if (!resolved) {
            synchronized (ProfileCompat.class) {
                if (!resolved) {
                    // getId is tried first and the first match wins. If neither exists, idMethod
                    // stays null and lookup is never retried.
                    for (String name : new String[]{"getId", "id"}) {
                        try {
                            // The method comes from the first profile's runtime class and is
                            // reused for all later profiles.
                            idMethod = profile.getClass().getMethod(name);
                            break;
                        } catch (NoSuchMethodException ignored) {
                        }
                    }
                    resolved = true;
                }
            }
        }
        return idMethod;
    }
}
