package com.prirevik.voxelgo.game.data.display;

public class VGOUnits$Combat {
        private static final float CENTIMETER_MULTIPLIER = 1f;
        /**
         * Combat world units are centimetres. For example, meters(2f) returns 200f and
         * centimeters(2f) returns 2f.
         */
        private static final float METER_MULTIPLIER = 100f;

        public static float meters(float meters) {
            return meters * METER_MULTIPLIER;
        }

        public static float centimeters(float centiters) {
            return centiters * CENTIMETER_MULTIPLIER;
        }
    }
