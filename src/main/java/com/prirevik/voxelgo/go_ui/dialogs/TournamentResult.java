/*
 * Builds the tournament result dialog from the first three battles. It shows three podium slots,
 * the range reward points, the summed score and a victory or defeat label, then staggers their
 * entrance with tweens. Victory means the summed scores strictly exceed rangeRewardScore. Slot
 * timelines run on the current screen's updater and call SlotAnimationListener, which reads
 * confettiEffects by index. The rest run on the game's tween manager, ending with the sequence
 * whose callback reveals the top confetti. OkButtonListener calls isAnimating, which checks that
 * sequence to decide between closing and snapping everything to its end state.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.go_ui.ActorExtensions;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.asset.SoundId;
import com.prirevik.voxelgo.game.tutorial.ButtonId;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.DesaturableImage;
import com.prirevik.voxelgo.go_ui.ModalWindow;
import com.prirevik.voxelgo.go_ui.StandardButtonTheme;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.screens.BattleStatsSource;
import com.prirevik.voxelgo.go_ui.widgets.EffectContainer;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.network.messages.RoyalTournamentBattle;
import com.prirevik.voxelgo.shake.EffectAtlas;
import com.prirevik.voxelgo.GameHolder;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import java.util.ArrayList;
import java.util.List;

public class TournamentResult extends ResourceDialog {

    /**
     * Per-slot win flags read by position; entries beyond the array count as losses through
     * isWinAt.
     */
    private Array<Boolean> winFlags;
    private ArrayList<RoyalTournamentBattle> results;
    /**
     * The result-label timeline, the last animation to start (at 3.7 s); its finish state drives
     * isAnimating.
     */
    private final Timeline sequence;
    EffectContainer confetti;
    /**
     * One dust effect per podium slot, stored at index 0 to 2 by buildSlot and revealed by
     * SlotAnimationListener at that same index.
     */
    List<EffectContainer> confettiEffects = new ArrayList<>();

    private Table podiumTable;
    private Table firstPlace;
    private Table secondPlace;
    private Table thirdPlace;
    private Table pointsTable;
    private Label pointsLabel;
    private Table totalPointsTable;
    private Label totalPointsLabel;
    private Table resultTable;
    private Label resultLabel;
    private Table summaryTable;

    BattleStatsSource parentScreen;

    /**
     * Podium slots are squares 20% of screen width wide; animateResultSlot centres each slot's
     * transform origin on half this size.
     */
    private static final float cellSize = UiHelper.percentOfWidth(20.0f);

    public TournamentResult(final ArrayList<RoyalTournamentBattle> results, final Array<Boolean> winFlags, final int rangeRewardScore, final BattleStatsSource parentScreen) {
        super(AboutLabels.resultsTitle);
        this.parentScreen = parentScreen;
        this.winFlags = winFlags;
        this.results = results;
        // Example: scores 120, 80 and 50 sum to 250, which beats a threshold of 200; a sum equal
        // to the threshold counts as defeat.
        boolean win = sumPoints(results) > rangeRewardScore;
        this.confetti = new EffectContainer(EffectAtlas.royaltournament_confetti);
        this.confetti.setVisible(false);
        this.confetti.setScale(1.5f);
        Table confettiTable = new Table();
        confettiTable.setFillParent(true);
        confettiTable.add(this.confetti).expand().top();
        // The confetti layer is inserted at index 0 and then moved to the front, so it draws over
        // the other content; filling the parent with top alignment pins the effect to the top
        // edge.
        this.contentStack.addActorAt(0, confettiTable);
        confettiTable.toFront();


        final Stack table = WidgetFactory.panelBackground(skin);
        final Stack root = table;
        this.podiumTable = new Table();
        this.firstPlace = new Table();
        // Slots must be built in the order 0, 1, 2 because buildSlot inserts into confettiEffects
        // at slotIndex. With fewer than three results, the missing slots still appear, marked as
        // losses and showing 0 points.
        this.firstPlace.add(buildSlot(isWinAt(winFlags, 0), 0));
        this.firstPlace.row();
        this.firstPlace.add(WidgetFactory.headingLabelSized(LocalizedStrings.formatAbbreviated(pointsAt(results, 0)), 16));
        this.secondPlace = new Table();
        this.secondPlace.add(buildSlot(isWinAt(winFlags, 1), 1));
        this.secondPlace.row();
        this.secondPlace.add(WidgetFactory.headingLabelSized(LocalizedStrings.formatAbbreviated(pointsAt(results, 1)), 16));
        this.thirdPlace = new Table();
        this.thirdPlace.add(buildSlot(isWinAt(winFlags, 2), 2));
        this.thirdPlace.row();
        this.thirdPlace.add(WidgetFactory.headingLabelSized(LocalizedStrings.formatAbbreviated(pointsAt(results, 2)), 16));
        this.podiumTable.add(this.firstPlace).size(TournamentResult.cellSize).padRight(UiHelper.percentOfWidth(1.0f));
        this.podiumTable.add(this.secondPlace).size(TournamentResult.cellSize);
        this.podiumTable.add(this.thirdPlace).size(TournamentResult.cellSize).padLeft(UiHelper.percentOfWidth(1.0f));
        // Slots start fully transparent; isAnimating later forces alpha back to 1.
        this.firstPlace.getColor().a = 0.0f;
        this.secondPlace.getColor().a = 0.0f;
        this.thirdPlace.getColor().a = 0.0f;
        // Entrances are staggered at 1.0, 1.5 and 2.0 s, and each animation lasts 0.3 s.
        this.animateResultSlot(this.firstPlace, 1.0f, isWinAt(winFlags, 0), 0);
        this.animateResultSlot(this.secondPlace, 1.5f, isWinAt(winFlags, 1), 1);
        this.animateResultSlot(this.thirdPlace, 2.0f, isWinAt(winFlags, 2), 2);
        this.podiumTable = this.podiumTable;
        this.pointsTable = new Table();
        // A rangeRewardScore of -1 is shown as 0, but the table is hidden anyway unless the score
        // is positive.
        this.pointsLabel = WidgetFactory.headingLabelSized(AboutLabels.pointsFormat.format(LocalizedStrings.formatAbbreviated((rangeRewardScore == -1) ? 0 : rangeRewardScore)), 14);
        this.pointsTable.add(this.pointsLabel);
        this.pointsTable.setScale(0.0f);
        this.pointsTable.setTransform(true);
        // The origin is centred on the preferred size, so with transform enabled the table grows
        // from its middle rather than from a corner.
        this.pointsTable.setOrigin(this.pointsTable.getPrefWidth() / 2.0f, this.pointsTable.getPrefHeight() / 2.0f);
        // Type-2 tweens take the table from 0 toward 1.3 in 0.5 s, then from 0.5 s toward 1.0 in
        // 0.2 s, making it overshoot and settle.
        final Tween growPoints = ((Tween) Tween.to(this.pointsTable, 2, 0.5f).delay(0.0f)).target(1.3f);
        GameHolder.game.getTweenManager().add(growPoints);
        final Tween shrinkPoints = ((Tween) Tween.to(this.pointsTable, 2, 0.2f).delay(0.5f)).target(1.0f);
        GameHolder.game.getTweenManager().add(shrinkPoints);
        this.pointsTable.setVisible(rangeRewardScore > 0);
        (this.totalPointsTable = new Table()).add(this.totalPointsLabel = WidgetFactory.headingLabelSized(AboutLabels.totalPointsFormat.format(LocalizedStrings.formatAbbreviated(sumPoints(results))), 16));
        this.totalPointsTable.setTransform(true);
        this.totalPointsTable.setScale(0.0f);
        this.totalPointsTable.setOrigin(this.totalPointsTable.getPrefWidth() / 2.0f, this.totalPointsTable.getPrefHeight() / 2.0f);
        // Total points use the same overshoot at 2.5 s, after the third slot (2.0 s start, 0.3 s
        // long) has finished.
        final Tween growTotalPoints = ((Tween) Tween.to(this.totalPointsTable, 2, 0.5f).delay(2.5f)).target(1.3f);
        GameHolder.game.getTweenManager().add(growTotalPoints);
        final Tween shrinkTotalPoints = ((Tween) Tween.to(this.totalPointsTable, 2, 0.2f).delay(3.0f)).target(1.0f);
        GameHolder.game.getTweenManager().add(shrinkTotalPoints);
        (this.resultTable = new Table()).add(this.resultLabel = WidgetFactory.headingLabelColored(win ? AboutLabels.victoryText : AboutLabels.defeatText, 16, win ? "green" : "red"));
        this.resultTable.setTransform(true);
        this.resultTable.setScale(0.0f);
        this.resultTable.setOrigin(this.resultTable.getPrefWidth() / 2.0f, this.resultTable.getPrefHeight() / 2.0f);
        final Tween growResult = Tween.to(this.resultTable, 2, 0.5f).target(1.3f);
        final Tween shrinkResult = Tween.to(this.resultTable, 2, 0.2f).target(1.0f);
        final Tween callback = Tween.call(new ResultAnimationListener(this, win));
        // The result label grows, settles and then fires the confetti callback in sequence after a
        // 3.7 s delay. The timeline is kept in a field because isAnimating checks its finish
        // state.
        this.sequence = (Timeline) Timeline.createSequence().push(growResult).push(shrinkResult).push(callback).delay(3.7f);
        GameHolder.game.getTweenManager().add(this.sequence);
        (this.summaryTable = new Table()).add(this.totalPointsTable);
        this.summaryTable.row();
        this.summaryTable.add(this.resultTable).padTop(UiHelper.scaleDp(7.0f));
        final TextButton okButton = WidgetFactory.colorButton(this.skin, AboutLabels.okButtonText, StandardButtonTheme.GREEN);
        okButton.addListener(new OkButtonListener(this));
        // Registers the OK button under the TOURNAMENT_RESULTS_OK_BUTTON tutorial name.
        ActorExtensions.setTutorialName(okButton, ButtonId.TOURNAMENT_RESULTS_OK_BUTTON.name());
        final TextButton closeButton = WidgetFactory.colorButton(this.skin, AboutLabels.closeButtonText, StandardButtonTheme.BLUE);
        closeButton.addListener(new TournamentResultCloseListener(this));
        // The rows stack top to bottom: range points, the panel holding the podium, the total and
        // result summary, then the OK button.
        root.add(this.podiumTable);
        this.topContent.add(this.pointsTable).expandX().pad(UiHelper.scaleDp(5.0f));
        this.topContent.row();
        this.topContent.add(root).expandX().padTop(UiHelper.scaleDp(5.0f));
        this.topContent.row();
        this.topContent.add(this.summaryTable).expandX().center().padTop(UiHelper.scaleDp(15.0f)).padBottom(UiHelper.scaleDp(20.0f));
        this.topContent.row();
        final Table tempButtonContainer = new Table();
        tempButtonContainer.add(okButton).width(UiHelper.scaleDp(70.0f)).center();
        this.topContent.add(tempButtonContainer).expandX().fillX();
    }

    // Returns true when the dialog may close; otherwise snaps every animated table to its final state.
    protected final boolean isAnimating() {
        // While the result sequence is still running this returns true at once and leaves every
        // tween in place.
        final boolean animating = !this.sequence.isFinished();
        if (animating) {
            return true;
        }
        // Once the sequence has finished, tweens on every animated table are killed, and scale and
        // alpha are forced to their resting values. Sounds are cleared and false is returned, so
        // OkButtonListener does not close.
        GameHolder.game.getTweenManager().killTarget(this.totalPointsTable);
        GameHolder.game.getTweenManager().killTarget(this.resultTable);
        GameHolder.game.getTweenManager().killTarget(this.pointsTable);
        GameHolder.game.getTweenManager().killTarget(this.firstPlace);
        GameHolder.game.getTweenManager().killTarget(this.secondPlace);
        GameHolder.game.getTweenManager().killTarget(this.thirdPlace);
        this.totalPointsTable.setScale(1.0f);
        this.resultTable.setScale(1.0f);
        this.pointsTable.setScale(1.0f);
        this.firstPlace.setScale(1.0f);
        this.secondPlace.setScale(1.0f);
        this.thirdPlace.setScale(1.0f);
        this.firstPlace.getColor().a = 1.0f;
        this.secondPlace.getColor().a = 1.0f;
        this.thirdPlace.getColor().a = 1.0f;
        GameHolder.game.getSoundManager().clearAllSounds();
        return false;
    }

    @Override
    public final ModalWindow show() {
        // The dialog plays its own opening sound here; shouldPlaySoundOnOpen returns false.
        GameHolder.game.getSoundManager().play(SoundId.tournament_result_ui);
        return super.show();
    }

    @Override
    protected final Image createHeader(final AtlasSkin skin) {
        return new Image(skin.getDrawable("base/retheme/main_header_victory"));
    }

    @Override
    protected final boolean shouldPlaySoundOnOpen() {
        return false;
    }

    @Override
    protected final boolean hasCloseButton() {
        return false;
    }

    /**
     * An empty list sums to 0, which counts as a win only when rangeRewardScore is negative.
     */
    private static int sumPoints(final ArrayList<RoyalTournamentBattle> results) {
        int sum = 0;
        for (int i = 0; i < results.size(); ++i) {
            sum += results.get(i).score;
        }
        return sum;
    }

    /**
     * The slot starts at 5 times its size and is tweened back to 1.0 by type-2 and type-3 tweens
     * running in parallel. Its origin is set to the centre of a cellSize square.
     */
    private void animateResultSlot(final Table table, final float delay, final boolean win, final int slotIndex) {
        table.setTransform(true);
        table.setOrigin(TournamentResult.cellSize / 2.0f, TournamentResult.cellSize / 2.0f);
        table.setScale(5.0f);
        final Tween growResult = Tween.to(table, 2, 0.3f).target(1.0f);
        final Tween shrinkResult = Tween.to(table, 3, 0.3f).target(1.0f);
        // The callback's 0.3 s delay matches the tween duration, so the sound and dust effect come
        // just as the slot lands.
        final Tween callback = (Tween) Tween.call(new SlotAnimationListener(this, win, slotIndex)).delay(0.3f);
        final Timeline animationSequence = (Timeline) Timeline.createParallel().push(growResult).push(shrinkResult).push(callback).delay(delay);
        // This timeline is driven by the current screen's updater, not the game tween manager used
        // by the other animations.
        GameHolder.game.getScreenManager().getCurrentScreen().getUpdater().add(animationSequence);
    }

    /**
     * Bounds-checked lookup: a negative index or one past the array yields false instead of
     * throwing.
     */
    private static boolean isWinAt(final Array<Boolean> flags, final int loc) {
        return loc < flags.size && loc >= 0 && flags.get(loc);
    }

    /**
     * Out-of-range indices give 0 points, so a slot with no battle still renders a score.
     */
    private static int pointsAt(final List<RoyalTournamentBattle> results, final int loc) {
        return (loc < results.size() && loc >= 0) ? results.get(loc).score : 0;
    }

    /**
     * Builds one slot from back to front: the hidden dust effect, the fight icon and, for a loss,
     * a red X over a desaturated icon.
     */
    private Stack buildSlot(final boolean win, final int slotIndex) {
        final DesaturableImage swords = new DesaturableImage(this.skin.getDrawable("external_tournament/external_tournament/fight_icon"), Scaling.fit);
        final Table swordsContainer = new Table();
        swordsContainer.add(swords).expand().fill();
        final Stack swordsStack = new Stack();
        final EffectContainer effect = new EffectContainer(EffectAtlas.royaltournament_dust_poof);
        effect.setVisible(false);
        effect.setScale(1.5f);
        swordsStack.add(effect);
        // Inserting at slotIndex requires the list to already hold slotIndex entries, so slots
        // must be built in ascending order starting at 0.
        this.confettiEffects.add(slotIndex, effect);
        swordsStack.add(swordsContainer);
        if (!win) {
            final Table xContainer = new Table();
            final Image x = new Image(this.skin.getDrawable("common/common/red_x_thin"), Scaling.fit);
            xContainer.add(x);
            swords.setDesaturated(true);
            swordsStack.add(xContainer);
        }
        return swordsStack;
    }

    @Override
    protected final ClickTapListener getInfoListener() {
        return new ReturnToScreenListener(this);
    }
}
