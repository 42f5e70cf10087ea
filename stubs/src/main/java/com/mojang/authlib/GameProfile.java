// Stand-in for authlib's GameProfile (com.mojang.authlib): Minecraft's library, served by no reachable registry.
package com.mojang.authlib;

import java.util.UUID;

/** Newer authlib is a record (id(), name()); older has getId()/getName(): both are here. */
public record GameProfile(UUID id, String name) {
    public UUID getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
