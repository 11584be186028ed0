/*
 * Orders unit types by role first, then by localized display name within the same role.
 */
package com.prirevik.voxelgo.team.editor;

import com.prirevik.voxelgo.game.data.RoleType;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.network.messages.CharacterType;

import java.util.Comparator;

final class ClassComparator implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        CharacterType unitType1 = (CharacterType) o1;
        CharacterType unitType2 = (CharacterType) o2;
        RoleType  role1 = UnitStats.getRole(unitType1);
        RoleType role2 = UnitStats.getRole(unitType2);
        // Roles are compared by their enum constant names as strings, not by declaration order, so
        // the role groups sort alphabetically.
        if (role1 == role2) {
            String name1 = LocalizedStrings.getUnitName(unitType1);
            String name2 = LocalizedStrings.getUnitName(unitType2);
            // Within the same role, the order falls back to the localized name, the same way
            // DisplayNameComparator orders.
            return name1.compareTo(name2);
        }
        return role1.name().compareTo(role2.name());
    }
}
