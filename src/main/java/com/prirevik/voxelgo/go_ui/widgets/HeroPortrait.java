/*
 * Builds a layered hero portrait widget from a skin. Its parts are a Stack of image layers
 * (portrait, frame, rarity pips, boss badge, status icon and overlays) plus health, shield and
 * threat bars that are added as direct children only in some styles. setUnitData drives most of
 * the display: from a UnitData it picks the portrait art, tint, rarity pips, stars, level value
 * and bar values. layout() then sizes each container as a fraction of the frame image's drawn
 * size. Touch goes through two listeners and act(), which ends a pending press bounce.
 * getInfoWidget picks a popup from the tutorial, info and bonus flags. Buffs are reduced to one
 * status icon, which also keeps the portrait desaturated.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.go_ui.ActorExtensions;

import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Colors;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.game.buff.BuffNamed;
import com.prirevik.voxelgo.game.data.RoleType;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.game.tutorial.ActionId;
import com.prirevik.voxelgo.game.tutorial.TutorialManager;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.DesaturableImage;
import com.prirevik.voxelgo.go_ui.FontStyle;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.localization.GdxPools;
import com.prirevik.voxelgo.network.messages.Avatar;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.GuildRole;
import com.prirevik.voxelgo.network.messages.HeroTag;
import com.prirevik.voxelgo.network.messages.ItemRarity;
import com.prirevik.voxelgo.network.messages.LineupFormation;
import com.prirevik.voxelgo.network.messages.StatusEffect;
import com.prirevik.voxelgo.network.messages.UnitTag;
import com.prirevik.voxelgo.GameHolder;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import aurelienribon.tweenengine.Tween;

public class HeroPortrait extends Table implements InfoWidgetHost {

    private Container<Image> guildIcon;
    private ItemRarity rarity;
    private UnitData unitData;
    private Container<Image> aspectIcon;
    private Container<Image> typeIcon;
    /**
     * Holds the raw remaining value, not divided by the total. refreshStatusIcon keeps the
     * portrait desaturated while it is zero or below, and it stays 0 until setHealth is first
     * called.
     */
    private float fillFraction;
    /**
     * act() clears this once no pointer is touched and then calls pulse(). pulse() shrinks the
     * widget only while this flag is set.
     */
    boolean pendingBounce;
    private boolean pulseEnabled;
    private int starLevel;
    private LineupFormation teamType;
    protected CharacterType unitType;
    protected PanelSelectionListener selectionState;
    /**
     * Level shown by layout(), possibly converted by UnitStats.getLevelEnemyDisplay; zero or below
     * shows empty text.
     */
    private int displayValue;
    private boolean animate;
    /**
     * Starts at -1 so that the first setStars(0) is not skipped by the equality check.
     */
    private int litStars = -1;
    private boolean bonusPending = false;
    private boolean tutorialEnabled = false;
    private boolean infoPending = false;
    boolean readOnly = false;
    private boolean showChallenge = false;
    /**
     * Stays Align.bottom until setCompactLayout switches it to center, which also makes the
     * preferred size zero.
     */
    int alignment = Align.bottom;
    private boolean recruited = false;
    private HeroChooserPanel tutorialHandler = null;

    /**
     * Kept free of duplicates by addBuff; refreshStatusIcon reduces it to a single icon.
     */
    private List<BuffNamed> buffs = new ArrayList<>();

    protected AtlasSkin skin;
    private RankDisplayStyle config;

    protected DesaturableImage portrait;

    private Image bossIcon;
    private DesaturableImage bossFrame;
    private Image plusIcon;
    private Image mercIcon;
    private Image towerIcon;
    private Image deadIcon;
    private Image lockIcon;
    private Image teamIcon;

    /**
     * Five pips indexed 0 to 4 in the order they are added; setRarity shows a prefix of them.
     */
    private Array<DesaturableImage> rarityStars;

    private StarRow starBar;
    protected Label levelLabel;
    protected Container<Label> levelContainer;
    protected Container<Image> bossContainer;
    protected Container<Image> deadContainer;
    private Container<Image> teamContainer;
    Container<Image> lockContainer;
    Container<Image> plusContainer;
    Container<Image> mercContainer;
    Container<Image> towerContainer;
    protected Container<DesaturableImage> portraitContainer;
    protected Container<StarRow> starBarContainer;
    protected Image redIcon;
    protected Stack layers;
    protected DesaturableImage frame;
    protected Image selectedIcon;
    protected Image highlightIcon;
    private Image chooserSelected;
    private Container<Image> chooserSelectedContainer;
    protected Image statusIcon;
    /**
     * Three slot highlight images stacked on one another, all hidden when created.
     */
    Stack slotStack;
    private HeroStatusBar healthBar;
    private HeroStatusBar shieldBar;
    private AgroPortrait agroPortrait;
    private Image challengeIcon;
    private Container<Image> challengeContainer;

    public HeroPortrait(AtlasSkin skin) {
        this(skin, RankDisplayStyle.PLAIN);
    }

    public HeroPortrait(AtlasSkin skin, RankDisplayStyle config) {
        this(skin, config, false);
    }

    public HeroPortrait(AtlasSkin skin, RankDisplayStyle config, boolean showChallenge) {
        this(skin, config, showChallenge, false);
    }

    public HeroPortrait(AtlasSkin skin, RankDisplayStyle config, boolean showChallenge, boolean readonly) {
        this.skin = skin;
        this.config = config;
        this.showChallenge = showChallenge;
        this.readOnly = readonly;
        // With a null skin only the four fields above are set. The other methods dereference
        // portrait, frame and layers, so they need a non-null skin.
        if (skin != null) {
            this.portrait = new DesaturableImage(skin.getDrawable("base/hero_portrait/placeholder_unit"));
            this.portrait.setScaling(Scaling.fit);
            this.portrait.setAlign(Align.center);

            Drawable bossDrawable;
            // The boss badge art is chosen by the current language; any language not listed uses
            // the default drawable.
            switch (LocalizedStrings.getCurrentLanguage()) {
            case FRENCH:
                bossDrawable = skin.getDrawable("base/hero_portrait/boss_fr");
                break;
            case SPANISH:
                bossDrawable = skin.getDrawable("base/hero_portrait/boss_sp");
                break;
            case GERMAN:
                bossDrawable = skin.getDrawable("base/hero_portrait/boss_gr");
                break;
            default:
                bossDrawable = skin.getDrawable("base/hero_portrait/boss");
                break;
            }
            this.bossIcon = new Image(bossDrawable, Scaling.fit);
            this.bossIcon.setAlign(Align.left);
            this.bossIcon.setVisible(false);
            this.bossFrame = new DesaturableImage(skin.getDrawable("base/hero_portrait/boss_frame"), Scaling.fit);
            this.bossFrame.setVisible(false);

            this.lockIcon = new Image(skin.getDrawable("common/common/icon_lock"), Scaling.fit);
            this.lockIcon.setVisible(false);

            this.plusIcon = new Image(skin.getDrawable("base/hero_portrait/job_board_plus"), Scaling.fit);
            this.plusIcon.setColor(Colors.get("bright_blue"));
            this.plusIcon.setVisible(false);

            this.mercIcon = new Image(skin.getDrawable("common/common/icon_mercinary"), Scaling.fit);
            this.mercIcon.setAlign(Align.topRight);
            this.mercIcon.setVisible(false);

            this.towerIcon = new Image(skin.getDrawable("base/War/Tower_Icon"), Scaling.fit);
            this.towerIcon.setAlign(Align.topLeft);
            this.towerIcon.setVisible(false);

            Drawable deadDrawable;
            switch (LocalizedStrings.getCurrentLanguage()) {
            case FRENCH:
                deadDrawable = skin.getDrawable("base/hero_portrait/icon_dead_fr");
                break;
            case SPANISH:
                deadDrawable = skin.getDrawable("base/hero_portrait/icon_dead_sp");
                break;
            case GERMAN:
                deadDrawable = skin.getDrawable("base/hero_portrait/icon_dead_gm");
                break;
            default:
                deadDrawable = skin.getDrawable("base/hero_portrait/icon_dead");
                break;
            }

            // The dead stamp is tilted 15 degrees and hidden until setHealth sees zero health in a
            // shaded style.
            this.deadIcon = new Image(deadDrawable, Scaling.fit);
            this.deadIcon.setRotation(15f);
            this.deadIcon.setVisible(false);

            this.teamIcon = new Image(skin.getDrawable(UiHelper.getUsedStampIconPath()), Scaling.fit);
            this.teamIcon.setVisible(false);

            // Index order matters: setRarity turns on pips 0..n, so the drawable at index n is the
            // (n+1)th pip.
            this.rarityStars = new Array<DesaturableImage>();
            this.rarityStars.add(new DesaturableImage(skin.getDrawable("base/hero_portrait/hero_rarity_zero"), Scaling.fit));
            this.rarityStars.add(new DesaturableImage(skin.getDrawable("base/hero_portrait/hero_rarity_one"), Scaling.fit));
            this.rarityStars.add(new DesaturableImage(skin.getDrawable("base/hero_portrait/hero_rarity_two"), Scaling.fit));
            this.rarityStars.add(new DesaturableImage(skin.getDrawable("base/hero_portrait/hero_rarity_three"), Scaling.fit));
            this.rarityStars.add(new DesaturableImage(skin.getDrawable("base/hero_portrait/hero_rarity_four"), Scaling.fit));

            for (Image star : rarityStars) {
                star.setAlign(Align.bottom);
            }

            // starBar exists only for styles with enabled set. starBarContainer may therefore wrap
            // null, and setStars touches starBar only under the same flag.
            if (this.config.enabled) {
                this.starBar = new StarRow(skin);
            }
            // The "70" text is a placeholder; layout() first measures the maximum level and then
            // writes displayValue.
            if (this.config.filled) {
                this.levelLabel = new WrappingLabel(this, "70",
                        WidgetFactory.markupLabel(FontStyle.Heading.getFontName(), 12, "white", true), GameHolder.game.getFontProvider());
                this.levelContainer = new Container<Label>(levelLabel).bottom().right();
            }

            this.bossContainer = new Container<Image>(bossIcon);
            this.deadContainer = new Container<Image>(deadIcon);
            this.teamContainer = new Container<Image>(teamIcon);
            this.lockContainer = new Container<Image>(lockIcon);
            this.plusContainer = new Container<Image>(plusIcon).fill();
            // The mercenary badge sits top-left in read-only portraits and top-right otherwise.
            this.mercContainer = new Container<Image>(mercIcon).align(readOnly? Align.topLeft : Align.topRight);
            this.towerContainer = new Container<Image>(towerIcon).top().left();
            this.portraitContainer = new Container<DesaturableImage>(portrait).center().fill();
            this.starBarContainer = new Container<StarRow>(starBar).bottom();
            this.redIcon = new Image(skin.getDrawable("common/common/icon_red"));
            this.redIcon.setVisible(false);

            // Children of the stack are drawn in the order they are added, so this sequence of
            // adds sets the z-order: portrait at the bottom, then frame, selection, highlight and
            // boss frame above it.
            this.layers = new SkillLayoutStack(this);
            this.frame = new DesaturableImage(skin.getDrawable("base/hero_portrait/hero_button_frame"));
            this.frame.setScaling(Scaling.fit);
            this.frame.setAlign(Align.bottom);
            this.selectedIcon = new Image(skin.getDrawable("base/hero_portrait/hero_selected"), Scaling.fit);
            this.selectedIcon.setAlign(Align.bottom);
            this.selectedIcon.setVisible(false);

            this.highlightIcon = new Image();
            this.highlightIcon.setAlign(Align.bottom);

            this.layers.add(portraitContainer);
            this.layers.add(frame);
            this.layers.add(selectedIcon);
            this.layers.add(highlightIcon);

            this.layers.add(bossFrame);

            this.chooserSelected = new Image(skin.getDrawable("base/new_hero_chooser/hero_selected"), Scaling.fit);
            this.chooserSelected.setVisible(false);
            this.chooserSelectedContainer = new Container<Image>(this.chooserSelected);
            this.layers.add(chooserSelectedContainer);

            Table statusTable = new Table();
            statusIcon = new Image();

            // The rarity pips and the later badges go above the frame so they are not hidden by
            // it.
            for (Image star : rarityStars) {
                this.layers.add(star);
            }
            // The status icon fills its table, inset by 12 scaled dp on every side.
            statusTable.add(statusIcon).expand().fill().pad(UiHelper.scaleDp(12));
            this.layers.add(bossContainer);
            // The mercenary container is a direct child of this table, not of layers. toFront
            // below moves it above the stack added next.
            this.addActor(mercContainer);
            this.layers.add(lockContainer);
            this.layers.add(plusContainer);
            this.layers.add(towerContainer);
            this.layers.add(redIcon);
            this.layers.add(statusTable);
            this.addActor(layers);

            // The star bar is added after the stack is already on this table; it is drawn above
            // the earlier layers.
            this.layers.add(starBarContainer);

            this.addListener(new TouchGuardListener(this));

            this.addListener(new PortraitTapListener(this));

            slotStack = new Stack();
            for (int i = 0; i < 3; i++) {
                Image slotHighlight = new Image(skin, "base/hero_portrait/hero_button_slot");
                slotHighlight.setScaling(Scaling.fit);
                slotHighlight.setAlign(Align.bottom);
                slotStack.add(slotHighlight);
                slotHighlight.setVisible(false);
            }
            this.layers.add(slotStack);

            // The level label exists only in filled styles, so its container is added only then.
            if (this.levelContainer != null) {
                this.layers.add(levelContainer);
            }
            this.layers.add(deadContainer);
            this.layers.add(teamContainer);

            this.healthBar = new HeroStatusBar(skin, false);
            this.shieldBar = new HeroStatusBar(skin, true);
            this.agroPortrait = new AgroPortrait(skin);

            // All three bar widgets are always created. Bordered styles show health, threat and
            // shield; highlighted styles show only the shield bar. The others keep them off
            // screen, but setHealth still updates them.
            if (this.config.bordered) {
                this.addActor(healthBar);
                this.addActor(agroPortrait);
                this.addActor(shieldBar);
            } else if (this.config.highlighted) {
                this.addActor(shieldBar);
            }

            mercContainer.toFront();

            // need to initialize to some default
            setUnitData(new UnitData(), null, false);

            // setUnitData just ran with the default unit and may already have added a challenge
            // icon. This block removes that container and adds one with Scaling.fit and default
            // alignment. The skill order FINESSE, FURY, FOCUS picks the first match.
            if (showChallenge) {
                String art = null;
                if (unitData.hasSkill(UnitTag.FINESSE)) {
                    art = "base/challenges/icon_finesse";
                } else if (unitData.hasSkill(UnitTag.FURY)) {
                    art = "base/challenges/icon_fury";
                } else if (unitData.hasSkill(UnitTag.FOCUS)) {
                    art = "base/challenges/icon_focus";
                }
                if (art != null) {
                    if (this.challengeContainer != null) {
                        this.challengeContainer.remove();
                    }
                    this.challengeIcon = new Image(skin.getDrawable(art), Scaling.fit);
                    this.challengeContainer = new Container<Image>(challengeIcon);
                    this.layers.add(challengeContainer);
                }
            }
        }
    }

    @Override
	public void invalidate() {
		super.invalidate();
	}

	@Override
	public void invalidateHierarchy() {
		super.invalidateHierarchy();
	}

	/**
	 * Centers the frame and pips and makes getPrefWidth/getPrefHeight return 0, so the enclosing
	 * cell decides the size.
	 */
	public final void setCompactLayout() {
        this.alignment = Align.center;
        this.frame.setAlign(this.alignment);
        for (Image star : this.rarityStars) {
            star.setAlign(this.alignment);
        }
        this.invalidate();
    }

    @Override
    public void setBounds(float x, float y, float width, float height) {
        super.setBounds(x, y, width, height);
    }

    @Override
    public void setWidth(float width) {
        super.setWidth(width);
    }

    @Override
    public void setHeight(float height) {
        super.setHeight(height);
    }

    /**
     * Enables touch and sets whether pressing this portrait plays the bounce
     * animation.
     */
    public final void setSelectable(boolean selectable) {
        // Scaling a Group only shows when transform is on, so the bounce tween needs this.
        this.setTransform(true);
        this.setTouchable(Touchable.enabled);
        this.pulseEnabled = selectable;
    }

    /**
     * Shrinks the portrait while it is pressed, otherwise scales it back.
     */
    void pulse() {
        // The origin moves to the center so the scale shrinks toward the middle. Both branches
        // kill any running tween on this actor first, so a press and a release never run together:
        // a press goes to 0.91 in 0.07 s and a release back to 1 in 0.15 s.
        if (this.pendingBounce && this.pulseEnabled) {
            this.setOrigin(this.getWidth() * 0.5f, this.getHeight() * 0.5f);
            GameHolder.game.getTweenManager().killTarget(this);
            Tween scale = Tween.to(this, 2, 0.07f).target(0.91f);
            GameHolder.game.getTweenManager().add(scale);
        } else {
            GameHolder.game.getTweenManager().killTarget(this);
            Tween scale = Tween.to(this, 2, 0.15f).target(1f);
            GameHolder.game.getTweenManager().add(scale);
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        // Release is detected by polling Gdx.input.isTouched every frame, so lifting the finger
        // anywhere on screen ends the bounce.
        if (this.pendingBounce && !Gdx.input.isTouched()) {
            this.pendingBounce = false;
            this.pulse();
        }
    }

    /**
     * Flashes the selection highlight once.
     */
    public final void flashSelected(float delay) {
        // fadeOut(0) sets alpha to 0 before the icon turns visible, so it does not pop in at full
        // alpha. After the delay the flash takes 1 s and always ends hidden, whatever the icon's
        // visibility was before.
        this.selectedIcon.addAction(Actions.sequence(
                Actions.delay(delay),
                Actions.fadeOut(0f),
                Actions.visible(true),
                Actions.fadeIn(0.5f),
                Actions.fadeOut(0.5f),
                Actions.visible(false)
            ));
    }

    /**
     * Desaturates the portrait, frame and rarity stars; they stay desaturated
     * while a status icon is shown.
     */
    public final void setLocked(boolean locked) {
        // Any status icon forces desaturation, so setLocked(false) has no effect while a status is
        // shown.
        if (this.hasStatus()) {
            locked = true;
        }
        this.portrait.setDesaturated(locked);
        this.frame.setDesaturated(locked);
        for (int i = 0; i < this.rarityStars.size; ++i) {
            this.rarityStars.get(i).setDesaturated(locked);
        }
    }

    /**
     * Dims the portrait.
     */
    public final void setGrayed(boolean grayed) {
        // Replaces the whole portrait color, overriding any tint from setTint or setUnitData.
        if (grayed) {
            this.portrait.setColor(0.5f, 0.5f, 0.5f, 1f);
        } else {
            this.portrait.setColor(1f, 1f, 1f, 1f);
        }
    }

    public final void setSelectionState(PanelSelectionListener selectionState) {
        // A null listener leaves only the children touchable, so taps on the portrait itself stop
        // reaching this table's listeners.
        this.setTouchable(selectionState != null ? Touchable.enabled : Touchable.childrenOnly);
        this.selectionState = selectionState;
    }

    @Override
    public void layout() {
        // The stack fills the whole widget. validate() must run before the frame's getImage*
        // values are read, because an Image computes its drawn bounds in its own layout.
        this.layers.setBounds(0, 0, this.getWidth(), this.getHeight());
        this.layers.validate();

        // The font is fitted to the maximum level text so that every level uses the same size.
        // Scale starts at 0.15 and grows by 0.05 until the preferred height reaches 25% of the
        // frame image height or the preferred width reaches 20% of its width. For a 100x120 frame
        // image it stops at height 30 or width 20. A zero-sized frame image skips the loop.
        if (this.levelLabel != null) {
            levelLabel.setFontScale(0.15f);
            levelLabel.setText(UiHelper.formatCompactInt(UnitStats.getMaxLevel()));
            while (levelLabel.getPrefHeight() < (this.frame.getImageHeight() * 0.25f) && levelLabel.getPrefWidth() < (this.frame.getImageWidth() * 0.2f)) {
                levelLabel.setFontScale(levelLabel.getFontScaleY() + 0.05f);
                levelLabel.layout();
            }
            if (displayValue > 0) {
                levelLabel.setText(UiHelper.formatCompactInt(displayValue));
            } else {
                levelLabel.setText("");
            }
            levelLabel.validate();

            // Single-character text is padded on the right by one space advance so that it does
            // not touch the corner; longer text gets no pad.
            if (levelLabel.getText().length() < 2) {
                levelContainer.padRight(levelLabel.getStyle().font.getSpaceXadvance());
            } else {
                levelContainer.padRight(0.0f);
            }
        }

        // Sizes scale with the frame image. For a 100x120 frame image: stars 50x30 with 2.4 bottom
        // pad, a square 80x80 portrait based on width only, boss badge 80x54 with 12 top and 10
        // left pad, team stamp 70x84.
        this.starBarContainer.size(this.frame.getImageWidth() * 0.5f, this.frame.getImageHeight() * 0.25f);
        this.starBarContainer.padBottom(this.frame.getImageHeight() * 0.02f);
        this.starBarContainer.layout();

        this.portraitContainer.size(this.frame.getImageWidth() * 0.8f, this.frame.getImageWidth() * 0.8f);
        this.portraitContainer.layout();

        this.bossContainer.size(this.frame.getImageWidth() * 0.8f, this.frame.getImageHeight() * 0.45f);
        this.bossContainer.padTop(this.frame.getImageHeight() * 0.1f).padLeft(this.frame.getImageWidth() * 0.1f);
        this.bossContainer.layout();

        this.teamContainer.size(this.frame.getImageWidth() * 0.7f, this.frame.getImageHeight() * 0.7f);
        this.teamContainer.layout();

        // The chooser selection ring is a square 10% wider than the frame image.
        this.chooserSelectedContainer.size(this.frame.getImageWidth() * 1.1f);
        this.chooserSelectedContainer.layout();

        if (this.healthBar != null) {
            // The top of the health bar sits 7% of the frame height above the frame's bottom. With
            // imageY 0 and height 120, the bar is 33.6 high at y -25.2, so its top is at 8.4. It
            // is inset 9% from the frame's left.
            final float barHeight = this.frame.getImageHeight() * 0.28f;
            final float barY = this.frame.getImageY() - barHeight + (this.frame.getImageHeight() * 0.07f);
            this.healthBar.setBounds(this.frame.getImageX() + (this.frame.getImageWidth() * 0.09f),
                    barY, this.frame.getImageWidth() * 0.8f, barHeight);
            this.healthBar.layout();
        }

        if (this.shieldBar != null) {
            // The shield bar is half as tall as the health bar, with its top 5% above the frame
            // bottom and a 14% left inset.
            final float barHeight = this.frame.getImageHeight() * 0.14f;
            final float barY = this.frame.getImageY() - barHeight + (this.frame.getImageHeight() * 0.05f);
            this.shieldBar.setBounds(this.frame.getImageX() + (this.frame.getImageWidth() * 0.14f),
                    barY, this.frame.getImageWidth() * 0.8f, barHeight);
            this.shieldBar.layout();
        }

        if (this.agroPortrait != null) {
            // The threat overlay is slightly larger than the frame: shifted left 3% and down 4.5%,
            // then 95% of its width and 110% of its height.
            this.agroPortrait.setBounds(this.frame.getImageX() - (this.frame.getImageWidth() * 0.03f), -(this.frame.getImageHeight() * 0.045f),
                    this.frame.getImageWidth() * 0.95f, this.frame.getImageHeight() * 1.1f);
            this.agroPortrait.layout();
        }
    }

    /**
     * Drives the threat progress of the health bar, separate from its health progress.
     */
    public final void setHealthBar(float remaining, float total, boolean animated) {
        if (this.healthBar != null) {
            this.healthBar.setThreatProgress(remaining, total, animated);
        }
    }

    public final void setHealth(float remaining, float total, boolean animated) {
        final float f = remaining;
        this.fillFraction = f;
        // Zero or negative remaining health is treated as dead. Outlined styles gray the portrait;
        // others darken only rgb to 0.4 and leave alpha alone.
        if (remaining <= 0f) {
            this.portrait.setDesaturated(true);
            if (this.config.outlined) {
                this.setGrayed(true);
            } else {
                this.portrait.getColor().r = 0.4f;
                this.portrait.getColor().b = 0.4f;
                this.portrait.getColor().g = 0.4f;
            }
            if (this.config.shaded) {
                // The dead stamp appears only in shaded styles and never on the empty DEFAULT
                // portrait.
                if (this.unitType != CharacterType.DEFAULT) {
                    this.deadIcon.setVisible(true);
                }
            }
            this.onSelectedChanged(false);
            this.onBarShown(false);
            // The bars are first zeroed against 100. The calls after this branch then set health
            // and shield again to remaining over total.
            if (this.config.bordered || this.config.highlighted) {
                this.healthBar.setHealthProgress(0f, 100f, animated);
                this.shieldBar.setHealthProgress(0f, 100f, animated);
                this.agroPortrait.setAgro(0f, 100f, animated);
            }
        } else {
            // The tint is not restored here. setUnitData sets white before calling, and
            // setGrayed(false) restores it.
            this.portrait.setDesaturated(this.hasStatus());
            // Anything under 20% counts: 15/100 passes true, 20/100 passes false. A positive
            // remaining over a zero total gives Infinity, so false.
            this.onSelectedChanged((remaining / total) < 0.2f);
        }
        if (this.healthBar != null) {
            this.healthBar.setHealthProgress(f, total, animated);
        }
        if (this.shieldBar != null) {
            this.shieldBar.setHealthProgress(f, total, animated);
        }
    }

    /**
     * Returns whether this portrait has a status icon set.
     */
    protected final boolean hasStatus() {
        // A status icon is shown when refreshStatusIcon has set a drawable; it sets null when no
        // tracked effect applies.
        return this.statusIcon.getDrawable() != null;
    }

    /**
     * Reads the health bar first and falls back to the shield bar, then to 0.
     */
    public final float getBarFraction() {
        return this.healthBar != null ? this.healthBar.getHealthProgress()
                : this.shieldBar != null ? this.shieldBar.getHealthProgress()
                        : 0;
    }

    public final float getOverlayFraction() {
        return this.agroPortrait.getAgroValue();
    }

    public final void setChooserSelected(boolean selected) {
        this.chooserSelected.setVisible(selected);
    }

    public final boolean isChooserSelected() {
        return this.chooserSelected.isVisible();
    }

    /**
     * Returns the last remaining health value passed to {@link #setHealth}.
     */
    public final float getFillFraction() {
        return this.fillFraction;
    }

    /**
     * toFront lifts the red icon above layers added later, such as the star bar and the slots.
     */
    public final void setRedIconVisible(boolean visible) {
        this.redIcon.toFront();
        this.redIcon.setVisible(visible);
    }

    /**
     * Hook with an empty body. setHealth calls it with true when remaining falls below 20% of
     * total and with false otherwise or at zero health.
     */
    public void onSelectedChanged(boolean hp) {
    }

    /**
     * Hook with an empty body; setHealth calls it with false when health reaches zero.
     */
    public void onBarShown(boolean selected) {
    }

    /**
     * The value is read against a fixed maximum of 100.
     */
    public final void setOverlayValue(float value, boolean animated) {
        if (this.agroPortrait != null) {
            this.agroPortrait.setAgro(value, 100f, animated);
        }
    }

    public final UnitData getUnitData() {
        return this.unitData;
    }

    /**
     * Replaces the shown unit and stores the animate flag, which later reaches UnitInfoPanel. Bars
     * are updated only when a battle mode is given.
     */
    public final void setUnitData(UnitData unit, BattleMode mode, boolean animate) {
        this.unitData = unit;
        this.animate = animate;
        // A null unit and a mercenary DEFAULT unit both show the empty portrait with a black tint. Only
        // the second also shows the merc icon.
        if (unit == null) {
            this.setUnitType(CharacterType.DEFAULT);
            this.portrait.getColor().r = 0f;
            this.portrait.getColor().b = 0f;
            this.portrait.getColor().g = 0f;
            this.applyRarity(ItemRarity.DEFAULT, false, false);
            this.setStars(0);
            this.setLevelText(0, animate);

            this.bossIcon.setVisible(false);
            this.bossFrame.setVisible(false);
            this.deadIcon.setVisible(false);
            this.teamIcon.setVisible(false);
            // Remaining 1 over Float.MAX_VALUE gives a ratio near 2.9e-39, so the bars read empty
            // and onSelectedChanged receives true.
            if (mode != null && (this.config.bordered || this.config.highlighted)) {
                this.setHealth(1f, Float.MAX_VALUE, false);
                this.setOverlayValue(0f, false);
                this.setHealthBar(0f, 1000f, false);
            }
        } else if (unit.getKind().equals(CharacterType.DEFAULT) && unit.isMercenary()) {
            this.setUnitType(CharacterType.DEFAULT);
            this.portrait.getColor().r = 0f;
            this.portrait.getColor().b = 0f;
            this.portrait.getColor().g = 0f;
            this.applyRarity(ItemRarity.DEFAULT, false, false);
            this.setStars(0);
            this.setLevelText(0, animate);

            this.bossIcon.setVisible(false);
            this.bossFrame.setVisible(false);
            this.deadIcon.setVisible(false);
            this.teamIcon.setVisible(false);
            if (mode != null && (this.config.bordered || this.config.highlighted)) {
                this.setHealth(1f, Float.MAX_VALUE, false);
                this.setOverlayValue(0f, false);
                this.setHealthBar(0f, 1000f, false);
            }

            this.showMercIcon(true);
        } else {
            // White is restored first because an earlier empty or dead unit may have darkened the
            // tint.
            this.portrait.getColor().r = 1f;
            this.portrait.getColor().b = 1f;
            this.portrait.getColor().g = 1f;
            this.setUnitType(unit.getKind());
            // Promoted units hide all rarity pips and show the boss badge and boss frame instead.
            this.applyRarity(unit.getRarity(), unit.isLocked(), unit.isPromoted());
            this.setStars(unit.getStars());
            this.setLevelText(unit.getLevel(), animate);

            this.bossIcon.setVisible(unit.isPromoted());
            this.bossFrame.setVisible(unit.isPromoted());
            this.deadIcon.setVisible(false);
            this.teamIcon.setVisible(false);
            this.mercIcon.setVisible(unit.isMercenary());
            // A total of -1 is shown as full health, MAX_HP over MAX_HP. A cap of -1 clears the
            // threat overlay to 0.
            if (this.unitType != CharacterType.DEFAULT && mode != null && (this.config.bordered || this.config.shaded || this.config.highlighted)) {
                if (unit.getItemTotal(mode) == -1) {
                    this.setHealth(unit.getItemValue(ItemStat.MAX_HP), unit.getItemValue(ItemStat.MAX_HP), false);
                } else {
                    this.setHealth(unit.getItemTotal(mode), unit.getItemValue(ItemStat.MAX_HP), false);
                }
                if (unit.getItemCap(mode) == -1) {
                    this.setOverlayValue(0f, false);
                } else {
                    this.setOverlayValue(unit.getItemCap(mode), false);
                }
            }
        }
        // Any earlier challenge icon is removed on each call, so repeated calls keep only one.
        if (this.challengeContainer != null) {
            this.challengeContainer.remove();
            this.challengeContainer = null;
        }
        // A null unit shows the empty portrait, so it gets no challenge icon.
        if (this.showChallenge && unitData != null) {
            String art = null;
            if (unitData.hasSkill(UnitTag.FINESSE)) {
                art = "base/challenges/icon_finesse";
            } else if (unitData.hasSkill(UnitTag.FURY)) {
                art = "base/challenges/icon_fury";
            } else if (unitData.hasSkill(UnitTag.FOCUS)) {
                art = "base/challenges/icon_focus";
            }
            if (art != null) {
                // This icon is drawn unscaled from its drawable, then shrunk to 10% and pinned to
                // the top.
                this.challengeIcon = new Image(skin.getDrawable(art), Scaling.none);
                this.challengeIcon.setAlign(Align.top);
                this.challengeIcon.setScale(0.1f);
                this.challengeContainer = new Container<Image>(challengeIcon);
                this.challengeContainer.align(Align.top);
                this.layers.add(challengeContainer);
            }
        }
        // invalidateHierarchy makes the parents lay out again, so the label and containers pick up
        // the new values.
        this.invalidateHierarchy();
    }

    // The names the job board uses.

    public final void setTint(Color tint) {
        this.portrait.setColor(tint);
    }

    public final void setBannerVisible(boolean visible) {
        this.teamIcon.setVisible(visible);
    }

    /**
     * isUnit receives setUnitData's animate flag; when it is true, displayValue goes through
     * getLevelEnemyDisplay. The label text here uses the raw level, or a single space for 0, until
     * the next layout() writes displayValue.
     */
    private void setLevelText(int level, boolean isUnit) {
        this.displayValue = level;
        if (isUnit) {
            this.displayValue = UnitStats.getLevelEnemyDisplay(this.displayValue);
        }
        if (this.levelLabel != null) {
            if (level == 0) {
                this.levelLabel.setText(" ");
            } else {
                this.levelLabel.setText(UiHelper.formatCompactInt(level));
            }
            this.invalidate();
        }
    }

    private void setStars(int num) {
        // The equality guard skips repeats. litStars is updated even in styles without a star bar.
        if (this.litStars != num) {
            this.litStars = num;
            if (this.config.enabled) {
                StarRow starRow = this.starBar;
                // Stars are lit from the last child backward. num 3 shows children 4, 3 and 2 and
                // hides 1 and 0. Values above 5 light all five and negatives light none.
                for (int i = 0; i < 5; i++) {
                    starRow.getChildren().get(4 - i).setVisible(i < num);
                }
            }
        }
    }

    public final void setFromInfo(Avatar info) {
        // Only the unit type is taken from the avatar; rarity, stars and level stay as they were.
        this.setUnitType(info.unit);
    }

    public final void setUnitType(CharacterType type) {
        // Because unitType starts null, a first call with null keeps the constructor's placeholder
        // art instead of switching to empty_unit.
        if (this.unitType != type) {
            this.unitType = type;
            if (this.unitType == null || type == CharacterType.DEFAULT) {
                this.portrait.setDrawable(skin.getDrawable("base/hero_portrait/empty_unit"));
            } else {
                this.portrait.setDrawable(skin, UiHelper.getUnitIconPath(this.unitType));
            }
        }
    }

    private void applyRarity(ItemRarity mode, boolean locked, boolean bossed) {
        // The boss path hides the pips without updating the stored rarity.
        if (bossed) {
            for (int i = 0; i < this.rarityStars.size; ++i) {
                this.rarityStars.get(i).setVisible(false);
            }
        } else {
            this.setRarity(mode);
        }
    }

    protected final void setRarity(ItemRarity newRarity) {
        // Setting the same rarity again is skipped, so the pips are rebuilt only on a change.
        if (this.rarity != newRarity) {
            this.rarity = newRarity;

            for (int i = 0; i < this.rarityStars.size; ++i) {
                this.rarityStars.get(i).setVisible(false);
            }

            Color color = null;
            switch (this.rarity) {
            // Each higher sub-tier falls through into the lower ones. PURPLE_3 lights pips 3, 2, 1
            // and 0 (four pips) and ORANGE_2 lights 2, 1 and 0. WHITE lights none but still sets a
            // color. A value not listed here lights none and leaves the color as it was.
            case WHITE:
                color = Colors.get("rarity_white");
                break;

            case GREEN_1:
                this.rarityStars.get(1).setVisible(true);
            case GREEN:
                this.rarityStars.get(0).setVisible(true);
                color = Colors.get("rarity_green");
                break;

            case BLUE_2:
                this.rarityStars.get(2).setVisible(true);
            case BLUE_1:
                this.rarityStars.get(1).setVisible(true);
            case BLUE:
                this.rarityStars.get(0).setVisible(true);
                color = Colors.get("rarity_blue");
                break;

            case PURPLE_4:
                this.rarityStars.get(4).setVisible(true);
            case PURPLE_3:
                this.rarityStars.get(3).setVisible(true);
            case PURPLE_2:
                this.rarityStars.get(2).setVisible(true);
            case PURPLE_1:
                this.rarityStars.get(1).setVisible(true);
            case PURPLE:
                this.rarityStars.get(0).setVisible(true);
                color = Colors.get("rarity_purple");
                break;

            case ORANGE_3:
                this.rarityStars.get(3).setVisible(true);
            case ORANGE_2:
                this.rarityStars.get(2).setVisible(true);
            case ORANGE_1:
                this.rarityStars.get(1).setVisible(true);
            case ORANGE:
                this.rarityStars.get(0).setVisible(true);
                color = Colors.get("rarity_orange");
                break;
            }

            // All five pips get the color, including hidden ones, so pips lit later match.
            if (color != null) {
                for (Image img : this.rarityStars) {
                    img.setColor(color);
                }
            }
        }
    }

    /**
     * Returns the x offset of the frame image within the frame.
     */
    public final float getFrameX() {
        return this.frame.getImageX();
    }

    /**
     * Unlike Actor.getRight, this returns the right edge of the frame's drawn image in local
     * coordinates, not the actor's x plus width.
     */
    @Override
    public float getRight() {
        return frame.getImageX() + frame.getImageWidth();
    }

    /**
     * Returns the width of the frame image.
     */
    public final float getFrameWidth() {
        return this.frame.getImageWidth();
    }

    public final float getFrameHeight() {
        return this.frame.getImageHeight();
    }

    public final float getFrameScale() {
        // Drawn width over the drawable's minimum width: a 100-wide drawable drawn at 150 gives
        // 1.5.
        return this.frame.getImageWidth() / this.frame.getDrawable().getMinWidth();
    }

    public final void setSelectedVisible(boolean selected) {
        this.selectedIcon.setVisible(selected);
    }

    public final boolean isSelectedVisible() {
        return this.selectedIcon.isVisible();
    }

    public final void setLevelColor(Color color) {
        if (this.levelLabel != null) {
            this.levelLabel.setColor(color);
        }
    }

    public final Stack getLayers() {
        return this.layers;
    }

    @Override
    public float getPrefWidth() {
        // A compact portrait asks for no size of its own, so its cell decides.
        if (this.alignment == Align.center) {
            return 0f;
        } else {
            return super.getPrefWidth();
        }
    }

    @Override
    public float getPrefHeight() {
        if (this.alignment == Align.center) {
            return 0f;
        } else {
            return super.getPrefHeight();
        }
    }

    public final void setTutorialHandler(HeroChooserPanel handler) {
        this.tutorialHandler = handler;
    }

    @Override
    public InfoWidget getInfoWidget() {
        // Tutorial mode takes priority over the info popup, which takes priority over the bonus
        // panel. The digit at the end of the tutorial name picks which portrait may open: with L
        // available only a name ending in 1 passes, and with K only one ending in 4. With H, or
        // with both L and K, none passes. The name must end in a digit, or parseInt throws.
        if (this.tutorialEnabled && this.tutorialHandler != null) {
            String name = ActorExtensions.getTutorialName(this);
            if (TutorialManager.hasActAvailable(ActionId.L) && Integer.parseInt("" + name.charAt(name.length() - 1)) != 1) {
                GameHolder.game.getScreenManager().getCurrentScreen().showErrorMessage(AboutLabels.tutorialHeroLocked);
                return null;
            } else if (TutorialManager.hasActAvailable(ActionId.K) && Integer.parseInt("" + name.charAt(name.length() - 1)) != 4) {
                GameHolder.game.getScreenManager().getCurrentScreen().showErrorMessage(AboutLabels.tutorialHeroLocked);
                return null;
            } else if (TutorialManager.hasActAvailable(ActionId.H)) {
                GameHolder.game.getScreenManager().getCurrentScreen().showErrorMessage(AboutLabels.tutorialHeroLocked);
                return null;
            } else {
                // The handler gets this portrait's unit, tier and formation before it rebuilds its
                // grid and is returned as the widget.
                this.tutorialHandler.setExcludedUnit(this.unitData);
                this.tutorialHandler.setCurrentTier(this.starLevel);
                this.tutorialHandler.setBattleLine(this.teamType);
                this.tutorialHandler.rebuildGrid();
                return this.tutorialHandler;
            }
        } else if (this.infoPending) {
            return new LeaguePopup(this, skin, getInfoPosition());
        } else if (this.bonusPending) {
            return new UnitInfoPanel(skin, unitData, getInfoPosition(), this.animate);
        }
        return null;
    }

    @Override
    public boolean isClosable() {
        return this.tutorialEnabled;
    }

    @Override
    public Vector2 getInfoPosition() {
        // The portrait's local origin is converted to stage coordinates, raised by 93% of its
        // image height and moved right by half its widget width. At stage (40, 60) with image
        // height 100 and width 80, that gives (80, 153).
        Vector2 pos = portrait.localToStageCoordinates(new Vector2());
        pos.y += portrait.getImageHeight() * 0.93f;
        pos.x += portrait.getWidth() / 2;
        return pos;
    }

    public final void enableTutorial(boolean enable) {
        // Touch is enabled even when the tutorial flag is turned off.
        this.setTouchable(Touchable.enabled);
        this.tutorialEnabled = enable;
    }

    public final void setBonusPending(boolean bon) {
        // Touch is only ever enabled here; passing false clears the flag but leaves touch as it
        // was.
        if (bon) {
            this.setTouchable(Touchable.enabled);
        }
        this.bonusPending = bon;
    }

    public final void enableInfo(boolean enable) {
        this.setTouchable(Touchable.enabled);
        this.infoPending = enable;
    }

    /** Shows or hides the portrait frame of a player whose last-season war rank is tier (war
     * attack rows). The skin has one portrait frame, so the tier does not change its look yet. */
    public final void setFrame(boolean show, com.prirevik.voxelgo.network.messages.RankTier tier) {
        this.frame.setVisible(show);
    }

    public final void setTowerIconVisible(boolean show) {
        this.towerIcon.setVisible(show);
    }

    public final void setLockIconVisible(boolean show) {
        this.lockIcon.setVisible(show);
    }

    public final void setPlusIconVisible(boolean show) {
        this.plusIcon.setVisible(show);
    }

    public final void showMercIcon(boolean show) {
        // Showing the badge also marks the portrait as recruited; setRecruited changes only the
        // flag.
        this.mercIcon.setVisible(show);
        this.recruited = show;
    }

    public final void setRecruited(boolean recruit) {
        this.recruited = recruit;
    }

    public final void setHealthBarHidden(boolean show) {
        // Only false does anything: it hides the health bar and shows the shield bar. true leaves
        // both as they are.
        if (!show) {
            this.healthBar.setVisible(false);
            this.shieldBar.setVisible(true);
        }
    }

    public final void hideBars(boolean hide) {
        // Only true hides; false does not show the bars again.
        if (hide) {
            if (this.agroPortrait != null) {
                this.agroPortrait.setVisible(false);
            }
            if (this.healthBar != null) {
                this.healthBar.setVisible(false);
            }
            if (this.shieldBar != null) {
                this.shieldBar.setVisible(false);
            }
        }
    }

    public final void setReadOnly(boolean list) {
        this.readOnly = list;
    }

    public final boolean isRecruited() {
        return this.recruited;
    }

    public final void setHighlightRed(boolean highlighted) {
        // The colored highlight also grays the portrait; clearing it removes the drawable and
        // restores white.
        this.setGrayed(highlighted);
        if (highlighted) {
            this.highlightIcon.setDrawable(skin.getDrawable("external_tournament/external_tournament/hero_selected_red"));
        } else {
            this.highlightIcon.setDrawable(null);
        }
    }

    public final void setHighlightOrange(boolean highlighted) {
        this.setGrayed(highlighted);
        if (highlighted) {
            this.highlightIcon.setDrawable(skin.getDrawable("external_tournament/external_tournament/hero_selected_orange"));
        } else {
            this.highlightIcon.setDrawable(null);
        }
    }

    public final void setHighlightGreen(boolean highlighted) {
        this.setGrayed(highlighted);
        if (highlighted) {
            this.highlightIcon.setDrawable(skin.getDrawable("external_tournament/external_tournament/hero_selected_green"));
        } else {
            this.highlightIcon.setDrawable(null);
        }
    }

    public final void setAspectIcon(boolean show, HeroTag type, float size, float padLeft, float padBottom) {
        // The bounds use 20% of the frame image width. The container size is 22 scaled dp when
        // size is zero or less, otherwise 31% of size: 100 gives 31.
        float iconSize = this.frame.getImageWidth() * 0.2f;
        float imageSize = size <= 0 ? UiHelper.scaleDp(22f) : 0.31f * size;
        if (show) {
            Image aspect;
            // Any tag other than FURY or FOCUS uses the finesse art.
            switch (type) {
            case FURY:
                aspect = new Image(skin.getDrawable("base/new_hero_chooser/aspect_fury"), Scaling.fit);
                aspect.setAlign(Align.topRight);
                this.aspectIcon = new Container<Image>(aspect).size(imageSize).right();
                break;
            case FOCUS:
                aspect = new Image(skin.getDrawable("base/new_hero_chooser/aspect_focus"), Scaling.fit);
                aspect.setAlign(Align.topRight);
                this.aspectIcon = new Container<Image>(aspect).size(imageSize).right();
                break;
            default:
                aspect = new Image(skin.getDrawable("base/new_hero_chooser/aspect_finesse"), Scaling.fit);
                aspect.setAlign(Align.topRight);
                this.aspectIcon = new Container<Image>(aspect).size(imageSize).right();
                break;
            }
            if (aspectIcon != null) {
                this.aspectIcon.setVisible(show);
                // The icon is placed at the frame's right edge, one icon size below its top, with
                // the right padding pulled in by 1% of the frame width.
                this.aspectIcon.setBounds(this.frame.getWidth(), this.frame.getHeight() - iconSize, iconSize, iconSize);
                this.aspectIcon.padTop(this.frame.getHeight() * .05f);
                this.aspectIcon.padRight(-this.frame.getWidth() * 0.01f);
                this.layers.add(aspectIcon);
            }
        } else {
            // Hiding affects only the most recently created aspect container.
            if (aspectIcon != null) {
                this.aspectIcon.setVisible(show);
            }
        }
        if (aspectIcon != null) {
            // The extra padding is applied even when hiding, to the latest container.
            this.aspectIcon.padLeft(padLeft).padBottom(padBottom);
        }
    }

    public final void setGuildIcon(boolean show, GuildRole role) {
        // Members and roleless players get no badge. A null role falls back to the MEMBER icon.
        // show is not read, and each call adds a new container.
        if (role == GuildRole.MEMBER || role == GuildRole.NONE) return;
        Image roleImage = new Image(skin.getDrawable(UiHelper.getGuildRoleIconPath(role != null ? role : GuildRole.MEMBER)));
        this.guildIcon = new Container<Image>(roleImage).size(UiHelper.scaleDp(20f)).top().left();
        this.layers.add(guildIcon);
    }

    public final void setTypeIcon(boolean show, RoleType type) {
        float iconSize = this.frame.getImageWidth() * 0.2f;
        // The container is created only when shown. With show false the latest container is hidden
        // and then positioned and added again like a shown one.
        if (show) {
            Image roleImg = new Image(skin.getDrawable(UiHelper.getHeroRoleIconPath(type)), Scaling.fit);
            this.typeIcon = new Container<Image>(roleImg).size(UiHelper.scaleDp(23f)).top().right().padTop(this.frame.getHeight() * .03f);
        }
        if (typeIcon != null) {
            this.typeIcon.setVisible(show);
            // The type icon sits one icon size below the aspect icon's slot, at twice the icon
            // size from the frame top.
            this.typeIcon.setBounds(this.frame.getWidth(), this.frame.getHeight() - 2 * iconSize, iconSize, iconSize);
            this.typeIcon.padRight(-this.frame.getWidth() * 0.01f);
            this.layers.add(this.typeIcon);
        }
    }

    public final void setStarLevel(int tier) {
        // Stored only for the tutorial handler set up in getInfoWidget, together with the
        // formation below.
        this.starLevel = tier;
    }

    public final void setTeamType(LineupFormation configuration) {
        this.teamType = configuration;
    }

    public final void addBuff(BuffNamed buff) {
        // Duplicates are ignored, so a buff is counted once however often it is added.
        if (!this.buffs.contains(buff)) {
            this.buffs.add(buff);
            this.refreshStatusIcon();
        }
    }

    public final void removeBuff(BuffNamed buff) {
        // The icon is refreshed even when the buff was not in the list.
        this.buffs.remove(buff);
        this.refreshStatusIcon();
    }

    protected void refreshStatusIcon() {
        // Effects from all buffs are merged into one set. Each pooled array is freed once its
        // entries are copied, so it is not read afterwards.
        EnumSet<StatusEffect> remaining = EnumSet.noneOf(StatusEffect.class);
        for (BuffNamed buff : this.buffs) {
            Array<StatusEffect> iconTypes = UiHelper.getBuffIconTypes(buff);
            for (StatusEffect iconType : iconTypes) remaining.add(iconType);
            GdxPools.freeArray(iconTypes);
        }

        boolean handled = false;

        // Only one icon is shown, in this order: POSSESSION, SLEEP, STUN, SILENCE. Any other
        // effect clears the icon.
        if (remaining.contains(StatusEffect.POSSESSION)) {
            this.statusIcon.setDrawable(skin.getDrawable(UiHelper.getBuffIconPath(StatusEffect.POSSESSION)));
            handled = true;
        } else if (remaining.contains(StatusEffect.SLEEP)) {
            this.statusIcon.setDrawable(skin.getDrawable(UiHelper.getBuffIconPath(StatusEffect.SLEEP)));
            handled = true;
        } else if (remaining.contains(StatusEffect.STUN)) {
            this.statusIcon.setDrawable(skin.getDrawable(UiHelper.getBuffIconPath(StatusEffect.STUN)));
            handled = true;
        } else if (remaining.contains(StatusEffect.SILENCE)) {
            this.statusIcon.setDrawable(skin.getDrawable(UiHelper.getBuffIconPath(StatusEffect.SILENCE)));
            handled = true;
        } else {
            this.statusIcon.setDrawable(null);
        }

        // The portrait stays desaturated while a status icon shows or health is zero or below.
        // Since fillFraction is 0 until setHealth runs, a refresh before then also desaturates it.
        this.portrait.setDesaturated(handled ? true : fillFraction <= 0 ? true : false);
    }

    @Override
    public boolean isAnchored() {
        // Anchored only while tutorial mode is on and a handler is set, the same condition under
        // which getInfoWidget returns the handler.
        return this.tutorialEnabled && this.tutorialHandler != null;
    }
}
