/*
 * Chat-style button anchored above the HUD's hero table. Its top offset is the table's top plus
 * scaled37 plus 10 scaled dp.
 */
package com.prirevik.voxelgo.go_ui.widgets;

final class FormationHeader extends GuildChatButton
{
    private CombatHud owner;

    FormationHeader(CombatHud combatHud, com.prirevik.voxelgo.go_ui.AtlasSkin skin, String string) {
        super(skin, string);
        owner = combatHud;
    }

    @Override
    protected float getTopOffset() {
        return owner.heroTable.getTop() + com.prirevik.voxelgo.go_ui.UiHelper.scaled37 + com.prirevik.voxelgo.go_ui.UiHelper.scaleDp(10.0f);
    }
}
