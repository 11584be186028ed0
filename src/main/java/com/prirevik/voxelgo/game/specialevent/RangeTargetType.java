package com.prirevik.voxelgo.game.specialevent;

/**
 * The kinds of a special event's range target: each names what EventManager compares with the
 * pair of bounds it sets on the event.
 */
public enum RangeTargetType {
    /** Time since the player's start, in ms. */
    ACCOUNT_AGE {
        @Override
        void applyLowerBound(SpecialEvent event, long value) {
            event.minLevel = value;
        }

        @Override
        void applyUpperBound(SpecialEvent event, long value) {
            event.maxLevel = value;
        }
    },
    TEAM_LEVEL {
        @Override
        void applyLowerBound(SpecialEvent event, long value) {
            event.dailyLimit = (int) value;
        }

        @Override
        void applyUpperBound(SpecialEvent event, long value) {
            event.weeklyLimit = (int) value;
        }
    },
    /** Purchases made, all products together. */
    PURCHASE_COUNT {
        @Override
        void applyLowerBound(SpecialEvent event, long value) {
            event.minTeamLevel = (int) value;
        }

        @Override
        void applyUpperBound(SpecialEvent event, long value) {
            event.maxTeamLevel = (int) value;
        }
    },
    /** Money spent, in cents. */
    PURCHASE_TOTAL {
        @Override
        void applyLowerBound(SpecialEvent event, long value) {
            event.quantityLimit = (int) value;
        }

        @Override
        void applyUpperBound(SpecialEvent event, long value) {
            event.purchaseLimit = (int) value;
        }
    },
    /** Time since the last purchase, in ms. */
    TIME_SINCE_PURCHASE {
        @Override
        void applyLowerBound(SpecialEvent event, long value) {
            event.firstTimestamp = value;
        }

        @Override
        void applyUpperBound(SpecialEvent event, long value) {
            event.lastTimestamp = value;
        }
    };

    abstract void applyLowerBound(SpecialEvent event, long value);

    abstract void applyUpperBound(SpecialEvent event, long value);
}
