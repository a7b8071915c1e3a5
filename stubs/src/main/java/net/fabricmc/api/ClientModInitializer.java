// Stand-in for the host (Fabric Loader): the client entrypoint that the loader calls once at start.
package net.fabricmc.api;

@FunctionalInterface
public interface ClientModInitializer {
    void onInitializeClient();
}
