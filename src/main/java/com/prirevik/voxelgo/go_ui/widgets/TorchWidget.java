package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Stage;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.game.combat.DungeonHelper;
import com.prirevik.voxelgo.game.combat.ResourceHelper;
import com.prirevik.voxelgo.game.dungeon.PlayerData;
import com.prirevik.voxelgo.game.events.CounterAction;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.CircularButtonTheme;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.shake.EffectAtlas;

/**
 * Displays the torch icon + fuel gauge. By default this shows the player's live values, but you may also call setPreset
 * to use custom values.
 */
public final class TorchWidget extends Table {
    private Label countLabel;
    ProgressBar torchGauge;
    private Image torchImage;
    EffectContainer burningEffect;
    EffectContainer depletionEffect;
    boolean torchAnimating = true;
    /** Whether to display the actual value of the counter associated with this widget's resource type. */
    boolean useLiveCount = true;
    private int presetAmount;
    private int presetMax;
    private Button buyButton;
    private ResourceType resource;

    /**
     * The includeBuyButton argument is not read; this always builds the widget without a buy
     * button, for the battle mode tied to resType.
     */
    public TorchWidget(AtlasSkin skin, ResourceType resType, boolean includeBuyButton) {
        this(skin, DungeonHelper.getModeForCurrency(resType), false);
    }

    public TorchWidget(AtlasSkin skin, BattleMode mode) {
        this(skin, mode, true);
    }

    /**
     * Builds a torch icon with a count overlay, a fuel gauge and an optional buy button, then
     * fills the gauge for the mode's light currency.
     */
    public TorchWidget(AtlasSkin skin, BattleMode mode, boolean includeBuyButton) {
        countLabel = WidgetFactory.headingLabelSized(" ", 10);

        torchImage = new Image(skin.getDrawable("external_dungeon/external_dungeon/Minimap_Torch"));
        torchGauge = WidgetFactory.progressBar(skin, "torch_blue");
        torchGauge.setFillColor("bright_blue");
        buyButton = WidgetFactory.plainButton(skin, CircularButtonTheme.GREEN);
        buyButton.addListener(new BuyTorchClickListener());
        this.burningEffect = new EffectContainer(EffectAtlas.Torch_burning, true);
        this.burningEffect.showScaled(0.25f);

        // The depletion effect is added with addActor rather than into a cell, so it is placed by
        // setBounds and not by the table layout.
        this.depletionEffect = new EffectContainer(EffectAtlas.Torch_depletion, true, new TorchTimerListener(this));
        this.depletionEffect.restart();
        this.depletionEffect.showScaled(0.35f);
        this.addActor(depletionEffect);

        //plus button on the buy button
        Image buyPlus = new Image(skin.getDrawable("common/common/icon_buy_plus"), Scaling.fit);
        Table pluslayout = new Table();
        pluslayout.setFillParent(true);
        pluslayout.add(buyPlus).expand().size(UiHelper.scaleDp(15)).padLeft(UiHelper.scaleDp(1));
        //Stacking Buy Button and buy plus image
        Stack stackedImages = new Stack();
        stackedImages.add(buyButton);
        stackedImages.add(pluslayout);
        //stacking torch image and count
        Stack torchStack = new Stack();
        torchStack.add(torchImage);
        torchStack.add(new Container<>(countLabel).bottom().right());

        // The negative pads pull neighbouring cells over each other so the torch, gauge and button
        // overlap.
        add(torchStack).size(UiHelper.scaleDp(33)).padTop(UiHelper.scaleDp(-3));
        addActor(burningEffect);
        add(torchGauge).size(UiHelper.percentOfWidth(25), UiHelper.scaleDp(15)).padLeft(UiHelper.scaleDp(-7));
        if (includeBuyButton) {
            add(stackedImages).size(StaminaMeter.iconSize, StaminaMeter.iconSize * 0.95f).padLeft(UiHelper.scaleDp(-10));
        }
        // These calls set the final draw order: the depletion effect on top, the torch icon and
        // count just under it.
        torchStack.toFront();
        depletionEffect.toFront();

        // Battle modes without a light currency show an empty gauge
        resource = DungeonHelper.getLightCurrency(mode);
        if (resource != null) {
            animateTo(getFillFraction(), false);
        } else {
            animateTo(0f, false);
        }

        updateLabel();
    }

    final void updateLabel() {
        int amount = useLiveCount ? com.prirevik.voxelgo.GameHolder.game.getPlayer().getCurrencyAmount(ResourceType.TORCHES) : presetAmount;
        countLabel.setText(UiHelper.formatPlainInt(amount));
    }

    /**
     * Clamped at 1, so extra fuel never overfills the bar. For example, 15 against a cap of 10
     * gives 1.0, and 4 against 10 gives 0.4.
     */
    final float getFillFraction() {
        PlayerData playerData = com.prirevik.voxelgo.GameHolder.game.getPlayer();
        int amount = useLiveCount ? playerData.getCurrencyAmount(resource) : presetAmount;
        float max = useLiveCount ? ResourceHelper.getGenerationCap(resource, playerData) : presetMax;
        return Math.min(1f, (float) amount / max);
    }

    @Override
    public final void layout() {
        super.layout();
        // Runs after super.layout because the image position is only known once the table is laid
        // out. The flame sits over the torch, shifted right by 3% of the image width and up by 15%
        // of its height.
        burningEffect.setBounds(torchImage.getX() + torchImage.getImageWidth() * .03f, torchImage.getY() + torchImage.getImageHeight() * .15f, torchImage.getImageWidth(), torchImage.getImageHeight());
    }

    /**
     * The current progress is read before any reset, so the updater still animates from the old
     * level.
     */
    final void animateTo(float fillFraction, boolean animate) {
        final float currentFillState = torchGauge.getProgress();
        final boolean willBurnDown = currentFillState > fillFraction && animate;

        // On a rise, the range is cleared first so any cost preview from previewCost is removed.
        if (fillFraction > currentFillState) {
            resetGauge();
        }

        // An animated drop waits half a second before the gauge changes. All other updates run
        // with no delay.
        UiHelper.runAfterDelay(new TorchGaugeUpdater(this, animate, currentFillState, fillFraction), willBurnDown ? .5f : 0f);
    }

    public final void refresh() {
        animateTo(getFillFraction(), false);
        updateLabel();
    }

    /**
     * Calling this method allows you to display arbitrary torch fuel state. Note that it won't update until you
     * either call setLiveCount to reverse that, or call refresh() to refresh manually.
     */
    public final void setPreset(int amount, int max, boolean refresh) {
        this.useLiveCount = false;
        this.presetAmount = amount;
        this.presetMax = max;
        animateTo(getFillFraction(), refresh);
        updateLabel();
    }

    /**
     * Calling this method tells the widget to use the player's live torch count; call this to reverse a call to setPreset, or
     * use this to enable it manually.
     */
    public final void setLiveCount(boolean refresh) {
        this.useLiveCount = true;
        animateTo(getFillFraction(), false);
        updateLabel();
    }

    @Override
    protected void setStage(Stage stage) {
        // The modified libGDX told a widget when it joined or left a stage; the listeners are
        // subscribed only while it is on one.
        boolean wasOnStage = getStage() != null;
        super.setStage(stage);
        if (wasOnStage != (stage != null)) {
            updateManagedListeners(stage != null);
        }
    }

    /** The name this widget's event subscription is filed under. */
    final String getEventID() {
        return getClass().getName() + "@" + System.identityHashCode(this);
    }

    protected final void updateManagedListeners(boolean listen) {
        if (listen) {
            EventBus.subscribeNamed(getEventID(), CounterAction.class, new TorchEventListener(this));
        } else {
            EventBus.unsubscribeNamed(getEventID(), CounterAction.class);
        }
    }

    public final void resetGauge() {
        torchGauge.setRange(0f, 0f);
    }

    /**
     * Use to preview a torch cost by marking the applicable subsection of the torch amount bar.
     */
    public final void previewCost(int cost) {
        int torchAmount = com.prirevik.voxelgo.GameHolder.game.getPlayer().getCurrencyAmount(resource);
        PlayerData playerData = com.prirevik.voxelgo.GameHolder.game.getPlayer();
        float fillMax = ResourceHelper.getGenerationCap(resource, playerData);
        float fillFraction = Math.min(1f, (float) playerData.getCurrencyAmount(resource) / fillMax);
        float minFill = MathUtils.clamp((torchAmount - cost) / fillMax, 0, 1);
        torchGauge.setRange(minFill, fillFraction);
    }

}
