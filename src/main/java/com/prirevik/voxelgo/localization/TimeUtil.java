package com.prirevik.voxelgo.localization;

import com.prirevik.common.logging.CallerLogFactory;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.voxelgo.errors.Language;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.network.messages.DurationKind;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;

public class TimeUtil
{

	public static final long MILLIS_PER_HOUR = TimeUnit.HOURS.toMillis(1);
	/** How many ms in a minute */
	public static final long MILLIS_PER_MINUTE = TimeUnit.MINUTES.toMillis(1);
	/** How many ms in a day */
	public static final long MILLIS_PER_DAY = TimeUnit.DAYS.toMillis(1);
	private static final long MILLIS_PER_WEEK = TimeUnit.DAYS.toMillis(7);
	private static final long MILLIS_PER_30_DAYS = TimeUnit.DAYS.toMillis(30);
	private static final long MILLIS_PER_5_MINUTES = TimeUnit.MINUTES.toMillis(5);
	
	private static final Log LOG = CallerLogFactory.getLog();
	
	/** How many ms the client's clock is ahead of the server's. */
	private static long clockOffset = 0;
	/** When we last computed clockOffset. This value is specified in clock time. */
	private static long lastSample = 0;
	
	private static final TimeZone serverZone = TimeZone.getTimeZone("America/Chicago");
	/**
	 * Computed once at class load, so a daylight saving change after that is not reflected.
	 */
	private static final long serverZoneOffset = zoneOffset(serverZone);
	
	/**
	 * Both display formats use the device zone, while dateTimeFormat uses the server zone.
	 */
	private static final DateFormat shortTimeFormat = new SimpleDateFormat("h:mm aaa");
	private static final DateFormat timeFormat = new SimpleDateFormat("H:mm");
	/**
	 * Gives " 05:00:00", the time given to date-only strings in parseDateTime.
	 */
	private static final String dailyResetSuffix = String.format(" %02d:00:00", 5);
	private static final DateFormat dateTimeFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
	private static final DateFormat guildTimeFormat;
	static {
	    TimeZone defaultZone = TimeZone.getDefault();
	    shortTimeFormat.setTimeZone(defaultZone);
	    timeFormat.setTimeZone(defaultZone);
	    dateTimeFormat.setTimeZone(serverZone);
	    guildTimeFormat = new SimpleDateFormat("H:mm");
	}
	    
	/** Resyncs our clock with a time sent by the server.
	 * 
	 * @param serverTime the current time, as told by the server
	 * @param clientTimeAtSend the time used to reset the last sample
	 * @return how much the clock offset changed compared to the previous sync
	 */
	public static long syncClock(long serverTime, long clientTimeAtSend) {
		long lastOffset = clockOffset;
		// For example, a client clock reading 10,000 and a server time of 9,000 give an offset of
		// 1,000, so serverNow subtracts 1,000.
		clockOffset = System.currentTimeMillis() - serverTime;
		lastSample = System.currentTimeMillis() - clientTimeAtSend;
		// return the drift amount
		return clockOffset - lastOffset;
	}

	/** Adjusts the clock offset by how much the difference between the local
	 * clock and the server time changed since the last sample.
	 * 
	 * @param serverTime current time as told by the server
	 */
	public static void updateClock(long serverTime) {
		// This is the client-minus-server difference, not a point in time.
		long now = System.currentTimeMillis() - serverTime;
		// The first call takes the current difference as its baseline, so the offset does not
		// jump.
		if (lastSample == 0) { // first time in
			lastSample = now;
		}
		// If the difference moves from 1,000 to 1,200, the offset grows by 200.
		clockOffset += (now - lastSample);
		lastSample = now;
	}
	
	/**
	 * Inverse of toClientTime: toClientTime(toServerTime(t)) == t.
	 */
	public static long toServerTime(long clientTime) {
		return clientTime - clockOffset;
	}
	
	public static long toClientTime(long serverTime) {
		return clockOffset + serverTime;
	}

	/** How many ms after the epoch it is now according to the server.
	 * 
	 * Note this method is sensitive to the system clock. If the player turns
	 * their clock forward, the time returned will jump forward!
	 * 
	 * @return the current server epoch time in ms.
	 */
	public static long serverNow() {
		return System.currentTimeMillis() - clockOffset;
	}

	/** Strips the local time of day off minTimeStamp and adds dayStart.
	 * 
	 * @param dayStart the offset to add to the start of the local day
	 * @param minTimeStamp the epoch timestamp whose local day is used
	 * @param localTimezoneOffset offset of local timezone and UTC
	 * @return an epoch time
	 */
	private static long nextResetAfter(long dayStart, long minTimeStamp, long localTimezoneOffset) {
		// Java's % keeps the sign, so this assumes minTimeStamp + offset >= 0. The result can be
		// earlier than minTimeStamp. For example, at 14:00 local with a dayStart of 5h, it gives
		// 05:00 that same day.
		return minTimeStamp - (minTimeStamp + localTimezoneOffset) % MILLIS_PER_DAY + dayStart;
	}

	/** @see #nextResetAfter(long, long, long)
	 * @param dayStart the desired time of day for the result
	 * @return dayStart on the current day, based on server timezone
	 */
	public static long nextResetFrom(long dayStart) {
		// The same day is always used, so the result may already be in the past.
		return nextResetAfter(dayStart, serverNow(), serverZoneOffsetNow());
	}

	/** @see #nextResetAfter(long, long, long)
	 * @param dayStart the desired time of day for the result
	 * @param user player whose timezone is used
	 * @return dayStart on the current day, based on user timezone
	 */
	public static long nextResetForUser(PlayerContext user, long dayStart) {
		return nextResetAfter(dayStart, serverNow(), user.getRemaining());
	}

	/** Like {@link #nextResetFrom(long)}, but takes a list of times of day.
	 * The result is the first of those times that is after the current time.
	 * @param dayStarts a list of times of day for a reset
	 * @return the first reset time after now, or 0 if the list is empty
	 */
	public static long nextResetFromList(Iterable<Long> dayStarts) {
		return nextResetInList(dayStarts, serverNow(), serverZoneOffsetNow());
	}

	/** Like {@link #nextResetFromList(Iterable)}, but based on the user's
	 * timezone.
	 * @param dayStarts a list of times of day for a reset
	 * @param user the user whose timezone is used
	 * @return the first reset time after now, or 0 if the list is empty
	 */
	public static long nextResetForUserList(Iterable<Long> dayStarts, PlayerContext user) {
		return nextResetInList(dayStarts, serverNow(), user.getRemaining());
	}
	
	/**
	 * Works on a sorted copy, so the caller's iterable is left untouched and the earliest later
	 * time wins.
	 */
	private static long nextResetInList(Iterable<Long> dayStarts, long base, long localTimezoneOffset) {
		List<Long> tempList = new ArrayList<>();
		for (Long l : dayStarts) {
			tempList.add(l);
		}
		Collections.sort(tempList, new AscendingLongComparator());
		// check all days today
		for (Long dayStart : tempList) {
			long result = nextResetAfter(dayStart, base, localTimezoneOffset);
			// The comparison is strict, so a reset falling exactly at base moves on to the next
			// one.
			if (result > base) {
				return result;
			}
		}
		// OK, now try tomorrow
		Iterator<Long> iterator = tempList.iterator();
		// An empty list yields 0.
		long result = 0;
		if (iterator.hasNext()) {
			Long dayStart = iterator.next();
			// If every time today has passed, the earliest time is used for tomorrow. For example,
			// with {5h, 17h} at 20:00, the result is 05:00 the next day.
			result = nextResetAfter(dayStart, base + MILLIS_PER_DAY, localTimezoneOffset);
		}
		return result;
	}

	/** @param expiration some epoch time
	 * @return that time in the server timezone, modulo MILLIS_PER_DAY. */
	public static long timeIntoDay(long expiration) {
		expiration += serverZoneOffsetNow();
		expiration %= TimeUtil.MILLIS_PER_DAY;
		return expiration;
	}

	/** @param older an epoch timestamp
	 * @param newer an epoch timestamp
	 * @return whether the two timestamps fall on the same day in the server timezone
	 */
	public static boolean sameDayAsNow(long older, long newer) {
		long serverZoneOffsetNow = serverZoneOffsetNow();
		older += serverZoneOffsetNow;
		newer += serverZoneOffsetNow;
		// Both stamps get the same shift, so integer division gives comparable day indices.
		older /= MILLIS_PER_DAY;
		newer /= MILLIS_PER_DAY;
		return older == newer;
	}

	/** @param older an epoch timestamp
	 * @param newer an epoch timestamp
	 * @return whether the two timestamps fall on the same day in the user's
	 * timezone.
	 */
	public static boolean sameDay(PlayerContext user, long older, long newer) {
		long offset = user.getRemaining();
		older += offset;
		newer += offset;
		older /= MILLIS_PER_DAY;
		newer /= MILLIS_PER_DAY;
		return older == newer;
	}

	public static boolean sameDayWithOffset(PlayerContext user, long older, long newer, long offset) {
		// This moves the day boundary to the given offset in the user's zone. With offset 5h and a
		// user offset of 0, 04:00 and 06:00 fall on different days.
		offset -= user.getRemaining();
		older -= offset;
		newer -= offset;
		older /= MILLIS_PER_DAY;
		newer /= MILLIS_PER_DAY;
		return older == newer;
	}

	public static long localZoneOffset() {
		return zoneOffset(TimeZone.getDefault());
	}

	/**
	 * Uses the zone's DST state at the moment of the call, not at any particular timestamp.
	 */
	public static long zoneOffset(TimeZone zone) {
		Calendar cal = Calendar.getInstance(zone);
		int offset = cal.get(Calendar.ZONE_OFFSET);
		int dstOffset = cal.get(Calendar.DST_OFFSET);
		return offset + dstOffset;
	}

	public static long serverZoneOffsetNow() {
		// In mode D the default zone is read again on every call.
		return GameHelper.isLive() ? zoneOffset(TimeZone.getDefault()) : serverZoneOffset;
	}

	public static TimeZone serverZoneNow() {
		// Returns a clone, so callers cannot change the shared server zone.
		return GameHelper.isLive() ? TimeZone.getDefault() : (TimeZone) serverZone.clone();
	}

	/** @param user Data to use
	 * @return the user's timezone offset
	 */
	public static long userDayStart(PlayerContext user) {
		return user.getRemaining();
	}

	/**
	 * Equals toUserZone(user, serverNow()).
	 */
	public static long timeSinceDailyReset(PlayerContext user) {
		long curTime = TimeUtil.serverNow();
		long serverZoneOffsetNow = TimeUtil.serverZoneOffsetNow();
		curTime += user.getRemaining();
		curTime -= serverZoneOffsetNow;
		return curTime;
	}

	/** Shifts a timestamp from the server timezone into the user's timezone. */
	public static long toUserZone(PlayerContext user, long timestamp) {
		return user.getRemaining() + timestamp - serverZoneOffsetNow();
	}

	/** Shifts a timestamp from the user's timezone into the server timezone. */
	public static long toServerZone(PlayerContext user, long timestamp) {
		return serverZoneOffsetNow() + timestamp - user.getRemaining();
	}

	/** @param weekday a {@link Calendar} day of the week
	 * @return the display name of that day */
	public static String dayName(int weekday) {
    	// Any value outside MONDAY..SATURDAY is named Sunday.
    	switch(weekday) {
    		case Calendar.MONDAY: return AboutLabels.MONDAY.toString();
    		case Calendar.TUESDAY: return AboutLabels.TUESDAY.toString();
    		case Calendar.WEDNESDAY: return AboutLabels.WEDNESDAY.toString();
    		case Calendar.THURSDAY: return AboutLabels.THURSDAY.toString();
    		case Calendar.FRIDAY: return AboutLabels.FRIDAY.toString();
    		case Calendar.SATURDAY: return AboutLabels.SATURDAY.toString();
			case Calendar.SUNDAY: 
			default: return AboutLabels.SUNDAY.toString();
		}
	}
    public static String joinDayNames(int[] days) {
        // Sorts the caller's array in place. Calendar numbering puts Sunday (1) first.
        Arrays.sort(days);
        List<String> names = new LinkedList<>();
        for (int day : days) {
			names.add(TimeUtil.dayName(day));
		}
		return StringUtils.join(names,", ");
    }


	public static int weekOfYear(long timestamp) {
		// Week numbering follows the default locale's first day of the week.
		Calendar cal = Calendar.getInstance(serverZone);
		cal.setTimeInMillis(timestamp);
		return cal.get(Calendar.WEEK_OF_YEAR);
	}

	/**
	 * Calendar for the user's current time, shifted back by five hours.
	 */
	public static Calendar userCalendar(PlayerContext user) {
		Calendar cal = Calendar.getInstance(serverZone);
		long timestamp = timeSinceDailyReset(user);
		cal.setTimeInMillis(timestamp);
		// With this shift, 03:00 user time reads as 22:00 on the previous day, so days roll over
		// at 05:00.
		cal.add(Calendar.MILLISECOND, -(int)TimeUnit.MILLISECONDS.convert(5,TimeUnit.HOURS));
		return cal;
	}

	public static String formatShortTime(PlayerContext ctx, long epoch) {
	    if (GameHelper.isLive()) {
	        LOG.warn("TimeUtil.getShortClientTimeString is not thread safe!");
	    }
	    Date date = new Date(epoch);
		// Drops whole-hour minutes, so "5:00 PM" becomes "5 PM".
		return isEuropeanLocale(ctx.getCurrentSession()) ? timeFormat.format(date) : shortTimeFormat.format(date).replace(":00", "");
	}
	
	public static String formatTime(PlayerContext ctx, long epoch) {
	    if (GameHelper.isLive()) {
	        LOG.warn("TimeUtil.getClientTimeString is not thread safe!");
	    }
	    Date date = new Date(epoch);
		return isEuropeanLocale(ctx.getCurrentSession()) ? timeFormat.format(date) : shortTimeFormat.format(date);
	}
	
	public static String formatGuildTime(String timezoneStr) {
	    if (GameHelper.isLive()) {
            LOG.warn("TimeUtil.getGuildTime is not thread safe!");
        }
	    // The format instance is shared, so its zone is set again on every call. An unknown ID
	    // yields GMT.
	    guildTimeFormat.setTimeZone(TimeZone.getTimeZone(timezoneStr));
	    return guildTimeFormat.format(new Date(serverNow()));
	}

	/**
	 * Parses a "MM/dd/yyyy" or "MM/dd/yyyy HH:mm:ss" string in the server
	 * timezone into an epoch timestamp.
	 */
	public static long parseDateTime(String s) {
		int length = s.length();
		// just date, will parse to the daily reset hour
    	if (length == 10) {
    		s += dailyResetSuffix;
    		length = s.length();
    	}
        // full timestamp
        if (length == 19) {
        	try {
        		return dateTimeFormat.parse(s).getTime();
        	} catch (ParseException e) {
        		// falls through to the warning below
        	}
        }
        // Returns 0 for input it cannot parse. The assert only trips when assertions are enabled.
        LOG.warn("No known format for DateTime string \""+s+"\"");
        assert(false);
        return 0;
    }

    /**
     * A single cache shared by all users, keyed only by the daily reset stamp.
     */
    private static int cachedWeekday;
    private static long cachedWeekdayStamp;
	public static int currentWeekday(PlayerContext user) {
		long stamp = user.getCooldownEnd(DurationKind.LAST_USER_DAILY_RESET);
		
		int result;
		// The cache is hit when the cached stamp and the user's last daily reset fall on the same
		// day, with days starting at 05:00.
		if (GameHelper.isNotLive() && sameDayWithOffset(user, cachedWeekdayStamp, stamp,
            TimeUnit.MILLISECONDS.convert(5,TimeUnit.HOURS))) {
			result = cachedWeekday;
		} else {
			long timestamp = timeSinceDailyReset(user);
			Calendar cal = Calendar.getInstance(serverZone);
			cal.setTimeInMillis(timestamp);
			// Same 5-hour shift as userCalendar.
			cal.add(Calendar.MILLISECOND, -(int)TimeUnit.MILLISECONDS.convert(5,TimeUnit.HOURS));
			result = cal.get(Calendar.DAY_OF_WEEK);
			if (GameHelper.isNotLive()) {
	    		cachedWeekdayStamp = stamp;
	    		cachedWeekday = result;
	    	}
		}
		return result;
	}
	
	/**
	 * Only German and French get the 24-hour format. Every other language gets the 12-hour format.
	 */
	private static boolean isEuropeanLocale(Language test) {
		switch (test) {
			case GERMAN:
			case FRENCH:
				return true;
	        default:
	            return false;
		}
	}
}
