/*
 * Hero picker for the royal tournament mode that colours portraits by which of three hero lists a
 * unit belongs to. The constructor fixes the mode and stores the lists, and setHeroLists can swap
 * them later. layout sizes the content and arrow and then calls updatePosition, which places the
 * content and stretches the arrow to meet it. Checking a unit records it as pending in the base
 * panel's map when it appears in any list.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.screens.Refreshable;
import com.prirevik.voxelgo.go_ui.screens.SlotFilter;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.BattleType;

import java.util.ArrayList;

public final class RoyalTournamentHeroChooser extends HeroChooserPanel {

    /**
     * The three lists are matched with contains, so they must hold the same UnitData objects the
     * portraits return.
     */
    private ArrayList<UnitData> featuredHeroes;
    private ArrayList<UnitData> specialHeroes;
    private ArrayList<UnitData> rewardHeroes;

    public RoyalTournamentHeroChooser(AtlasSkin skin, Array<UnitData> inv, SlotFilter filter,
                                      Refreshable host, BattleType formation, boolean useDummy, ArrayList<UnitData> featured,
                                      ArrayList<UnitData> special, ArrayList<UnitData> reward) {
        super(skin, inv, filter, host, BattleMode.ROYAL_TOURNAMENT, formation, useDummy);
        this.featuredHeroes = featured;
        this.specialHeroes = special;
        this.rewardHeroes = reward;
    }

    @Override
    protected String getArrowPath() {
        return "base/new_hero_chooser/tooltip_notch_long";
    }

    @Override
    protected String getBackgroundPath() {
        return "base/new_hero_chooser/tooltip_choose_hero";
    }

    @Override
    public void layout() {
        super.layout();
        // Size is set before the position in updatePosition, so that method sees the final content
        // bounds.
        this.content.setWidth(UiHelper.percentOfWidth(98.0F));
        this.content.setHeight(UiHelper.percentOfHeight(48.0F));
        this.content.validate();
        this.arrow.setSize(UiHelper.scaleDp(20), UiHelper.scaleDp(20));
        this.arrow.validate();
        this.updatePosition();
    }

    @Override
    public void updatePosition() {
        super.updatePosition();
        this.content.setX(UiHelper.percentOfWidth(1.0F));
        this.content.setY(UiHelper.percentOfHeight(43.0F));
        this.arrow.toFront();
        // The arrow's height is the gap in stage y from its own bottom to 5 dp above the content's
        // bottom. If the content sits 200 px above the arrow, the height is 200 plus 5 dp.
        this.arrow.setHeight(this.content.localToStageCoordinates(new Vector2(0.0F, 0.0F)).y + UiHelper.scaleDp(5) - this.arrow.localToStageCoordinates(new Vector2(0.0F, 0.0F)).y);
    }

    @Override
    protected void setCardChecked(HeroPortrait heroPortrait, boolean isChecked) {
        if (heroPortrait.getUnitData() != null) {
            // If any list is still null, no portrait is highlighted at all.
            if (featuredHeroes != null && specialHeroes != null && rewardHeroes != null) {
                if (this.featuredHeroes.contains(heroPortrait.getUnitData())) {
                    heroPortrait.setHighlightGreen(isChecked);
                } else if (this.specialHeroes.contains(heroPortrait.getUnitData())) {
                    heroPortrait.setHighlightRed(isChecked);
                } else if (this.rewardHeroes.contains(heroPortrait.getUnitData())) {
                    heroPortrait.setHighlightOrange(isChecked);
                }
            }
        }
    }


    @Override
    public void setUnitChecked(UnitData unit, boolean isChecked, boolean isSubstitute) {
        super.setUnitChecked(unit, isChecked, isSubstitute);
        // Unlike setCardChecked, the lists are read here without a null check, so they must be set
        // before a non-default unit is checked.
        if (unit != null && !unit.getKind().equals(CharacterType.DEFAULT)) {
            if (this.featuredHeroes.contains(unit)) {
                this.pendingByUnit.put(unit.getKind(), true);
            } else if (this.specialHeroes.contains(unit)) {
                this.pendingByUnit.put(unit.getKind(), true);
            } else if (this.rewardHeroes.contains(unit)) {
                this.pendingByUnit.put(unit.getKind(), true);
            }
        }
    }

    /**
     * Only replaces the references. Highlights already applied stay until the portraits are
     * checked again.
     */
    public void setHeroLists(ArrayList<UnitData> featured, ArrayList<UnitData> special, ArrayList<UnitData> reward) {
        this.featuredHeroes = featured;
        this.specialHeroes = special;
        this.rewardHeroes = reward;
    }
}
