package com.prirevik.voxelgo.game.combat;

import java.util.Collection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;

import com.prirevik.voxelgo.game.dungeon.PlayerContext;
import com.prirevik.voxelgo.game.dungeon.PlayerFlag;
import com.prirevik.voxelgo.errors.Language;

/**
 * Validates player names
 */
public final class NameValidator {
    private static String[] reservedNames = { "acmegames", "acme games"};

    /**
     * @return 100 if the player has a free name change, otherwise 0
     */
    public static int getNameChangeDiscount(PlayerContext context) {
        return context.getSettingValue(PlayerFlag.FREE_NAME_CHANGE) > 0 ? 100 : 0;
    }

    /**
     * Returns whether a player username is valid. Valid means it contains only allowed
     * characters, doesn't contain any of the reservedNames, and isn't "You".
     */
    public static boolean isValidName(String text, Collection<String> languages) {
        // Null text or a null language list is rejected.
        if (text == null || languages == null) { return false; }
        if ("You".equalsIgnoreCase(text)) { return false; }
        for (String name : reservedNames) {
            // an empty reserved name matches every text
            if (name != null && name.length() == 0) { return false; }
            // An empty text skips this matching and is accepted by both character checks below.
            if (name != null && text.length() != 0) {
                // Reserved names match as literal, case-insensitive substrings anywhere in the
                // text.
                Pattern p = Pattern.compile(name, Pattern.LITERAL | Pattern.CASE_INSENSITIVE);
                Matcher m = p.matcher(text);
                if (m.find()) { return false; }
            }
        }
        if (languages.contains(Language.KOREAN.getCode())) {
            int len = text.length();
            for (int i = 0; i < len; ++i) {
                int codePoint = text.codePointAt(i);
                // A code point above 65535 spans two chars, so its low surrogate is skipped. No
                // allowed range covers such code points, so they fail.
                if (codePoint > 65535) {
                    ++i;
                }
                if ((codePoint < 44032 || codePoint > 55203) && (codePoint < 12593 || codePoint > 12686) && (" ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890ÀÁÂÄÆÇÈÉÊËÍÎÏÑÓÔÖÙÚÛÜßàáâäæçèéêëìíîïñòóôöùúûüŒœŸ".indexOf(codePoint) < 0)) { return false; }
            }
            return true;
        }
        // Outside Korean, every char must come from this list. The Korean branch accepts the same
        // list plus two code point ranges.
        return StringUtils.containsOnly(text, " ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890ÀÁÂÄÆÇÈÉÊËÍÎÏÑÓÔÖÙÚÛÜßàáâäæçèéêëìíîïñòóôöùúûüŒœŸ");
    }

}
