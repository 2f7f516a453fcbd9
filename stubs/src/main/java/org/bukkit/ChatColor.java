// Stand-in for the Bukkit server API.
package org.bukkit;

/**
 * Null text throws NullPointerException in this stub, unlike Bukkit, which throws
 * IllegalArgumentException.
 */
public final class ChatColor {
    public static String translateAlternateColorCodes(char code, String text) {
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length - 1; i++) {
            if (chars[i] != code || "0123456789AaBbCcDdEeFfKkLlMmNnOoRr".indexOf(chars[i + 1]) < 0) continue;
            chars[i] = '\u00A7';
            chars[i + 1] = Character.toLowerCase(chars[i + 1]);
        }
        return new String(chars);
    }
}
