// Stand-in for the host (Fabric Loader): the two sides a mod runs on.
package net.fabricmc.api;

public enum EnvType {
    CLIENT,
    SERVER
}
