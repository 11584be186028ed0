package com.prirevik.voxelgo.social;

/**
 * The keys of the profile details a social service reports for its signed-in user.
 */
public enum UserInfoField {
   ID,
   DISPLAY_NAME,
   FIRSTNAME,
   LASTNAME,
   NICKNAME,
   GENDER,
   BIRTHDAY,
   MINAGE,
   MAXAGE,
   HOMETOWN,
   LOCATION,
   LOCALE,
   TIMEZONE
}
