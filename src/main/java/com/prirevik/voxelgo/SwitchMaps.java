/*
 * Holds integer lookup tables that turn a value into a case number from 1 up, each filled once
 * when the class loads. Enum tables are indexed by ordinal; the BagType, Decision and AppFlavor
 * tables are filled at fixed slots beside a read of each constant. A slot never set stays 0, which
 * matches none of the case numbers; ServerDownDecisionHandler reads decisionSwitchMap this way.
 */
package com.prirevik.voxelgo;

import com.badlogic.gdx.Application.ApplicationType;
import com.prirevik.voxelgo.go_ui.dialogs.Decision;
import com.prirevik.voxelgo.localization.BagType;
import com.prirevik.voxelgo.network.messages.FriendStatus;
import com.prirevik.voxelgo.network.messages.GuildRole;

final class SwitchMaps {
    /**
     * Allocated in its declaration so it exists before the static block writes to it; the other
     * tables are allocated in the block just before their first write, since writing to a table
     * not yet allocated would throw NullPointerException, which the catches do not handle.
     */
    static final int[] $SwitchMap$com$prirevik$voxelgo$network$messages$FriendStatus = new int[FriendStatus.values().length];
    static final int[] $SwitchMap$com$prirevik$voxelgo$network$messages$GuildRole;
    static final int[] bagTypeSwitchMap;
    static final int[] decisionSwitchMap;
    static final int[] $SwitchMap$com$badlogic$gdx$Application$ApplicationType;
    static final int[] appFlavorSwitchMap;

    static {
        // Each write sits in its own try, so a constant absent at run time raises
        // NoSuchFieldError, is caught, and leaves only its own slot at 0 while the rest are still
        // filled.
        try {
            // FriendStatus ordinals map PENDING_1 to 1, PENDING_2 to 2, APPROVED to 3 and
            // NOT_FRIENDS to 4.
            $SwitchMap$com$prirevik$voxelgo$network$messages$FriendStatus[FriendStatus.PENDING_1.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
            ;
        }

        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$FriendStatus[FriendStatus.PENDING_2.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
            ;
        }

        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$FriendStatus[FriendStatus.APPROVED.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
            ;
        }

        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$FriendStatus[FriendStatus.NOT_FRIENDS.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
            ;
        }

        // GuildRole ordinals map to 1 through 6 in the order RULER, OFFICER, MEMBER, CHAMPION,
        // VETERAN, WAR_CHIEF; any other role reads 0.
        $SwitchMap$com$prirevik$voxelgo$network$messages$GuildRole = new int[GuildRole.values().length];

        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$GuildRole[GuildRole.RULER.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
            ;
        }

        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$GuildRole[GuildRole.OFFICER.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
            ;
        }

        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$GuildRole[GuildRole.MEMBER.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
            ;
        }

        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$GuildRole[GuildRole.CHAMPION.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
            ;
        }

        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$GuildRole[GuildRole.VETERAN.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
            ;
        }

        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$GuildRole[GuildRole.WAR_CHIEF.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
            ;
        }

        // Slots here are fixed positions, not ordinals: 4 gets 1 (DOWNLOAD_SIZE), 3 gets 2
        // (ALERT), 0 gets 3 (INFO), 1 gets 4 (UPDATE) and 2 gets 5 (NOTICE).
        bagTypeSwitchMap = new int[BagType.values().length];

        try {
            int value = BagType.DOWNLOAD_SIZE;
            bagTypeSwitchMap[4] = 1;
        } catch (NoSuchFieldError ignored) {
            ;
        }

        try {
            int value = BagType.ALERT;
            bagTypeSwitchMap[3] = 2;
        } catch (NoSuchFieldError ignored) {
            ;
        }

        try {
            int value = BagType.INFO;
            bagTypeSwitchMap[0] = 3;
        } catch (NoSuchFieldError ignored) {
            ;
        }

        try {
            int value = BagType.UPDATE;
            bagTypeSwitchMap[1] = 4;
        } catch (NoSuchFieldError ignored) {
            ;
        }

        try {
            int value = BagType.NOTICE;
            bagTypeSwitchMap[2] = 5;
        } catch (NoSuchFieldError ignored) {
            ;
        }

        // Slot 0 gets 1 beside CONFIRM and slot 2 gets 2 beside CANCEL, while slot 1 stays 0;
        // indexed by decision − 1, decision 1 gives case 1, 3 gives case 2 and 2 gives no case.
        decisionSwitchMap = new int[Decision.values().length];

        try {
            int value = Decision.CONFIRM;
            decisionSwitchMap[0] = 1;
        } catch (NoSuchFieldError ignored) {
            ;
        }

        try {
            int value = Decision.CANCEL;
            decisionSwitchMap[2] = 2;
        } catch (NoSuchFieldError ignored) {
            ;
        }

        // Only iOS gets a case number (1); every other application type reads 0.
        $SwitchMap$com$badlogic$gdx$Application$ApplicationType = new int[ApplicationType.values().length];

        try {
            $SwitchMap$com$badlogic$gdx$Application$ApplicationType[ApplicationType.iOS.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
            ;
        }

        // Slot 1 gets 1 (BETA), 3 gets 2 (DELTA), 5 gets 3 (ZETA), 4 gets 4 (EPSILON) and 2 gets 5
        // (GAMMA); slot 0 and any slot past 5 stay 0.
        appFlavorSwitchMap = new int[AppFlavor.values().length];

        try {
            int value = AppFlavor.BETA;
            appFlavorSwitchMap[1] = 1;
        } catch (NoSuchFieldError ignored) {
            ;
        }

        try {
            int value = AppFlavor.DELTA;
            appFlavorSwitchMap[3] = 2;
        } catch (NoSuchFieldError ignored) {
            ;
        }

        try {
            int value = AppFlavor.ZETA;
            appFlavorSwitchMap[5] = 3;
        } catch (NoSuchFieldError ignored) {
            ;
        }

        try {
            int value = AppFlavor.EPSILON;
            appFlavorSwitchMap[4] = 4;
        } catch (NoSuchFieldError ignored) {
            ;
        }

        try {
            int value = AppFlavor.GAMMA;
            appFlavorSwitchMap[2] = 5;
        } catch (NoSuchFieldError ignored) {
            ;
        }

    }
}
