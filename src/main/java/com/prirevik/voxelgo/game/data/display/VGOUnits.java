/*
 * Converts real lengths into the two world scales used in the game: map units at five per meter
 * and combat units at one per centimeter.
 */
package com.prirevik.voxelgo.game.data.display;

/** World units of the map and of combat. */
public class VGOUnits {
    public static class Map {
        public static final float METERS_TO_WORLD_UNITS = 5.0f;
        public static final float MILES_TO_WORLD_UNITS = 8046.6997f;

        public static final float SQUARE_METERS_SIZE = 17.5f;
        /**
         * 17.5 meters times 5 gives 87.5 world units per square side.
         */
        public static final float SQUARE_WORLD_SIZE = meters(SQUARE_METERS_SIZE);

        public static float meters(float meters) {
            return meters * METERS_TO_WORLD_UNITS;
        }

        public static float centimeters(float centiters) {
            // Same scale as meters: 100 centimeters gives 5 * 100 * 0.01 = 5 world units, equal to
            // meters(1).
            return METERS_TO_WORLD_UNITS * centiters * 0.01f;
        }

        public static float miles(float miles) {
            return MILES_TO_WORLD_UNITS * miles;
        }
    }

    public static class Combat {
        private static final float CENTIMETER_MULTIPLIER = 1f;
        private static final float METER_MULTIPLIER = 100f;

        public static float meters(float meters) {
            return meters * METER_MULTIPLIER;
        }

        public static float centimeters(float centiters) {
            return centiters * CENTIMETER_MULTIPLIER;
        }
    }
}
