/*
 * Builds a debug dialog for a single combat unit. The constructor reads the unit's stats, skills,
 * buffs, shields, gear and queued sim actions into text, then adds that text and a set of action
 * buttons to scrollContent. Every text block is assembled once, in the constructor, so the labels
 * hold the values the unit had at that moment. Each buff row gets its own BuffRemoveListener, and
 * every action button gets a listener that holds this window. Optional sections are left out when
 * they have nothing to show, and addDivider separates the sections in a fixed order.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectFloatMap;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.game.buff.BuffNamed;
import com.prirevik.voxelgo.game.buff.IBuffDebugInfo;
import com.prirevik.voxelgo.game.buff.IDurationBuff;
import com.prirevik.voxelgo.game.buff.IShieldBuff;
import com.prirevik.voxelgo.game.buff.IStatAdditionBuff;
import com.prirevik.voxelgo.game.buff.IStatAmplificationBuff;
import com.prirevik.voxelgo.game.buff.IStatReductionBuff;
import com.prirevik.voxelgo.game.buff.IStatSettingBuff;
import com.prirevik.voxelgo.game.buff.IStatSubtractionBuff;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.game.dungeon.ItemSlot;
import com.prirevik.voxelgo.go_ui.LabeledButton;
import com.prirevik.voxelgo.go_ui.StandardButtonTheme;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.localization.GdxPools;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.simulation.AnimState;
import com.prirevik.voxelgo.simulation.SimTask;
import com.prirevik.voxelgo.simulation.skills.generic.BasicAttackSkill;
import com.prirevik.voxelgo.simulation.skills.generic.GenericSkill;
import com.prirevik.voxelgo.simulation.skills.generic.TriggeredSkill;

public final class CombatDebugWindow extends ResourceDialog {

    ObjectFloatMap<ItemStat> itemStatMap = new ObjectFloatMap<>();
    /**
     * The inspected unit. It is set once in the constructor, which reads every displayed value
     * from it.
     */
    CombatUnit unit;

    /**
     * inspector is the unit to show; battleMode is only passed on to the kill listener.
     */
    public CombatDebugWindow(CombatUnit inspector, BattleMode battleMode) {
        super("Combat Debug Window");
        
        // Set unit to inspect
        unit = inspector;

        TextLabel titleLabel = WidgetFactory.contentLabel("Inspecting unit: " + unit.getUnitData().getName());
        
        String statStr = "Stats:" + "\n";
        statStr += "Unit: " + unit.getUnitData().getName() + "\n";
        statStr += "Level: " + unit.getUnitData().getLevel() + "\n";
        statStr += "Stars: " + unit.getUnitData().getStars() + "\n";
        statStr += "Rarity: " + unit.getUnitData().getRarity() + "\n";
        statStr += "HP: " + unit.getHealth() + "/" + unit.getFraction() + "\n";
        // Energy is printed against a fixed 100 and threat against 100f, which concatenates as
        // "100.0".
        statStr += "Energy: " + unit.getEnergy() + "/" + 100 + "\n";
        statStr += "Threat: " + unit.getThreat() + "/" + 100f + "\n";
        statStr += "Position: " + unit.getPosition() + "\n";
        statStr += "Rotation: " + unit.getRotation() + "\n";
        statStr += "Rotation (Around Y in deg): " + unit.getRotation().getAngleAround(Vector3.Y) + "\n";
        statStr += "ID: " + unit.getTickStamp() + ", Team: " + unit.getLayer() + "\n";
        statStr += "Parent: " + null + "\n";
        statStr += "Boss: " + unit.getUnitData().isPromoted() + "\n";

        // Adds one line per entry of ItemStat.scalingStats, each holding the unit's current value
        // for that stat.
        for (ItemStat stat : ItemStat.scalingStats) {
            statStr += stat + ": " + unit.getStat(stat) + "\n";
        }

        String skillStr = "Skills:" + "\n";
        for (GenericSkill skill : unit.getSkills()) {
            String rangeStr = "";
            // The range part is left out when getRange() is null, so the line reads "(lvl N)" with
            // nothing after the level.
            if (skill.getRange() != null) {
                rangeStr = ", " + skill.getRange();
            }
            String skillStatsStr = "";
            // Only nonzero X, Y, Z and W values are listed, joined by ", " once something comes
            // before them. With only Y and Z nonzero, the suffix is a new line holding "{Y: …, Z:
            // …}". Each getter is called twice, once to test and once to print.
            if (SkillStats.getStatXForContext(skill) != 0) {
                skillStatsStr = "X: " + SkillStats.getStatXForContext(skill);
            }
            if (SkillStats.getStatYForContext(skill) != 0) {
                skillStatsStr += (skillStatsStr.length() > 0 ? ", " : "") + "Y: " + SkillStats.getStatYForContext(skill);
            }
            if (SkillStats.getStatZForContext(skill) != 0) {
                skillStatsStr += (skillStatsStr.length() > 0 ? ", " : "") + "Z: " + SkillStats.getStatZForContext(skill);
            }
            if (SkillStats.getStatWForContext(skill) != 0) {
                skillStatsStr += (skillStatsStr.length() > 0 ? ", " : "") + "W: " + SkillStats.getStatWForContext(skill);
            }
            // No braces or line break are added when all four values are zero.
            if (skillStatsStr.length() > 0) {
                skillStatsStr = "\n{" + skillStatsStr + "}";
            }
            String speedString = "";
            // The && guard means the cast to TriggeredSkill only runs for a BasicAttackSkill. Base
            // duration is divided by 1000 before the comparison, so 1500 becomes 1.5. If
            // getStatRatio(attack, true) is larger than that, the note is added.
            if (skill instanceof BasicAttackSkill && skill.getBaseDuration() / 1000f < ((TriggeredSkill) skill).getStatRatio(AnimState.attack, true)) {
                speedString = ", sped up to match cooldown";
            }
            // The resulting line is "- <skillDef> (lvl <level>[, range][, note])" followed by the
            // optional stat block.
            skillStr += "- " + skill.getSkillDef() + " (lvl " + skill.getLevel() + rangeStr + speedString + ")" + skillStatsStr + "\n";
        }

        Table buffListTable = new Table();
        Array<BuffNamed> buffs = unit.getBuffs();
        // Recorded here so the buff section and its divider are only added when the unit has at
        // least one buff.
        boolean hasBuffs = buffs.size > 0;
        for (int i = 0; i < buffs.size; i++) {
            BuffNamed buff = buffs.get(i);
            String buffStr = "" + buff.getName();
            // The checks are independent, so a buff that implements several of these interfaces
            // gets every matching part, in this order.
            if (buff instanceof IStatAdditionBuff) {
                buffStr += ", Addition (+): " + ((IStatAdditionBuff) buff).getStatAdditions();
            }
            if (buff instanceof IStatReductionBuff) {
                buffStr += ", Reduction (-%): " + ((IStatReductionBuff) buff).getStatReductions();
            }
            if (buff instanceof IStatAmplificationBuff) {
                buffStr += ", Amplification (+%): " + ((IStatAmplificationBuff) buff).getStatAmplifications();
            }
            if (buff instanceof IStatSubtractionBuff) {
                 buffStr += ", Subtraction (-): " + ((IStatSubtractionBuff) buff).getStatSubtractions();
            }
            if (buff instanceof IStatSettingBuff) {
                buffStr += ", Set Value (Override Everything): " + ((IStatSettingBuff) buff).getStatSettings();
            }
            if (buff instanceof IBuffDebugInfo) {
                buffStr += "\n" + ((IBuffDebugInfo) buff).getDebugInfo();
            }
            // A negative remaining duration prints "indefinite". Otherwise the value is divided by
            // 1000, so 4500 prints "time left: 4.5" and 0 prints "time left: 0.0".
            if (buff instanceof IDurationBuff) {
                float step = ((IDurationBuff)buff).getRemainingDuration();
                float duration = 0;
                if (step < 0) {
                    duration = -1;
                } else {
                    duration = step / 1000.0f;
                }

                if (duration < 0) {
                    buffStr += ", indefinite";
                } else {
                    buffStr += ", time left: " + duration;
                }
            }
            // Calling row() before each entry keeps every buff on its own line, with the remove
            // button on the left and its wrapped description beside it.
            buffListTable.row();
            LabeledButton button = WidgetFactory.sizedColorButton(skin, "X", 12, StandardButtonTheme.GRAY);
            // The listener captures this buff and this unit, so pressing X removes exactly this
            // entry and then closes the window.
            button.addListener(new BuffRemoveListener(this, unit, buff));
            buffListTable.add(button).size(UiHelper.scaleDp(40.0f), UiHelper.scaleDp(35.0f)).left().padRight(UiHelper.scaleDp(5.0f));
            TextLabel buffLabel = WidgetFactory.wrappedContentLabel(buffStr, 8);
            buffListTable.add(buffLabel).expand().width(UiHelper.scaleDp(250.0f)).left();
        }

        // Stays null until the first filled slot, so a unit whose slots are all null or DEFAULT
        // gets no gear section at all.
        String gearStr = null;
        for (ItemSlot selection : unit.getUnitData().getSlots()) {
            if (selection == null || selection.getSelected() == ItemType.DEFAULT) {
                continue;
            }
            if (gearStr == null) {
                gearStr = "Gear:" + "\n";
            }
			gearStr += "- " + LocalizedStrings.getItemDisplayName(selection.getSelected()) + "\n";
        }

        String shieldStr = null;
        Array<IShieldBuff> shieldBuffs = unit.getBuffsOfType(IShieldBuff.class);
        // Shields are listed in IShieldBuff.COMPARATOR order.
        shieldBuffs.sort(IShieldBuff.COMPARATOR);
        for (IShieldBuff shield : shieldBuffs) {
            if (shieldStr == null) {
                shieldStr = "Shields:" + "\n";
            }
            float ratio = shield.getShieldPriority();
            float maxAbsorb = shield.getMaxAbsorb();
            // The amount shown before the slash is getShieldPriority times getMaxAbsorb; for
            // example, 0.5 and 200 print "100.0/200.0".
            float left = ratio * maxAbsorb;
            shieldStr += "- " + shield.getClass().getSimpleName() + ": " + left + "/" + maxAbsorb + " priority:" + shield.getShieldValue() + "\n";
        }
        // The array is released right after the loop, and nothing below reads it again.
        GdxPools.freeArray(shieldBuffs);

        // A null label here, and likewise for gear and sim actions, tells the layout code further
        // down to skip that section.
        TextLabel shieldsText = null;
        if (shieldStr != null) {
            shieldsText = WidgetFactory.wrappedContentLabel(shieldStr, 8);
        }
        
        TextLabel statsText = WidgetFactory.wrappedContentLabel(statStr, 8);
        TextLabel skillText = WidgetFactory.wrappedContentLabel(skillStr, 8);
        TextLabel gearText = null;
        if (gearStr != null) {
            gearText = WidgetFactory.wrappedContentLabel(gearStr, 8);
        }

        String simStr = null;
        // Sync actions come first, under their own header; each entry is the simple class name of
        // a queued task.
        for (SimTask action : unit.getSyncActionIterable()) {
            if (simStr == null) {
                simStr = "Sim Actions:" + "\n";
            }
            simStr += action.getClass().getSimpleName() + "\n";
        }

        // first ensures the parallel header is written only once. It opens simStr when there were
        // no sync actions; otherwise it follows a blank line. If there are no tasks of either
        // kind, simStr stays null.
        boolean first = true;
        for (SimTask action : unit.getParallelActionIterable()) {
            if (simStr == null && first) {
                simStr = "Parallel Actions:" + "\n";
            } else if (first) {
                simStr += "\n" + "Parallel Actions:" + "\n";
            }
            first = false;
            simStr += action.getClass().getSimpleName() + "\n";
        }

        TextLabel simText = null;
        if (simStr != null) {
            simText = WidgetFactory.wrappedContentLabel(simStr, 8);
        }

        LabeledButton retreat = WidgetFactory.sizedColorButton(skin, "Retreat", 16, StandardButtonTheme.GREEN);
        LabeledButton resume = WidgetFactory.sizedColorButton(skin, "Resume", 16, StandardButtonTheme.BLUE);
        LabeledButton killUnit = WidgetFactory.sizedColorButton(skin, "Kill Unit", 16, StandardButtonTheme.ORANGE);
        LabeledButton addBuff = WidgetFactory.sizedColorButton(skin, "Add Buff", 16, StandardButtonTheme.GREEN);
        LabeledButton queueSkill = WidgetFactory.sizedColorButton(skin, "Queue Skill", 16, StandardButtonTheme.BLUE);
        LabeledButton hitUnit = WidgetFactory.sizedColorButton(skin, "Hit Unit", 16, StandardButtonTheme.GRAY);
        LabeledButton maxHp = WidgetFactory.sizedColorButton(skin, "Max HP", 16, StandardButtonTheme.GREEN);
        LabeledButton maxEnergy = WidgetFactory.sizedColorButton(skin, "Max Energy", 16, StandardButtonTheme.GREEN);
        LabeledButton changePos = WidgetFactory.sizedColorButton(skin, "Change Position", 16, StandardButtonTheme.BLUE);

        LabeledButton maxThreat = WidgetFactory.sizedColorButton(skin, "Max Threat", 16, StandardButtonTheme.ORANGE);
        LabeledButton resetThreat = WidgetFactory.sizedColorButton(skin, "Reset Threat", 16, StandardButtonTheme.GREEN);

        // Every listener receives this window. Seven of them also receive the inspected unit, and
        // the kill listener additionally receives battleMode.
        maxThreat.addListener(new SetHalfMeterListener(this, inspector));
        resetThreat.addListener(new ClearMeterListener(this, inspector));
        retreat.addListener(new OpenPanelOneListener(this));
        resume.addListener(new OpenPanelTwoListener(this));
        killUnit.addListener(new KillUnitListener(this, inspector, battleMode));
        addBuff.addListener(new OpenAddBuffDialogListener(this));
        queueSkill.addListener(new OpenQueueSkillDialogListener(this));
        hitUnit.addListener(new ClearSkillQueueListener(this, inspector));
        maxHp.addListener(new RestoreHealthListener(this, inspector));
        maxEnergy.addListener(new SetFullMeterListener(this, inspector));
        changePos.addListener(new OpenPositionDialogListener(this, inspector));

        this.scrollContent.add(titleLabel).pad(UiHelper.scaleDp(10.0f)).fillX();
        this.scrollContent.row();

        Table navTable = new Table();
        navTable.add(retreat);
        navTable.add(resume);

        // No row() call follows here because addDivider starts with one.
        this.scrollContent.add(navTable).pad(UiHelper.scaleDp(10.0f)).expandX().fillX();
        addDivider();

        Table hitTable = new Table();
        hitTable.add(killUnit);
        hitTable.add(addBuff);
        hitTable.add(queueSkill);

        // The action buttons are grouped three, three, two and one per Table, with each Table on
        // its own scrollContent row. padTop(0) on the later rows keeps them close under the row
        // above.
        this.scrollContent.add(hitTable).pad(UiHelper.scaleDp(10.0f)).expandX().fillX();
        this.scrollContent.row();

        Table vitalTable = new Table();
        vitalTable.add(hitUnit);
        vitalTable.add(maxHp);
        vitalTable.add(maxEnergy);
        this.scrollContent.add(vitalTable).pad(UiHelper.scaleDp(10.0f)).padTop(0.0f).expandX().fillX();
        this.scrollContent.row();

        Table threatTable = new Table();
        threatTable.add(resetThreat);
        threatTable.add(maxThreat);
        this.scrollContent.add(threatTable).pad(UiHelper.scaleDp(10.0f)).padTop(0.0f).expandX().fillX();
        this.scrollContent.row();

        Table positionTable = new Table();
        positionTable.add(changePos);
        this.scrollContent.add(positionTable).pad(UiHelper.scaleDp(10.0f)).padTop(0.0f).expandX().fillX();
        this.scrollContent.row();

        // The section order is fixed: shields, buffs, stats, skills, gear, then sim actions, and
        // stats and skills always appear. Each optional section brings its own divider, so a
        // missing section leaves no empty gap.
        if (shieldsText != null) {
            addDivider();
            this.scrollContent.add(shieldsText).pad(UiHelper.scaleDp(10.0f)).fillX();
        }

        if (hasBuffs) {
            addDivider();
            this.scrollContent.add(buffListTable).pad(UiHelper.scaleDp(10.0f)).fillX();
        }

        addDivider();
        this.scrollContent.add(statsText).pad(UiHelper.scaleDp(10.0f)).fillX();
        addDivider();
        this.scrollContent.add(skillText).pad(UiHelper.scaleDp(10.0f)).fillX();
        
        if (gearText != null) {
            addDivider();
            this.scrollContent.add(gearText).pad(UiHelper.scaleDp(10.0f)).fillX();
        }
        
        if (simText != null) {
            addDivider();
            this.scrollContent.add(simText).pad(UiHelper.scaleDp(10.0f)).fillX();
        }
    }
    
    /**
     * Ends the current row, adds a full-width horizontal divider on its own row, and then opens a
     * new row, so callers can add the next cell straight after.
     */
    private void addDivider() {
        this.scrollContent.row();
        Image divider = new Image(this.skin.getDrawable("common/common/divider_horiz"));
        this.scrollContent.add(divider).expandX().fillX();
        this.scrollContent.row();
    }
}
