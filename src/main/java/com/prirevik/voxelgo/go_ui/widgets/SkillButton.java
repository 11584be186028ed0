/*
 * A HeroPortrait used as a tappable skill button for a CombatUnit, with glow, activation, switch,
 * rotate and near-death effects stacked in its layers. Each act polls the unit's passive skill and
 * feeds the result to onBarShown. On each change of state, onBarShown toggles selectability and
 * the glow; on becoming ready it also plays a sound and posts a tutorial event. Taps go through
 * SkillClickListener to the SkillSelectListener. startCooldown blocks touches, and the caller must
 * drive updateCooldown, because act does not count the cooldown down.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.asset.SoundId;
import com.prirevik.voxelgo.shake.EffectAtlas;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.game.tutorial.TutorialEvent;
import com.prirevik.voxelgo.game.tutorial.TutorialParamKey;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.localization.NotificationPref;

public final class SkillButton extends HeroPortrait
{
    /**
     * Package-private so SkillClickListener can pass it to the select listener.
     */
    CombatUnit unit;

    /**
     * Remaining cooldown in milliseconds; while it is above zero, act skips polling and touches
     * stay disabled. Only updateCooldown decreases it.
     */
    private long cooldownMs;
    SkillSelectListener listener;
    private SkillPulseGroup readyGlow;
    private Table actorTable;
    /**
     * The last state given to onBarShown, used so the sound and the tutorial event fire once per
     * transition rather than every frame.
     */
    private boolean active;
    private EffectContainer deathPulse;
    EffectContainer skillActivated;
    private EffectContainer switchOff;
    private EffectContainer rotateOnly;

    public SkillButton( AtlasSkin skin, CombatUnit unit, SkillSelectListener listener )
    {
        super(skin, RankDisplayStyle.PLAIN_ALT);
        this.listener = listener;
        // Hide level label.
        levelLabel.setVisible(false);
        // Ready glow
        readyGlow = new SkillPulseGroup();
        readyGlow.restartAll();
        // Death pulse effect
        deathPulse = new EffectContainer(EffectAtlas.combat_near_death_pulseRing_B, true);
        deathPulse.hide();
        // Its callback hides it when EffectContainer reports a loop start, so pulse shows it only
        // until the next loop begins.
        skillActivated = new EffectContainer(EffectAtlas.combat_skill_activated2, true, new SkillActivatedHideCallback(this)).alignBottom();
        skillActivated.hide();
        switchOff = new EffectContainer(EffectAtlas.combat_skill_switchOff, true, new SkillSwitchCallback(this)).alignBottom();
        switchOff.hide();
        rotateOnly = new EffectContainer(EffectAtlas.combat_skill_rotateOnly_RED, true, new SkillRotateCallback(this)).alignBottom();
        rotateOnly.hide();
        actorTable = new Table();
        // Add effects to layers.
        layers.add(readyGlow);
        layers.add(skillActivated);
        layers.add(switchOff);
        layers.add(rotateOnly);
        layers.add(deathPulse);
        layers.add(actorTable);
        // Set Z-indices.
        rotateOnly.toBack();
        switchOff.toBack();
        deathPulse.toFront();
        // Set after the toBack and toFront calls, since each of those reorders the children.
        // layout later also calls switchOff.toFront on every pass.
        readyGlow.setZIndex(4);
        // Configure click.
        this.setTouchable(Touchable.enabled);
        this.addListener(new SkillClickListener(this));
        this.bindUnit(unit);
        this.setHealthBarHidden(NotificationPref.AGGRO_UI_ENABLED.isEnabled());
    }

    @Override
    protected final void refreshStatusIcon() {
        super.refreshStatusIcon();
        if ( statusIcon.getDrawable() != null) {
            readyGlow.setVisible(false);
        } else {
            readyGlow.setVisible(true);
        }
    }

    @Override
    public final void layout() {
        super.layout();
        // Effects are positioned from the frame height and scaled by multiples of the frame scale.
        // For example, a frame scale of 0.5 gives the glow 2.5 and the death pulse 2.1.
        readyGlow.setPosition(0,getFrameHeight() * 0.48f);
        readyGlow.showScaled(getFrameScale() * 5);
        skillActivated.setPosition(0, getFrameHeight() / 2f);
        skillActivated.showScaled(getFrameScale() * 3);
        switchOff.setPosition(0, getFrameHeight() / 2f);
        switchOff.showScaled(getFrameScale() * 4);
        switchOff.toFront();
        rotateOnly.setPosition(0, getFrameHeight() / 2f);
        rotateOnly.showScaled(getFrameScale() * 5);
        deathPulse.setPosition(0,0);
        deathPulse.showScaled(getFrameScale() * 4.2f);
    }

    public final void setAnimating(boolean isAnimating) {
        if (isAnimating) {
            switchOff.restart();
            rotateOnly.restart();
            // layout runs between restart and showNow so both effects take the current position
            // and scale before they appear.
            layout();
            switchOff.showNow();
            rotateOnly.showNow();
        } else {
            switchOff.hide();
            rotateOnly.hide();
        }
    }

    @Override
    public final void onBarShown(boolean barIsShowing) {
        if (active != barIsShowing) {
            if (barIsShowing) {
                this.setSelectable(true);
                // The glow pulses only at 100 energy or more.
                readyGlow.setPulsing(unit.getEnergy() >= 100);
                com.prirevik.voxelgo.GameHolder.game.getSoundManager().play(SoundId.combat_hero_skill);
                EventBus.post(EventFactory.newContextEvent(com.prirevik.voxelgo.GameHolder.game.getPlayer(), TutorialEvent.ACTIVE_SKILL_READY).putParam(TutorialParamKey.UNIT, unit));
            } else {
                this.setSelectable(false);
                readyGlow.hideAll();
            }

            active = barIsShowing;
        }
    }

    @Override
    public final void onSelectedChanged(boolean isSelected) {
            deathPulse.setVisible(isSelected);
    }

    public final void pulse() {
        skillActivated.showNow();
        // Forcing the inactive state means a later act has to raise it again, which replays the
        // sound and the tutorial event.
        onBarShown(false);
    }

    public final void bindUnit(CombatUnit unit) {
        this.unit = unit;
        setUnitData(unit.getUnitData(), null, true);
        setHealth(unit.getHealth(), unit.getFraction(), false);
        // A dead unit shows 0 energy whatever its stored energy is.
        setOverlayValue(unit.getHealth() > 0 ? unit.getEnergy() : 0, false);
        // Threat is shown against a fixed maximum of 100.
        setHealthBar(unit.getThreat(), 100, false);
    }

    @Override
    public final void act(float delta) {
        super.act(delta);
        // Polling happens only while the unit is alive, has a passive skill and is off cooldown.
        // The ready state comes from tryActivate(true) combined with no status on the portrait,
        // and onBarShown ignores repeats of the same value.
        if (unit.getHealth() > 0 && unit.findPassiveSkill() != null) {
            if (cooldownMs <= 0) {
                onBarShown(unit.findPassiveSkill().tryActivate(true) && !hasStatus());
            }
        }
    }

    public final void startCooldown(float amt) {
        if (unit.findPassiveSkill() != null) {
            // Block touches for a fixed 1500 ms cooldown.
            cooldownMs = 1500;
            setTouchable(Touchable.disabled);
        }
    }

    public final void updateCooldown(long deltaMs) {
        if (cooldownMs > 0) {
            cooldownMs -= deltaMs;
            // Touches come back once the counter reaches or passes zero. For example, starting
            // from 1500 ms, calls with 600 leave 900, then 300, then -300, which re-enables touch.
            setTouchable(cooldownMs <= 0 ? Touchable.enabled : Touchable.disabled);
        }
    }

    public final boolean isActive() {
        return active;
    }

    public final void refresh() {
        // Set icon.
        this.unitType = unit.getUnitData().getKind();
        portrait.setDrawable(skin, UiHelper.getUnitIconPath(unitType));
        // Set overlay value: energy for skill button.
        setOverlayValue(unit.getHealth() > 0 ? unit.getEnergy() : 0, false);
        setHealth(unit.getHealth(), unit.getFraction(), false);
        setHealthBar(unit.getThreat(), 100, false);
    }

    @Override
    protected final void setStage(Stage stage) {
        getStage();
        super.setStage(stage);
    }

    public final void stopEffects() {
        // Only the switch, rotate and glow effects are stopped; the death pulse and the activation
        // effect keep their current state.
        setAnimating(false);
        readyGlow.hideAll();
    }
}
