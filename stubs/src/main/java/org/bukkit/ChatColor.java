// Stand-in for the Bukkit 1.12 API (stubs/): the colour codes the plugin uses.
package org.bukkit;

public enum ChatColor {
    BLACK('0'), BLUE('9'), AQUA('b'), RED('c'), STRIKETHROUGH('m');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "§" + code;
    }

    // Turns altColorChar followed by a colour or format code into §
    public static String translateAlternateColorCodes(char altColorChar, String text) {
        return text.replaceAll(java.util.regex.Pattern.quote(String.valueOf(altColorChar)) + "(?=[0-9A-Fa-fK-Ok-oRr])", "§");
    }
}
