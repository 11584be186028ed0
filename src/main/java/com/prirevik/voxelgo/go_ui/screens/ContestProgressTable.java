/*
 * Builds a contest progress row: a tappable circle badge overlapping a progress bar topped by a
 * star strip. The badge and star art follow how many reward thresholds the player's score has
 * reached, and the badge may carry a rank trophy. The star count and trophy are fixed at
 * construction from the ContestsScreen's contest, request rank and the player's cell score; only
 * the bar value changes afterwards. Callers set a goal with setTargetValue and act eases
 * displayValue toward it every frame, while setDisplayValue moves the bar at once. Tapping the
 * circle opens the rankings screen through ContestBarClickListener.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.game.combat.ProgressTriggers;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.widgets.PressableStack;
import com.prirevik.voxelgo.go_ui.widgets.ProgressBar;

public final class ContestProgressTable extends Table {
    private ProgressBar progressBar;
    /**
     * Owning screen; its contest, request, host skin and lastResponse are read here and by the
     * click listener, so it is package-visible.
     */
    final ContestsScreen model;
    private boolean needsUpdate;
    private float targetValue;
    /**
     * Starts at ProgressTriggers.getBaseScore() while targetValue starts at 0, so until
     * setTargetValue is called act eases the bar toward 0.
     */
    float displayValue = 0.0f;

    public ContestProgressTable(ContestsScreen screen, AtlasSkin skin) {
        this.model = screen;
        Table table = new Table();
        Stack stack = new Stack();
        this.progressBar = new ProgressBar(skin.getDrawable("common/common/progress_background"),
                skin.getDrawable("common/common/progress_fill"),
                skin.getDrawable("base/contest/contest_progress_border"), false);
        this.progressBar.setBarColor("bright_blue");
        this.displayValue = ProgressTriggers.getBaseScore();
        // Count the score thresholds the player has already reached
        int starCount = 0;
        if (this.model.contest.progressRewards.size() > 0) {
            // Counts thresholds from index 0 and stops at the first one not yet reached, so only a
            // leading run counts. Thresholds 100, 300, 600 with score 350 give starCount 2; score
            // 50 gives 0. The second test is the exact opposite of the first, so it acts as a
            // plain else.
            for (int i = 0; i < this.model.contest.progressRewards.size(); ++i) {
                if (com.prirevik.voxelgo.GameHolder.game.getPlayer().getCell(this.model.contest.id).getTotalScore()
                        >= this.model.contest.progressRewards.get(i).pointsRequired) {
                    ++starCount;
                } else if (com.prirevik.voxelgo.GameHolder.game.getPlayer().getCell(this.model.contest.id).getTotalScore()
                        < this.model.contest.progressRewards.get(i).pointsRequired) {
                    break;
                }
            }
        }

        Image starsImage;
        // Counts 1 to 5 pick the matching barstars drawable; 0 and any count above 5 fall to the
        // _0 drawable.
        switch (starCount) {
            case 1:
                starsImage = new Image(this.model.host.getDrawable("base/contest/contest_barstars_1"), Scaling.fit);
                break;
            case 2:
                starsImage = new Image(this.model.host.getDrawable("base/contest/contest_barstars_2"), Scaling.fit);
                break;
            case 3:
                starsImage = new Image(this.model.host.getDrawable("base/contest/contest_barstars_3"), Scaling.fit);
                break;
            case 4:
                starsImage = new Image(this.model.host.getDrawable("base/contest/contest_barstars_4"), Scaling.fit);
                break;
            case 5:
                starsImage = new Image(this.model.host.getDrawable("base/contest/contest_barstars_5"), Scaling.fit);
                break;
            default:
                starsImage = new Image(this.model.host.getDrawable("base/contest/contest_barstars_0"), Scaling.fit);
        }

        Table starsTable = new Table();
        starsTable.add(starsImage).expand();
        Stack barStack = new Stack();
        barStack.add(this.progressBar);
        barStack.add(starsTable);
        Stack circleStack = new PressableStack();
        // Same count-to-art mapping as the star strip, applied to the circle badge.
        switch (starCount) {
            case 1:
                circleStack.add(new Image(this.model.host.getDrawable("base/contest/contest_circle_1"), Scaling.fit));
                break;
            case 2:
                circleStack.add(new Image(this.model.host.getDrawable("base/contest/contest_circle_2"), Scaling.fit));
                break;
            case 3:
                circleStack.add(new Image(this.model.host.getDrawable("base/contest/contest_circle_3"), Scaling.fit));
                break;
            case 4:
                circleStack.add(new Image(this.model.host.getDrawable("base/contest/contest_circle_4"), Scaling.fit));
                break;
            case 5:
                circleStack.add(new Image(this.model.host.getDrawable("base/contest/contest_circle_5"), Scaling.fit));
                break;
            default:
                circleStack.add(new Image(this.model.host.getDrawable("base/contest/contest_circle_0"), Scaling.fit));
        }

        Table trophyTable = new Table();
        // A trophy is added only once the player's score is positive; otherwise trophyTable stays
        // empty.
        if (com.prirevik.voxelgo.GameHolder.game.getPlayer().getCell(this.model.contest.id).getTotalScore() > 0L) {
            Image trophyImage = new Image();
            // Ranks 1 to 10 use fixed trophies: 1 challenger, 2 platinum, 3 to 5 gold, 6 to 10
            // silver. A rank of 0 or below matches no case and keeps the empty Image.
            if (this.model.request.rank <= 10) {
                switch (this.model.request.rank) {
                    case 1:
                        trophyImage = new Image(this.model.host
                                .getDrawable("external_fightpit/external_fightpit/trophy_challenger"), Scaling.fit);
                        break;
                    case 2:
                        trophyImage = new Image(this.model.host
                                .getDrawable("external_fightpit/external_fightpit/trophy_platinum"), Scaling.fit);
                        break;
                    case 3:
                    case 4:
                    case 5:
                        trophyImage = new Image(this.model.host
                                .getDrawable("external_fightpit/external_fightpit/trophy_gold"), Scaling.fit);
                        break;
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                        trophyImage = new Image(this.model.host
                                .getDrawable("external_fightpit/external_fightpit/trophy_silver"), Scaling.fit);
                }
            } else {
                // Beyond rank 10 the trophy follows the fraction from toPercent: up to 0.05 gives
                // silver, up to 0.25 bronze and up to 0.75 copper. Above 0.75 the empty Image is
                // kept. The float is widened to double for these comparisons.
                float percent = ProgressTriggers.toPercent(this.model.request.rank);
                if (percent <= 0.01D) {
                    trophyImage = new Image(this.model.host
                            .getDrawable("external_fightpit/external_fightpit/trophy_silver"), Scaling.fit);
                } else if (percent <= 0.05D) {
                    trophyImage = new Image(this.model.host
                            .getDrawable("external_fightpit/external_fightpit/trophy_silver"), Scaling.fit);
                } else if (percent <= 0.1D) {
                    trophyImage = new Image(this.model.host
                            .getDrawable("external_fightpit/external_fightpit/trophy_bronze"), Scaling.fit);
                } else if (percent <= 0.25D) {
                    trophyImage = new Image(this.model.host
                            .getDrawable("external_fightpit/external_fightpit/trophy_bronze"), Scaling.fit);
                } else if (percent <= 0.5D) {
                    trophyImage = new Image(this.model.host
                            .getDrawable("external_fightpit/external_fightpit/trophy_copper"), Scaling.fit);
                } else if (percent <= 0.75D) {
                    trophyImage = new Image(this.model.host
                            .getDrawable("external_fightpit/external_fightpit/trophy_copper"), Scaling.fit);
                }
            }

            trophyTable.add(trophyImage).pad(UiHelper.scaleDp(20.0F)).padTop(UiHelper.scaleDp(28.0F));
        }

        circleStack.add(trophyTable);
        circleStack.addListener(new ContestBarClickListener(this));
        stack.add(barStack);
        // The circle is sized by percentOfWidth(32). The bar stack is pulled left by
        // percentOfWidth(7) so it slides under the circle, and it is given 80% of the star strip's
        // preferred width and a height of 32 dp.
        table.add(circleStack).size(UiHelper.percentOfWidth(32.0F));
        table.add(stack).padLeft(-UiHelper.percentOfWidth(7.0F)).width(starsTable.getPrefWidth() * 0.8f)
                .height(UiHelper.scaleDp(32.0F));
        // Moves the circle to the end of the table's child order so it is drawn after, and
        // therefore over, the bar it overlaps.
        circleStack.toFront();
        this.add(table);
    }

    /**
     * Only records the goal; act moves the bar on later frames.
     */
    public final void setTargetValue(float value) {
        this.needsUpdate = true;
        this.targetValue = value;
    }

    /**
     * Moves the bar at once but leaves displayValue alone, so if displayValue and targetValue
     * still differ by more than 0.01, the next act overwrites the bar with the eased value.
     */
    public final void setDisplayValue(float value) {
        this.progressBar.setProgressInstant(value);
    }

    @Override
    public final void act(float delta) {
        super.act(delta);
        if (this.needsUpdate) {
            this.needsUpdate = false;
        }

        // Lerps with alpha equal to Gdx.graphics delta time times 1.5, not the delta argument. At
        // 60 fps alpha is 0.025, so going from 0 toward 1 gives 0.025, then about 0.049. Updates
        // stop once the gap is 0.01 or less, so the bar rests near the target rather than exactly
        // on it.
        if (Math.abs(this.displayValue - this.targetValue) > 0.01f) {
            this.displayValue = MathUtils.lerp(this.displayValue, this.targetValue, Gdx.graphics.getDeltaTime() * 1.5F);
            this.progressBar.setProgressInstant(this.displayValue);
            this.invalidate();
        }

    }
}
