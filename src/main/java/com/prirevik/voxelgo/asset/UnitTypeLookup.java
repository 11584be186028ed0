/*
 * Maps particle-effect constants and plain names to CharacterType values, and back to a lowercase
 * key. Forward lookup first tries the uppercased name as a constant, then the name split at
 * capitals with underscores, then the aliases table under both spellings. keyOf reverses the
 * mapping through the aliases, falling back to the constant name.
 */
package com.prirevik.voxelgo.asset;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.voxelgo.effects.ParticleEffect2;
import com.prirevik.voxelgo.network.messages.CharacterType;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class UnitTypeLookup {

    /**
     * Keys are lowercase and underscore-separated; the map is public and mutable, so any entry
     * added elsewhere joins both lookup directions.
     */
    public static final Map<String, CharacterType> aliases = new HashMap<String, CharacterType>();

    // Uses the part of the name before the first '_', then tries it as a constant name,
    // as a constant name with '_' before each capital, and finally through the aliases
    public static CharacterType fromEnum( ParticleEffect2 particleType ) {
        CharacterType unitType = null;
        String camelCase = particleType.name();

        // A name beginning with '_' leaves an empty prefix, on which the later charAt(0) would
        // throw if the first lookup misses.
        int underLoc = camelCase.indexOf( '_' );
        if ( underLoc != -1 ) {
            camelCase = camelCase.substring( 0, underLoc );
        }

        // null is passed as the no-match result, which the following null checks rely on.
        unitType = GameHelper.enumByName( CharacterType.class, camelCase.toUpperCase( Locale.US ), null );

        if ( unitType == null ) {
            StringBuilder withUnderscores = new StringBuilder();
            withUnderscores.append( camelCase.charAt( 0 ) );
            for ( int i = 1; i < camelCase.length(); i++ ) {
                // Digits are not uppercase, so "ShadowMinion1" becomes "Shadow_Minion1", whose
                // lowercase form matches the alias "shadow_minion1".
                if ( Character.isUpperCase( camelCase.charAt( i ) ) ) {
                    withUnderscores.append( '_' );
                }
                withUnderscores.append( camelCase.charAt( i ) );
            }

            unitType = GameHelper.enumByName( CharacterType.class, withUnderscores.toString().toUpperCase( Locale.US ), null );
            if ( unitType == null ) {
                unitType = aliases.get( withUnderscores.toString().toLowerCase( Locale.US ) );
                if ( unitType == null ) {
                    // The raw lowercase name is the last resort, so single-word aliases such as
                    // "wraith" are found even without an underscore split.
                    unitType = aliases.get( camelCase.toLowerCase( Locale.US ) );
                }
            }
        }

        return unitType;
    }

    /**
     * Same steps as fromEnum without stripping a '_' suffix; an empty string throws at charAt(0)
     * if the first lookup misses.
     */
    public static CharacterType fromName( String camelCase ) {
        CharacterType unitType = GameHelper.enumByName( CharacterType.class, camelCase.toUpperCase( Locale.US ), null );

        if ( unitType == null ) {
            StringBuilder withUnderscores = new StringBuilder();
            withUnderscores.append( camelCase.charAt( 0 ) );
            for ( int i = 1; i < camelCase.length(); i++ ) {
                if ( Character.isUpperCase( camelCase.charAt( i ) ) ) {
                    withUnderscores.append( '_' );
                }
                withUnderscores.append( camelCase.charAt( i ) );
            }

            unitType = GameHelper.enumByName( CharacterType.class, withUnderscores.toString().toUpperCase( Locale.US ), null );
            if ( unitType == null ) {
                unitType = aliases.get( withUnderscores.toString().toLowerCase( Locale.US ) );
                if ( unitType == null ) {
                    unitType = aliases.get( camelCase.toLowerCase( Locale.US ) );
                }
            }
        }

        return unitType;
    }

    /**
     * Returns the first alias key whose value is ct. HashMap order is unspecified, so if several
     * keys shared one type, which one wins would not be fixed; each type appears once in the
     * entries below. Without an alias it falls back to the constant name lowercased in the default
     * locale.
     */
    public static String keyOf( CharacterType ct ) {
        StringBuilder sb = new StringBuilder();
        String key = null;
        for ( Map.Entry<String, CharacterType> e : aliases.entrySet() ) {
            if ( e.getValue() == ct ) {
                key = e.getKey();
                break;
            }
        }
        sb.append( key == null ? ct.name().toLowerCase() : key );
        return sb.toString();
    }

    static {

        // Names that do not map directly onto CharacterType constants
        aliases.put( "viking_shield_maiden", CharacterType.VIKING_SHIELDMAIDEN );
        aliases.put( "worgen_beast", CharacterType.WORGEN );
        aliases.put( "shadow_minion1", CharacterType.NPC_SLAPPY_MINION );
        aliases.put( "shadow_minion2", CharacterType.NPC_CLUB_MINION );
        aliases.put( "shadow_minion3", CharacterType.NPC_BOW_MINION );
        aliases.put( "cult_acolyte_dirty_red", CharacterType.NPC_DRED_ACOLYTE );
        aliases.put( "cult_acolyte_red", CharacterType.NPC_RED_ACOLYTE );
        aliases.put( "cult_acolyte_yellow", CharacterType.NPC_YELLOW_ACOLYTE );
        aliases.put( "cult_acolyte_green", CharacterType.NPC_GREEN_ACOLYTE );
        aliases.put( "cult_acolyte_blue", CharacterType.NPC_BLUE_ACOLYTE );
        aliases.put( "cult_acolyte_purple", CharacterType.NPC_PURPLE_ACOLYTE );
        // Keys are looked up by exact string, so the number suffix ties each key to its own resist
        // type regardless of order.
        aliases.put( "shield_minion2", CharacterType.NPC_RESIST_FINESSE );
        aliases.put( "shield_minion3", CharacterType.NPC_RESIST_FOCUS );
        aliases.put( "shield_minion1", CharacterType.NPC_RESIST_FURY );

        aliases.put("poison_mage", CharacterType.BOSS_POISON_MAGE);
        aliases.put("wraith", CharacterType.BOSS_WRAITH);
        aliases.put("turtle_minion", CharacterType.NPC_TURTLE_MINION);
    }
}
