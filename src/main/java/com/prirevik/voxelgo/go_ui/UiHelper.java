/*
 * Static helpers shared by the screens: sizing in dp scaled by device density and a large-screen
 * factor, locale-aware number formatting, lookup tables that turn game enums into atlas region
 * paths and localized labels, short tween animations such as floating text and reward popups, and
 * the checks that decide whether a tab shows a notification. Sizes are the device density, clamped
 * to at least 1, times a factor cached on first use from the shortest screen side in dp. Many
 * public constants are computed through scaleDp while the class loads, so Gdx.graphics must
 * already be set by then. Number formats are created lazily from LocalizedStrings' locale and
 * reused until initNumberFormats runs again. Animations go to the game's tween manager with their
 * tables added to the main stage, and some icon and background lookups block on the asset manager
 * to load an atlas first.
 */
package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Colors;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.utils.Timer;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.logging.CallerLogFactory;
import com.prirevik.common.text.TextKey;
import com.prirevik.voxelgo.ModeConstants;
import com.prirevik.voxelgo.ScreenDensity;
import com.prirevik.voxelgo.asset.SoundId;
import com.prirevik.voxelgo.shake.EffectAtlas;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.buff.Avenger;
import com.prirevik.voxelgo.game.buff.BlessBuff;
import com.prirevik.voxelgo.game.buff.BlindBuff;
import com.prirevik.voxelgo.game.buff.BuffNamed;
import com.prirevik.voxelgo.game.buff.Cursed;
import com.prirevik.voxelgo.game.buff.Haste;
import com.prirevik.voxelgo.game.buff.ICharmed;
import com.prirevik.voxelgo.game.buff.IDOTBuff;
import com.prirevik.voxelgo.game.buff.IImmobilized;
import com.prirevik.voxelgo.game.buff.ISilence;
import com.prirevik.voxelgo.game.buff.IStunBuff;
import com.prirevik.voxelgo.game.buff.Rage;
import com.prirevik.voxelgo.game.buff.SimpleHealOverTime;
import com.prirevik.voxelgo.game.buff.SleepDebuff;
import com.prirevik.voxelgo.game.buff.Slow;
import com.prirevik.voxelgo.game.data.RoleType;
import com.prirevik.voxelgo.game.data.display.DisplayData;
import com.prirevik.voxelgo.game.data.display.DisplayDataUtil;
import com.prirevik.voxelgo.game.data.display.EnvironmentDisplayData;
import com.prirevik.voxelgo.game.data.display.EnvironmentDisplayDataUtil;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.data.misc.Unlockable;
import com.prirevik.voxelgo.game.data.misc.Unlockables;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.data.war.WarStats;
import com.prirevik.voxelgo.game.specialevent.EventView;
import com.prirevik.voxelgo.game.logic.ChallengeHelper;
import com.prirevik.voxelgo.game.logic.CryptHelper;
import com.prirevik.voxelgo.game.logic.DungeonBuffType;
import com.prirevik.voxelgo.game.logic.GuildHelper;
import com.prirevik.voxelgo.game.logic.MonthlyHeroHelper;
import com.prirevik.voxelgo.game.logic.NotificationHelper;
import com.prirevik.voxelgo.game.logic.SpecialEventHelper;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;
import com.prirevik.voxelgo.game.dungeon.PlayerFlag;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.widgets.RewardIcon;
import com.prirevik.voxelgo.go_ui.screens.BaseScreen;
import com.prirevik.voxelgo.go_ui.widgets.EffectContainer;
import com.prirevik.voxelgo.go_ui.widgets.TabData;
import com.prirevik.voxelgo.localization.GdxPools;
import com.prirevik.voxelgo.localization.TextUtil;
import com.prirevik.voxelgo.localization.TimeUtil;
import com.prirevik.voxelgo.network.messages.ArenaTier;
import com.prirevik.voxelgo.network.messages.ChestType;
import com.prirevik.voxelgo.network.messages.DungeonObjectType;
import com.prirevik.voxelgo.network.messages.DungeonPerk;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.ArtifactType;
import com.prirevik.voxelgo.network.messages.GuildPerk;
import com.prirevik.voxelgo.network.messages.GuildPrivacy;
import com.prirevik.voxelgo.network.messages.GuildRole;
import com.prirevik.voxelgo.network.messages.HeroSummaryMessage;
import com.prirevik.voxelgo.network.messages.HeroTag;
import com.prirevik.voxelgo.network.messages.ItemRarity;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.LineupFormation;
import com.prirevik.voxelgo.network.messages.PanelSide;
import com.prirevik.voxelgo.network.messages.MailMessageSource;
import com.prirevik.voxelgo.network.messages.MapBackground;
import com.prirevik.voxelgo.network.messages.RankTier;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.UnitTag;
import com.prirevik.voxelgo.network.messages.StatusEffect;
import com.prirevik.voxelgo.network.messages.Tier;
import com.prirevik.voxelgo.network.messages.AttackType;
import com.prirevik.voxelgo.network.messages.CombatEffectType;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.WarBonusType;
import com.prirevik.voxelgo.network.messages.SpecialEffectType;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenEquations;
import aurelienribon.tweenengine.equations.Linear;

/**
 * Helper class for common UI tasks
 */
public final class UiHelper {

    /**
     * Grouped number with at most two fraction digits, used by the compact methods and by
     * formatPlainInt below a thousand. It is null until initNumberFormats runs, which each format
     * method triggers on first use with LocalizedStrings.getLocale().
     */
    private static DecimalFormat compactFormat;
    /**
     * Like compactFormat but with an explicit '+' on positive values. In DecimalFormat a negative
     * subpattern such as '-#' only lends its prefix and suffix, so negatives reuse the positive
     * pattern's grouping and two fraction digits and just gain the '-'.
     */
    private static DecimalFormat signedFormat;
    /**
     * Grouped with up to three fraction digits, used by formatPlainInt after dividing by a
     * thousand or a million, so 12,345 becomes 12.345 before the thousands suffix is added.
     */
    private static DecimalFormat plainFormat;

    /**
     * Device density clamped to at least 1 in the static block and fixed from then on; every
     * scaleDp result is multiplied by it, while getDensityBucket reads the live Gdx value instead.
     */
    private static float density;

    /**
     * Precomputed scaleDp results for the dp value in each name, fixed at class load with the
     * density and large-screen factor of that moment; being final, they do not follow later
     * changes in screen size or orientation.
     */
    public static final float scaled30;
    public static final float scaledNeg2Point5;
    public static final float scaled45;
    public static final float scaled7;
    public static final float scaled60;
    public static final float scaled50;
    public static final float scaled95;
    public static final float scaled40;
    public static final float scaled37;

    /**
     * Filled lazily by computeLargeScreen; null means not yet computed. Once set, the cached flag
     * is returned for the life of the class unless the field is set to null again, as the static
     * block does.
     */
    private static Boolean largeScreenCache;
    /**
     * Multiplier between 1 and 2 that scaleDp applies on large screens. It is set in the same step
     * as largeScreenCache and is 1 when the screen is not large, so it is never null once the flag
     * is cached.
     */
    private static Float largeScreenScale;

    /**
     * The three aspect tags, the same ones getAspectLabel names and getHeroTagIconPath gives
     * aspect art for; EnumSet iterates them in HeroTag declaration order.
     */
    public static final Set<HeroTag> aspectSet;

    static {
        CallerLogFactory.getLog();
        NamedColors.register();

        // Gdx.graphics is read at class load, so the class must not be touched before the libGDX
        // backend has set it. A device density of 0.75 becomes 1 here, so sizes are never shrunk
        // below their dp value.
        density = Math.max(Gdx.graphics.getDensity(), 1.0F);

        // Each call passes through computeLargeScreen, whose first call caches the result. On a
        // density-2 screen whose shortest side is under 500 dp, scaled30 comes out as 2 * 30 = 60
        // pixels.
        scaled30 = scaleDp(30f);
        scaledNeg2Point5 = scaleDp(-2.5f);
        scaled45 = scaleDp(45f);
        scaleDp(30f);
        scaled7 = scaleDp(7f);
        scaled60 = scaleDp(60f);
        scaled50 = scaleDp(50f);
        scaleDp(10f);
        scaled95 = scaleDp(95f);
        scaled40 = scaleDp(40f);
        scaled37 = scaleDp(37f);

        // the screen size cache filled while scaling the constants above is cleared again
        largeScreenCache = null;
        // Both cache fields are reset in the same step, so computeLargeScreen never finds a cached
        // flag without its matching scale.
        largeScreenScale = null;

        aspectSet = EnumSet.of(HeroTag.FINESSE, HeroTag.FURY, HeroTag.FOCUS);
    }

    /**
     * Builds all three formats for the given locale, so grouping and decimal separators follow it;
     * a German locale prints 1234.5 as 1.234,5. Calling it again, for example after the language
     * changes, replaces the formats every method below uses, since each only builds them when its
     * own field is null.
     */
    public static void initNumberFormats(Locale locale) {
        // DecimalFormat rounds half-even by default, so 2.125 prints as 2.12 and 2.135 as 2.14
        // here.
        compactFormat = new DecimalFormat("###,###,###,###.##", DecimalFormatSymbols.getInstance(locale));
        signedFormat = new DecimalFormat("+###,###,###,###.##;-#", DecimalFormatSymbols.getInstance(locale));
        // Three fraction digits here, against two in the other two formats.
        plainFormat = new DecimalFormat("###,###.###", DecimalFormatSymbols.getInstance(locale));    
        new DecimalFormat("+###,###.###;-#", DecimalFormatSymbols.getInstance(locale));
    }

    /**
     * Converts dp to pixels as density * f, multiplied further by largeScreenScale when
     * computeLargeScreen is true. Example: density 2 and a shortest side of 650 dp give a scale of
     * 1.5, so scaleDp(10) = 1.5 * 10 * 2 = 30; the same call on a density-2 phone under 500 dp
     * gives 20. Negative inputs scale the same way, as scaledNeg2Point5 shows.
     */
    public static float scaleDp(final float f) {
        // computeLargeScreen fills largeScreenScale as a side effect, so the unboxing on the next
        // line finds a value.
        if (computeLargeScreen()) {
            return largeScreenScale.floatValue() * f * density;
        } else {
            // Small screens: plain dp to pixels, so 45 dp at density 1.5 gives 67.5.
            return density * f;
        }
    }

    /**
     * Returns the clamped density captured at class load, not the live Gdx value.
     */
    public static float getDensity() {
        return density;
    }


    /**
     * Percent of the current screen width read on each call, so 50 on a 1080-wide screen gives
     * 540; the result follows resizes, unlike the scaled constants.
     */
    public static float percentOfWidth(float percent) {
        return Gdx.graphics.getWidth() * percent * .01f;
    }

    /**
     * Same as percentOfWidth for height: 25 on a 1920-high screen gives 480.
     */
    public static float percentOfHeight(float percent) {
        return Gdx.graphics.getHeight() * percent * .01f;
    }

    /**
     * Divides as float and uses the largest unit that reaches 1: 2,500,000 gives
     * compactFormat(2.5) = "2.5", which is handed to AboutLabels.millionsFormat, while 999,999
     * stays a grouped integer. Negative numbers never reach the unit branches, so -2,500,000
     * prints in full with grouping.
     */
    public static String formatCompactInt(int number){
        // Lazy init shared by all format methods; it builds all three formats at once.
        if (compactFormat == null) {
            initNumberFormats(LocalizedStrings.getLocale());
        }
        // The float division keeps about seven significant digits, and compactFormat then keeps
        // two decimals, so 1,234,567,890 becomes 1.23 before billionsFormat is applied.
        if ((float) number / 1000000000 >= 1f) {
            return AboutLabels.billionsFormat.format(compactFormat.format((float) number / 1000000000));
        } else if ((float) number / 1000000 >= 1f) {
            return AboutLabels.millionsFormat.format(compactFormat.format((float) number / 1000000));
        } else {
            // Below a million the int is formatted directly, so grouping applies but no division
            // or float rounding does.
            return compactFormat.format(number);
        }
    }

    /**
     * Same unit choice as formatCompactInt for float input; 1500.75 has no unit and prints as
     * 1,500.75, while 2,000,000,000f gives 2 through billionsFormat. Negative values again skip
     * the unit branches.
     */
    public static String formatCompactFloat(float number){
        if (compactFormat == null) {
            initNumberFormats(LocalizedStrings.getLocale());
        }
        if (number / 1000000000 >= 1f) {
            return AboutLabels.billionsFormat.format(compactFormat.format(number / 1000000000));
        } else if (number / 1000000 >= 1f) {
            return AboutLabels.millionsFormat.format(compactFormat.format(number / 1000000));
        } else {
            return compactFormat.format(number);
        }
    }
    
    /**
     * Signed variant that puts '+' on positives and '-' on negatives and chooses the unit by
     * magnitude, so -3,000,000 gives signedFormat(-3.0) = "-3" passed to millionsFormat, and 1234
     * gives +1,234. Zero goes to formatCompactInt so it prints without a sign.
     */
    public static String formatSignedInt(int number){
        if (signedFormat == null) {
            initNumberFormats(LocalizedStrings.getLocale());
        }
        // Without this branch the '+' prefix of signedFormat would print zero as +0.
        if (number == 0) {
            return formatCompactInt(number);
        }
        // Math.abs on the float copy lets negative numbers reach the unit branches, unlike
        // formatCompactInt.
        if (Math.abs((float) number) / 1000000000 >= 1f) {
            return AboutLabels.billionsFormat.format(signedFormat.format((float) number / 1000000000));
        } else if (Math.abs((float) number/ 1000000) >= 1f) {
            // The boundary is inclusive: exactly 1,000,000 gives "+1" through millionsFormat,
            // while 999,999 stays +999,999.
            return AboutLabels.millionsFormat.format(signedFormat.format((float) number / 1000000));
        } else {
            return signedFormat.format(number);
        }
    }
    
    /**
     * Float version of formatSignedInt without the zero branch, so 0f prints as +0. 2,500,000f
     * gives +2.5 through millionsFormat and -1,500,000,000f gives -1.5 through billionsFormat.
     */
    public static String formatSignedFloat(float number){
        if (signedFormat == null) {
            initNumberFormats(LocalizedStrings.getLocale());
        }
        if (Math.abs(number) / 1000000000 >= 1f) {
            return AboutLabels.billionsFormat.format(signedFormat.format(number / 1000000000));
        } else if (Math.abs(number) / 1000000 >= 1f) {
            return AboutLabels.millionsFormat.format(signedFormat.format(number / 1000000));
        } else {
            return signedFormat.format(number);
        }
    }
   
    /**
     * Short form with suffixes appended directly: at one million or more the value is divided by
     * 1,000,000 and given up to three decimals plus millionsSuffix, so 1,500,000 becomes 1.5
     * followed by the suffix. From 1000 it uses thousands, so 12,345 becomes 12.345 with
     * thousandsSuffix. Smaller values and all negatives fall to formatCompactInt.
     */
    public static String formatPlainInt(int number)
    {
        if (plainFormat == null) {
            initNumberFormats(LocalizedStrings.getLocale());
        }
        // There is no billions step, so 2,000,000,000 prints as 2,000 followed by the millions
        // suffix.
        if (number >= 1000000) {
            return plainFormat.format(number / 1000000f) + AboutLabels.millionsSuffix;
        }
        else if (number >= 1000) {
            return plainFormat.format(number / 1000f) + AboutLabels.thousandsSuffix;
        }
        else {
            return formatCompactInt(number);
        }
          
    }
    
    /**
     * Buckets the live Gdx density: 2 and above is XHDPI, 1.3 up to 2 is HDPI, 1 up to 1.3 is
     * MDPI. Below 1 no branch matches and the initial HDPI stays, so a density of 0.75 reports
     * HDPI rather than MDPI.
     */
    public static ScreenDensity getDensityBucket() {
        float density = Gdx.graphics.getDensity();
        ScreenDensity bucket = ScreenDensity.HDPI;
        if (density >= 2) {
            bucket = ScreenDensity.XHDPI;
        } else if (density >= 1.3f) {
            bucket = ScreenDensity.HDPI;
        } else if (density >= 1) {
            bucket = ScreenDensity.MDPI;
        }
        return bucket;
    }

    /**
     * Decides once whether the screen counts as large, from the shortest side in dp, and caches
     * both the flag and largeScreenScale. After the first call the cached flag returns at once, so
     * later resizes or rotations are not reflected until the cache fields are cleared.
     */
    public static boolean computeLargeScreen() {
        // Cached path: no screen sizes are read after the first call.
        if (largeScreenCache != null) {
            return largeScreenCache.booleanValue();
        }

        // The value is compared below with the shortest screen side in dp, and 800 is the width at
        // which the scale reaches its maximum.
        final float DIAGONAL_THRESHOLD = 500; 

        int screenWidth = Gdx.graphics.getWidth();
        int screenHeight = Gdx.graphics.getHeight();

        // Clamped to 1 like the static density, so the shortest side is never divided by zero or
        // by a fraction that would inflate it.
        final float pixelDensity = Math.max(1, Gdx.graphics.getDensity());

        // Using the shortest side gives the same result in portrait and in landscape.
        int shortestSide = Math.min(screenWidth, screenHeight);
        float shortestSideDps = shortestSide / pixelDensity;

        // Exactly 500 dp already counts as large, with t = 0 and a scale of 1, so the flag is true
        // but scaled sizes do not grow yet.
        if (shortestSideDps >= DIAGONAL_THRESHOLD) {
            largeScreenCache = new Boolean(true);

            // t runs from 0 at 500 dp to 1 at 800 dp, and linear interpolation from 1 to 2 gives a
            // scale of 1 + t. Example: 1536 px at density 2 is 768 dp, t = 268 / 300 ≈ 0.89, scale
            // ≈ 1.89; 1000 dp clamps t to 1 and the scale to 2.
            float t = MathUtils.clamp((shortestSideDps - DIAGONAL_THRESHOLD) / (800 - DIAGONAL_THRESHOLD), 0.0f, 1.0f);
            largeScreenScale = Interpolation.linear.apply(1.0f, 2.0f, t);
        } else {
            // Small screens cache false with scale 1, so scaleDp uses the density alone.
            largeScreenCache = new Boolean(false);
            largeScreenScale = 1.0f;
        }
        
        return largeScreenCache.booleanValue();
    }
    
    /**
     * Unboxes the cached Float, computing the cache first if it is empty.
     */
    public static float getLargeScreenScale() {
        if (largeScreenScale != null) {
            return largeScreenScale;
        } else {
            // computeLargeScreen fills both cache fields, so the unboxing below finds a value.
            computeLargeScreen();
            return largeScreenScale;
        }
    }
    
    /** A skill rarity's frame: the item rarity of the same colour (LEGENDARY = ORANGE). */
    public static String getRarityIconPath(com.prirevik.voxelgo.network.messages.Rarity rarity) {
        // A null rarity throws NullPointerException at the switch; any rarity not listed falls to
        // the white frame, so a frame path is returned for every non-null value.
        switch (rarity) {
            case RARITY_GREEN:
                return getRarityIconPath(ItemRarity.GREEN);
            case RARITY_BLUE:
                return getRarityIconPath(ItemRarity.BLUE);
            case RARITY_PURPLE:
                return getRarityIconPath(ItemRarity.PURPLE);
            case LEGENDARY:
                return getRarityIconPath(ItemRarity.ORANGE);
            default:
                return getRarityIconPath(ItemRarity.WHITE);
        }
    }

    /**
     * Normalizes the rarity with UnitStats.normalizeRarity before choosing one of five frame
     * regions; whatever the normalization returns outside those five uses rarity_white.
     */
    public static String getRarityIconPath(ItemRarity itemRarity) {
        switch (UnitStats.normalizeRarity(itemRarity)) {
            case WHITE:
                return "rarity_white";
            case GREEN:
                return "rarity_green";
            case BLUE:
                return "rarity_blue";
            case PURPLE:
                return "rarity_purple";
            case ORANGE:
                return "rarity_orange";
            default:
                return "rarity_white";
        }
    }
    
   
    /**
     * Delegates to ScaledDrawable's global scale; hasUiScale compares the same value with 1.
     */
    public static float getUiScale() {
        return ScaledDrawable.getScale();

    }


    /**
     * Schedules the runnable once, delay units after it is added, using a callback tween on the
     * game's tween manager. It therefore runs inside that manager's update call, on the thread
     * that drives it, and only while the manager keeps being updated.
     */
    public static void runAfterDelay(final Runnable runnable, float delay) {
        Tween runLater = (Tween) Tween.call(new RunnableAdapter(runnable)).delay(delay);
        com.prirevik.voxelgo.GameHolder.game.getTweenManager().add(runLater);
    }

    /**
     * Runs the runnable after delay and then again and again with duration between runs, since
     * repeat(-1, duration) is the tween engine's endless repeat with a repeat delay. The tween is
     * not returned, so the caller holds no handle to it.
     */
    public static void runWithDuration(final Runnable runnable, float delay, float duration) {
        Tween runLater = (Tween) ((Tween) Tween.call(new RunnableCallback(runnable)).delay(delay)).repeat(-1, duration);
        com.prirevik.voxelgo.GameHolder.game.getTweenManager().add(runLater);
    }

    /**
     * Climbs from the actor's parent to the root of its tree, then returns the screen on the
     * game's screen stack whose content group is that root, taking the first match in stack
     * iteration order. Returns null when the actor has no parent, so passing a content group
     * itself gives null, and when no stacked screen owns the root.
     */
    public static BaseScreen findOwningScreen(Actor actor) {
        Group p = actor.getParent();
        if (p == null) return null;
        while (p.getParent() != null) {
            p = p.getParent();
        }
        for (BaseScreen screen : com.prirevik.voxelgo.GameHolder.game.getScreenManager().getScreenStack()) {
            if (screen.getContentGroup() == p) return screen;
        }
        return null;
    }
    /**
     * Loads the atlas if the file exists but is not loaded, blocking until done. If it is still
     * missing or unloaded afterwards, the missing content is flagged in preferences and the
     * loading screen is shown. Returns whether the atlas can be used now.
     */
    public static boolean ensureAtlasLoaded(String texture) {
        return ensureAtlas(texture, false);
    }

    /**
     * Same load attempt and preference flag as ensureAtlasLoaded, but the loading screen is not
     * shown, leaving the caller to use a fallback, as getItemIconPath does with gear_unavailable.
     */
    public static boolean requireAtlasLoaded(String texture) {
        return ensureAtlas(texture, true);
    }

    /**
     * Shared body of the two public methods; immediate is true for the variant that must not
     * switch screens.
     */
    private static boolean ensureAtlas(String texture, boolean immediate) {
        boolean result = true;
        // assetExists is checked first so a path with no file behind it is not queued;
        // finishLoading runs in this call so the checks below see the outcome of this load.
        if (com.prirevik.voxelgo.GameHolder.game.getAssetManager().assetExists(texture) && !com.prirevik.voxelgo.GameHolder.game.getAssetManager().isLoaded(texture)) {
            com.prirevik.voxelgo.GameHolder.game.getAssetManager().load(texture, TextureAtlas.class);
            com.prirevik.voxelgo.GameHolder.game.getAssetManager().finishLoading();
        }

        // Both values are read after the load attempt, so an atlas loaded earlier passes straight
        // through with result true.
        boolean exists = com.prirevik.voxelgo.GameHolder.game.getAssetManager().assetExists(texture);
        boolean loaded = com.prirevik.voxelgo.GameHolder.game.getAssetManager().isLoaded(texture);

        if (!exists || !loaded) {
            // Logs both flags, so the log shows whether the file was absent or present but not
            // loaded.
            Gdx.app.error("UIHelper", "loadDynamicUI setting MISSING_ADDITIONAL true for " + texture + " exists: " + exists + " isLoaded: " + loaded);
            Preferences prefs = Gdx.app.getPreferences("voxelgoPrefs");
            // flush writes the flag to storage now rather than leaving it in memory.
            prefs.putBoolean("missingAdditionalWorld", true);
            prefs.flush();
            // The loading screen is shown only when immediate is false, that is, for
            // ensureAtlasLoaded.
            if (!immediate == true) {
                com.prirevik.voxelgo.GameHolder.game.showLoadingScreen(true);
            }
            result = false;
        }

        return result;
    }
    
    /**
     * Localized label for guild privacy; a value outside the three cases returns an empty string,
     * and null throws at the switch.
     */
    public static CharSequence getVisibilityLabel(GuildPrivacy visibility) {
        switch (visibility) {
            case APPLICATION_ONLY:
                return AboutLabels.privacyApplicationOnly;
            case OPEN:
                return AboutLabels.privacyOpen;
            case PRIVATE:
                return AboutLabels.privacyPrivate;
        }
        return "";
    }
    
    /**
     * Adds one icon type for each buff class or interface the buff matches, in this order, so a
     * buff implementing several shows several icons. The array comes from GdxPools.obtainArray. A
     * null buff fails every instanceof test and yields an empty array.
     */
    public static Array<StatusEffect> getBuffIconTypes(BuffNamed buff) {
        Array<StatusEffect> list = GdxPools.obtainArray();
        if (buff instanceof Cursed)
            list.add(StatusEffect.CURSE);
        if (buff instanceof Haste)
            list.add(StatusEffect.HASTE);
        if (buff instanceof SleepDebuff)
            list.add(StatusEffect.SLEEP);
        if (buff instanceof Slow)
            list.add(StatusEffect.SLOW);
        if (buff instanceof Avenger)
            list.add(StatusEffect.AVENGER);
        if (buff instanceof BlindBuff)
            list.add(StatusEffect.BLIND);
        if (buff instanceof Rage)
            list.add(StatusEffect.RAGE);
        if (buff instanceof SimpleHealOverTime)
            list.add(StatusEffect.HEAL_OVER_TIME);
        if (buff instanceof BlessBuff)
            list.add(StatusEffect.BLESS);
        // A sleep debuff that also implements IStunBuff shows only SLEEP, not SLEEP and STUN.
        if ((buff instanceof IStunBuff) && (!(buff instanceof SleepDebuff)))
            list.add(StatusEffect.STUN);
        if (buff instanceof IDOTBuff)
            list.add(StatusEffect.BLEED);
        // A buff that both stuns and immobilizes shows only STUN.
        if ((buff instanceof IImmobilized) && (!(buff instanceof IStunBuff)))
            list.add(StatusEffect.IMMOBILIZE);
        if (buff instanceof ICharmed)
            list.add(StatusEffect.POSSESSION);
        if (buff instanceof ISilence)
            list.add(StatusEffect.SILENCE);
        return list;
    }
    
  
    
    /**
     * Background art for the chosen formation; FRONT_3_BACK_2 and any formation not listed share
     * the threefront2back region.
     */
    public static String getHeroChooserBackground(LineupFormation lineupFormation) {
        switch (lineupFormation) {
            case FRONT_1_BACK_4:
                return "base/new_hero_chooser/_front4back";
            case FRONT_2_BACK_3:
                return "base/new_hero_chooser/_front3back";
            case FRONT_3_BACK_2:
                return "base/new_hero_chooser/threefront2back";
            case FRONT_4_BACK_1:
                return "base/new_hero_chooser/_front1back";
            default:
                return "base/new_hero_chooser/threefront2back";
        }

    }
    
    /**
     * Atlas region of a status effect's icon. Most sit under base/buff_icons; THREAT comes from
     * base/combat, BLESS uses the buff_charm region, and effects not listed fall back to the
     * avenger icon.
     */
    public static String getBuffIconPath(StatusEffect buffType) {
        switch (buffType) {
            case AVENGER:
                return "base/buff_icons/buff_avenger";
            case BLEED:
                return "base/buff_icons/buff_bleed";
            case BLESS:
                return "base/buff_icons/buff_charm";
            case BLIND:
                return "base/buff_icons/buff_blind";
            case CURSE:
                return "base/buff_icons/buff_cursed";
            case HASTE:
                return "base/buff_icons/buff_haste";
            case HEAL_OVER_TIME:
                return "base/buff_icons/buff_hot";
            case IMMOBILIZE:
                return "base/buff_icons/buff_immobilized";
            case POSSESSION:
                return "base/buff_icons/buff_possession";
            case RAGE:
                return "base/buff_icons/buff_rage";
            case SLEEP:
                return "base/buff_icons/buff_sleep";
            case SLOW:
                return "base/buff_icons/buff_slow";
            case STUN:
                return "base/buff_icons/buff_stun";
            case SILENCE:
                return "base/buff_icons/buff_silence";
            case CHANNEL:
                return "base/buff_icons/buff_channel";
            case KNOCKBACK:
                return "base/buff_icons/buff_knockback";
            case PIERCING:
                return "base/buff_icons/buff_piercing";
            case CRIT:
                return "base/buff_icons/buff_crit";
            case SPLASH:
                return "base/buff_icons/buff_splash";
            case THREAT:
                return "base/combat/icon_threat";
            default:
                return "base/buff_icons/buff_avenger";
        }    
    }
    
    /**
     * Blue-side map marker for a tower slot, numbered 1 to 11 in the order listed, so
     * TIER_2_BOTTOM is pos_4 and KEEP is pos_9. DEFAULT and any other tier reuse pos_6, the
     * TIER_3_TOP marker. getGuildPerkIcon uses these markers for the lineup perks.
     */
    public static String getBlueTowerIconPath(Tier tier) {
        switch (tier) {
            case TIER_1_TOP:
                return "external_war/external_war/blue_tower_pos_1";
            case TIER_1_MIDDLE:
                return "external_war/external_war/blue_tower_pos_2";
            case TIER_1_BOTTOM:
                return "external_war/external_war/blue_tower_pos_3";
            case TIER_2_BOTTOM:
                return "external_war/external_war/blue_tower_pos_4";
            case TIER_3_BOTTOM:
                return "external_war/external_war/blue_tower_pos_5";
            case TIER_3_TOP:
                return "external_war/external_war/blue_tower_pos_6";
            case TIER_2_TOP:
                return "external_war/external_war/blue_tower_pos_7";
            case MAGE_BOTTOM:
                return "external_war/external_war/blue_tower_pos_8";
            case KEEP:
                return "external_war/external_war/blue_tower_pos_9";
            case MAGE_MIDDLE:
                return "external_war/external_war/blue_tower_pos_10";
            case MAGE_TOP:
                return "external_war/external_war/blue_tower_pos_11";    
            default:
                return "external_war/external_war/blue_tower_pos_6";
        }
    }
   
    /**
     * Red counterpart of getBlueTowerIconPath with the same numbering and the same pos_6 fallback.
     */
    public static String getRedTowerIconPath(Tier tier) {
        switch (tier) {
            case TIER_1_TOP:
                return "external_war/external_war/red_tower_pos_1";
            case TIER_1_MIDDLE:
                return "external_war/external_war/red_tower_pos_2";
            case TIER_1_BOTTOM:
                return "external_war/external_war/red_tower_pos_3";
            case TIER_2_BOTTOM:
                return "external_war/external_war/red_tower_pos_4";
            case TIER_3_BOTTOM:
                return "external_war/external_war/red_tower_pos_5";
            case TIER_3_TOP:
                return "external_war/external_war/red_tower_pos_6";
            case TIER_2_TOP:
                return "external_war/external_war/red_tower_pos_7";
            case MAGE_BOTTOM:
                return "external_war/external_war/red_tower_pos_8";
            case KEEP:
                return "external_war/external_war/red_tower_pos_9";
            case MAGE_MIDDLE:
                return "external_war/external_war/red_tower_pos_10";
            case MAGE_TOP:
                return "external_war/external_war/red_tower_pos_11";    
            default:
                return "external_war/external_war/red_tower_pos_6";
        }
    }
    
    /**
     * Tower sprite chosen by side (friendly is blue, otherwise red), slot and collapse state.
     * Standing normal towers use level 1, 3 or 5 art by tier group, each mage slot has a fixed
     * level, and the standing keep's level comes from WarStats.getKeepVisualLevel(rank).
     */
    public static String getTowerTexturePath(Tier tier, RankTier rank, boolean friendly, boolean collapsed) {

        if (friendly) {
            // Read only by the standing KEEP case below.
            int keepLevel = WarStats.getKeepVisualLevel(rank);
            if (!collapsed) {
                switch (tier) {
                    case TIER_1_TOP:
                    case TIER_1_MIDDLE:
                    case TIER_1_BOTTOM:
                        return "external_war/external_war/NormalTower_Level1_Blue";
                    case TIER_2_BOTTOM:
                    case TIER_2_TOP:
                        return "external_war/external_war/NormalTower_Level3_Blue";
                    case TIER_3_BOTTOM:
                    case TIER_3_TOP:
                        return "external_war/external_war/NormalTower_Level5_Blue";
                    case MAGE_BOTTOM:
                        return "external_war/external_war/MageTower_Level5_Blue";
                    case MAGE_MIDDLE:
                        return "external_war/external_war/MageTower_Level2_Blue";
                    case MAGE_TOP:
                        return "external_war/external_war/MageTower_Level3_Blue";
                    case KEEP:
                        // Levels 1 to 4 have their own art; 5 and every other value, including 0
                        // or anything above 5, use Level5.
                        if (keepLevel == 1) {
                            return "external_war/external_war/Keep_Level1_Blue";
                        } else if (keepLevel == 2) {
                            return "external_war/external_war/Keep_Level2_Blue";
                        } else if (keepLevel == 3) {
                            return "external_war/external_war/Keep_Level3_Blue";
                        } else if (keepLevel == 4) {
                            return "external_war/external_war/Keep_Level4_Blue";
                        } else {
                            return "external_war/external_war/Keep_Level5_Blue";
                        }
                }
            } else {
                switch (tier) {
                    case TIER_1_TOP:
                    case TIER_1_MIDDLE:
                    case TIER_1_BOTTOM:
                    case TIER_2_BOTTOM:
                    case TIER_2_TOP:
                    case TIER_3_BOTTOM:
                    case TIER_3_TOP:
                        return "external_war/external_war/NormalTower_Collapse_Blue";
                    // Collapsed mage towers use aspect-named art that is the same for both sides:
                    // bottom is Fury, middle Focus, top Finesse.
                    case MAGE_BOTTOM:
                        return "external_war/external_war/MageTower_Collapse_Fury";
                    case MAGE_MIDDLE:
                        return "external_war/external_war/MageTower_Collapse_Focus";
                    case MAGE_TOP:
                        return "external_war/external_war/MageTower_Collapse_Finesse";
                    case KEEP:
                        return "external_war/external_war/Keep_Collapse_Blue";
                }
            }

            // Reached for tiers no case lists, such as DEFAULT, whether collapsed or not.
            return "external_war/external_war/NormalTower_Collapse_Blue";
           
        } else {
            // Red side follows the blue logic case for case with the _Red sprites; the collapsed
            // mage art is the same as on the blue side.
            int keepLevel = WarStats.getKeepVisualLevel(rank);
            if (!collapsed) {
                switch (tier) {
                    case TIER_1_TOP:
                    case TIER_1_MIDDLE:
                    case TIER_1_BOTTOM:
                        return "external_war/external_war/NormalTower_Level1_Red";
                    case TIER_2_BOTTOM:
                    case TIER_2_TOP:
                        return "external_war/external_war/NormalTower_Level3_Red";
                    case TIER_3_BOTTOM:
                    case TIER_3_TOP:
                        return "external_war/external_war/NormalTower_Level5_Red";
                    case MAGE_BOTTOM:
                        return "external_war/external_war/MageTower_Level5_Red";
                    case MAGE_MIDDLE:
                        return "external_war/external_war/MageTower_Level2_Red";
                    case MAGE_TOP:
                        return "external_war/external_war/MageTower_Level3_Red";
                    case KEEP:
                        if (keepLevel == 1) {
                            return "external_war/external_war/Keep_Level1_Red";
                        } else if (keepLevel == 2) {
                            return "external_war/external_war/Keep_Level2_Red";
                        } else if (keepLevel == 3) {
                            return "external_war/external_war/Keep_Level3_Red";
                        } else if (keepLevel == 4) {
                            return "external_war/external_war/Keep_Level4_Red";
                        } else {
                            return "external_war/external_war/Keep_Level5_Red";
                        }
                }
            } else {
                switch (tier) {
                    case TIER_1_TOP:
                    case TIER_1_MIDDLE:
                    case TIER_1_BOTTOM:
                    case TIER_2_BOTTOM:
                    case TIER_2_TOP:
                    case TIER_3_BOTTOM:
                    case TIER_3_TOP:
                        return "external_war/external_war/NormalTower_Collapse_Red";
                    case MAGE_BOTTOM:
                        return "external_war/external_war/MageTower_Collapse_Fury";
                    case MAGE_MIDDLE:
                        return "external_war/external_war/MageTower_Collapse_Focus";
                    case MAGE_TOP:
                        return "external_war/external_war/MageTower_Collapse_Finesse";
                    case KEEP:
                        return "external_war/external_war/Keep_Collapse_Red";
                }
            }

            // Same fallback as on the blue side, with the red collapse sprite.
            return "external_war/external_war/NormalTower_Collapse_Red";
        }
    }
    
    /**
     * Reduces a count to a visual step of 1 or 2, with a threshold per tower group: tier 1 towers
     * step up above 6, tier 2 and 3 towers and the keep above 7, mage towers above 2. Example:
     * TIER_1_TOP with 7 gives 2, MAGE_TOP with 2 gives 1. A tier no case names, such as DEFAULT,
     * returns the count unchanged.
     */
    public static int towerTierForCount(Tier tier, int count) {
        switch (tier) {
            case TIER_1_TOP:
            case TIER_1_MIDDLE:
            case TIER_1_BOTTOM:
                count = count <= 6 ? 1 : 2;
                break;
            case TIER_2_BOTTOM:
            case TIER_2_TOP:
            case TIER_3_BOTTOM:
            case TIER_3_TOP:
                count = count <= 7 ? 1 : 2;
                break;
            case MAGE_BOTTOM:
            case MAGE_MIDDLE:
            case MAGE_TOP:
                count = count <= 2 ? 1 : 2;
                break;
            case KEEP:
                count = count <= 7 ? 1 : 2;
                break;
        }
        return count;
    }
    
    /**
     * Labels a war bonus through the guild perk of the same name and getWarStatLabel; NONE has its
     * own label and any other value shows its raw enum name.
     */
    public static CharSequence getWarBonusLabel(WarBonusType bonus) {
        switch (bonus) {
            case NONE:
                return AboutLabels.warBonusNone;
            case FORTIFICATION_DAMAGE:
                return getWarStatLabel(GuildPerk.WAR_BONUS_FORTIFICATION_DAMAGE);
            case FORTIFICATION_ENERGY:
                return getWarStatLabel(GuildPerk.WAR_BONUS_FORTIFICATION_ENERGY);
            case FORTIFICATION_REGEN:
                return getWarStatLabel(GuildPerk.WAR_BONUS_FORTIFICATION_REGEN);
            case SUPPRESSION_ENERGY:
                return getWarStatLabel(GuildPerk.WAR_BONUS_SUPPRESSION_ENERGY);
            case SUPPRESSION_HP:
                return getWarStatLabel(GuildPerk.WAR_BONUS_SUPPRESSION_HP);
            case SUPPRESSION_STAMINA:
                return getWarStatLabel(GuildPerk.WAR_BONUS_SUPPRESSION_STAMINA);
            case MITIGATION_FOCUS:
                return getWarStatLabel(GuildPerk.WAR_BONUS_MITIGATION_FOCUS);
            case MITIGATION_FURY:
                return getWarStatLabel(GuildPerk.WAR_BONUS_MITIGATION_FURY);
            case MITIGATION_FINESSE:
                return getWarStatLabel(GuildPerk.WAR_BONUS_MITIGATION_FINESSE);
            default:
                return bonus.name();
        }
    }

    /**
     * Localized tower name for each slot, including DEFAULT; any other value gives an empty
     * string.
     */
    public static CharSequence getTowerLabel(Tier tier) {
        switch (tier) {
            case TIER_1_TOP:
                return AboutLabels.towerTier1Top;
            case TIER_1_MIDDLE:
                return AboutLabels.towerTier1Middle;
            case TIER_1_BOTTOM:
                return AboutLabels.towerTier1Bottom;
            case TIER_2_TOP:
                return AboutLabels.towerTier2Top;
            case TIER_2_BOTTOM:
                return AboutLabels.towerTier2Bottom;
            case TIER_3_TOP:
                return AboutLabels.towerTier3Top;
            case TIER_3_BOTTOM:
                return AboutLabels.towerTier3Bottom;
            case MAGE_TOP:
                return AboutLabels.towerMageTop;
            case MAGE_MIDDLE:
                return AboutLabels.towerMageMiddle;
            case MAGE_BOTTOM:
                return AboutLabels.towerMageBottom;
            case KEEP:
                return AboutLabels.towerKeep;
            case DEFAULT:
                return AboutLabels.towerDefault;
        }
        return "";
    }
    
    /**
     * Localized long text for the same effects getBuffIconPath draws; effects not listed give an
     * empty string.
     */
    public static CharSequence getBuffDescription(StatusEffect buffType) {
        switch (buffType) {
            case AVENGER:
                return AboutLabels.avengerDescription;
            case BLEED:
                return AboutLabels.bleedDescription;
            case BLESS:
                return AboutLabels.blessDescription;
            case BLIND:
                return AboutLabels.blindDescription;
            case CURSE:
                return AboutLabels.curseDescription;
            case HASTE:
                return AboutLabels.hasteDescription;
            case HEAL_OVER_TIME:
                return AboutLabels.healOverTimeDescription;
            case IMMOBILIZE:
                return AboutLabels.immobilizeDescription;
            case POSSESSION:
                return AboutLabels.possessionDescription;
            case RAGE:
                return AboutLabels.rageDescription;
            case SLEEP:
                return AboutLabels.sleepDescription;
            case SLOW:
                return AboutLabels.slowDescription;
            case STUN:
                return AboutLabels.stunDescription;
            case SILENCE:
                return AboutLabels.silenceDescription;
            case CHANNEL:
                return AboutLabels.channelDescription;
            case KNOCKBACK:
                return AboutLabels.knockbackDescription;
            case PIERCING:
                return AboutLabels.piercingDescription;
            case CRIT:
                return AboutLabels.critDescription;
            case SPLASH:
                return AboutLabels.splashDescription;
            case THREAT:
                return AboutLabels.threatDescription;
            default:
                return "";
        }
    }
    
    /**
     * Short name with the same case list and empty fallback as getBuffDescription.
     */
    public static CharSequence getBuffShortName(StatusEffect buffType) {
        switch (buffType) {
            case AVENGER:
                return AboutLabels.avengerShortName;
            case BLEED:
                return AboutLabels.bleedShortName;
            case BLESS:
                return AboutLabels.blessShortName;
            case BLIND:
                return AboutLabels.blindShortName;
            case CURSE:
                return AboutLabels.curseShortName;
            case HASTE:
                return AboutLabels.hasteShortName;
            case HEAL_OVER_TIME:
                return AboutLabels.healOverTimeShortName;
            case IMMOBILIZE:
                return AboutLabels.immobilizeShortName;
            case POSSESSION:
                return AboutLabels.possessionShortName;
            case RAGE:
                return AboutLabels.rageShortName;
            case SLEEP:
                return AboutLabels.sleepShortName;
            case SLOW:
                return AboutLabels.slowShortName;
            case STUN:
                return AboutLabels.stunShortName;
            case SILENCE:
                return AboutLabels.silenceShortName;
            case CHANNEL:
                return AboutLabels.channelShortName;
            case KNOCKBACK:
                return AboutLabels.knockbackShortName;
            case PIERCING:
                return AboutLabels.piercingShortName;
            case CRIT:
                return AboutLabels.critShortName;
            case SPLASH:
                return AboutLabels.splashShortName;
            case THREAT:
                return AboutLabels.threatShortName;
            default:
                return "";
        }
    }
    
    /**
     * Label for the four roles; other values give an empty string and null throws at the switch.
     */
    public static CharSequence getHeroRoleLabel(RoleType role) {
        switch (role) {
            case CONTROL:
                return AboutLabels.roleControl;
            case DAMAGE:
                return AboutLabels.roleDamage;
            case SUPPORT:
                return AboutLabels.roleSupport;
            case TANK:
                return AboutLabels.roleTank;
            default:
                return "";

        }
    }

    /**
     * Unlike getHeroRoleLabel there is no CONTROL case, so CONTROL returns an empty string here.
     */
    public static CharSequence getHeroRoleDescription(RoleType role) {
        switch (role) {
            case DAMAGE:
                return AboutLabels.roleDamageDescription;
            case SUPPORT:
                return AboutLabels.roleSupportDescription;
            case TANK:
                return AboutLabels.roleTankDescription;
            default:
                return "";
        }
    }

    /**
     * Currency icon per resource: the three diamond kinds share icon_diamonds, and resources not
     * listed show icon_star.
     */
    public static String getResourceIconPath(ResourceType resource) {
        switch (resource) {
            case DIAMONDS:
                return "common/common/icon_diamonds";
            case FREE_DIAMONDS:
                return "common/common/icon_diamonds";
            case PAID_DIAMONDS:
                return "common/common/icon_diamonds";
            case GOLD:
                return "common/common/icon_gold";
            case STAMINA:
                return "common/common/icon_stamina";
            case VIP_TICKETS:
                return "common/common/icon_vip";
            case TEAM_XP:
                return "common/common/icon_team_level";
            case HERO_XP:
                return "common/common/currency_hero_xp";
            case BATTLE_TOKENS:
                return "base/fightpit/token_fight_pit";
            case EXPEDITION_TOKENS:
                return "base/expedition/token_expedition";
            case CRYPT_TOKENS:
                return "common/common/token_fortress";
            case GUILD_INFLUENCE:
                return "base/War/Resource_Influence";
            case WAR_STAMINA:
                return "base/War/Resource_AttackPoints";
            case WAR_TOKENS:
                return "base/War/Resource_WarTokens";
            case RAID_TICKETS:
                return "common/common/raid_ticket";
            case ROYAL_T_TOKENS:
                return "base/tournament/Currency_Coin_Royal_Tournament";
            case ROYAL_T_ATTACK_POINTS:
                return "base/tournament/Tournament_stamina";
            case DUNGEON_XP_ENDLESS:
                return "base/dungeon/dungeon_xp";
            case TORCHES:
                return "base/dungeon/Minimap_Torch_Icon";
            default:
                return "common/common/icon_star";
        }
    }

    /**
     * True for STAMINA only; WAR_STAMINA and ROYAL_T_ATTACK_POINTS give false.
     */
    public static boolean isStaminaResource(ResourceType resource) {
        switch (resource) {
            case STAMINA:
                return true;
            default:
                return false;
        }
    }

    /**
     * The used stamp depends on the current language: French, Spanish and German have their own
     * art and every other language uses the base region.
     */
    public static String getUsedStampIconPath() {
        switch (LocalizedStrings.getCurrentLanguage()) {
            case FRENCH:
                return "base/hero_portrait/icon_used_french";
            case SPANISH:
                return "base/hero_portrait/icon_used_spanish";
            case GERMAN:
                return "base/hero_portrait/icon_used_german";
            default:
                return "base/hero_portrait/icon_used";
        }
    }

    /**
     * Icon for a unit tag. Generic skills map to base/common_skills, aspect tags to the hero
     * chooser aspect art, race tags to base/race with GIANT on race_titan, and numbered hero
     * skills to base/hero_skills. The region for each _1 or _2 tag is given per case, so read the
     * case rather than assuming _1 means Skill1. Unknown tags use skill_unknown.
     */
    public static String getSkillIconPath(UnitTag skill) {
        switch (skill) {
            case RESURRECT:
                return "base/common_skills/skill_resurrect";
            case ARMOR:
                return "base/common_skills/skill_armor";
            case BLEED:
                return "base/common_skills/skill_bleed";
            case CLEAVE:
                return "base/common_skills/skill_cleave";
            case CRAZED:
                return "base/common_skills/skill_crazed";
            case CRIT:
                return "base/common_skills/skill_crit";
            case CURSED_TOUCH:
                return "base/common_skills/skill_cursed";
            case DODGE:
                return "base/common_skills/skill_dodge";
            case EXECUTE:
                return "base/common_skills/skill_execute";
            case FLAWLESS:
                return "base/common_skills/skill_flawless";
            case FOCUS_FRIEND:
                return "base/common_skills/skill_call_of_insight";
            case FURY_FRIEND:
                return "base/common_skills/skill_berserker_s_call";
            case FINESSE_FRIEND:
                return "base/common_skills/skill_call_of_attunement";
            case HEAVY:
                return "base/common_skills/skill_heavy";
            case IMMORTAL:
                return "base/common_skills/skill_immortal";
            case INNER_SOUL:
                return "base/common_skills/skill_inner_soul";
            case KEEN_EYES:
                return "base/common_skills/skill_keen_eyes";
            case KNOCKBACK:
                return "base/common_skills/skill_knockback";
            case LAST_BREATH:
                return "base/common_skills/skill_last_breath";
            case LIFE_STEAL:
                return "base/common_skills/skill_life_steal";
            case MANA_HOUND:
                return "base/common_skills/skill_mana_hound";
            case MANA_SKIN:
                return "base/common_skills/skill_mana_skin";
            case MANA_SOURCE:
                return "base/common_skills/skill_mana_source";
            case MANA_VAMP:
                return "base/common_skills/skill_mana_vamp";
            case MEDIC:
                return "base/common_skills/skill_medic";
            case PREPARED:
                return "base/common_skills/skill_prepared";
            case RAGE:
                return "base/common_skills/skill_rage";
            case REGEN:
                return "base/common_skills/skill_regen";
            case SNEAKY:
                return "base/common_skills/skill_sneaky";
            case STURDY:
                return "base/common_skills/skill_sturdy";
            case TEAM_WORK:
                return "base/common_skills/skill_team_work";
            case TOUGH:
                return "base/common_skills/skill_tough";
            case UNSTABLE:
                return "base/common_skills/skill_unstable";
            case BLACK_BLOOD:
                return "base/common_skills/skill_black_blood";
            case AVENGER:
                return "base/common_skills/skill_revenge";
            case SPELL_CLEAVE:
                return "base/common_skills/skill_spell_cleave";
            case MANA_OVERFLOW:
                return "base/common_skills/skill_energetic_aura";
            case PAYOUT:
                return "base/common_skills/skill_payout";
            // Same aspect art that getHeroTagIconPath returns for the matching HeroTag.
            case FURY:
                return "base/new_hero_chooser/aspect_fury";
            case FINESSE:
                return "base/new_hero_chooser/aspect_finesse";
            case FOCUS:
                return "base/new_hero_chooser/aspect_focus";
            case DWARF:
                return "base/race/race_dwarf";
            case ELEMENTAL:
                return "base/race/race_elemental";
            case ELF:
                return "base/race/race_elf";
            case GIANT:
                return "base/race/race_titan";
            case HUMAN:
                return "base/race/race_human";
            case ANTIHERO_1:
                return "base/hero_skills/Antihero_Skill1";
            case ANTIHERO_2:
                return "base/hero_skills/Antihero_Skill2";
            case BLUE_MAGE_1:
                return "base/hero_skills/BlueMage_Skill1";
            case BLUE_MAGE_2:
                return "base/hero_skills/BlueMage_Skill2";
            case CHOSEN_ONE_1:
                return "base/hero_skills/ChosenOne_Skill1";
            case CHOSEN_ONE_2:
                return "base/hero_skills/ChosenOne_Skill2";
            case DARK_MAGICAL_GIRL_1:
                return "base/hero_skills/DarkMagicalGirl_Skill1";
            case DARK_MAGICAL_GIRL_2:
                return "base/hero_skills/DarkMagicalGirl_Skill2";
            case DRAGON_LADY_1:
                return "base/hero_skills/DragonLady_Skill1";
            case DRAGON_LADY_2:
                return "base/hero_skills/DragonLady_Skill2";
            case DUMBLEDORE_1:
                return "base/hero_skills/Dumbledore_Skill1";
            case DUMBLEDORE_2:
                return "base/hero_skills/Dumbledore_Skill2";
            case ENGINEER_1:
                return "base/hero_skills/Engineer_Skill1";
            case ENGINEER_2:
                return "base/hero_skills/Engineer_Skill2";
            case GIRL_BACK_HOME_1:
                return "base/hero_skills/GirlBackHome_Skill1";
            case GIRL_BACK_HOME_2:
                return "base/hero_skills/GirlBackHome_Skill2";
            case GRUG_1:
                return "base/hero_skills/Grug_Skill1";
            case GRUG_2:
                return "base/hero_skills/Grug_Skill2";
            case HIGHWAYMAN_1:
                return "base/hero_skills/Highwayman_Skill1";
            case HIGHWAYMAN_2:
                return "base/hero_skills/Highwayman_Skill2";
            case HOUSE_1:
                return "base/hero_skills/House_Skill1";
            case HOUSE_2:
                return "base/hero_skills/House_Skill2";
            case HULK_1:
                return "base/hero_skills/Hulk_Skill2";
            case HULK_2:
                return "base/hero_skills/Hulk_Skill1";
            case MAGIC_SHREK_1:
                return "base/hero_skills/MagicShrek_Skill1";
            case MAGIC_SHREK_2:
                return "base/hero_skills/MagicShrek_Skill2";
            case MASS_DESTRUCTION_1:
                return "base/hero_skills/MassDestruction_Skill1";
            case MASS_DESTRUCTION_2:
                return "base/hero_skills/MassDestruction_Skill2";
            case MOTHER_NATURE_1:
                return "base/hero_skills/MotherNature_Skill1";
            case MOTHER_NATURE_2:
                return "base/hero_skills/MotherNature_Skill2";
            case NECROMANCER_1:
                return "base/hero_skills/Necromancer_Skill1";
            case NECROMANCER_2:
                return "base/hero_skills/Necromancer_Skill2";
            case PALADIN_1:
                return "base/hero_skills/Paladin_Skill1";
            case PALADIN_2:
                return "base/hero_skills/Paladin_Skill2";
            case PRINCESS_BUTTERCUP_1:
                return "base/hero_skills/PrincessButtercup_Skill1";
            case PRINCESS_BUTTERCUP_2:
                return "base/hero_skills/PrincessButtercup_Skill2";
            case PROFESSOR_MCGONAGALL_1:
                return "base/hero_skills/ProfessorMcgonagall_Skill1";
            case PROFESSOR_MCGONAGALL_2:
                return "base/hero_skills/ProfessorMcgonagall_Skill2";
            case REBEL_1:
                return "base/hero_skills/Rebel_Skill1";
            case REBEL_2:
                return "base/hero_skills/Rebel_Skill2";
            case STOICK_1:
                return "base/hero_skills/Stoick_Skill1";
            case STOICK_2:
                return "base/hero_skills/Stoick_Skill2";
            case SWASHBUCKLER_1:
                return "base/hero_skills/Swashbuckler_Skill1";
            case SWASHBUCKLER_2:
                return "base/hero_skills/Swashbuckler_Skill2";
            case THE_BEAST_1:
                return "base/hero_skills/TheBeast_Skill1";
            case THE_BEAST_2:
                return "base/hero_skills/TheBeast_Skill2";
            case VETERAN_CAPTAIN_1:
                return "base/hero_skills/VeteranCaptain_Skill1";
            case VETERAN_CAPTAIN_2:
                return "base/hero_skills/VeteranCaptain_Skill2";
            case WILE_E_COYOTE_1:
                return "base/hero_skills/Wileecoyote_Skill1";
            case WILE_E_COYOTE_2:
                return "base/hero_skills/Wileecoyote_Skill2";
            case YODA_1:
                return "base/hero_skills/Yoda_Skill1";
            case YODA_2:
                return "base/hero_skills/Yoda_Skill2";
            case NOOB_HERO_1:
                return "base/hero_skills/NoobHero_Skill1";
            case NOOB_HERO_2:
                return "base/hero_skills/NoobHero_Skill2";
            case SCARRED_BRAWLER_1:
                return "base/hero_skills/Scarred_Brawler_Skill1";
            case SCARRED_BRAWLER_2:
                return "base/hero_skills/Scarred_Brawler_Skill2";
            case VIKING_SHIELDMAIDEN_1:
                return "base/hero_skills/Viking_ShieldMaiden_Skill2";
            case VIKING_SHIELDMAIDEN_2:
                return "base/hero_skills/Viking_ShieldMaiden_Skill1";
            case WORGEN_1:
                return "base/hero_skills/Worgen_Skill1";
            case WORGEN_2:
                return "base/hero_skills/Worgen_Skill2";
            case LADY_KNIFE_FIGHTER_1:
                return "base/hero_skills/LadyKnifeFighter_Skill1";
            case LADY_KNIFE_FIGHTER_2:
                return "base/hero_skills/LadyKnifeFighter_Skill2";
            case HARDENED_MERC_1:
                return "base/hero_skills/Hardened_Merc_Skill1";
            case HARDENED_MERC_2:
                return "base/hero_skills/Hardened_Merc_Skill2";
            case THE_GRIZZ_1:
                return "base/hero_skills/The_Grizz_Skill1";
            case THE_GRIZZ_2:
                return "base/hero_skills/The_Grizz_Skill2";
            case WATER_ELEMENTAL_1:
                return "base/hero_skills/WaterElemental_skill1";
            case WATER_ELEMENTAL_2:
                return "base/hero_skills/WaterElemental_skill2_";
            default:
                return "base/common_skills/skill_unknown";
        }
    }

    /**
     * Reads the unit's DisplayData; a missing entry or a null uiIcon gives the placeholder
     * portrait.
     */
    public static String getUnitIconPath(CharacterType unitType) {
        DisplayData unitDisplay = DisplayDataUtil.getUnitDisplay(unitType);
        return unitDisplay != null && unitDisplay.uiIcon != null ? unitDisplay.uiIcon
                : "base/hero_portrait/placeholder_unit";
    }

    /**
     * True for the 19 items whose icons sit in base/items. getItemIconPath skips the atlas check
     * for these, while other items reaching its default branch first need ui/external_items.atlas.
     */
    public static boolean isBaseAtlasItem(ItemType itemType) {
        switch (itemType) {
            case BELT_AND_POUCHES:
            case BOOT_KNIFE:
            case CHAMPIONS_GIRDLE:
            case CRUDE_RUNESTICKS:
            case DEFENSIVE_CANDELABRA:
            case DWARVEN_BLADE:
            case FOCUS_PENDANT:
            case GUARDIAN_STONE:
            case KATHOS_ROOT:
            case LEATHER_BOUND_TOME:
            case LEATHER_SCALE_VEST:
            case LUNESTRAS_BRILLIANCE:
            case PADDED_VEST:
            case SIMPLE_TRINKET:
            case SPIKED_POMMEL:
            case TOTEM_OF_WARDING:
            case VANQUISHERS_AMULET:
            case WILL_OF_THE_DYING:
            case WISDOMS_TEACHING:
                return true;
            default:
                return false;
        }
    }

    /**
     * Resolves an item type to an icon region. Stones show their unit's portrait; reels and shards
     * are replaced by their source or hero and looked up again; other items use the table below
     * after the external items atlas check where needed. A null skin, or an item type that is or
     * becomes null, gives gear_unavailable.
     */
    public static String getItemIconPath(AtlasSkin skin, ItemType itemType) {
        // stones, reels and shards resolve to the icon of what they stand for
        while (skin != null && itemType != null) {
            // The category decides whether the item is drawn as something else; only the default
            // branch returns an item region of its own.
            switch (ItemStats.getCategory(itemType)) {
                case STONE:
                    // A stone shows the unit it belongs to, with getUnitIconPath's placeholder if
                    // that unit has no icon.
                    return getUnitIconPath(ItemStats.getUnitTypeOfItem(itemType));
                case REEL:
                    // continue reruns the category switch on the replacement, so reels and shards
                    // resolve one step per pass until another branch returns.
                    itemType = ItemStats.getReelSource(itemType);
                    continue;
                case SHARD:
                    itemType = ItemStats.getHeroOfShard(itemType);
                    continue;
                default:
                    // Base atlas items skip the check. Other items load through ensureAtlas with
                    // immediate true, so no loading screen appears, and a missing atlas gives
                    // gear_unavailable instead of a region from it.
                    if (!isBaseAtlasItem(itemType) && !ensureAtlas("ui/external_items.atlas", true)) {
                        return "base/gear_state/gear_unavailable";
                    }
                    // Paths are listed per item; any type not listed shows gear_unavailable.
                    switch (itemType) {
                        case BELT_AND_POUCHES:
                            return "base/items/item_belt_and_pouches";
                        case BOOT_KNIFE:
                            return "base/items/item_boot_knife";
                        case CHAMPIONS_GIRDLE:
                            return "base/items/item_champion_s_girdle";
                        case CRUDE_RUNESTICKS:
                            return "base/items/item_crude_ruinstick";
                        case DEFENSIVE_CANDELABRA:
                            return "base/items/Item_Defensive_Candelabra";
                        case DWARVEN_BLADE:
                            return "base/items/item_dwarven_blade";
                        case FOCUS_PENDANT:
                            return "base/items/item_focus_pendant";
                        case GUARDIAN_STONE:
                            return "base/items/item_guardian_stone";
                        case KATHOS_ROOT:
                            return "base/items/item_kathos_root";
                        case LEATHER_BOUND_TOME:
                            return "base/items/item_leather_bound_tome";
                        case LEATHER_SCALE_VEST:
                            return "base/items/item_leather_scale_vest";
                        case LUNESTRAS_BRILLIANCE:
                            return "base/items/item_lunestras_brilliance";
                        case PADDED_VEST:
                            return "base/items/item_padded_vest";
                        case SIMPLE_TRINKET:
                            return "base/items/item_simple_trinket";
                        case SPIKED_POMMEL:
                            return "base/items/item_spiked_pommel";
                        case TOTEM_OF_WARDING:
                            return "base/items/item_totem_of_warding";
                        case VANQUISHERS_AMULET:
                            return "base/items/item_vanquisher_amulet";
                        case WILL_OF_THE_DYING:
                            return "base/items/item_will_of_the_dying";
                        case WISDOMS_TEACHING:
                            return "base/items/item_wisdoms_teaching";
                        // From here on the regions are in external_items, apart from the guild
                        // trophies, which name regions in external_war.
                        case ADVENTURERS_MORSEL:
                            return "external_items/external_items/item_adventurers_morsel";
                        case ALTHEYAS_ELIXIR:
                            return "external_items/external_items/item_altheyas_elixir";
                        case ARCANE_CODEX:
                            return "external_items/external_items/item_arcane_codex";
                        case BANES_BREATH:
                            return "external_items/external_items/item_banes_breath";
                        case BRASS_BRACERS:
                            return "external_items/external_items/item_brass_bracers";
                        case BRASS_CROWN:
                            return "external_items/external_items/item_brass_crown";
                        case CHIEFTAINS_COWL:
                            return "external_items/external_items/item_chieftains_cowl";
                        case CONQUERORS_COIL:
                            return "external_items/external_items/item_conquerors_coil";
                        case CONQUERORS_WRATH:
                            return "external_items/external_items/item_conquerors_wrath";
                        case DEPLETED_SHARD:
                            return "external_items/external_items/item_depleted_shard";
                        case DESERTERS_DEMISE:
                            return "external_items/external_items/item_deserters_demise";
                        case DRAGONHIDE_BOOTS:
                            return "external_items/external_items/item_dragonhide_boots";
                        case DRAGONS_TOOTH:
                            return "external_items/external_items/item_dragons_tooth";
                        case ENDLESS_HOURGLASS:
                            return "external_items/external_items/item_endless_hourglass";
                        case EYE_OF_THE_KEEN:
                            return "external_items/external_items/item_eye_of_the_keen";
                        case HEAVY_STEEL_GAUNTLETS:
                            return "external_items/external_items/item_heavy_steel_gauntlets";
                        case HEROES_EDGE:
                            return "external_items/external_items/item_heroes_edges";
                        case LUNESTRAS_MIRROR:
                            return "external_items/external_items/item_lunestra_mirror";
                        case LUNESTRAS_OCULUS:
                            return "external_items/external_items/item_lunestras_oculus";
                        case MALIKS_WAR_DRUMS:
                            return "external_items/external_items/item_maliks_wardrums";
                        case NAZARS_RAIMENT:
                            return "external_items/external_items/item_nazars_raiment";
                        case NIGHT_FROND:
                            return "external_items/external_items/item_night_frond";
                        case ORB_OF_ELEMENTS:
                            return "external_items/external_items/item_orb_of_elements";
                        case ROD_OF_EVERLAST:
                            return "external_items/external_items/item_rod_of_everlast";
                        case SATCHEL_OF_SURPRISES:
                            return "external_items/external_items/item_satchel_of_surprises";
                        case SCORCHED_CHAINMAIL:
                            return "external_items/external_items/item_scorched_chainmail";
                        case SEED_OF_LIFE:
                            return "external_items/external_items/item_seed_of_life";
                        case SERRATED_DAGGER:
                            return "external_items/external_items/item_serrated_dagger";
                        case RELIC_OF_THE_WISE_KING:
                            return "external_items/external_items/item_relic_of_the_wise_king";
                        case SINNERS_REMORSE:
                            return "external_items/external_items/item_sinners_remorse";
                        case SUMMONERS_SHAWL:
                            return "external_items/external_items/item_summoners_shawl";
                        case THIEVES_BLADE:
                            return "external_items/external_items/item_thieves_blade";
                        case TITANIC_MIGHT:
                            return "external_items/external_items/item_titanic_might";
                        case TRAVELERS_RAGSTONE:
                            return "external_items/external_items/item_travelers_ragstone";
                        case WARLORDS_SPAULDERS:
                            return "external_items/external_items/item_warlords_spaulders";
                        case WOODEN_WARHORN:
                            return "external_items/external_items/item_wooden_warhorn";
                        case ALTHEYAS_BLESSING:
                            return "external_items/external_items/item_altheyas_blessing";
                        case ALTHEYAS_TEAR:
                            return "external_items/external_items/item_altheyas_tear";
                        case BATTLE_CHARM:
                            return "external_items/external_items/item_battle_charm";
                        case BOLT_OF_KNIVES:
                            return "external_items/external_items/item_bolt_of_knives";
                        case BONE_CLAWS:
                            return "external_items/external_items/item_bone_claws";
                        case BRASS_HANDGUARD:
                            return "external_items/external_items/item_brass_handguard";
                        case BRONZE_ARM_BAND:
                            return "external_items/external_items/item_bronze_arm_band";
                        case BRONZE_CIRCLET:
                            return "external_items/external_items/item_bronze_circlet";
                        case CLAWED_GAUNTLET:
                            return "external_items/external_items/item_clawed_gauntlet";
                        case CLOTH_WRAPS:
                            return "external_items/external_items/item_cloth_wrap";
                        case CRYSTAL_PENDANT:
                            return "external_items/external_items/item_crystal_pendant";
                        case DEEP_HAMMER:
                            return "external_items/external_items/item_deep_hammer";
                        case ELVEN_SCALE_CHESTPLATE:
                            return "external_items/external_items/item_elven_scale_chestplate";
                        case FALLEN_STAR:
                            return "external_items/external_items/item_fallen_star";
                        case FUR_LINED_CLOAK:
                            return "external_items/external_items/item_fur_lined_cloak";
                        case GRIMBOLDS_TONIC:
                            return "external_items/external_items/item_grimbolds_tonic";
                        case LEATHER_BANDOLIER:
                            return "external_items/external_items/item_leather_bandolier";
                        case LEATHER_CUIRASS:
                            return "external_items/external_items/item_leather_cuirass";
                        case LEATHER_HEADBAND:
                            return "external_items/external_items/item_leather_headband";
                        case LIGHT_FIGHTERS_JACKET:
                            return "external_items/external_items/item_light_fighters_jacket";
                        case MARK_OF_MALIK:
                            return "external_items/external_items/item_mark_of_malik";
                        case MERCY_DAGGER:
                            return "external_items/external_items/item_mercy_dagger";
                        case RING_OF_INSIGHT:
                            return "external_items/external_items/item_ring_of_insight";
                        case ROD_OF_CUNNING:
                            return "external_items/external_items/item_rod_of_cunning";
                        case SERPENTS_KISS:
                            return "external_items/external_items/item_serpents_kiss";
                        case SERRATED_BLADES:
                            return "external_items/external_items/item_serrated_blades";
                        case SILVER_ARMBAND:
                            return "external_items/external_items/item_silver_armband";
                        case SMELLING_SALTS:
                            return "external_items/external_items/item_smelling_salts";
                        case STUDDED_GAUNTLETS:
                            return "external_items/external_items/item_studded_gauntlets";
                        case TAILORED_HARNESS:
                            return "external_items/external_items/item_tailored_harness";
                        case WARDING_STONE:
                            return "external_items/external_items/item_warding_stone";
                        case WAYFARERS_CLOAK:
                            return "external_items/external_items/item_wayfarers_cloak";
                        case WHETSTONE:
                            return "external_items/external_items/item_whetstone";
                        case TOTEM_OF_RAE:
                            return "external_items/external_items/item_totem_of_rae";
                        case NAZAR_TALISMAN:
                            return "external_items/external_items/item_nazar_talisman";
                        case GLADIATORS_SPAULDER:
                            return "external_items/external_items/item_gladiator";
                        case ETCHED_SHORTBLADE:
                            return "external_items/external_items/item_etched_shortblade";
                        case NUGGET_COPPER:
                            return "external_items/external_items/Copper_Nugget";
                        case NUGGET_BRONZE:
                            return "external_items/external_items/Bronze_Nugget";
                        case NUGGET_SILVER:
                            return "external_items/external_items/Silver_Nugget";
                        case NUGGET_MITHRIL:
                            return "external_items/external_items/Mithril_Nugget";
                        case NUGGET_ADAMANTITE:
                            return "external_items/external_items/Adamantite_Nugget";
                        case GOLD_CHEST_ROLL_X1:
                            return "external_items/external_items/item_consumable_gold_chest";
                        case SILVER_CHEST_ROLL_X1:
                            return "external_items/external_items/item_consumable_silver_chest";
                        case GUILD_TROPHY_LARGE:
                            return "external_war/external_war/Trophy_LargeTrophy";
                        case GUILD_TROPHY_MEDIUM:
                            return "external_war/external_war/Trophy_MediumTrophy";
                        case GUILD_TROPHY_SMALL:
                            return "external_war/external_war/Trophy_SmallTrophy";
                        case GUILD_TROPHY_XL:
                            return "external_war/external_war/Trophy_ExtraLargeTrophy";
                        case CEREMONIAL_HEADDRESS:
                            return "external_items/external_items/item_ceremonial_headdress";
                        case HARVEST_FRUIT:
                            return "external_items/external_items/item_harvest_fruit";
                        case PHEASANT_GUISE:
                            return "external_items/external_items/item_pheasant_guise";
                        case DEADLY_TOXIN:
                            return "external_items/external_items/item_deadly_toxin";
                        case DREAD_BOW:
                            return "external_items/external_items/item_dread_bow";
                        case PIERCING_TALON:
                            return "external_items/external_items/item_piercing_talon";
                        case SCORCHED_IDOL:
                            return "external_items/external_items/item_scorched_idol";
                        case STAMINA_CONSUMABLE:
                            return "external_items/external_items/item_consumable_bonus_stamina";
                        case VIP5_CONSUMABLE:
                            return "external_items/external_items/item_vip_consumable";
                        case BONUS_HERO_XP_CAMPAIGN:
                            return "external_items/external_items/item_consumable_bonus_hero_xp";
                        case DOUBLE_DROPS_CAMPAIGN_BASIC:
                            return "external_items/external_items/item_consumable_silver_portal";
                        case DOUBLE_DROPS_CAMPAIGN_ELITE:
                            return "external_items/external_items/item_consumable_gold_portal";
                        case DOUBLE_GOLD_CAMPAIGN:
                            return "external_items/external_items/item_consumable_double_gold_drops";
                        case ALCHEMY_COST_RESET:
                            return "external_items/external_items/icon_consumable_alchemy_cost_reset";
                        case STAMINA_COST_RESET:
                            return "external_items/external_items/icon_consumable_stamina_cost_reset";
                        case ELITE_CHANCES_COST_RESET:
                            return "external_items/external_items/item_consumable_elite_campaign_reset";
                        case SHOP_REFRESH:
                            return "external_items/external_items/item_consumable_merchant_shop_refresh";
                        case EVENT_CHEST_ROLL_X1:
                            return "external_items/external_items/item_consumable_events_chest";
                        case AMBIGUOUS_CITRUS:
                            return "external_items/external_items/item_ambiguous_citrus";
                        case ARTISANS_TOUCH:
                            return "external_items/external_items/item_artisans_touch";
                        case BEEHIVE:
                            return "external_items/external_items/item_beehive";
                        case BERSERKERS_FRENZY:
                            return "external_items/external_items/item_berserkers_frenzy";
                        case DARTGUN:
                            return "external_items/external_items/item_dartgun";
                        case DEATHS_CALL:
                            return "external_items/external_items/item_deaths_call";
                        case DWARVEN_BEARD_FLUTE:
                            return "external_items/external_items/item_dwarven_beard_flute";
                        case KINGS_COAT:
                            return "external_items/external_items/item_kings_coat";
                        case KUNAI:
                            return "external_items/external_items/item_kunai";
                        case MALIKS_SIGNET:
                            return "external_items/external_items/item_maliks_signet";
                        case MANABLADE:
                            return "external_items/external_items/item_manablade";
                        case RAVENCLAW_FETISH:
                            return "external_items/external_items/item_ravenclaw_fetish";
                        case SEARING_BAND:
                            return "external_items/external_items/item_searing_band";
                        case SHADOW_JEWEL:
                            return "external_items/external_items/item_shadow_jewel";
                        case SUNDERSTAR_SHIELD:
                            return "external_items/external_items/item_sunderstar_shield";
                        case WYVERNSKIN_LEGGUARDS:
                            return "external_items/external_items/item_wyvernskin_legguards";
                        case WYVERNSKIN_SHROUD:
                            return "external_items/external_items/item_wyvernskin_shroud";
                        case ELEMENTALIST_CANE:
                            return "external_items/external_items/item_elementalist_cane";
                        case SCRIBES_JOURNAL:
                            return "external_items/external_items/item_scribes_journal";
                        case DISORIENTATION_DUST:
                            return "external_items/external_items/item_disorientation_dust";
                        case INCENSE_MALEFIC_FOG:
                            return "external_items/external_items/item_incense_malefic_fog";
                        case MONTHLY_HERO_STONE:
                            // Three lookups in a row: the current monthly hero, that hero's stone
                            // item type, then the stone's unit type, whose portrait is shown.
                            return getUnitIconPath(ItemStats.getUnitTypeOfItem(UnitStats.getStoneItemType(MonthlyHeroHelper.getMonthlyHero())));
                        case BEDROLL:
                            return "external_items/external_items/item_bedroll";
                        case GOOSE_HAT:
                            return "external_items/external_items/Item_Goose_Hat";
                        case SLINGSHOT:
                            return "external_items/external_items/item_slingshot";
                        case WIND_UP_FAN:
                            return "external_items/external_items/Item_Wind_Up_Fan";
                        case TRAVELERS_BACKPACK:
                            return "external_items/external_items/Item_Travelers_Backpack";
                        case MYSTERIOUS_EGG:
                            return "external_items/external_items/Item_Mysterious_Egg";
                        case LAMP:
                            return "external_items/external_items/Item_Lamp";
                        case SAND_WITCH:
                            return "external_items/external_items/item_sand_witch";
                        case CANOPIC_JAR:
                            return "external_items/external_items/item_canopic_jar";
                        case SIMITARS:
                            return "external_items/external_items/item_simitars";
                        case GRATE_AXE:
                            return "external_items/external_items/item_grate_axe";
                        case BOOP_STICK:
                            return "external_items/external_items/item_boopstick";
                        case TURTLE_SHELL:
                            return "external_items/external_items/item_turtle_shell";
                        case FENCING_GIZMO:
                            return "external_items/external_items/item_fencing_gizmo";
                        case MANTICORPSE:
                            return "external_items/external_items/item_manticorpse";
                        case SMALLDRONS:
                            return "external_items/external_items/item_smalldrons";
                        case GRIM_MACE:
                            return "external_items/external_items/item_grim_mace";
                        case BOTTLE_SHIP:
                            return "external_items/external_items/item_bottleship";
                        case HIGH_IMPACT_SLINGSHOT:
                            return "external_items/external_items/item_high_impact_slingshot";
                        case WATER_POUCH:
                            return "external_items/external_items/Item_Water_Pouch";
                        case THROWING_STARS:
                            return "external_items/external_items/Item_Throwing_Stars";
                        default:
                            return "base/gear_state/gear_unavailable";
                    }
            }
        }
        // Reached when the loop ends because skin or itemType is null, including when a reel or
        // shard lookup returns null.
        return "base/gear_state/gear_unavailable";
    }

    /**
     * Stat icon: the two energy regen stats share one icon and stats not listed use stat_attack.
     */
    public static String getStatIconPath(ItemStat stat) {
        switch (stat) {
            case ATTACK_DAMAGE:
                return "common/common/stat_damage";
            case MAX_ENERGY:
                return "common/common/stat_energy";
            case MAX_HP:
                return "common/common/stat_health";
            case ENERGY_REGEN_PER_STAGE:
            case ENERGY_REGEN_PER_SEC:
                return "common/common/stat_energy_refresh";
            default:
                return "common/common/stat_attack";
        }
    }

    /**
     * Mail icon by source; both mercenary outcomes share one icon and unknown sources use the
     * system message icon.
     */
    public static String getMailIconPath(MailMessageSource source) {
        switch (source) {
            case CHAT_SILENCE:
                return "base/mail/icon_chat_silence";
            case GLOBAL:
                return "base/mail/icon_global_mail";
            case NEW_USER_REWARDS:
                return "base/mail/icon_new_user_rewards";
            case NEW_USER_TIPS:
                return "base/mail/icon_new_user_tips";
            case NEW_USER_WELCOME:
                return "base/mail/icon_new_user_welcome";
            case GUILD_GIFT_REWARD:
                return "base/mail/icon_guild_gifts";
            case SPECIAL_EVENT_FIRST_DAILY_PURCHASE:
                return "base/mail/icon_special_event_first_daily_purchase";
            case SPECIAL_EVENT_TEAM_LEVEL_CHALLENGE:
                return "base/mail/icon_special_event_team_level_challenge";
            case SYSTEM_MESSAGE:
                return "base/mail/icon_system_message";
            case VIP_BONUS_DIAMONDS:
                return "base/mail/icon_vip_bonus_diamonds";
            case BATTLE_ARENA_DEFENSE:
                return "base/mail/icon_defended";
            case BATTLE_ARENA_DEFEAT:
                return "base/mail/icon_defeat_by_another";
            case BATTLE_ARENA_MERGE:
                return "base/mail/icon_merged";
            case BATTLE_ARENA_SPLIT:
                return "base/mail/icon_split";
            case BATTLE_ARENA_REWARDS:
                return "base/mail/icon_battle_arena";
            case MERCENARY_HIRED:
            case MERCENARY_NOT_HIRED:
                return "base/mail/icon_mercenary";
            case BLOCKBOSS_USER_REWARDS:
                return "base/mail/icon_general_purchase";
            default:
                return "base/mail/icon_system_message";
        }
    }

    /**
     * Floating text in a named color; the arguments are reordered for the private overload.
     */
    public static void showFloatingText(CharSequence text, String color, Vector2 position, float width) {
        showFloatingText(text, position, 20, color, width);
    }

    /**
     * Yellow floating text.
     */
    public static void showFloatingText(String text, Vector2 position, float width) {
        showFloatingText(text, position, 20, "yellow", width);
    }

    /**
     * Builds a wrapped, centered label in a transformable table, queues a three-step timeline on
     * the game's tween manager, then adds the table to the main stage at position. The table grows
     * in, drifts and fades, and is passed to TableRemover at the end.
     */
    private static void showFloatingText(CharSequence text, Vector2 position, int fontSize, String color, float width) {
        Label label = WidgetFactory.contentLabelColored(text, 20, color);
        label.setWrap(true);
        // 1 is libGDX's Align.center, so wrapped lines are centered in the label.
        label.setAlignment(1);
        Table table = new Table();
        table.add(label).expand().fill();
        // Transform must be on for the scale and origin set below to affect how the table and its
        // children draw.
        table.setTransform(true);
        // Starts at scale 0 so nothing shows until the pop-in tweens run.
        table.setScale(0.0F);
        table.setWidth(width);
        // Origin X is half the given width, so scaling keeps the text centered horizontally on
        // that point.
        table.setOrigin(width / 2.0F, table.getHeight() / 2.0F);
        // Second phase, starting 0.3 s after the pop-in ends: over 2 s, type 5 moves by
        // scaleDp(100) relative to its value when the tween starts, type 3 goes to 0 and type 2 to
        // 0.5.
        Timeline fadeOut = Timeline.createParallel();
        fadeOut.push(Tween.to(table, 5, 2.0F).targetRelative(scaleDp(100.0F)));
        fadeOut.push(Tween.to(table, 3, 2.0F).target(0.0F));
        fadeOut.push(Tween.to(table, 2, 2.0F).target(0.5F));
        fadeOut.delay(0.3F);
        // First phase: type 3 goes to 1 over 0.3 s while type 2 rises from the initial 0 to 1.2 in
        // 0.2 s and settles to 1 over the next 0.2 s; the phase lasts 0.4 s, its longest child.
        Timeline popIn = Timeline.createParallel();
        popIn.push(Tween.to(table, 3, 0.3F).target(1.0F));
        popIn.push(Tween.to(table, 2, 0.2F).target(1.2F));
        popIn.push(((Tween) Tween.to(table, 2, 0.2F).delay(0.2F)).target(1.0F));
        // Runs pop-in, then fade-out, then the remover callback 0.5 s later, about 0.4 + 2.3 + 0.5
        // = 3.2 s after the start.
        Timeline sequence = Timeline.createSequence();
        sequence.push(popIn);
        sequence.push(fadeOut);
        // TableRemover receives the table as the last step of the sequence.
        sequence.push((Tween) Tween.call(new TableRemover(table)).delay(0.5F));
        com.prirevik.voxelgo.GameHolder.game.getTweenManager().add(sequence);
        // Position is set after the timeline is queued; the relative tween reads its start value
        // only when it begins, after the pop-in, so it starts from this position.
        table.setPosition(position.x, position.y);
        // Added to the main stage rather than to a screen's content group, so it does not depend
        // on which screen is on top.
        com.prirevik.voxelgo.GameHolder.game.getMainStage().addActor(table);
    }

    /**
     * Plays the collect sound and shows the rewards two per row around a scaled reward effect,
     * popping in at the screen center, holding 1.5 s and then fading out before TableCloser
     * receives the table.
     */
    public static void showRewardPopup(AtlasSkin skin, Collection<RewardDrop> rewards) {
        // The sound plays once, at show time, before any animation.
        com.prirevik.voxelgo.GameHolder.game.getSoundManager().play(SoundId.quest_collect);
        Table table = new Table();
        // The effect is added with addActor rather than as a cell, so the table layout neither
        // places nor sizes it.
        EffectContainer effect = new EffectContainer(EffectAtlas.GotReward);
        effect.showScaled(0.6F);
        table.addActor(effect);
        Table row = new Table();
        // two reward icons per row
        for (RewardDrop reward : rewards) {
            // Each icon at size 26 with scaleDp(3) padding on every side.
            row.add(new RewardIcon(skin, reward, 26, true)).pad(scaleDp(3.0F));
            // The row's child count is checked after each add: 3 rewards give a full row of two,
            // then a row holding the third; an empty collection leaves one empty row.
            if (row.getChildren().size % 2 == 0) {
                table.add(row).expandX();
                table.row();
                row = new Table();
            }
        }
        // The last row is added even when it is empty, which happens after an even number of
        // rewards.
        table.add(row).expandX();
        table.row();
        table.setTransform(true);
        table.setScale(0.0F);
        // Fade-out after a 1.5 s hold: in 0.2 s with linear easing, type 5 moves by scaleDp(80)
        // while types 3 and 2 go to 0 and 0.5.
        Timeline fadeOut = Timeline.createParallel();
        fadeOut.push(Tween.to(table, 5, 0.2F).ease(Linear.INOUT).targetRelative(scaleDp(80.0F)));
        fadeOut.push(Tween.to(table, 3, 0.2F).ease(Linear.INOUT).target(0.0F));
        fadeOut.push(Tween.to(table, 2, 0.2F).ease(Linear.INOUT).target(0.5F));
        fadeOut.delay(1.5F);
        // Pop-in lasts 0.35 s: type 2 overshoots to 1.1 in 0.15 s and returns to 1 over the next
        // 0.2 s while type 3 reaches 1.
        Timeline popIn = Timeline.createParallel();
        popIn.push(Tween.to(table, 3, 0.2F).target(1.0F));
        popIn.push(Tween.to(table, 2, 0.15F).target(1.1F));
        popIn.push(((Tween) Tween.to(table, 2, 0.2F).delay(0.15F)).target(1.0F));
        // Total before TableCloser runs: 0.35 + 1.7 + 0.5 ≈ 2.55 s.
        Timeline sequence = Timeline.createSequence();
        sequence.push(popIn);
        sequence.push(fadeOut);
        sequence.push((Tween) Tween.call(new TableCloser(table)).delay(0.5F));
        com.prirevik.voxelgo.GameHolder.game.getTweenManager().add(sequence);
        // Places the table's position at the screen's midpoint in pixels.
        table.setPosition(percentOfWidth(50.0F), percentOfHeight(50.0F));
        com.prirevik.voxelgo.GameHolder.game.getMainStage().addActor(table);
    }

    /**
     * VIP badge for levels 1 to 14; 0, negative levels and everything from 15 up show vip15.
     */
    public static String getVipIconPath(int vipLevel) {
        switch (vipLevel) {
            case 1:
                return "base/signin/vip1";
            case 2:
                return "base/signin/vip2";
            case 3:
                return "base/signin/vip3";
            case 4:
                return "base/signin/vip4";
            case 5:
                return "base/signin/vip5";
            case 6:
                return "base/signin/vip6";
            case 7:
                return "base/signin/vip7";
            case 8:
                return "base/signin/vip8";
            case 9:
                return "base/signin/vip9";
            case 10:
                return "base/signin/vip10";
            case 11:
                return "base/signin/vip11";
            case 12:
                return "base/signin/vip12";
            case 13:
                return "base/signin/vip13";
            case 14:
                return "base/signin/vip14";
            default:
                return "base/signin/vip15";
        }
    }

    /**
     * Grows a widget group from 0.75 to full scale over 0.525 s with a cubic ease-out, pivoting on
     * the center of its preferred size. Transform is switched on for the animation, and the group
     * is handed to WidgetTransformDisabler as the tween's callback.
     */
    public static void popIn(WidgetGroup group) {
        // Origin is half the preferred size, not half the current size.
        group.setOrigin(group.getPrefWidth() / 2.0F, group.getPrefHeight() / 2.0F);
        group.setTransform(true);
        group.setScale(0.75F);
        Tween tween = (Tween) Tween.to(group, 2, 0.525F).target(1.0F).ease(TweenEquations.easeOutCubic).setCallback(new WidgetTransformDisabler(group));
        com.prirevik.voxelgo.GameHolder.game.getTweenManager().add(tween);
    }

    /**
     * Position icon; any side other than BACK and FRONT uses the bottom icon.
     */
    public static String getPositionIconPath(PanelSide position) {
        switch (position) {
            case BACK:
                return "common/common/hero_position_back";
            case FRONT:
                return "common/common/hero_position_front";
            default:
                return "common/common/hero_position_bottom";
        }
    }

    /**
     * Empty string for any side other than BACK and FRONT, as in getPositionDescription.
     */
    public static CharSequence getPositionLabel(PanelSide position) {
        switch (position) {
            case BACK:
                return AboutLabels.positionBack;
            case FRONT:
                return AboutLabels.positionFront;
            default:
                return "";
        }
    }

    public static CharSequence getPositionDescription(PanelSide position) {
        switch (position) {
            case BACK:
                return AboutLabels.positionBackDescription;
            case FRONT:
                return AboutLabels.positionFrontDescription;
            default:
                return "";
        }
    }

    /**
     * Returns null for MEMBER and any role not listed, so callers must skip the icon rather than
     * look up a null region.
     */
    public static String getGuildRoleIconPath(GuildRole role) {
        switch (role) {
            case VETERAN:
                return "common/common/icon_rank1";
            case OFFICER:
                return "common/common/icon_rank2";
            case WAR_CHIEF:
                return "common/common/guild_warchief";
            case CHAMPION:
                return "common/common/guild_commander";
            case RULER:
                return "common/common/guild_leader";
            default:
                return null;
        }
    }

    /**
     * Covers MEMBER too, unlike getGuildRoleIconPath.
     */
    public static CharSequence getGuildRoleLabel(GuildRole role) {
        switch (role) {
            case MEMBER:
                return AboutLabels.guildRoleMember;
            case VETERAN:
                return AboutLabels.guildRoleVeteran;
            case OFFICER:
                return AboutLabels.guildRoleOfficer;
            case WAR_CHIEF:
                return AboutLabels.guildRoleWarChief;
            case CHAMPION:
                return AboutLabels.guildRoleChampion;
            case RULER:
                return AboutLabels.guildRoleRuler;
            default:
                return "";
        }
    }

    /**
     * Removes every '[' and ']' but keeps the text between them, so "[RED]Hi[]" becomes "REDHi". A
     * null text throws.
     */
    public static String stripBrackets(String text) {
        return text.replace("[", "").replace("]", "");
    }

    /**
     * EVENT chests use the diamond art and types not listed the wooden art; open picks the open
     * sprite, otherwise the ajar one.
     */
    public static String getChestIconPath(ChestType chestType, boolean open) {
        switch (chestType) {
            case GOLD:
                return open ? "common/common/chest_gold_open" : "common/common/chest_gold_ajar";
            case SILVER:
                return open ? "common/common/chest_silver_open" : "common/common/chest_silver_ajar";
            case EVENT:
                return open ? "common/common/chest_diamond_open" : "common/common/chest_diamond_ajar";
            default:
                return open ? "common/common/chest_wooden_open" : "common/common/chest_wooden_ajar";
        }
    }

    /**
     * Guild emblem region per artifact; artifacts not listed use the arcane codex emblem.
     */
    public static String getGuildIconPath(ArtifactType icon) {
        switch (icon) {
            case ARCANE_CODEX:
                return "base/guild_icons/item_arcane_codex";
            case ARTISANS_TOUCH:
                return "base/guild_icons/item_artisans_touch";
            case BANES_BREATH:
                return "base/guild_icons/item_banes_breath";
            case BERSERKERS_FRENZY:
                return "base/guild_icons/item_berserkers_frenzy";
            case CONQUERORS_WRATH:
                return "base/guild_icons/item_conquerors_wrath";
            case DEEP_HAMMER:
                return "base/guild_icons/item_deep_hammer";
            case DEPLETED_SHARD:
                return "base/guild_icons/item_depleted_shard";
            case DWARVEN_BLADE:
                return "base/guild_icons/item_dwarven_blade";
            case ELEMENTALIST_CANE:
                return "base/guild_icons/item_elementalist_cane";
            case ENDLESS_HOURGLASS:
                return "base/guild_icons/item_endless_hourglass";
            case EYE_OF_THE_KEEN:
                return "base/guild_icons/item_eye_of_the_keen";
            case HEROES_EDGES:
                return "base/guild_icons/item_heroes_edges";
            case KATHOS_ROOT:
                return "base/guild_icons/item_kathos_root";
            case LEATHER_BANDOLIER:
                return "base/guild_icons/item_leather_bandolier";
            case LUNESTRA_MIRROR:
                return "base/guild_icons/item_lunestra_mirror";
            case LUNESTRAS_BRILLIANCE:
                return "base/guild_icons/item_lunestras_brilliance";
            case LUNESTRAS_OCULUS:
                return "base/guild_icons/item_lunestras_oculus";
            case MALIKS_SIGNET:
                return "base/guild_icons/item_maliks_signet";
            case MALIKS_WARDRUMS:
                return "base/guild_icons/item_maliks_wardrums";
            case ORB_OF_ELEMENTS:
                return "base/guild_icons/item_orb_of_elements";
            case RAVENCLAW_FETISH:
                return "base/guild_icons/item_ravenclaw_fetish";
            case RELIC_OF_THE_WISE_KING:
                return "base/guild_icons/item_relic_of_the_wise_king";
            case RING_OF_INSIGHT:
                return "base/guild_icons/item_ring_of_insight";
            case ROD_OF_CUNNING:
                return "base/guild_icons/item_rod_of_cunning";
            case SCRIBES_JOURNAL:
                return "base/guild_icons/item_scribes_journal";
            case SERPENTS_KISS:
                return "base/guild_icons/item_serpents_kiss";
            case SERRATED_DAGGER:
                return "base/guild_icons/item_serrated_dagger";
            case SINNERS_REMORSE:
                return "base/guild_icons/item_sinners_remorse";
            case TOTEM_OF_RAE:
                return "base/guild_icons/item_totem_of_rae";
            case VANQUISHER_AMULET:
                return "base/guild_icons/item_vanquisher_amulet";
            default:
                return "base/guild_icons/item_arcane_codex";
        }
    }

    /**
     * Multiplies the actor's own scale by each ancestor's, recursing up to the root: 0.5 inside a
     * parent at 2 inside a root at 1 gives 1.0. Only scale is combined, not rotation, and the
     * recursion depth equals the actor's depth in the tree.
     */
    public static float getTotalScaleX(Actor actor) {
        float scaleX = actor.getScaleX();
        Group parent = actor.getParent();
        return parent != null ? scaleX * getTotalScaleX(parent) : scaleX;
    }

    /**
     * Same product for the Y axis.
     */
    public static float getTotalScaleY(Actor actor) {
        float scaleY = actor.getScaleY();
        Group parent = actor.getParent();
        return parent != null ? scaleY * getTotalScaleY(parent) : scaleY;
    }

    /**
     * Product of color alpha up the parent chain, so 0.5 inside a parent at 0.5 gives 0.25.
     */
    public static float getTotalAlpha(Actor actor) {
        float alpha = actor.getColor().a;
        Group parent = actor.getParent();
        return parent != null ? alpha * getTotalAlpha(parent) : alpha;
    }

    /**
     * Arena trophy art per tier; tiers not listed use the plain trophy.
     */
    public static String getTrophyIconPath(ArenaTier tier) {
        switch (tier) {
            case COPPER:
                return "external_fightpit/external_fightpit/trophy_copper";
            case BRONZE:
                return "external_fightpit/external_fightpit/trophy_bronze";
            case SILVER:
                return "external_fightpit/external_fightpit/trophy_silver";
            case GOLD:
                return "external_fightpit/external_fightpit/trophy_gold";
            case PLATINUM:
                return "external_fightpit/external_fightpit/trophy_platinum";
            case CHALLENGER:
                return "external_fightpit/external_fightpit/trophy_challenger";
            default:
                return "external_fightpit/external_fightpit/trophy";
        }
    }

    /**
     * The six tiers get a new Color per call, built from packed RGBA8888 ints; the default is the
     * entry stored under "black" in libGDX's Colors map, not a copy.
     */
    public static Color getTrophyColor(ArenaTier tier) {
        switch (tier) {
            case COPPER:
                return new Color(-1519762945);
            case BRONZE:
                return new Color(-2058667777);
            case SILVER:
                return new Color(2021161215);
            case GOLD:
                return new Color(-1904591617);
            case PLATINUM:
                return new Color(1265731839);
            case CHALLENGER:
                return new Color(-2142338049);
            default:
                return Colors.get("black");
        }
    }

    /**
     * Role icon; DAMAGE and any role not listed use icon_damage.
     */
    public static String getHeroRoleIconPath(RoleType role) {
        switch (role) {
            case CONTROL:
                return "base/new_hero_chooser/icon_control";
            case SUPPORT:
                return "base/new_hero_chooser/icon_support";
            case TANK:
                return "base/new_hero_chooser/icon_tank";
            default:
                return "base/new_hero_chooser/icon_damage";
        }
    }

    /**
     * Label for the three aspects in aspectSet; other tags give an empty string.
     */
    public static CharSequence getAspectLabel(HeroTag tag) {
        switch (tag) {
            case FINESSE:
                return AboutLabels.aspectFinesse;
            case FURY:
                return AboutLabels.aspectFury;
            case FOCUS:
                return AboutLabels.aspectFocus;
            default:
                return "";
        }
    }

    /**
     * Tags are compared by identity in this order: aspects get chooser art, races get race art
     * (BEAST appears only here, GIANT uses race_titan), and every other tag, including null, gets
     * the generic items icon.
     */
    public static String getHeroTagIconPath(HeroTag tag) {
        return tag == HeroTag.FINESSE ? "base/new_hero_chooser/aspect_finesse"
                : tag == HeroTag.FURY ? "base/new_hero_chooser/aspect_fury"
                : tag == HeroTag.FOCUS ? "base/new_hero_chooser/aspect_focus"
                : tag == HeroTag.HUMAN ? "base/race/race_human"
                : tag == HeroTag.BEAST ? "base/race/race_beast"
                : tag == HeroTag.DWARF ? "base/race/race_dwarf"
                : tag == HeroTag.ELEMENTAL ? "base/race/race_elemental"
                : tag == HeroTag.ELF ? "base/race/race_elf"
                : tag == HeroTag.GIANT ? "base/race/race_titan" : "common/common/icon_items";
    }

    /**
     * Perk icon: the war lineup perks reuse the blue tower slot markers, the dungeon perks use
     * dungeon art, and perks not listed use the guild level icon.
     */
    public static String getGuildPerkIcon(GuildPerk perk) {
        switch (perk) {
            case GUILD_LEVEL:
                return "base/War/Guild_Level";
            case MAX_CRYPT_DIFFICULTY:
                return "external_war/external_war/GuildLevel_FortressDifficulty";
            case MAX_SIZE:
                return "external_war/external_war/GuildPerk_MaxMembers";
            case WAR_BONUS_FORTIFICATION_DAMAGE:
                return "external_war/external_war/FortificationTower_MoreDamage";
            case WAR_BONUS_FORTIFICATION_ENERGY:
                return "external_war/external_war/FortificationTower_MoreEnergy";
            case WAR_BONUS_FORTIFICATION_REGEN:
                return "external_war/external_war/FortificationTower_MoreHP";
            case WAR_BONUS_MITIGATION_FINESSE:
                return "external_war/external_war/DamageTower_Finesse";
            case WAR_BONUS_MITIGATION_FOCUS:
                return "external_war/external_war/DamageTower_Focus";
            case WAR_BONUS_MITIGATION_FURY:
                return "external_war/external_war/DamageTower_Fury";
            case WAR_BONUS_SUPPRESSION_ENERGY:
                return "external_war/external_war/SuppressionTower_LessEnergy";
            case WAR_BONUS_SUPPRESSION_HP:
                return "external_war/external_war/SuppressionTower_LessHP";
            case WAR_BONUS_SUPPRESSION_STAMINA:
                return "external_war/external_war/SuppressionTower_ExtraStamina";
            case WAR_MAX_DONATED_STAMINA:
                return "external_war/external_war/GuildPerk_MaxAttackPoints";
            case WAR_MAX_LINEUPS_PER_MEMBER:
                return "external_war/external_war/GuildPerk_DefensiveTeams";
            case WAR_MAX_LINEUPS_KEEP:
                return getBlueTowerIconPath(Tier.KEEP);
            case WAR_MAX_LINEUPS_MAGE_BOTTOM:
                return getBlueTowerIconPath(Tier.MAGE_BOTTOM);
            case WAR_MAX_LINEUPS_MAGE_MIDDLE:
                return getBlueTowerIconPath(Tier.MAGE_MIDDLE);
            case WAR_MAX_LINEUPS_MAGE_TOP:
                return getBlueTowerIconPath(Tier.MAGE_TOP);
            case WAR_MAX_LINEUPS_TIER_1_BOTTOM:
                return getBlueTowerIconPath(Tier.TIER_1_BOTTOM);
            case WAR_MAX_LINEUPS_TIER_1_MIDDLE:
                return getBlueTowerIconPath(Tier.TIER_1_MIDDLE);
            case WAR_MAX_LINEUPS_TIER_1_TOP:
                return getBlueTowerIconPath(Tier.TIER_1_TOP);
            case WAR_MAX_LINEUPS_TIER_2_BOTTOM:
                return getBlueTowerIconPath(Tier.TIER_2_BOTTOM);
            case WAR_MAX_LINEUPS_TIER_2_TOP:
                return getBlueTowerIconPath(Tier.TIER_2_TOP);
            case WAR_MAX_LINEUPS_TIER_3_BOTTOM:
                return getBlueTowerIconPath(Tier.TIER_3_BOTTOM);
            case WAR_MAX_LINEUPS_TIER_3_TOP:
                return getBlueTowerIconPath(Tier.TIER_3_TOP);
            case WAR_STAMINA_GENERATION_INTERVAL:
                return "external_war/external_war/GuildPerk_AttackPointGeneration";
            case WAR_STARTING_STAMINA:
                return "external_war/external_war/GuildPerk_InitialAttackPoints";
            case DUNGEON_EXTRA_TORCHES:
                return "base/dungeon/Minimap_Torch_Icon";
            case DUNGEON_TRAP_DISARM_BONUS:
                return "external_dungeon/external_dungeon/Minimap_Trap";
            default:
                return "base/War/Guild_Level";
        }
    }

    /**
     * Localized perk name, also used by getWarBonusLabel and getWarAbilityPerkLabel; perks not
     * listed show their raw enum name.
     */
    public static CharSequence getWarStatLabel(GuildPerk perk) {
        switch (perk) {
            case GUILD_LEVEL:
                return AboutLabels.perkGuildLevel;
            case MAX_CRYPT_DIFFICULTY:
                return AboutLabels.perkMaxCryptDifficulty;
            case MAX_SIZE:
                return AboutLabels.perkMaxSize;
            case WAR_BONUS_FORTIFICATION_DAMAGE:
                return AboutLabels.perkFortificationDamage;
            case WAR_BONUS_FORTIFICATION_ENERGY:
                return AboutLabels.perkFortificationEnergy;
            case WAR_BONUS_FORTIFICATION_REGEN:
                return AboutLabels.perkFortificationRegen;
            case WAR_BONUS_MITIGATION_FINESSE:
                return AboutLabels.perkMitigationFinesse;
            case WAR_BONUS_MITIGATION_FOCUS:
                return AboutLabels.perkMitigationFocus;
            case WAR_BONUS_MITIGATION_FURY:
                return AboutLabels.perkMitigationFury;
            case WAR_BONUS_SUPPRESSION_ENERGY:
                return AboutLabels.perkSuppressionEnergy;
            case WAR_BONUS_SUPPRESSION_HP:
                return AboutLabels.perkSuppressionHp;
            case WAR_BONUS_SUPPRESSION_STAMINA:
                return AboutLabels.perkSuppressionStamina;
            case WAR_MAX_DONATED_STAMINA:
                return AboutLabels.perkMaxDonatedStamina;
            case WAR_MAX_LINEUPS_PER_MEMBER:
                return AboutLabels.perkMaxLineupsPerMember;
            case WAR_MAX_LINEUPS_KEEP:
                return AboutLabels.perkMaxLineupsKeep;
            case WAR_MAX_LINEUPS_MAGE_BOTTOM:
                return AboutLabels.perkMaxLineupsMageBottom;
            case WAR_MAX_LINEUPS_MAGE_MIDDLE:
                return AboutLabels.perkMaxLineupsMageMiddle;
            case WAR_MAX_LINEUPS_MAGE_TOP:
                return AboutLabels.perkMaxLineupsMageTop;
            case WAR_MAX_LINEUPS_TIER_1_BOTTOM:
                return AboutLabels.perkMaxLineupsTier1Bottom;
            case WAR_MAX_LINEUPS_TIER_1_MIDDLE:
                return AboutLabels.perkMaxLineupsTier1Middle;
            case WAR_MAX_LINEUPS_TIER_1_TOP:
                return AboutLabels.perkMaxLineupsTier1Top;
            case WAR_MAX_LINEUPS_TIER_2_BOTTOM:
                return AboutLabels.perkMaxLineupsTier2Bottom;
            case WAR_MAX_LINEUPS_TIER_2_TOP:
                return AboutLabels.perkMaxLineupsTier2Top;
            case WAR_MAX_LINEUPS_TIER_3_BOTTOM:
                return AboutLabels.perkMaxLineupsTier3Bottom;
            case WAR_MAX_LINEUPS_TIER_3_TOP:
                return AboutLabels.perkMaxLineupsTier3Top;
            case WAR_STAMINA_GENERATION_INTERVAL:
                return AboutLabels.perkStaminaGenerationInterval;
            case WAR_STARTING_STAMINA:
                return AboutLabels.perkStartingStamina;
            case DUNGEON_EXTRA_TORCHES:
                return AboutLabels.perkDungeonExtraTorches;
            case DUNGEON_TRAP_DISARM_BONUS:
                return AboutLabels.perkDungeonTrapDisarmBonus;
            default:
                return perk.name();
        }
    }

    /**
     * Long perk text with the same case list and raw-name fallback as getWarStatLabel.
     */
    public static CharSequence getGuildPerkDescription(GuildPerk perk) {
        switch (perk) {
            case GUILD_LEVEL:
                return AboutLabels.perkGuildLevelDescription;
            case MAX_CRYPT_DIFFICULTY:
                return AboutLabels.perkMaxCryptDifficultyDescription;
            case MAX_SIZE:
                return AboutLabels.perkMaxSizeDescription;
            case WAR_BONUS_FORTIFICATION_DAMAGE:
                return AboutLabels.perkFortificationDamageDescription;
            case WAR_BONUS_FORTIFICATION_ENERGY:
                return AboutLabels.perkFortificationEnergyDescription;
            case WAR_BONUS_FORTIFICATION_REGEN:
                return AboutLabels.perkFortificationRegenDescription;
            case WAR_BONUS_MITIGATION_FINESSE:
                return AboutLabels.perkMitigationFinesseDescription;
            case WAR_BONUS_MITIGATION_FOCUS:
                return AboutLabels.perkMitigationFocusDescription;
            case WAR_BONUS_MITIGATION_FURY:
                return AboutLabels.perkMitigationFuryDescription;
            case WAR_BONUS_SUPPRESSION_ENERGY:
                return AboutLabels.perkSuppressionEnergyDescription;
            case WAR_BONUS_SUPPRESSION_HP:
                return AboutLabels.perkSuppressionHpDescription;
            case WAR_BONUS_SUPPRESSION_STAMINA:
                return AboutLabels.perkSuppressionStaminaDescription;
            case WAR_MAX_DONATED_STAMINA:
                return AboutLabels.perkMaxDonatedStaminaDescription;
            case WAR_MAX_LINEUPS_PER_MEMBER:
                return AboutLabels.perkMaxLineupsPerMemberDescription;
            case WAR_MAX_LINEUPS_KEEP:
                return AboutLabels.perkMaxLineupsKeepDescription;
            case WAR_MAX_LINEUPS_MAGE_BOTTOM:
                return AboutLabels.perkMaxLineupsMageBottomDescription;
            case WAR_MAX_LINEUPS_MAGE_MIDDLE:
                return AboutLabels.perkMaxLineupsMageMiddleDescription;
            case WAR_MAX_LINEUPS_MAGE_TOP:
                return AboutLabels.perkMaxLineupsMageTopDescription;
            case WAR_MAX_LINEUPS_TIER_1_BOTTOM:
                return AboutLabels.perkMaxLineupsTier1BottomDescription;
            case WAR_MAX_LINEUPS_TIER_1_MIDDLE:
                return AboutLabels.perkMaxLineupsTier1MiddleDescription;
            case WAR_MAX_LINEUPS_TIER_1_TOP:
                return AboutLabels.perkMaxLineupsTier1TopDescription;
            case WAR_MAX_LINEUPS_TIER_2_BOTTOM:
                return AboutLabels.perkMaxLineupsTier2BottomDescription;
            case WAR_MAX_LINEUPS_TIER_2_TOP:
                return AboutLabels.perkMaxLineupsTier2TopDescription;
            case WAR_MAX_LINEUPS_TIER_3_BOTTOM:
                return AboutLabels.perkMaxLineupsTier3BottomDescription;
            case WAR_MAX_LINEUPS_TIER_3_TOP:
                return AboutLabels.perkMaxLineupsTier3TopDescription;
            case WAR_STAMINA_GENERATION_INTERVAL:
                return AboutLabels.perkStaminaGenerationIntervalDescription;
            case WAR_STARTING_STAMINA:
                return AboutLabels.perkStartingStaminaDescription;
            case DUNGEON_EXTRA_TORCHES:
                return AboutLabels.perkDungeonExtraTorchesDescription;
            case DUNGEON_TRAP_DISARM_BONUS:
                return AboutLabels.perkDungeonTrapDisarmBonusDescription;
            default:
                return perk.name();
        }
    }

    /**
     * Decides whether a tab shows a notification. It needs a screen type, notifications enabled,
     * and either no unlockable or one the player has unlocked; then a per-screen check runs. Some
     * branches send server requests, so a call can have side effects beyond its result.
     */
    public static boolean hasTabNotification(TabData tab) {
        boolean result = false;
        // The negated clause reads: not (the tab has an unlockable that is still locked).
        if (tab.screenType != null && NotificationHelper.isEnabled()
                && !(tab.unlockable != null
                && !Unlockables.isUnlocked(tab.unlockable, com.prirevik.voxelgo.GameHolder.game.getPlayer()))) {
            PlayerContext user = com.prirevik.voxelgo.GameHolder.game.getPlayer();
            switch (tab.screenType) {
                case EXPEDITION:
                    result = NotificationHelper.hasExpeditionNotice(user);
                    break;
                case BATTLE_ARENA:
                    result = NotificationHelper.hasArenaNotice(user);
                    break;
                case CHESTS:
                    result = NotificationHelper.hasChestNotice(user);
                    break;
                case MAILBOX:
                    result = NotificationHelper.hasMailNotice(user);
                    break;
                case SIGN_IN:
                    result = NotificationHelper.hasSignInNotice(user);
                    break;
                case HERO_MANAGEMENT:
                    result = NotificationHelper.hasHeroNotice(user);
                    break;
                case QUESTS:
                    result = NotificationHelper.hasQuestNotice(user);
                    break;
                case MERCHANT:
                    result = NotificationHelper.hasMerchantNotice(user);
                    break;
                case ACHIEVEMENTS:
                    result = NotificationHelper.hasAchievementNotice(user);
                    break;
                case ROYAL_TOURNAMENT:
                    // Asks the server for tournament info when none is cached; the notice below is
                    // read in this same call either way.
                    if (com.prirevik.voxelgo.GameHolder.game.getRoyalTournamentInfo() == null) {
                        ServerRequests.getRoyalTournament();
                    }
                    result = NotificationHelper.hasTournamentNotice();
                    break;
                case CHALLENGES: {
                    // Active events are fetched once and shared by the three mode checks.
                    EventView events = SpecialEventHelper.getActiveEvents();
                    // True only when CHALLENGES_1 is unlocked and at least one of the three aspect
                    // modes is ready according to isChallengeReady.
                    if (Unlockables.isUnlocked(Unlockable.CHALLENGES_1, user)
                            && (isChallengeReady(BattleMode.CHALLENGES_FINESSE, events)
                            || isChallengeReady(BattleMode.CHALLENGES_FOCUS, events)
                            || isChallengeReady(BattleMode.CHALLENGES_FURY, events))) {
                        result = true;
                    }
                    break;
                }
                case MOUNTAIN:
                    result = ChallengeHelper.hasMountainNotice(user, SpecialEventHelper.getActiveEvents());
                    break;
                case GUILDS:
                    // A guild notice, or a check-in available at the current server time, turns
                    // the notification on.
                    if (GuildHelper.hasNotice(user) || com.prirevik.voxelgo.GameHolder.canCheckIn(user, TimeUtil.serverNow())) {
                        result = true;
                    }
                    break;
                case CRYPT:
                    result = CryptHelper.hasNotice(user);
                    break;
                case CONTESTS:
                    // When a contest is active and not yet ended and the player has no contests,
                    // the seen flag is cleared through a server request, sent on every call that
                    // meets this condition.
                    if (SpecialEventHelper.getActiveContest() != null && SpecialEventHelper.getContests(user).size() <= 0
                            && SpecialEventHelper.getActiveContest().endTime >= TimeUtil.serverNow()) {
                        ServerRequests.setFlag(PlayerFlag.HAS_SEEN_NEW_CONTEST, false);
                    }
                    // The seen flag unset plus at least one contest for the player gives true and
                    // skips the red-dot setting.
                    if (!com.prirevik.voxelgo.GameHolder.game.getPlayer().isSettingEnabled(PlayerFlag.HAS_SEEN_NEW_CONTEST)
                            && SpecialEventHelper.getContests(user).size() > 0) {
                        result = true;
                        break;
                    }
                    // Otherwise the result follows the CONTESTS_SHOW_RED_DOT setting.
                    if (com.prirevik.voxelgo.GameHolder.game.getPlayer().isSettingEnabled(PlayerFlag.CONTESTS_SHOW_RED_DOT)) {
                        result = true;
                    }
                    break;
                // Screen types not listed give false.
                default:
                    break;
            }
        }
        return result;
    }

    /**
     * Challenge mode icon; CHALLENGES_FURY and any other mode share icon_fury.
     */
    public static String getChallengeIconPath(BattleMode mode) {
        return mode == BattleMode.CHALLENGES_FINESSE ? "base/challenges/icon_finesse"
                : mode == BattleMode.CHALLENGES_FOCUS ? "base/challenges/icon_focus"
                : mode == BattleMode.CHALLENGES_FURY ? "base/challenges/icon_fury" : "base/challenges/icon_fury";
    }

    /**
     * Maps a chat emoji code to its region; most codes map to the region of the same name. Unknown
     * codes return null and a null code throws at the string switch.
     */
    public static String getEmojiPath(String code) {
        switch (code) {
            case "_785":
                return "base/emojis/_785";
            case "_786":
                return "base/emojis/_786";
            case "_28512":
                return "base/emojis/_28512";
            case "_28513":
                return "base/emojis/_28513";
            case "_28514":
                return "base/emojis/_28514";
            case "_28515":
                return "base/emojis/_28515";
            case "_28516":
                return "base/emojis/_28516";
            case "_28517":
                return "base/emojis/_28517";
            case "_28518":
                return "base/emojis/_28518";
            case "_28521":
                return "base/emojis/_28521";
            case "_28522":
                return "base/emojis/_28522";
            case "_28523":
                return "base/emojis/_28523";
            case "_28524":
                return "base/emojis/_28524";
            case "_28525":
                return "base/emojis/_28525";
            case "_28526":
                return "base/emojis/_28526";
            case "_28527":
                return "base/emojis/_28527";
            case "_28528":
                return "base/emojis/_28528";
            case "_28529":
                return "base/emojis/_28529";
            case "_28530":
                return "base/emojis/_28530";
            case "_28531":
                return "base/emojis/_28531";
            case "_28532":
                return "base/emojis/_28532";
            case "_28533":
                return "base/emojis/_28533";
            case "_28534":
                return "base/emojis/_28534";
            case "_28535":
                return "base/emojis/_28535";
            case "_28536":
                return "base/emojis/_28536";
            case "_28537":
                return "base/emojis/_28537";
            case "_28538":
                return "base/emojis/_28538";
            case "_28539":
                return "base/emojis/_28539";
            case "_28540":
                return "base/emojis/_28540";
            case "_28541":
                return "base/emojis/_28541";
            case "_28542":
                return "base/emojis/_28542";
            case "_28543":
                return "base/emojis/_28543";
            case "_28544":
                return "base/emojis/_28544";
            case "_28545":
                return "base/emojis/_28545";
            case "_28546":
                return "base/emojis/_28546";
            case "_28547":
                return "base/emojis/_28547";
            case "_28548":
                return "base/emojis/_28548";
            case "_28549":
                return "base/emojis/_28549";
            case "_28550":
                return "base/emojis/_28550";
            case "_28551":
                return "base/emojis/_28551";
            case "_28552":
                return "base/emojis/_28552";
            case "_28553":
                return "base/emojis/_28553";
            case "_28554":
                return "base/emojis/_28554";
            case "_28555":
                return "base/emojis/_28555";
            case "_28556":
                return "base/emojis/_28556";
            case "_28557":
                return "base/emojis/_28557";
            case "_28558":
                return "base/emojis/_28558";
            case "_28559":
                return "base/emojis/_28559";
            case "_28560":
                return "base/emojis/_28560";
            case "_28561":
                return "base/emojis/_28561";
            case "_28562":
                return "base/emojis/_28562";
            case "_28563":
                return "base/emojis/_28563";
            case "_28564":
                return "base/emojis/_28564";
            case "_28565":
                return "base/emojis/_28565";
            case "_28566":
                return "base/emojis/_28566";
            case "_28577":
                return "base/emojis/_28577";
            case "_28578":
                return "base/emojis/_28577";
            case "_28579":
                return "base/emojis/_28579";
            case "_28580":
                return "base/emojis/_28580";
            case "_29296":
                return "base/emojis/_29296";
            case "_29297":
                return "base/emojis/_29297";
            case "_29299":
                return "base/emojis/_29299";
            case "_29300":
                return "base/emojis/_29300";
            case "_29303":
                return "base/emojis/_29303";
            case "_29315":
                return "base/emojis/_29315";
            case "_29316":
                return "base/emojis/_29316";
            default:
                return null;
        }
    }

    /**
     * Maps typed emoticons to emoji regions by exact, case-sensitive match, with several spellings
     * sharing a region, such as ":)", "=)" and "=]". Unmatched text returns null and a null
     * argument throws.
     */
    public static String getEmoticonPath(String emoticon) {
        switch (emoticon) {
            case ":)":
            case "=)":
            case "=]":
                return "base/emojis/_786";
            case "(:":
            case "(=":
            case "[=":
                return "base/emojis/_28579";
            case ":(":
            case "=(":
            case "=[":
                return "base/emojis/_785";
            case ";)":
                return "base/emojis/_28521";
            case "B)":
            case "B]":
                return "base/emojis/_28526";
            case ":D":
            case "=D":
                return "base/emojis/_28512";
            case ":/":
            case "=/":
                return "base/emojis/_28533";
            case ":p":
            case ":P":
                return "base/emojis/_28539";
            case ";P":
            case ";p":
                return "base/emojis/_28540";
            case ":o":
            case ":O":
                return "base/emojis/_28558";
            case ":|":
                return "base/emojis/_28528";
            case ">.<":
            case "><":
                return "base/emojis/_28534";
            case ":'(":
                return "base/emojis/_28546";
            case ":*":
                return "base/emojis/_28537";
            case ";*":
                return "base/emojis/_28536";
            case ">:(":
                return "base/emojis/_28544";
            case "XD":
                return "base/emojis/_28518";
            case "Xp":
            case "XP":
                return "base/emojis/_28541";
            default:
                return null;
        }
    }

    /**
     * A mode is ready when it is available for the player under the active events, its named
     * attempt count is above zero, and its cooldown value minus server now is zero or less. A null
     * attempts key counts as zero attempts, so the mode is not ready; a null cooldown type counts
     * as no cooldown.
     */
    public static boolean isChallengeReady(BattleMode mode, EventView events) {
        boolean ready = false;
        if (ChallengeHelper.isModeAvailable(mode, com.prirevik.voxelgo.GameHolder.game.getPlayer(), events)) {
            String attemptsKey = ChallengeHelper.getAttemptsKey(mode);
            // getNamedCount is read only when the key is not null.
            if ((attemptsKey == null ? 0 : com.prirevik.voxelgo.GameHolder.game.getPlayer().getNamedCount(attemptsKey)) > 0) {
                AttackType cooldown = ChallengeHelper.getCooldownType(mode);
                // Example: a cooldown value 5,000 ahead of serverNow gives 5,000 > 0, not ready;
                // one already passed gives a negative difference, ready.
                if ((cooldown == null ? 0L : com.prirevik.voxelgo.GameHolder.game.getPlayer().getRewardAmount(cooldown) - TimeUtil.serverNow()) <= 0L) {
                    ready = true;
                }
            }
        }
        return ready;
    }

    /**
     * Background drawable for a map: loads the environment's display data, then finds its atlas
     * region. A failed load, a missing region or a GdxRuntimeException gives the skin's
     * base/panels/background; other exception types propagate.
     */
    public static Drawable getEnvironmentBackground(AtlasSkin skin, MapBackground background) {
        try {
            EnvironmentDisplayData environmentData = EnvironmentDisplayDataUtil.getEnvironmentData(background);
            // If loadDisplay reports false the atlas is not fetched at all and the fallback is
            // returned.
            if (!com.prirevik.voxelgo.GameHolder.game.getAssetManager().loadDisplay(environmentData, ModeConstants.DEFAULT)) {
                return skin.getDrawable("base/panels/background");
            }
            AtlasRegion region = com.prirevik.voxelgo.GameHolder.game.getAssetManager()
                    .get(environmentData.atlasRegion.getAtlasPath(), TextureAtlas.class)
                    .findRegion(environmentData.atlasRegion.getRegionName());
            // findRegion gives null for an unknown region name, which falls through to the
            // fallback.
            if (region != null) {
                return new TextureRegionDrawable(region);
            }
        } catch (GdxRuntimeException e) {
            // The exception is logged with the background value and not rethrown.
            Gdx.app.error("UIHelper", "Could not load background " + background);
        }
        return skin.getDrawable("base/panels/background");
    }

    /**
     * Height that keeps the drawable's min-size aspect ratio: min size 200 by 100 at width 50
     * gives 25. A min width of 0 yields Infinity or NaN under float division rather than an
     * exception.
     */
    public static float getScaledHeight(Drawable drawable, float width) {
        return width / drawable.getMinWidth() * drawable.getMinHeight();
    }

    /**
     * Formats amount with formatCompactInt into a size-18 content label and delegates, so
     * 2,500,000 shows the millions text.
     */
    public static Table createIconLabel(AtlasSkin skin, String icon, int amount, int unused, boolean iconAfter) {
        return createIconLabel(skin, icon, WidgetFactory.contentLabelSized(formatCompactInt(amount), 18), iconAfter);
    }

    /**
     * Lays an icon beside a label, icon first unless iconAfter, with scaleDp(3) spacing. The icon
     * is fitted into a box 1000 wide and as tall as the label, so the label height decides its
     * size: a 40 by 20 region next to a 30-high label becomes 60 by 30.
     */
    public static Table createIconLabel(AtlasSkin skin, String icon, Label label, boolean iconAfter) {
        Table table = new Table();
        table.defaults().space(scaleDp(3.0F));
        Image image = new Image(skin.getDrawable(icon), Scaling.fit);
        image.setSize(1000.0F, label.getPrefHeight());
        // layout applies the fit so getImageWidth and getImageHeight return the fitted size used
        // for the cell.
        image.layout();
        if (iconAfter) {
            table.add(label);
            // The cell is fixed to the fitted size so the table does not stretch the image.
            table.add(image).size(image.getImageWidth(), image.getImageHeight());
        } else {
            table.add(image).size(image.getImageWidth(), image.getImageHeight());
            table.add(label);
        }
        return table;
    }

    /**
     * Uses the default time zone through Calendar.getInstance. The result is the full month name
     * in the locale from the call shown, a space, then LocalizedStrings.formatOrdinal of the day.
     */
    public static String formatMonthDay(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        // Example: a time on the third of a month gives that month's full name, a space, then
        // formatOrdinal(3).
        return new SimpleDateFormat("MMMM", LocalizedStrings.getLocale()).format(calendar.getTime()) + " "
                + LocalizedStrings.formatOrdinal(calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Copies rarity, type, skin, stars, level and items from the summary into a new UnitData.
     */
    public static UnitData toUnitData(HeroSummaryMessage summary) {
        UnitData unit = new UnitData();
        unit.setRarity(summary.rarity);
        unit.setUnitType(summary.type);
        unit.setItemType(summary.skin);
        unit.setStars(summary.stars);
        unit.setLevel(summary.level);
        unit.set(summary.items);
        return unit;
    }

    /**
     * Converts the ability to its guild perk with WarStats.getWarBonusType and labels that perk.
     */
    public static CharSequence getWarAbilityPerkLabel(WarBonusType ability) {
        return getWarStatLabel(WarStats.getWarBonusType(ability));
    }

    /**
     * Icon counterpart of getWarAbilityPerkLabel, through getGuildPerkIcon.
     */
    public static String getWarAbilityPerkIcon(WarBonusType ability) {
        return getGuildPerkIcon(WarStats.getWarBonusType(ability));
    }

    /**
     * Labels a zone with its offset and the guild time there. The Etc/GMT+0 zone gets the GMT
     * format with the literal GMT+0; others format getRawOffset, which leaves out daylight saving,
     * so a zone shows its standard offset all year.
     */
    public static CharSequence getTimeZoneLabel(TimeZone zone) {
        String label;
        // Only this exact ID takes the GMT branch; a zone with ID UTC goes through the offset
        // branch with an offset of 0.
        if (zone.getID().equals("Etc/GMT+0")) {
            TextKey format = AboutLabels.timeZoneGmtFormat;
            Object[] args = new Object[2];
            args[0] = "GMT+0";
            com.prirevik.voxelgo.GameHolder.game.getPlayer();
            args[1] = TimeUtil.formatGuildTime(zone.getID());
            label = format.format(args);
        } else {
            TextKey format = AboutLabels.timeZoneOffsetFormat;
            Object[] args = new Object[2];
            // getRawOffset is in milliseconds, so a zone one hour east of UTC passes 3,600,000.
            args[0] = TextUtil.formatUtcOffset((long) zone.getRawOffset());
            com.prirevik.voxelgo.GameHolder.game.getPlayer();
            args[1] = TimeUtil.formatGuildTime(zone.getID());
            label = format.format(args);
        }
        return label;
    }

    /**
     * Dungeon object name; types not listed show their raw enum name.
     */
    public static CharSequence getDungeonObjectLabel(DungeonObjectType objectType) {
        switch (objectType) {
            case CHEST:
                return AboutLabels.dungeonChest;
            case ENTRANCE_PORTAL:
                return AboutLabels.dungeonEntrancePortal;
            case EXIT_PORTAL:
                return AboutLabels.dungeonExitPortal;
            case SHRINE:
                return AboutLabels.dungeonShrine;
            case WELL:
                return AboutLabels.dungeonWell;
            case BATTLE:
                return AboutLabels.dungeonBattle;
            case BOSS_BATTLE:
                return AboutLabels.dungeonBossBattle;
            case TRAP:
                return AboutLabels.dungeonTrap;
            case TRAP_CHEST:
                return AboutLabels.dungeonTrapChest;
            default:
                return objectType.name();
        }
    }

    /**
     * Minimap icon: both battle kinds use the boss icon, chests and trap chests the treasure icon,
     * wells the blue well; types not listed return an empty string rather than null.
     */
    public static String getDungeonObjectIcon(DungeonObjectType objectType) {
        switch (objectType) {
            case CHEST:
                return "external_dungeon/external_dungeon/Minimap_Treasure";
            case ENTRANCE_PORTAL:
                return "external_dungeon/external_dungeon/Minimap_Portal_Orange";
            case EXIT_PORTAL:
                return "external_dungeon/external_dungeon/Minimap_Portal_Blue";
            case SHRINE:
                return "external_dungeon/external_dungeon/Minimap_Shrine";
            case WELL:
                return "external_dungeon/external_dungeon/Minimap_Well_Blue";
            case BATTLE:
                return "external_dungeon/external_dungeon/Minimap_Boss";
            case BOSS_BATTLE:
                return "external_dungeon/external_dungeon/Minimap_Boss";
            case TRAP:
                return "external_dungeon/external_dungeon/Minimap_Trap";
            case TRAP_CHEST:
                return "external_dungeon/external_dungeon/Minimap_Treasure";
            default:
                return "";
        }
    }

    /**
     * Well color by index 1 to 11; 0 and every other index give red.
     */
    public static String getWellIconPath(int colorIndex) {
        switch (colorIndex) {
            case 1:
                return "external_dungeon/external_dungeon/Minimap_Well_Orange";
            case 2:
                return "external_dungeon/external_dungeon/Minimap_Well_Yellow";
            case 3:
                return "external_dungeon/external_dungeon/Minimap_Well_Green";
            case 4:
                return "external_dungeon/external_dungeon/Minimap_Well_Magenta";
            case 5:
                return "external_dungeon/external_dungeon/Minimap_Well_Chartreuse";
            case 6:
                return "external_dungeon/external_dungeon/Minimap_Well_White";
            case 7:
                return "external_dungeon/external_dungeon/Minimap_Well_Purple";
            case 8:
                return "external_dungeon/external_dungeon/Minimap_Well_Pink";
            case 9:
                return "external_dungeon/external_dungeon/Minimap_Well_Indigo";
            case 10:
                return "external_dungeon/external_dungeon/Minimap_Well_Blue";
            case 11:
                return "external_dungeon/external_dungeon/Minimap_Well_Teal";
            default:
                return "external_dungeon/external_dungeon/Minimap_Well_Red";
        }
    }

    /**
     * Icon group for a well effect: helpful effects use health, utility or sight buffs, harmful
     * ones damage, health, utility or sight debuffs; effects not listed use a white square.
     */
    public static String getWellEffectIcon(SpecialEffectType effect) {
        switch (effect) {
            case MAJOR_HEAL:
            case REVIVE:
                return "external_dungeon/external_dungeon/Buff_Health";
            case BLESS:
            case ENERGY_SOURCE:
                return "external_dungeon/external_dungeon/Buff_Utility";
            case LIGHT:
            case SCOUT:
                return "external_dungeon/external_dungeon/Buff_Sight";
            case EXPLOSION:
            case DEATH:
                return "external_dungeon/external_dungeon/debuff_damage";
            case CRIPPLING_CURSE:
                return "external_dungeon/external_dungeon/debuff_health";
            case ENERGY_DRAIN:
            case CURSE:
                return "external_dungeon/external_dungeon/debuff_utility";
            case DARKNESS:
                return "external_dungeon/external_dungeon/debuff_sight";
            default:
                return "common/common/white_square";
        }
    }

    /**
     * Shrine perks grouped into sight, health, damage and utility buff icons; perks not listed use
     * a white square.
     */
    public static String getShrineEffectIcon(DungeonPerk perk) {
        switch (perk) {
            case INCREASE_SIGHT:
            case TRAP_SENSE:
            case TRAP_IMMUNE:
            case REVEAL_MAP:
            case IDENTIFY_ELIXIR:
                return "external_dungeon/external_dungeon/Buff_Sight";
            case MAJOR_HEAL:
            case GRAND_REVIVE:
            case REVIVE:
            case HP_UPGRADE:
                return "external_dungeon/external_dungeon/Buff_Health";
            case DAMAGE_UPGRADE:
            case ASPECT_BOOST_FINESSE:
            case ASPECT_BOOST_FOCUS:
            case ASPECT_BOOST_FURY:
                return "external_dungeon/external_dungeon/Buff_Damage";
            case ENERGY_FILL:
            case ENERGY_GEN:
            case DIVINE_INSPIRATION:
            case CLEANSE:
            case LOCK_PICK_PROFICIENCY:
                return "external_dungeon/external_dungeon/Buff_Utility";
            default:
                return "common/common/white_square";
        }
    }

    /**
     * Trap icon by effect; JACKPOT uses trap_good and effects not listed a white square.
     */
    public static String getTrapIcon(CombatEffectType trap) {
        switch (trap) {
            case DAMAGE:
                return "external_dungeon/external_dungeon/trap_damage";
            case ENERGY:
                return "external_dungeon/external_dungeon/trap_energy";
            case DISABLE:
                return "external_dungeon/external_dungeon/trap_disable";
            case STUN:
                return "external_dungeon/external_dungeon/trap_stun";
            case BLIND:
                return "external_dungeon/external_dungeon/trap_blind";
            case SILENCE:
                return "external_dungeon/external_dungeon/trap_silence";
            case MEMORY_LEAK:
                return "external_dungeon/external_dungeon/trap_memory_leak";
            case JACKPOT:
                return "external_dungeon/external_dungeon/trap_good";
            default:
                return "common/common/white_square";
        }
    }

    /**
     * Icon for an active dungeon buff from shrine, well or trap sources; all eight disabled-skill
     * buffs share debuff_utility, and buffs not listed return an empty string.
     */
    public static String getDungeonBuffIcon(DungeonBuffType buff) {
        switch (buff) {
            case SHRINE_INCREASE_SIGHT:
            case SHRINE_REVEAL_MAP:
            case SHRINE_IDENTIFY_ELIXIR:
            case SHRINE_TRAP_SENSE:
            case SHRINE_TRAP_IMMUNE:
            case WELL_SCOUT:
            case WELL_LIGHT:
                return "external_dungeon/external_dungeon/Buff_Sight";
            case SHRINE_HP_UPGRADE:
                return "external_dungeon/external_dungeon/Buff_Health";
            case SHRINE_DAMAGE_UPGRADE:
            case SHRINE_ASPECT_BOOST_FINESSE:
            case SHRINE_ASPECT_BOOST_FOCUS:
            case SHRINE_ASPECT_BOOST_FURY:
                return "external_dungeon/external_dungeon/Buff_Damage";
            case SHRINE_DIVINE_INSPIRATION:
            case SHRINE_LOCK_PICK_PROFICIENCY:
            case SHRINE_ENERGY_GEN:
            case TRAP_SILENCED:
                return "external_dungeon/external_dungeon/Buff_Utility";
            case WELL_DARKNESS:
            case TRAP_BLINDED:
                return "external_dungeon/external_dungeon/debuff_sight";
            case WELL_ENERGY_DRAIN:
            case TRAP_STUNNED:
            case WELL_DISABLED_SKILL_BLUE:
            case WELL_DISABLED_SKILL_GREEN:
            case WELL_DISABLED_SKILL_PURPLE:
            case WELL_DISABLED_SKILL_WHITE:
            case TRAP_DISABLED_SKILL_BLUE:
            case TRAP_DISABLED_SKILL_GREEN:
            case TRAP_DISABLED_SKILL_PURPLE:
            case TRAP_DISABLED_SKILL_WHITE:
                return "external_dungeon/external_dungeon/debuff_utility";
            case WELL_CRIPPLING_CURSE:
                return "external_dungeon/external_dungeon/debuff_health";
            default:
                return "";
        }
    }
    

    /** Width and height of the side buttons of the chat panels. */
    public static final float sideButtonWidth = scaleDp(45f);
    /**
     * Computed with scaleDp like the constants above; Java runs these field initializers after the
     * static block, in textual order, so they fill the large-screen cache again after that block
     * cleared it.
     */
    public static final float sideButtonHeight = scaleDp(45f);
    /** Space under the lowest side button of the chat panels. */
    public static final float bottomMargin = scaleDp(30f);
    /** How far below the chest a revealed reward starts its flight. */
    public static final float rewardOffsetY = scaleDp(30f);
    /** The common inset between a panel's edge and its content. */
    public static final float padding = scaleDp(10f);

    /** Whether a UI scale other than 1 is set (ScaledDrawable.getScale). */
    public static boolean hasUiScale() {
        // Exact float comparison, so any scale not exactly 1.0 counts.
        return ScaledDrawable.getScale() != 1.0F;
    }

    /** Scrolls the nearest scroll pane holding the actor so that the actor is in view. */
    public static void focusActor(Actor actor) {
        // Stops at the nearest ScrollPane ancestor; an actor with no scroll pane above it is left
        // as is.
        for (Group parent = actor.getParent(); parent != null; parent = parent.getParent()) {
            if (parent instanceof ScrollPane) {
                ScrollPane pane = (ScrollPane) parent;
                // Laid out first so the pane's widget size and scroll limits are current before
                // scrolling.
                pane.layout();
                // Converts the actor's origin into the coordinates of the pane's widget, which
                // scrollTo works in.
                Vector2 pos = actor.localToActorCoordinates(pane.getActor(), new Vector2());
                pane.scrollTo(pos.x, pos.y, actor.getWidth(), actor.getHeight());
                return;
            }
        }
    }

    /** Same as showRewardPopup(skin, Collection). */
    public static void showRewardPopup(AtlasSkin skin, Array<RewardDrop> rewards) {
        // Copies into a list presized to the array, keeping order, so the icon rows follow the
        // array order.
        List<RewardDrop> list = new ArrayList<>(rewards.size);
        for (RewardDrop reward : rewards) {
            list.add(reward);
        }
        showRewardPopup(skin, list);
    }
}
