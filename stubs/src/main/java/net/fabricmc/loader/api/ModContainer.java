// Stand-in for Fabric Loader's ModContainer: a loaded mod.
package net.fabricmc.loader.api;

public interface ModContainer {
    ModMetadata getMetadata();
}
