// Stand-in for Fabric Loader (needs the game): which side the game runs.
package net.fabricmc.api;

public enum EnvType {
    CLIENT, SERVER
}
