// Stand-in for Mod Menu's ModMenuApi, written from the mod's callers: the "modmenu" entrypoint's type.
package com.terraformersmc.modmenu.api;

public interface ModMenuApi {
    ConfigScreenFactory<?> getModConfigScreenFactory();
}
