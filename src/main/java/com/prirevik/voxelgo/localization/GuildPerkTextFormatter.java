/*
 * Expands angle-bracket tags in guild perk text into numbers, percentages, durations or difficulty
 * names computed from GuildPerkStats for one perk and level. formatPerkText takes the calling
 * thread's instance and stores the perk, level and color flag in its fields. formatText then
 * tokenizes the text and reads those fields for each tag. Text outside tags is copied unchanged,
 * and the bracket markers themselves are dropped. A tag that cannot be parsed is logged, and its
 * inner text is copied as is.
 */
package com.prirevik.voxelgo.localization;

import com.prirevik.voxelgo.game.data.StarLevel;
import com.prirevik.voxelgo.game.data.crypt.CryptStats;
import com.prirevik.voxelgo.game.data.guild.perks.GuildPerkStats;
import com.prirevik.voxelgo.network.messages.GuildPerk;

import java.util.EnumSet;
import java.util.StringTokenizer;

import com.prirevik.common.logging.CallerLogFactory;
import org.apache.commons.logging.Log;

/**
 * Replaces <token> markers in guild perk text with the perk's values. State lives in fields, so each
 * thread reuses one instance.
 */
public final class GuildPerkTextFormatter {
    private static final Log LOG;
    private int level;
    private GuildPerk stat;
    private boolean colorize;
    /**
     * Holds one instance per thread; formatPerkText overwrites the fields before each use, so
     * values from an earlier call never carry over.
     */
    private static final ThreadLocal<GuildPerkTextFormatter> threadLocal;

    // Replaces every <token> in the perk text with the formatted value of the current perk.
    private String formatText(String text) {
        // With returnDelims true, each marker comes back as its own token, so "Gain <x%> more"
        // yields "Gain ", "<", "x%", ">", " more".
        StringTokenizer tokenizer = new StringTokenizer(text, "<>", true);
        StringBuilder result = new StringBuilder();
        // A mismatched marker is only logged; parsing goes on and the flag is simply set or
        // cleared again.
        boolean insideTag = false;

        while (tokenizer.hasMoreTokens()) {
            String token = tokenizer.nextToken();
            if (token.equals("<")) {
                if (insideTag) {
                    LOG.error("The skill string '" + text + "' contains two '<' without a closing '>' inbetwen.");
                }

                insideTag = true;
                continue;
            }
            if (token.equals(">")) {
                if (!insideTag) {
                    LOG.error("The skill string '" + text + "' contains a '>' without an opening '<' before it.");
                }

                insideTag = false;
                continue;
            }

            if (insideTag) {
                try {
                    String name;
                    boolean negate;
                    // The prefix is stripped before the suffix, so "-x%" becomes the name "x" with
                    // both the negate and percent flags set.
                    if (token.startsWith("-")) {
                        name = token.substring(1);
                        negate = true;
                    } else {
                        negate = false;
                        name = token;
                    }

                    boolean percent;
                    if (name.endsWith("%")) {
                        name = name.substring(0, name.length() - 1);
                        percent = true;
                    } else {
                        percent = false;
                    }

                    boolean isDifficulty = name.startsWith("difficulty");
                    boolean isDuration = name.startsWith("duration");
                    // Throws for any name that is not exactly a constant name; the catch below
                    // then appends the bare token text without its brackets.
                    SkillTokenType type = SkillTokenType.valueOf(name);
                    GuildPerk perk = this.stat;
                    int perkLevel = this.level;
                    float value;
                    // Type y reads the level's maximum influence; every other type, including
                    // difficulty and duration, reads the perk's value.
                    if (type == SkillTokenType.y) {
                        value = GuildPerkStats.getMaxInfluence(perkLevel);
                    } else {
                        value = GuildPerkStats.getValue(perk, perkLevel);
                    }

                    if (negate) {
                        value = -value;
                    }

                    StringBuilder formatted = new StringBuilder();
                    if (this.colorize) {
                        formatted.append("[green]");
                    }

                    if (percent) {
                        // Scaling happens after negation; for 0.005, countDecimals gives 3, minus
                        // 2 leaves 1 decimal, so it prints "0.5%".
                        value *= 100.0F;
                    }

                    if (isDifficulty) {
                        // Ignores the computed value and uses the perk's rounded value, capped at
                        // the maximum difficulty's ordinal plus one.
                        formatted.append(LocalizedStrings.getDifficultyName(StarLevel.fromLevel(Math.min(GuildPerkStats.getRoundedValue(this.stat, this.level), CryptStats.getMaxDifficulty().ordinal() + 1))));
                    } else if (isDuration) {
                        formatted.append(LocalizedStrings.formatDuration((long) value, 2));
                    } else if (percent) {
                        // Decimals are counted on the unscaled value, then two are removed for the
                        // scaling by 100.
                        formatted.append(String.format("%." + Math.max(0, countDecimals(value / 100.0F) - 2) + "f%%", value));
                    } else {
                        // The "," flag adds grouping separators, so 1234.0 gets zero decimals and
                        // prints as "1,234" in a locale that groups with commas.
                        formatted.append(String.format("%,." + Math.max(0, countDecimals(value)) + "f", value));
                    }

                    if (this.colorize) {
                        formatted.append("[]");
                    }

                    result.append(formatted.toString());
                    continue;
                } catch (Exception e) {
                    LOG.error("The skill string '" + text + "' contains a '<" + token + ">' that I had problems understanding. ", e);
                    result.append(token);
                    continue;
                }
            }

            result.append(token);
        }

        return result.toString();
    }

    /**
     * Chooses enough decimals to keep small values visible: 0 for zero or for magnitudes of 1 and
     * above, 1 below 1, 2 below 0.1, 3 below 0.01, 4 below 0.001; for example, 0.05 gives 2.
     */
    private static int countDecimals(float value) {
        float magnitude = Math.abs(value);
        int decimals = 0;
        if (magnitude != 0.0F) {
            if (magnitude < 0.001D) {
                decimals = 4;
            } else if (magnitude < 0.01D) {
                decimals = 3;
            } else if (magnitude < 0.1D) {
                decimals = 2;
            } else if (magnitude < 1.0F) {
                decimals = 1;
            }
        }

        return decimals;
    }

    public static String formatPerkText(String text, GuildPerk perk, int level) {
        GuildPerkTextFormatter formatter = threadLocal.get();
        // This entry point always enables color, so every value is wrapped in "[green]" and "[]".
        formatter.colorize = true;
        formatter.stat = perk;
        formatter.level = level;
        return formatter.formatText(text);
    }

    static {
        EnumSet.of(GuildPerk.MAX_SIZE, GuildPerk.WAR_STAMINA_GENERATION_INTERVAL);
        LOG = CallerLogFactory.getLog();
        // Each thread gets its instance lazily, through initialValue, on its first get.
        threadLocal = new GuildPerkTextFormatterLocal();
    }
}
