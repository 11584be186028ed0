/*
 * Turns game enums, keys and numbers into display text for the current locale. Most getters build
 * a key from an enum name plus a suffix such as _DESCRIPTION or _DESC. They pass that key, a
 * bundle name and a fallback to lookup, which returns the fallback when the key is absent. Many
 * then fill the text with String.format through format or formatWithLocale, which log failures and
 * return a readable substitute instead of throwing. The shared currentLocale, replaced through
 * setLocale, chooses the language for every method that takes no Locale, so it must be set before
 * text is requested. Number, duration, ordinal, clock-offset and Roman-numeral helpers cover
 * values, and setAlternateBundleLocation points TextCache at the build's text directory.
 */
package com.prirevik.voxelgo.localization;

import com.prirevik.voxelgo.GameContext;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.files.FileHandle;
import com.prirevik.common.random.RandomPicker;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.common.serial.Pair;
import com.prirevik.common.text.BundleLoader;
import com.prirevik.common.text.TextCache;
import com.prirevik.common.text.TextKey;
import com.prirevik.common.util.BuildType;
import com.prirevik.common.util.ValueParser;
import com.prirevik.voxelgo.game.logic.DungeonBuffType;
import com.prirevik.voxelgo.game.combat.NamedValueType;
import com.prirevik.voxelgo.game.data.RoleType;
import com.prirevik.voxelgo.game.data.StarLevel;
import com.prirevik.voxelgo.game.data.campaign.CampaignStats;
import com.prirevik.voxelgo.game.data.dungeon.DungeonStats;
import com.prirevik.voxelgo.game.data.item.ItemCategory;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.data.misc.BonusType;
import com.prirevik.voxelgo.game.data.misc.Unlockable;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.game.dungeon.map.DungeonBoard;
import com.prirevik.voxelgo.game.specialevent.ContestEntry;
import com.prirevik.voxelgo.game.specialevent.EventChestData;
import com.prirevik.voxelgo.game.specialevent.EventView;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.about.ModeLabels;
import com.prirevik.voxelgo.errors.Language;
import com.prirevik.voxelgo.network.messages.ArenaTier;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.ChatChannel;
import com.prirevik.voxelgo.network.messages.ChestType;
import com.prirevik.voxelgo.network.messages.CombatEffectType;
import com.prirevik.voxelgo.network.messages.DungeonPerk;
import com.prirevik.voxelgo.network.messages.GuildPerk;
import com.prirevik.voxelgo.network.messages.GuildPrivacy;
import com.prirevik.voxelgo.network.messages.GuildRole;
import com.prirevik.voxelgo.network.messages.HeroTag;
import com.prirevik.voxelgo.network.messages.ItemRarity;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.MerchantType;
import com.prirevik.voxelgo.network.messages.ObjectType;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.SpecialEffectType;
import com.prirevik.voxelgo.network.messages.TutorialType;
import com.prirevik.voxelgo.network.messages.UnitTag;
import com.prirevik.voxelgo.network.messages.WarBonusType;

import java.net.MalformedURLException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.Random;
import java.util.ResourceBundle;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

public class LocalizedStrings {

	private static final Logger logger = Logger.getLogger(LocalizedStrings.class.getName());

	/**
	 * Starting locale; its only use is as the initial value of currentLocale.
	 */
	private static Locale fallbackLocale = new Locale("en");
	/**
	 * Locale used by every method that takes no Locale argument; setLocale replaces it. Several
	 * methods copy it into a local first, and all lookups in that call then use the copy.
	 */
	private static Locale currentLocale = fallbackLocale;

	/**
	 * Time-of-day pattern used only by formatDate: k is the hour 1–24, mm two-digit minutes, s and
	 * S unpadded seconds and milliseconds, with no date part and the default time zone.
	 * 13:05:07.042 gives "13:05:7:42".
	 */
	private static final SimpleDateFormat timestampFormat = new SimpleDateFormat("k:mm:s:S");

	// Roman numerals used for league tier labels, ex. 9 -> IX
	private static final TreeMap<Integer, String> ROMAN_NUMERALS = new TreeMap<>();

	/**
	 * External builds read text from external storage under the base path from GameContext.getDownloadDirectory(); all other
	 * builds read local storage. Both use Assets/text/.
	 */
	private static final FileHandle resolveTextDirectory(Files files) {
		return GameHelper.getMode() == BuildType.EXTERNAL ? files.external(GameContext.getDownloadDirectory() + "/Assets/text/") : files.local("Assets/text/");
	}

	/**
	 * Points TextCache at the text directory chosen by resolveTextDirectory. It must be called
	 * before bundles are read for the alternate location to apply.
	 */
	public static void setAlternateBundleLocation(Files files) throws MalformedURLException {
		try {
			GameHelper.isLive();
			if (GameHelper.isDev()) {
				// Dev builds also hand this class's class loader to TextCache.setLocation; other
				// builds pass only the directory.
				TextCache.setLocation(resolveTextDirectory(files).file(), LocalizedStrings.class.getClassLoader());
			} else {
				TextCache.setLocation(resolveTextDirectory(files).file());
			}
		} catch (final Exception exception) {
			logger.log(Level.WARNING, "Failed to set alternate bundle location", exception);
			throw exception;
		}
	}

	/**
	 * Groups digits in threes and keeps at most two decimals, with the default locale's symbols
	 * because it uses the DecimalFormat(String) constructor. In English, 1234.567 becomes
	 * "1,234.57".
	 */
	private static final DecimalFormat numberFormat = new DecimalFormat("###,###,###,###.##");

	/**
	 * Divides by a billion, then a million, in float. The first quotient that is at least 1 is
	 * formatted to two decimals and wrapped by the matching AboutLabels suffix. Smaller values are
	 * printed whole. Tracing 2,500,000 gives 2.5 inside millionSuffix, while 999,999 gives
	 * "999,999". Negative values never reach either branch, so -5,000,000 prints in full.
	 */
	public static String formatAbbreviated(int n) {
		float billion = 1000000000f;
		if ( n / billion >= 1) {
			return AboutLabels.billionSuffix.format(numberFormat.format(n / billion));
		} else {
			float million = 1000000f;
			if ( n / million >= 1) {
				return AboutLabels.millionSuffix.format(numberFormat.format(n / million));
			} else {
				return numberFormat.format(n);
			}
		}
	}

	/**
	 * Uses the same thresholds as the int overload. Below a million the float itself is formatted,
	 * so 12.5 shows as "12.5".
	 */
	public static String formatAbbreviated(float n) {
		float billion = 1000000000f;
		if ( n / billion >= 1) {
			return AboutLabels.billionSuffix.format(numberFormat.format(n / billion));
		} else {
			float million = 1000000f;
			if ( n / million >= 1) {
				return AboutLabels.millionSuffix.format(numberFormat.format(n / million));
			} else {
				return numberFormat.format(n);
			}
		}
	}

	/**
	 * The positive subpattern adds "+". DecimalFormat takes only the "-" prefix from the negative
	 * subpattern and keeps the positive part's digits and grouping, so 1500 gives "+1,500", -1500
	 * gives "-1,500" and 0 gives "+0".
	 */
	private static final DecimalFormat signedNumberFormat = new DecimalFormat("+###,###,###,###.##;-#");

	/**
	 * Signed counterpart of formatAbbreviated(int): 3,000,000 gives "+3" inside millionSuffix.
	 * Negatives are never abbreviated because their quotients stay below 1.
	 */
	public static String formatSignedAbbreviated(int n) {
		float billion = 1000000000f;
		if ( n / billion >= 1) {
			return AboutLabels.billionSuffix.format(signedNumberFormat.format(n / billion));
		} else {
			float million = 1000000f;
			if ( n / million >= 1) {
				return AboutLabels.millionSuffix.format(signedNumberFormat.format(n / million));
			} else {
				return signedNumberFormat.format(n);
			}
		}
	}

	/**
	 * Looks up a key in the generic bundle, with the key as its own fallback, so a missing entry
	 * shows the raw key. Most of the getXxx helpers that build a key from an enum name end here.
	 */
	public static String getGenericString(String name, Locale locale) {
		return lookup("com.prirevik.voxelgo.util.localization.generic", name, locale, name);
	}

	/**
	 * Fills a template from the generic bundle with String.format. If the template has a bad
	 * specifier or too few arguments, the failure is logged and only the arguments are returned,
	 * e.g. "[5]" for a single argument 5.
	 */
	public static String formatWithLocale(String key, Locale locale, Object... args) {
		String rval;
		try {
			rval = String.format(getGenericString(key, locale), args);
		} catch (final Exception exception) {
			logger.log(Level.WARNING, "Bad format string: Key: " + key + " locale: " + locale + " args: " + Arrays.toString(args), exception);
			rval = Arrays.toString(args);
		}
		return rval;
	}

	/**
	 * Unlike formatWithLocale, this does no lookup: key is already the template. A failure returns
	 * the template, a colon and the arguments, so format("Win %d", "x") gives "Win %d:[x]".
	 */
	public static String format(String key, Object... args) {
		String rval;
		try {
			rval = String.format(key, args);
		} catch (final Exception exception) {
			logger.log(Level.WARNING, "Bad format string: " + key + " args: " + Arrays.toString(args), exception);
			rval = key + ":" + Arrays.toString(args);
		}
		return rval;
	}

	/**
	 * Reads the skills bundle under UnitTag.name(); the fallback uses toString().
	 */
	public static String getSkillName(UnitTag skill) {
		Locale curLocale = currentLocale;
		return lookup("com.prirevik.voxelgo.util.localization.skills", skill.name(), curLocale, skill.toString());
	}

	/**
	 * Reads the _DESCRIPTION template for the current locale and returns whatever
	 * UnitSkillTextFormatter.formatSkillText makes of it for this unit and skill.
	 */
	public static String getSkillDescription(UnitData unit, UnitTag skill) {
		Locale curLocale = currentLocale;
		String skillName = skill.name();
		String result = lookup("com.prirevik.voxelgo.util.localization.skills", skillName + "_DESCRIPTION", curLocale, skill.toString() + "_DESCRIPTION");
		return UnitSkillTextFormatter.formatSkillText(result, unit, skill);
	}

	/**
	 * Takes an explicit locale. A missing _EXTRA entry becomes "" rather than a key name, and that
	 * empty template still goes through formatSkillDescription.
	 */
	public static String getSkillExtra(UnitData unit, UnitTag skill, Locale locale) {
		String text = lookup("com.prirevik.voxelgo.util.localization.skills", skill.name() + "_EXTRA", locale, "");
		return UnitSkillTextFormatter.formatSkillDescription(text, unit, skill);
	}

	/**
	 * A missing entry comes back as the key itself, <NAME>_DELTA.
	 */
	public static String getSkillDelta(UnitTag skill) {
		Locale curLocale = currentLocale;
		return lookup("com.prirevik.voxelgo.util.localization.skills", skill.name() + "_DELTA", curLocale, skill.name() + "_DELTA");
	}

	/**
	 * Reels take the name of ItemStats.getReelSource and shards the name of
	 * ItemStats.getHeroOfShard. getItemDisplayName then reads the category of the substituted item
	 * again, so a substitute in the HERO category is shown by its unit's name.
	 */
	public static String getItemName(ItemType itemType) {
		// Reels and shards are named after the item they come from
		switch (ItemStats.getCategory(itemType)) {
			case REEL:
				itemType = ItemStats.getReelSource(itemType);
				break;
			case SHARD:
				itemType = ItemStats.getHeroOfShard(itemType);
				break;
			default:
				break;
		}

		return getItemDisplayName(itemType);
	}

	/**
	 * Reads the korean_features bundle for the current locale, with the key itself as the
	 * fallback.
	 */
	public static String getKoreanFeature(String key) {
		return lookup("com.prirevik.voxelgo.util.localization.korean_features", key, currentLocale, key);
	}

	/**
	 * Builds the key from the category's toString, e.g. ITEM_CATEGORY_STONE, and shows that key
	 * when it is missing.
	 */
	public static String getItemCategoryName(ItemCategory category) {
		Locale currentLocale = LocalizedStrings.currentLocale;
		return getGenericString("ITEM_CATEGORY_" + category, currentLocale);
	}

	/**
	 * HERO items are named after their unit through getUnitName. All other items use the items
	 * bundle under getItemKeyBase's renamed key, falling back to the item's toString.
	 */
	public static String getItemDisplayName(ItemType itemType) {
		Locale curLocale = currentLocale;
		return ItemStats.getCategory(itemType) == ItemCategory.HERO ? getUnitName(ItemStats.getUnitTypeOfItem(itemType)) :
				lookup("com.prirevik.voxelgo.util.localization.items", getItemKeyBase(itemType), curLocale, itemType.toString());
	}

	/**
	 * Items with a positive EXP_GIVEN stat share one generic template filled with the amount,
	 * which the cast truncates, so 250.9 becomes 250. All other items use <key>_DESCRIPTION from
	 * the items bundle, with that key as the fallback.
	 */
	public static String getItemDescription(ItemType itemType) {
		Locale curLocale = currentLocale;

		String result;
		int expGiven = (int) ItemStats.getValue(itemType, ItemStat.EXP_GIVEN);
		if (expGiven > 0) {
			result = formatWithLocale("EXP_ITEM_DESCRIPTION", curLocale, expGiven);
		} else {
			String itemName = getItemKeyBase(itemType);
			result = lookup("com.prirevik.voxelgo.util.localization.items", itemName + "_DESCRIPTION", curLocale, itemName + "_DESCRIPTION");
		}
		return result;
	}

	/**
	 * Item enum names and bundle keys differ by prefix per category: REEL_ becomes SCROLL_, STONE_
	 * becomes SHARD_, and shard prefixes become FRAGMENT_. replaceFirst reads its first argument
	 * as a regex, which these literal prefixes match as written.
	 */
	private static String getItemKeyBase(ItemType itemType) {
		String type = itemType.name();
		ItemCategory category = ItemStats.getCategory(itemType);
		if (category == ItemCategory.REEL) {
			type = type.replaceFirst("REEL_", "SCROLL_");
		} else if (category == ItemCategory.SHARD) {
			// The order matters. The first call turns SHARD_REEL_X into FRAGMENT_SCROLL_X, after
			// which the second finds no SHARD_. Swapping the calls would yield FRAGMENT_REEL_X. A
			// plain SHARD_X becomes FRAGMENT_X through the second call.
			type = type.replaceFirst("SHARD_REEL_", "FRAGMENT_SCROLL_").replaceFirst("SHARD_", "FRAGMENT_");
		} else if (category == ItemCategory.STONE) {
			type = type.replaceFirst("STONE_", "SHARD_");
		}
		return type;
	}

	/**
	 * Reads the generic key STAT_<name>_NAME, falling back to the stat's toString.
	 */
	public static String getStatName(ItemStat stat) {
		String statName = "STAT_" + stat.name() + "_NAME";
		return lookup("com.prirevik.voxelgo.util.localization.generic", statName, currentLocale, stat.toString());
	}

	/**
	 * A missing description comes back empty rather than as a key.
	 */
	public static CharSequence getStatDescription(ItemStat stat) {
		String statDesc = "STAT_" + stat.name() + "_DESC";
		return lookup("com.prirevik.voxelgo.util.localization.generic", statDesc, currentLocale, "");
	}

	public static String getUnitName(CharacterType unitType) {
		Locale curLocale = currentLocale;
		return lookup("com.prirevik.voxelgo.util.localization.units", unitType.name(), curLocale, unitType.toString());
	}

	/**
	 * A description may hold several variants separated by '|', and one of them is chosen for the
	 * current day.
	 */
	public static String getUnitDescription(CharacterType unitType) {
		Locale currentLocale = LocalizedStrings.currentLocale;
		String value = lookup("com.prirevik.voxelgo.util.localization.units", unitType.name() + "_DESCRIPTION", currentLocale, unitType.toString() + " description");
		if (value.indexOf('|') != -1) {
			String[] parts = value.split("\\|");
			// Pick one of the variants based on the day of the week
			int dayOfWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
			value = parts[dayOfWeek % parts.length];
		} else if (value.length() == 0) {
			value = "Description missing for " + unitType;
		}

		return value;
	}

	/**
	 * Zero-based group index shown one-based: z = 0 formats the label with 1.
	 */
	public static String getGroupName(int z) {
		return AboutLabels.groupLabel.format(z + 1);
	}

	/**
	 * Same one-based shift as getGroupName, applied to the title label.
	 */
	public static String getGroupTitle(int z) {
		return AboutLabels.groupTitleLabel.format(z + 1);
	}

	/**
	 * Reads CHAPTER_<n> with n exactly as passed, unlike getChapterTitle, which adds one. A
	 * missing entry gives "".
	 */
	public static String getChapterName(int chapter) {
		return lookup("com.prirevik.voxelgo.util.localization.campaign", "CHAPTER_" + chapter, currentLocale, "");
	}

	public static String getCampaignName(BattleMode mode, int chapter, int level) {
		Locale curLocale = currentLocale;
		return getCampaignNameFor(mode, chapter, level, curLocale);
	}

	/**
	 * CampaignStats.getLevelName supplies both the key and its fallback text.
	 */
	private static String getCampaignNameFor(BattleMode mode, int chapter, int level, Locale locale) {
		String levelName = CampaignStats.getLevelName(mode, chapter, level);
		return lookup("com.prirevik.voxelgo.util.localization.campaign", levelName, locale, levelName);
	}

	/**
	 * When the _DESCRIPTION entry is missing, the level's name in the same locale is shown
	 * instead.
	 */
	public static String getCampaignDescription(BattleMode mode, int chapter, int level) {
		Locale curLocale = currentLocale;
		String levelName = CampaignStats.getLevelName(mode, chapter, level);
		return lookup("com.prirevik.voxelgo.util.localization.campaign", levelName + "_DESCRIPTION", curLocale, getCampaignNameFor(mode, chapter, level, curLocale));
	}

	/**
	 * Fills the generic template <MODE>_CHAPTER_NAME with chapter + 1, so chapter 0 reads as 1.
	 */
	public static String getChapterTitle(BattleMode mode, int chapter) {
		String key = mode.name() + "_CHAPTER_NAME";
		return formatWithLocale(key, currentLocale, chapter + 1);
	}

	public static String getQuestName(String qn) {
		return lookup("com.prirevik.voxelgo.util.localization.quests", qn, currentLocale, qn);
	}

	public static String getQuestDescription(String qk, int amount) {
		return formatQuestDescription(qk, amount, currentLocale);
	}

	/**
	 * Fills the quests template <key>_DESC with amount. A missing entry yields the bare key, which
	 * String.format returns unchanged unless it contains a '%'. On a format failure the unfilled
	 * template is looked up again and returned.
	 */
	private static String formatQuestDescription(String key, int amount, Locale locale) {
		String rval;
		try {
			String format = lookup("com.prirevik.voxelgo.util.localization.quests", key + "_DESC", locale, key);
			rval = String.format(format, amount);
		} catch (final Exception exception) {
			logger.log(Level.WARNING, "Bad quest description: Key: " + key + " locale: " + locale + " args: " + amount, exception);
			rval = lookup("com.prirevik.voxelgo.util.localization.quests", key + "_DESC", locale, key);
		}
		return rval;
	}

	/**
	 * "_" marks a missing per-quest entry, which is then replaced by the DEFAULT_BUTTON text or by
	 * "Go". A translation that is literally "_" also takes the default.
	 */
	public static String getQuestButtonText(String qk) {
		Locale curLocale = currentLocale;
		String got = lookup("com.prirevik.voxelgo.util.localization.quests", qk + "_BUTTON", curLocale, "_");
		if (got.equals("_")) {
			got = lookup("com.prirevik.voxelgo.util.localization.quests", "DEFAULT_BUTTON", curLocale, "Go");
		}
		return got;
	}

	/**
	 * BundleLoader.load supplies the bundle for the name and locale. ResourceBundle.getString
	 * throws MissingResourceException for an absent key, and catching it leaves the fallback in
	 * place. Found strings are interned; the fallback is returned as given.
	 */
	private static String lookup(String resourceKey, String innerKey, Locale locale, String fallback) {
		ResourceBundle bundle = BundleLoader.load(resourceKey, locale);
		String got = fallback;
		try {
			got = bundle.getString(innerKey).intern();
		} catch (final MissingResourceException exception) {
			// Missing keys fall back to the given default
		}
		return got;
	}

	/**
	 * Builds a language-only Locale from the Language's code.
	 */
	public static Locale toLocale(Language language) {
		return new Locale(language.getCode());
	}

	/**
	 * Maps the current locale back through Language.fromCode using only its language, so any
	 * country part is ignored.
	 */
	public static Language getCurrentLanguage() {
		return Language.fromCode(currentLocale.getLanguage());
	}

	/**
	 * Only later calls see the new locale; strings already built keep their old text.
	 */
	public static void setLocale(Locale locale) {
		currentLocale = locale;
	}
	
	public static Locale getLocale() {
		return currentLocale;
	}

	/**
	 * Defaults to four units: days, hours, minutes and seconds.
	 */
	public static String formatDuration(long seconds) {
		return formatDurationWithFallback(seconds, 4, null);
	}
	
	public static String formatDuration(long seconds, int maxUnits) {
		return formatDurationWithFallback(seconds, maxUnits, null);
	}

	/**
	 * The argument is divided by 1000 and rounded, so it is read as milliseconds, and ms then
	 * holds whole seconds. An argument of 90,061,000 gives 90061 seconds: 1 day, 1 hour, 1 minute
	 * and 1 second, each formatted by its TimeSpan template and joined by spaces. Arguments under
	 * 500, or negative ones, round to 0 or below and yield fallbackText, or the seconds template
	 * with 0 when fallbackText is null.
	 */
	public static String formatDurationWithFallback(long seconds, int maxUnits, CharSequence fallbackText) {
		StringBuilder builder = new StringBuilder();

		int ms = Math.round(seconds / 1000.0f);
		int unitCount = 0;
		if (ms > 0) {
			// number of days
			long days = TimeUnit.DAYS.convert(ms, TimeUnit.SECONDS);
			// A zero unit is skipped and not counted, so 3600 seconds shows only the hour text,
			// and maxUnits counts only the units actually shown.
			if (days > 0) {
				unitCount++;
				builder.append(formatTimeUnit(TimeSpan.DAYS, days)).append(' ');
				ms -= TimeUnit.SECONDS.convert(days, TimeUnit.DAYS);
			}
	
			// Once maxUnits units are shown, the remaining units are dropped: with maxUnits 2,
			// 90061 seconds shows days and hours only. The early returns skip the final trim, so
			// their text keeps the space after its last unit.
			if (unitCount < maxUnits) {
				// number of hours
				long hrs = TimeUnit.HOURS.convert(ms, TimeUnit.SECONDS);
				if (hrs > 0) {
					unitCount++;
					builder.append(formatTimeUnit(TimeSpan.HOURS, hrs)).append(' ');
					ms -= TimeUnit.SECONDS.convert(hrs, TimeUnit.HOURS);
				}
			} else {
				return builder.toString();
			}
	
			if (unitCount < maxUnits) {
				// number of minutes
				long min = TimeUnit.MINUTES.convert(ms, TimeUnit.SECONDS);
				if (min > 0) {
					unitCount++;
					builder.append(formatTimeUnit(TimeSpan.MINUTES, min)).append(' ');
					ms -= TimeUnit.SECONDS.convert(min, TimeUnit.MINUTES);
				}
			} else {
				return builder.toString();
			}
	
			// Seconds come last and are not counted, and a zero remainder adds nothing.
			if (unitCount < maxUnits) {
				if (ms > 0) {
					// number of seconds
					builder.append(formatTimeUnit(TimeSpan.SECONDS, ms));
				}
			} else {
				return builder.toString();
			}
		} else {
			if (fallbackText != null) {
				builder.append(fallbackText);
			} else {
				builder.append(formatTimeUnit(TimeSpan.SECONDS, 0));
			}
		}

		// trim removes the space left after the last unit.
		return builder.toString().trim();
	}
	
	private static String formatTimeUnit(TimeSpan span, Object... params) {
		return formatTimeUnitFor(span, currentLocale, params);
	}

	/**
	 * Reads the time bundle under the TimeSpan's toString, which is also the fallback. A format
	 * failure returns only the arguments, e.g. "[3]".
	 */
	private static String formatTimeUnitFor(TimeSpan span, Locale locale, Object... params) {
		String rval;
		try {
			String s = lookup("com.prirevik.voxelgo.util.localization.time", span.toString(), locale, span.toString());
			
			rval = String.format(s, params);
		} catch (Exception exception) {
			rval = Arrays.toString(params);
		}
		return rval;
	}
	
	/**
	 * Writes the sign, then splits the absolute value into whole hours and leftover minutes with
	 * the TimeUtil constants. Leftover seconds are dropped, and an offset of zero gives "+0:00".
	 */
	public static String formatClockOffset(long offsetMS) {
		StringBuilder builder = new StringBuilder();
		
		if (offsetMS < 0) {
			builder.append('-');
			offsetMS = -offsetMS;
		} else {
			builder.append('+');
		}
		
		long hours = offsetMS / TimeUtil.MILLIS_PER_HOUR;
		offsetMS -= TimeUtil.MILLIS_PER_HOUR * hours;
		long mins = offsetMS / TimeUtil.MILLIS_PER_MINUTE;
		
		builder.append(hours);
		builder.append(':');
		// Minutes below 10 get a leading zero, so 5 shows as "05"; hours are never padded.
		if (mins < 10) {
			builder.append('0');
		}
		builder.append(mins);
		
		return builder.toString();
	}
	
	/**
	 * English suffixes apply only to the "en" language or an empty one; every other locale gets
	 * the bare number.
	 */
	public static String formatOrdinal(int num) {
		Locale curLocale = LocalizedStrings.currentLocale;
		if (curLocale.getLanguage().equals("en") || curLocale.getLanguage().isEmpty()) {
			String suffix;
			// A remainder of 10–19 modulo 100 takes "th", giving 11th, 12th and 113th. Otherwise
			// the last digit decides: 21st, 102nd, 23rd, 40th. In Java, negative numbers give
			// negative remainders, so they always take "th".
			int hundredRemainder = num % 100;
			if (hundredRemainder >= 10 && hundredRemainder <= 19) {
				suffix = "th";
			} else {
				int tenRemainder = hundredRemainder % 10;
				switch (tenRemainder) {
					case 1:
						suffix = "st";
						break;
					case 2:
						suffix = "nd";
						break;
					case 3:
						suffix = "rd";
						break;
					default:
						suffix = "th";
				}
			}
			
			return num + suffix;
		}
		
		return String.valueOf(num);
	}

	static {
		// The map lists subtractive pairs (900, 400, 90, 40, 9, 4) beside the plain symbols, so
		// toRoman's greedy floor search produces standard numerals.
		ROMAN_NUMERALS.put(1000, "M");
		ROMAN_NUMERALS.put(900, "CM");
		ROMAN_NUMERALS.put(500, "D");
		ROMAN_NUMERALS.put(400, "CD");
		ROMAN_NUMERALS.put(100, "C");
		ROMAN_NUMERALS.put(90, "XC");
		ROMAN_NUMERALS.put(50, "L");
		ROMAN_NUMERALS.put(40, "XL");
		ROMAN_NUMERALS.put(10, "X");
		ROMAN_NUMERALS.put(9, "IX");
		ROMAN_NUMERALS.put(5, "V");
		ROMAN_NUMERALS.put(4, "IV");
		ROMAN_NUMERALS.put(1, "I");
	}

	/**
	 * Takes the largest key not above number and recurses on the rest. For 14, floorKey gives 10,
	 * producing "X" + toRoman(4); 4 is itself a key, so the result is "XIV". Zero ends the
	 * recursion with "".
	 */
	private static String toRoman(int number) {
		final String result;
		// Base cases for if the value is exactly something we have
		if (number == 0) { result = ""; }
		else {
			int key = ROMAN_NUMERALS.floorKey(number);
			if (number == key) { result = ROMAN_NUMERALS.get(number); }
			else {
				result = ROMAN_NUMERALS.get(key) + toRoman(number - key);
			}
		}
		return result;
	}
	
	public static String getProductName(String productKey) {
		return lookup("com.prirevik.voxelgo.util.localization.products", productKey, currentLocale, productKey);
	}
	
	/**
	 * Reads entries name0, name1, … from the names bundle. A missing entry gives "", which
	 * generateRandomName treats as a miss.
	 */
	private static String getNamePart(int index, Locale locale) {
		return lookup("com.prirevik.voxelgo.util.localization.names", "name" + index, locale, "");
	}

	/**
	 * Makes up to 100 attempts and keeps the first result of at most 16 characters; longer results
	 * are cleared. In the first 50 attempts a prefix entry and a space go before the name part,
	 * and later attempts use a name part alone.
	 */
	public static String generateRandomName(boolean ironMan) {
		Locale curLocale = currentLocale;
		String name = "";
		Random r = RandomPicker.getRandom();
		// alphaPrefix is drawn once, in 0–61. Every prefixed attempt starts from that index and
		// draws a new one only after an empty entry.
		int alphaPrefix = r.nextInt(62);
		int numTries = 100;
		int nPairs = 50;
		for (int i = 0; i < numTries; i++) {
			if (i < nPairs) {
				int j = alphaPrefix;
				// Probes up to 100 prefix indexes. If all of them are empty, name stays "" and the
				// attempt has no prefix.
				for (int k = 0; k < numTries; k++) {
					String letter = lookup("com.prirevik.voxelgo.util.localization.names", "prefix" + j, curLocale, "");
					if (letter.length() > 0) {
						name = letter + " ";
						break;
					} else {
						j = r.nextInt(62);
					}
				}
			}

			// Name part index 0–45, drawn again after each empty entry, for up to 100 probes. If
			// every probe misses, nothing is appended.
			int nameNum = r.nextInt(46);
			for (int k = 0; k < numTries; k++) {
				String newPart = getNamePart(nameNum, curLocale);
				if (newPart.length() > 0) {
					name = name + newPart;
					break;
				} else {
					nameNum = r.nextInt(46);
				}
			}

			// The 16-character limit counts prefix, space and part together, so a 6-character
			// prefix with a 10-character part (17) is rejected.
			if (name.length() <= 16) {
				break;
			} else {
				name = "";
			}
		}

		// Reached when the last attempt was still too long, because the reset leaves name empty,
		// or when no part was found. Entry name1 is used, and it is "" when missing.
		if (name.isEmpty()) {
			name = getNamePart(1, curLocale);
		}
		return name;
	}

	/**
	 * Reads the generic key <MERCHANT>_TRADER, or shows that key when it is missing.
	 */
	public static String getTraderName(MerchantType t) {
		return getGenericString(t.name() + "_TRADER", currentLocale);
	}
	
	/**
	 * Fills the generic template VIP_FEATURE_<bonus> with index; VIP_DAILY_ works the same way
	 * below.
	 */
	public static String getVipFeatureName(BonusType bt, int index) {
		return formatWithLocale("VIP_FEATURE_" + bt.name(), currentLocale, index);
	}
	
	public static String getVipDailyText(BonusType bt, int index) {
		return formatWithLocale("VIP_DAILY_" + bt.name(), currentLocale, index);
	}
	
	public static String getResourceName(ResourceType resourceType) {
		return getGenericString("RESOURCE_" + resourceType.name(), currentLocale);
	}
	
	public static String getResourceDescription(ResourceType resourceType) {
		return getGenericString("RESOURCE_DESC_" + resourceType.name(), currentLocale);
	}
	
	/**
	 * The version goes into the locale's country field, so version 2 in English becomes
	 * Locale("en", "2"). The bundle is tutorial.<group>, and a missing key gives "".
	 */
	public static String getTutorialText(TutorialType type, int version, String key) {
		Locale locale = new Locale(LocalizedStrings.currentLocale.getLanguage(), Integer.toString(version));
		return lookup("com.prirevik.voxelgo.util.localization.tutorial." + getTutorialGroup(type), key, locale, "");
	}
	
	/**
	 * Data bundles add "data" to the name, plus "-<version>" for versions above 1: group g with
	 * version 3 reads tutorial.gdata-3, and version 1 reads tutorial.gdata. The version also sits
	 * in the locale's country field.
	 */
	public static String getTutorialData(TutorialType type, int version, String key) {
		Locale locale = new Locale(LocalizedStrings.currentLocale.getLanguage(), Integer.toString(version));
		return lookup("com.prirevik.voxelgo.util.localization.tutorial." + getTutorialGroup(type) + "data" + (version > 1 ? "-" + version : ""), key, locale, "");
	}
	
	/**
	 * Steps carry the version only in the bundle name (tutorial.<group>-<version> above version 1)
	 * and use a language-only locale. Missing text falls back to <TYPE>_<version>_STEP_<key>.
	 */
	public static String getTutorialStep(TutorialType type, int version, String key) {
		Locale locale = new Locale(LocalizedStrings.currentLocale.getLanguage());
		return lookup("com.prirevik.voxelgo.util.localization.tutorial." + getTutorialGroup(type) + (version > 1 ? "-" + version : ""), key, locale, type + "_" + version + "_STEP_" + key);
	}
	
	/**
	 * The listed NEW_FEATURE types share the group "newfeature". Any other type uses its name
	 * lower-cased with underscores removed, so A_B becomes "ab". Locale.US keeps the lower-casing
	 * independent of the default locale.
	 */
	private static String getTutorialGroup(TutorialType type) {
		String group;
		switch (type) {
			case NEW_FEATURE_ALCHEMY:
			case NEW_FEATURE_BLACK_MARKET:
			case NEW_FEATURE_CHALLENGES:
			case NEW_FEATURE_EXPEDITION:
			case NEW_FEATURE_GUILDS:
			case NEW_FEATURE_MOUNTAIN:
			case NEW_FEATURE_PEDDLER:
			case NEW_FEATURE_RANKINGS: {
				group = "newfeature";
				break;
			}
			default: {
				group = type.name().toLowerCase(Locale.US).replace("_", "");
			}
		}
		return group;
	}
	
	public static String getUnlockableName(Unlockable unlockable) {
		return getGenericString("UNLOCKABLE_" + unlockable.name(), currentLocale);
	}
	
	/**
	 * Reads the game_modes bundle, falling back to the mode's name.
	 */
	public static String getGameModeName(BattleMode mode) {
		return lookup("com.prirevik.voxelgo.util.localization.game_modes", mode.name(), currentLocale, mode.name());
	}
	
	public static String getGameModeDescription(BattleMode mode) {
		return lookup("com.prirevik.voxelgo.util.localization.game_modes", mode.name() + "_DESC", currentLocale, mode.name() + "_DESC");
	}
	
	public static String getGuildName(GuildRole grp) {
		return getGenericString("GUILD_" + grp.name(), currentLocale);
	}

	/**
	 * The colour label comes from UnitStats.normalizeRarity and the suffix from the exact rarity.
	 * Joining by concatenation uses the labels' toString. A normalized value outside the five
	 * colours gives "" and drops the suffix.
	 */
	public static String getRarityName(ItemRarity rarity) {
		final String rarityName;
		final String suffix = getRarityTierSuffix(rarity);
		switch (UnitStats.normalizeRarity(rarity)) {
			case ORANGE:
				rarityName = AboutLabels.orangeRarity + suffix;
				break;
			case PURPLE:
				rarityName = AboutLabels.purpleRarity + suffix;
				break;
			case GREEN:
				rarityName = AboutLabels.greenRarity + suffix;
				break;
			case BLUE:
				rarityName = AboutLabels.blueRarity + suffix;
				break;
			case WHITE:
				rarityName = AboutLabels.whiteRarity + suffix;
				break;
			default:
				rarityName = "";
				break;
		}
		return rarityName;
	}

	/**
	 * Reads the suffix from the exact constant: ORANGE_3 and PURPLE_3 give +3, PURPLE_4 gives +4,
	 * the listed _2 constants give +2 and the listed _1 constants give +1. Any other rarity gets
	 * no suffix.
	 */
	private static String getRarityTierSuffix(ItemRarity rarity) {
		final String suffix;
		switch (rarity) {
			case ORANGE_3:
				suffix = "+3";
				break;
			case ORANGE_2:
			case PURPLE_2:
			case BLUE_2:
				suffix = "+2";
				break;
			case ORANGE_1:
			case PURPLE_1:
			case BLUE_1:
			case GREEN_1:
				suffix = "+1";
				break;
			case PURPLE_3:
				suffix = "+3";
				break;
			case PURPLE_4:
				suffix = "+4";
				break;

			default:
				suffix = "";
				break;
		}
		return suffix;
	}

	/**
	 * Any channel not listed gets the default channel label.
	 */
	public static String getChatChannelName(ChatChannel channel) {
		switch (channel) {
		case GUILD:
			return AboutLabels.guildChannel.toString();
		case GUILD_LEADER:
			return AboutLabels.guildLeaderChannel.toString();
		case GUILD_WALL:
			return AboutLabels.guildWallChannel.toString();
		case GUILD_WAR:
			return AboutLabels.guildWarChannel.toString();
		case RECRUITING:
			return AboutLabels.recruitingChannel.toString();
		case VIP:
			return AboutLabels.vipChannel.toString();
		case PERSONAL_MESSAGE:
			return AboutLabels.personalMessageChannel.toString();
		default:
			return AboutLabels.defaultChannel.toString();
		}
	}

	public static String getLanguageName(Language language) {
		return lookup("com.prirevik.voxelgo.util.localization.languages", language.name(), currentLocale, language.name());
	}
	
	/**
	 * Formats shardLabel with the count and a name looked up under the count's decimal string, so
	 * 10 reads key "10". A missing entry falls back to the default shard name text.
	 */
	public static String getShardName(int neededShards) {
		return AboutLabels.shardLabel.format(neededShards, lookup("com.prirevik.voxelgo.util.localization.shards", Integer.toString(neededShards), currentLocale, AboutLabels.defaultShardName.toString()));
	}
	
	/**
	 * Only EVENT reads activeEvent. It uses the event's extra chest title when one exists,
	 * otherwise the generic event chest label. Chest types not listed show their enum name.
	 */
	public static CharSequence getCurrencyName(ChestType ct, EventView activeEvent) {
		final CharSequence rtn;
		switch (ct) {
			case GOLD:
				rtn = AboutLabels.goldChest;
				break;
			case SILVER:
				rtn = AboutLabels.silverChest;
				break;
			case EVENT: {
				EventChestData extraChest = activeEvent.getExtraChest();
				return extraChest != null ?  extraChest.title : AboutLabels.eventChest;
			}
			default:
				rtn = ct.name();
				break;
		}
		return rtn;
	}

	public static String formatDate(long millis) {
		return timestampFormat.format(new Date(millis));
	}
	
	public static CharSequence getGuildPrivacyText(GuildPrivacy protection) {
		switch (protection) {
        case APPLICATION_ONLY:
            return AboutLabels.applicationOnlyGuild;
        case OPEN:
            return AboutLabels.openGuild;
        case PRIVATE:
            return AboutLabels.privateGuild;
        default:
            return "";
		}
	}
	
	/**
	 * Starts from the tier's label; an ArenaTier not listed keeps "".
	 */
	public static CharSequence getLeagueName(ArenaTier arenaTier, int tier) {
		String leagueName = "";

        switch (arenaTier) {
            case BRONZE:
                leagueName = AboutLabels.bronzeLeague.toString();
                break;
            case COPPER:
                leagueName = AboutLabels.copperLeague.toString();
                break;
            case SILVER:
                leagueName = AboutLabels.silverLeague.toString();
                break;
            case GOLD:
                leagueName = AboutLabels.goldLeague.toString();
                break;
            case PLATINUM:
                leagueName = AboutLabels.platinumLeague.toString();
                break;
            case CHALLENGER:
                leagueName = AboutLabels.challengerLeague.toString();
                break;
        }
        
        //  Add the tier number if this is not a challenger tier.
        if (tier > 0 && arenaTier != ArenaTier.CHALLENGER) {
            leagueName += " " +  toRoman(tier);
        }
        
        return leagueName;
	}

	/**
	 * Three tags have fixed labels. Any other tag is matched by name against ObjectType and shown
	 * through the generic RACE_<name> entry, or as the raw tag name when no ObjectType has that
	 * name.
	 */
	public static CharSequence getAttributeName(HeroTag tag) {
		final CharSequence rval;
		if (tag == HeroTag.FINESSE) {
			rval = AboutLabels.finesseTag;
		} else if (tag == HeroTag.FURY) {
			rval = AboutLabels.furyTag;
		} else if (tag == HeroTag.FOCUS) {
			rval = AboutLabels.focusTag;
		} else {
			ObjectType race = GameHelper.enumByName(ObjectType.class, tag.name(), null);
			if (race != null) {
				rval = lookup("com.prirevik.voxelgo.util.localization.generic", "RACE_" + race.name(), currentLocale, "RACE_" + race.name());
			} else {
				rval = tag.name();
			}
		}
		return rval;
	}
	
	/**
	 * Reads generic DIFFICULTY_<level>, with the key as the fallback; ABOUT_ and PREF_ below
	 * follow the same pattern.
	 */
	public static String getDifficultyName(StarLevel diff) {
		return lookup("com.prirevik.voxelgo.util.localization.generic", "DIFFICULTY_" + diff.name(), currentLocale, "DIFFICULTY_" + diff.name());
	}
	
	public static String getAboutText(BattleMode mode) {
		return lookup("com.prirevik.voxelgo.util.localization.generic", "ABOUT_" + mode.name(), currentLocale, "ABOUT_" + mode.name());
	}
	
	public static String getPreferenceName(NotificationPref pref) {
		return lookup("com.prirevik.voxelgo.util.localization.generic", "PREF_" + pref.name(), currentLocale, "PREF_" + pref.name());
	}

	/**
	 * Each listed war bonus maps to the guild perk WAR_BONUS_<same name>, and that perk's
	 * formatted text for level is returned; key holds this text, not a key. Unlisted bonuses give
	 * "".
	 */
	public static String getGuildBonusName(WarBonusType abilityType, int level) {
		String key;
		switch (abilityType) {
			case FORTIFICATION_DAMAGE:
				key = getGuildPerkText(GuildPerk.WAR_BONUS_FORTIFICATION_DAMAGE, level);
				break;
			case FORTIFICATION_ENERGY:
				key = getGuildPerkText(GuildPerk.WAR_BONUS_FORTIFICATION_ENERGY, level);
				break;
			case FORTIFICATION_REGEN:
				key = getGuildPerkText(GuildPerk.WAR_BONUS_FORTIFICATION_REGEN, level);
				break;
			case MITIGATION_FINESSE:
				key = getGuildPerkText(GuildPerk.WAR_BONUS_MITIGATION_FINESSE, level);
				break;
			case MITIGATION_FOCUS:
				key = getGuildPerkText(GuildPerk.WAR_BONUS_MITIGATION_FOCUS, level);
				break;
			case MITIGATION_FURY:
				key = getGuildPerkText(GuildPerk.WAR_BONUS_MITIGATION_FURY, level);
				break;
			case SUPPRESSION_ENERGY:
				key = getGuildPerkText(GuildPerk.WAR_BONUS_SUPPRESSION_ENERGY, level);
				break;
			case SUPPRESSION_HP:
				key = getGuildPerkText(GuildPerk.WAR_BONUS_SUPPRESSION_HP, level);
				break;
			case SUPPRESSION_STAMINA:
				key = getGuildPerkText(GuildPerk.WAR_BONUS_SUPPRESSION_STAMINA, level);
				break;
			default:
				key = "";
				break;
		}
		return key;
	}
	
	/**
	 * Reads <PERK>_INFO, which GUILD_LEVEL replaces with a per-level entry, e.g.
	 * GUILD_LEVEL_INFO_3 for level 3. The raw text, "" when missing, goes with perk and level to
	 * GuildPerkTextFormatter.formatPerkText.
	 */
	public static String getGuildPerkText(GuildPerk perk, int level) {
		String rawInfoText = lookup("com.prirevik.voxelgo.util.localization.guildperks", perk.name() + "_INFO", currentLocale, "");
		String info;
		if (perk == GuildPerk.GUILD_LEVEL) {
			rawInfoText = lookup("com.prirevik.voxelgo.util.localization.guildperks", perk.name() + "_INFO_" + level, currentLocale, "");
		}
		
		info = GuildPerkTextFormatter.formatPerkText(rawInfoText, perk, level);
		
		return info;
	}
	
	/**
	 * Same pattern as getGuildPerkText, using EDIT_GUILD_ keys in the generic bundle.
	 */
	public static String getGuildEditText(GuildPerk perk, int level) {
		String rawInfoText = lookup("com.prirevik.voxelgo.util.localization.generic", "EDIT_GUILD_" + perk.name(), currentLocale, "");
		String info;
		if (perk == GuildPerk.GUILD_LEVEL) {
			rawInfoText = lookup("com.prirevik.voxelgo.util.localization.generic", "EDIT_GUILD_" + perk.name() + "_" + level, currentLocale, "");
		}
		
		info = GuildPerkTextFormatter.formatPerkText(rawInfoText, perk, level);
		
		return info;
	}
	
	/**
	 * NamedValueType.getKey(index) supplies the generic key; the next method fills that entry with
	 * args instead.
	 */
	public static String getNamedValue(int index, NamedValueType type) {
		return getGenericString(type.getKey(index), currentLocale);
	}
	
	public static String getNamedValueFormatted(int index, NamedValueType type, Object ... args) {
		return formatWithLocale(type.getKey(index), currentLocale, args);
	}

	/**
	 * The base template is TASK_DESC_<type>, with _SINGULAR when exactly one is needed. The
	 * compact count from UiHelper.formatCompactInt is always the first format argument. Each task
	 * type reads its details from taskData and taskData2, where names that don't parse become
	 * DEFAULT constants, and may switch to a more specific key before format fills it.
	 */
	public static String getContestTaskText(ContestEntry entry) {
		String base;
		if (entry.countNeeded == 1) {
			base = "TASK_DESC_" + entry.type.name() + "_SINGULAR";
		} else {
			base = "TASK_DESC_" + entry.type.name();
		}
		String result = lookup("com.prirevik.voxelgo.util.localization.contests", base, currentLocale, base);

		String countString = UiHelper.formatCompactInt(entry.countNeeded);

		switch (entry.type) {
			case BATTLE_WON:
			{
				// This one has a lot of variations
				CharacterType character = GameHelper.enumByName(CharacterType.class, entry.taskData, CharacterType.DEFAULT);

				BattleMode mode = BattleMode.DEFAULT;
				// taskData2 is either a mode name or "<MODE> <digit>": "EXPEDITION 2" gives mode
				// EXPEDITION and expeditionIdx 2 by subtracting '0'. Only the single character
				// after the space is read, so "EXPEDITION 12" gives 1.
				int idx = entry.taskData2.indexOf(' ');
				int expeditionIdx = -1;
				if (idx < 0) {
					// Mode only
					mode = GameHelper.enumByName(BattleMode.class, entry.taskData2, BattleMode.DEFAULT);
				} else {
					// Parse out the battle mode (always first)
					mode = GameHelper.enumByName(BattleMode.class, entry.taskData2.substring(0, idx), BattleMode.DEFAULT);

					// A digit after the mode gives the expedition challenge index
					if (idx + 1 < entry.taskData2.length()) {
						expeditionIdx = entry.taskData2.charAt(idx + 1) - '0';
					}
				}

				// With neither hero nor mode, the base template is filled with the count and two
				// empty strings.
				if (character == CharacterType.DEFAULT && mode == BattleMode.DEFAULT) {
					// No hero and no mode
					result = format(result, countString, "", "");
				} else {
					// Suffixes are appended in the fixed order _WITH_HERO, _IN_MODE, _SINGULAR, so
					// a hero, a mode and a count of 1 give
					// TASK_DESC_BATTLE_WON_WITH_HERO_IN_MODE_SINGULAR. A missing entry makes the
					// key itself the template.
					StringBuilder builder = new StringBuilder("TASK_DESC_").append(entry.type.name());
					if (character != CharacterType.DEFAULT) {
						builder.append("_WITH_HERO");
					}
					if (mode != BattleMode.DEFAULT) {
						builder.append("_IN_MODE");
					}
					if (entry.countNeeded == 1) {
						builder.append("_SINGULAR");
					}

					String format = lookup("com.prirevik.voxelgo.util.localization.contests", builder.toString(), currentLocale, builder.toString());
					// For expeditions with a challenge index, the mode text is preceded by that
					// index's NamedValueType.NAME text and a space. The hero name is always the
					// second argument, even when the key lacks _WITH_HERO.
					if (mode == BattleMode.EXPEDITION && expeditionIdx != -1) {
						result = format(format, countString, getUnitName(character), getNamedValue(expeditionIdx, NamedValueType.NAME) + " " + getGameModeName(mode));
					} else {
						result = format(format, countString, getUnitName(character), getGameModeName(mode));
					}
				}
				break;
			}

			case BATTLE_WON_WITH_HERO_ROLE:
			{
				// This one has a lot of variations
				RoleType role = GameHelper.enumByName(RoleType.class, entry.taskData, RoleType.NONE);

				BattleMode mode = BattleMode.DEFAULT;
				int idx = entry.taskData2.indexOf(' ');
				int expeditionIdx = -1;
				if (idx < 0) {
					// Mode only
					mode = GameHelper.enumByName(BattleMode.class, entry.taskData2, BattleMode.DEFAULT);
				} else {
					// Parse out the battle mode (always first)
					mode = GameHelper.enumByName(BattleMode.class, entry.taskData2.substring(0, idx), BattleMode.DEFAULT);

					// A digit after the mode gives the expedition challenge index
					if (idx + 1 < entry.taskData2.length()) {
						expeditionIdx = entry.taskData2.charAt(idx + 1) - '0';
					}
				}

				// Without a mode, the base template takes the role label and an empty string; with
				// a mode, the key gains _IN_MODE and the mode text comes third.
				if (mode == BattleMode.DEFAULT) {
					result = format(result, countString, UiHelper.getHeroRoleLabel(role), "");
				} else {
					StringBuilder builder = new StringBuilder("TASK_DESC_").append(entry.type.name());
					builder.append("_IN_MODE");
					if (entry.countNeeded == 1) {
						builder.append("_SINGULAR");
					}

					String format = lookup("com.prirevik.voxelgo.util.localization.contests", builder.toString(), currentLocale, builder.toString());
					if (mode == BattleMode.EXPEDITION && expeditionIdx != -1) {
						result = format(format, countString, UiHelper.getHeroRoleLabel(role), getNamedValue(expeditionIdx, NamedValueType.NAME) + " " + getGameModeName(mode));
					} else {
						result = format(format, countString, UiHelper.getHeroRoleLabel(role), getGameModeName(mode));
					}
				}
				break;
			}

			case BATTLE_WON_WITH_HERO_ASPECT:
			{
				// This one has a lot of variations
				UnitTag aspect = GameHelper.enumByName(UnitTag.class, entry.taskData, UnitTag.DEFAULT);

				BattleMode mode = BattleMode.DEFAULT;
				int idx = entry.taskData2.indexOf(' ');
				int expeditionIdx = -1;
				if (idx < 0) {
					// Mode only
					mode = GameHelper.enumByName(BattleMode.class, entry.taskData2, BattleMode.DEFAULT);
				} else {
					// Parse out the battle mode (always first)
					mode = GameHelper.enumByName(BattleMode.class, entry.taskData2.substring(0, idx), BattleMode.DEFAULT);

					// A digit after the mode gives the expedition challenge index
					if (idx + 1 < entry.taskData2.length()) {
						expeditionIdx = entry.taskData2.charAt(idx + 1) - '0';
					}
				}

				// Same shape as the role case, with the aspect's skill name as the second
				// argument.
				if (mode == BattleMode.DEFAULT) {
					result = format(result, countString, getSkillName(aspect), "");
				} else {
					// It always has a battle mode
					StringBuilder builder = new StringBuilder("TASK_DESC_").append(entry.type.name());
					builder.append("_IN_MODE");
					if (entry.countNeeded == 1) {
						builder.append("_SINGULAR");
					}

					String format = lookup("com.prirevik.voxelgo.util.localization.contests", builder.toString(), currentLocale, builder.toString());
					if (mode == BattleMode.EXPEDITION && expeditionIdx != -1) {
						result = format(format, countString, getSkillName(aspect), getNamedValue(expeditionIdx, NamedValueType.NAME) + " " + getGameModeName(mode));
					} else {
						result = format(format, countString, getSkillName(aspect), getGameModeName(mode));
					}
				}
				break;
			}

			case BATTLE_POWER_DEFEATED:
			case EXPEDITION_FINISHED:
			case BATTLE_HEROES_LEFT:
			{
				// These three types carry the mode in taskData in the same "<MODE> <digit>" form,
				// and their templates take only the count and the mode text.
				BattleMode mode = BattleMode.DEFAULT;
				int idx = entry.taskData.indexOf(' ');
				int expeditionIdx = -1;
				if (idx < 0) {
					// Mode only
					mode = GameHelper.enumByName(BattleMode.class, entry.taskData, BattleMode.DEFAULT);
				} else {
					// Parse out the battle mode (always first)
					mode = GameHelper.enumByName(BattleMode.class, entry.taskData.substring(0, idx), BattleMode.DEFAULT);

					// A digit after the mode gives the expedition challenge index
					if (idx + 1 < entry.taskData.length()) {
						expeditionIdx = entry.taskData.charAt(idx + 1) - '0';
					}
				}

				if (mode == BattleMode.DEFAULT) {
					result = format(result, countString, "");
				} else {
					// It always has a battle mode
					StringBuilder builder = new StringBuilder("TASK_DESC_").append(entry.type.name());
					builder.append("_IN_MODE");
					if (entry.countNeeded == 1) {
						builder.append("_SINGULAR");
					}

					String format = lookup("com.prirevik.voxelgo.util.localization.contests", builder.toString(), currentLocale, builder.toString());
					if (mode == BattleMode.EXPEDITION && expeditionIdx != -1) {
						result = format(format, countString, getNamedValue(expeditionIdx, NamedValueType.NAME) + " " + getGameModeName(mode));
					} else {
						result = format(format, countString, getGameModeName(mode));
					}
				}
				break;
			}

			case BATTLE_POWER_DEFEATED_ABOVE_OWN:
			{
				BattleMode mode = BattleMode.DEFAULT;
				int idx = entry.taskData.indexOf(' ');
				int expeditionIdx = -1;
				if (idx < 0) {
					// Mode only
					mode = GameHelper.enumByName(BattleMode.class, entry.taskData, BattleMode.DEFAULT);
				} else {
					// Parse out the battle mode (always first)
					mode = GameHelper.enumByName(BattleMode.class, entry.taskData.substring(0, idx), BattleMode.DEFAULT);

					// A digit after the mode gives the expedition challenge index
					if (idx + 1 < entry.taskData.length()) {
						expeditionIdx = entry.taskData.charAt(idx + 1) - '0';
					}
				}

				// taskData2 holds the power difference, 0 when it does not parse. Key suffixes
				// follow the order _IN_MODE, _FUDGE, _SINGULAR, and the difference is passed third
				// as a decimal string. When only the difference is set, the name of
				// BattleMode.DEFAULT still fills the second slot.
				int powerDiff = ValueParser.parseIntOrDefault(entry.taskData2, 0);
				if (powerDiff == 0 && mode == BattleMode.DEFAULT) {
					// No power difference and no mode
					result = format(result, countString, "", "");
				} else {
					StringBuilder builder = new StringBuilder("TASK_DESC_").append(entry.type.name());
					if (mode != BattleMode.DEFAULT) {
						builder.append("_IN_MODE");
					}
					if (powerDiff != 0) {
						builder.append("_FUDGE");
					}
					if (entry.countNeeded == 1) {
						builder.append("_SINGULAR");
					}

					String format = lookup("com.prirevik.voxelgo.util.localization.contests", builder.toString(), currentLocale, builder.toString());
					if (mode == BattleMode.EXPEDITION && expeditionIdx != -1) {
						result = format(format, countString, getNamedValue(expeditionIdx, NamedValueType.NAME) + " " + getGameModeName(mode), Integer.toString(powerDiff));
					} else {
						result = format(format, countString, getGameModeName(mode), Integer.toString(powerDiff));
					}
				}
				break;
			}

			case ITEM_BURN:
			case ITEM_CRAFTED:
			case ITEM_EARN_FULL_ITEM:
			case ITEM_EARN_SHARD:
			case ITEM_GEAR_EQUIP:
			{
				// Item tasks show the named item, or the default item label when taskData holds no
				// known item.
				ItemType item = GameHelper.enumByName(ItemType.class, entry.taskData, ItemType.DEFAULT);
				String itemName = item == ItemType.DEFAULT ? AboutLabels.defaultItemName.toString() : getItemDisplayName(item);
				result = format(result, countString, itemName);
				break;
			}

			case RARITY_CRAFTED:
			case RARITY_EARN_FULL_ITEM:
			case RARITY_EARN_SHARD:
			case RARITY_GEAR_EQUIP:
			{
				// Shows the named rarity, or the default rarity label when taskData holds no known
				// rarity.
				ItemRarity rarity = GameHelper.enumByName(ItemRarity.class, entry.taskData, ItemRarity.DEFAULT);
				String rarityName = rarity == ItemRarity.DEFAULT ? AboutLabels.defaultRarityName.toString() : getRarityName(rarity);
				result = format(result, countString, rarityName);
				break;
			}

			case HERO_EVOLVED:
			case HERO_LEVELS_GAINED:
			case HERO_PROMOTED:
			case HERO_SKILLS_LEVELED:
			{
				// Shows the named hero, or the default hero label when taskData holds no known
				// hero.
				CharacterType character = GameHelper.enumByName(CharacterType.class, entry.taskData, CharacterType.DEFAULT);
				String characterName = character == CharacterType.DEFAULT ? AboutLabels.defaultHeroName.toString() : getUnitName(character);
				result = format(result, countString, characterName);
				break;
			}

			case DUNGEON_BOSS_BATTLE_WON:
			case DUNGEON_DISARMED_TRAP:
			case DUNGEON_FLOORS_EXITED:
			case DUNGEON_LOOT_FOUND:
			case DUNGEON_RESET:
			case DUNGEON_USED_CHEST:
			case DUNGEON_USED_SHRINE:
			case DUNGEON_USED_WELL:
			{
				BattleMode mode = GameHelper.enumByName(BattleMode.class, entry.taskData, BattleMode.DEFAULT);
				// Dungeon tasks show ModeLabels.defaultLabel without a mode, otherwise
				// ModeLabels.byMode around the mode's name.
				CharSequence text = mode == BattleMode.DEFAULT ? ModeLabels.defaultLabel : ModeLabels.byMode.format(getGameModeName(mode));
				result = format(result, countString, text);
				break;
			}

			case RESOURCE_BURN:
			case RESOURCE_EARN:
			{
				// The resource name is looked up even for ResourceType.DEFAULT, which has no
				// separate default label.
				ResourceType resource = GameHelper.enumByName(ResourceType.class, entry.taskData, ResourceType.DEFAULT);
				String resourceName = getResourceName(resource);
				result = format(result, countString, resourceName);
				break;
			}

			default:
				// Any other task type is filled with the count and one empty string.
				result = format(result, countString, "");
				break;
		}

		return result;
	}
	
	/**
	 * A null perk gives two empty strings. Name and description come from SHRINE_ keys, and the
	 * description is filled with DungeonStats.getShrineXValue. A format failure is passed to the
	 * platform services' handleSilentException, and the unfilled template is kept.
	 */
	public static Pair<String, String> getShrineEffect(DungeonPerk effect) {
		if (effect == null) {
			return new Pair<>("", "");
		}
		
		String name = lookup("com.prirevik.voxelgo.util.localization.dungeoneffects", "SHRINE_" + effect.toString(), currentLocale, "");
		String desc = lookup("com.prirevik.voxelgo.util.localization.dungeoneffects", "SHRINE_" + effect.toString() + "_DESC", currentLocale, "");
		
		try {
			desc = String.format(desc, DungeonStats.getShrineXValue(effect));
		} catch (Exception e) {
			com.prirevik.voxelgo.GameHolder.game.getPlatformServices().handleSilentException(e);
		}
		
		return new Pair<>(name, desc);
	}
	
	/**
	 * Same pattern with WELL_ keys; the value also depends on the board.
	 */
	public static Pair<String, String> getWellEffect(SpecialEffectType effect, DungeonBoard board) {
		if (effect == null) {
			return new Pair<>("", "");
		}
		
		String name = lookup("com.prirevik.voxelgo.util.localization.dungeoneffects", "WELL_" + effect.toString(), currentLocale, "");
		String desc = lookup("com.prirevik.voxelgo.util.localization.dungeoneffects", "WELL_" + effect.toString() + "_DESC", currentLocale, "");
		
		try {
			desc = String.format(desc, DungeonStats.getWellEffectValue(effect, board));
		} catch (Exception e) {
			com.prirevik.voxelgo.GameHolder.game.getPlatformServices().handleSilentException(e);
		}
		
		return new Pair<>(name, desc);
	}
	
	/**
	 * Same pattern with TRAP_ keys and a board-dependent value.
	 */
	public static Pair<String, String> getTrapEffect(CombatEffectType effect, DungeonBoard board) {
		if (effect == null) {
			return new Pair<>("", "");
		}
		
		String name = lookup("com.prirevik.voxelgo.util.localization.dungeoneffects", "TRAP_" + effect.toString(), currentLocale, "");
		String desc = lookup("com.prirevik.voxelgo.util.localization.dungeoneffects", "TRAP_" + effect.toString() + "_DESC", currentLocale, "");
		
		try {
			desc = String.format(desc, DungeonStats.getTrapEffectValue(effect, board));
		} catch (Exception e) {
			com.prirevik.voxelgo.GameHolder.game.getPlatformServices().handleSilentException(e);
		}
		
		return new Pair<>(name, desc);
	}
	
	/**
	 * HL_ keys; the name, description and duration lookups all fall back to the bare type name.
	 */
	public static String getHighlightName(DungeonBuffType type) {
		return lookup("com.prirevik.voxelgo.util.localization.dungeoneffects", "HL_" + type.name(), currentLocale, type.name());
	}
	
	public static String getHighlightDescription(DungeonBuffType type) {
		return lookup("com.prirevik.voxelgo.util.localization.dungeoneffects", "HL_" + type.name() + "_DESC", currentLocale, type.name());
	}
	
	public static String getHighlightDuration(DungeonBuffType type) {
		return lookup("com.prirevik.voxelgo.util.localization.dungeoneffects", "HL_" + type.name() + "_DURATION", currentLocale, type.name());
	}
	
	public static Pair<String, String> getRandomFlavorText() {
		// One id in 0–31 selects both the quote and its quotee so they stay paired; a missing
		// entry gives "".
		int id = RandomPicker.getRandom().nextInt(32);
		
		String flavor = lookup("com.prirevik.voxelgo.util.localization.dungeonflavor", "flavor" + id, currentLocale, "");
		String quotee = lookup("com.prirevik.voxelgo.util.localization.dungeonflavor", "flavor_quotee" + id, currentLocale, "");
		
		return new Pair<>(flavor, quotee);
	}
	
	public static String getRandomWellName(int floor) {
		// getTierPair gives the key prefix and the variant count, and the index is drawn from 0 up
		// to count − 1: floor 10 gives GAMMA_WELL_0 to GAMMA_WELL_9.
		Pair<String, Integer> tierPair = getTierPair(floor);
		
		return lookup("com.prirevik.voxelgo.util.localization.dungeonwells", tierPair.getFirst() + "_WELL_" + RandomPicker.getRandom().nextInt(tierPair.getSecond()), currentLocale, "");
	}

	public static String getRandomShrineName(int floor) {
		Pair<String, Integer> tierPair = getTierPair(floor);
		
		return lookup("com.prirevik.voxelgo.util.localization.dungeonshrines", tierPair.getFirst() + "_SHRINE_" + RandomPicker.getRandom().nextInt(tierPair.getSecond()), currentLocale, "");
	}
	
	public static String getRandomTrapName() {
		// Draws a random trap index from 0 to 39.
		return lookup("com.prirevik.voxelgo.util.localization.dungeontraps", "TRAP_" + RandomPicker.getRandom().nextInt(40), currentLocale, "");
	}
	
	public static String getColorName(int id) {
		return lookup("com.prirevik.voxelgo.util.localization.dungeonmisc", "COLOR_NAME_" + id, currentLocale, "");
	}

	public static TextKey getTrapImage(CombatEffectType effect) {
		// NONE and JACKPOT have their own images; every other effect shares trapImage.
		return effect == CombatEffectType.NONE ? AboutLabels.noTrapImage : effect == CombatEffectType.JACKPOT ? AboutLabels.jackpotTrapImage : AboutLabels.trapImage;
	}
	
	/**
	 * Floor bands: 0 is ALPHA with 20 variants, 1–6 BETA with 30, 7–19 GAMMA with 10, 20–49 DELTA
	 * with 10, 50–68 EPSILON with 5, exactly 69 ZETA with 10, and 70 and up OMEGA with 1, whose
	 * index is always 0. Negative floors land in BETA.
	 */
	private static Pair<String, Integer> getTierPair(int floor) {
		final Pair<String, Integer> rval;
		if (floor == 0) {
			rval = new Pair<>("ALPHA", 20);
		} else if (floor < 7) {
			rval = new Pair<>("BETA", 30);
		} else if (floor < 20) {
			rval = new Pair<>("GAMMA", 10);
		} else if (floor < 50) {
			rval = new Pair<>("DELTA", 10);
		} else if (floor < 69) {
			rval = new Pair<>("EPSILON", 5);
		} else if (floor == 69) {
			rval = new Pair<>("ZETA", 10);
		} else {
			rval = new Pair<>("OMEGA", 1);
		}
		return rval;
	}


	/** A text of the generic bundle in the current locale (the key itself when missing). */
	public static String getString(String key) {
		return getGenericString(key, currentLocale);
	}
}
