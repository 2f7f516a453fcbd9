// Stand-in for the Bukkit server API.
package org.bukkit;

public final class Bukkit {
    private static final Server server = new Server();

    public static Server getServer() { return server; }
}
