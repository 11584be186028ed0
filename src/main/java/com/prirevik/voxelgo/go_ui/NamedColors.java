package com.prirevik.voxelgo.go_ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Colors;

/**
 * The named colours the UI asks libGDX's {@link Colors} for (Colors.get("green"), label colour
 * names, [name] markup in texts). Plain values that tell the kinds apart and keep text readable.
 */
public final class NamedColors {
    private static boolean registered;

    private NamedColors() {
    }

    /** Registers every name once; later calls do nothing. */
    public static synchronized void register() {
        if (registered) {
            return;
        }
        registered = true;
        put("white", "ffffff");
        put("black", "000000");
        put("gray", "9e9e9e");
        put("green", "66dd55");
        put("red", "ee4444");
        put("bold_red", "cc1111");
        put("yellow", "ffee44");
        put("orange", "ff9933");
        put("gold", "ffcc33");
        put("pink", "ff88bb");
        put("bright_blue", "44ccff");
        put("soft_blue", "99ccee");
        put("bright_purple", "dd55ff");
        put("rarity_white", "eeeeee");
        put("rarity_green", "66cc66");
        put("rarity_blue", "4499ee");
        put("rarity_purple", "aa55cc");
        put("rarity_orange", "ffaa33");
        put("war_log_orange", "ff8844");
        put("combat_meter_orange", "ffa040");
        put("chat_admin_yellow", "ffee77");
        put("sticky", "ffdd88");
        put("magenta", "ee44cc");
        put("dark_orange", "cc6611");
        put("splash_orange", "ff7722");
        put("button_blue", "3377dd");
        put("torch_blue", "55aaff");
        put("evolve_bar", "aa66ff");
    }

    private static void put(String name, String hex) {
        Colors.put(name, Color.valueOf(hex));
    }
}
