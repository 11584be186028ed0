/*
 * Reveals the contents of an opened chest one reward at a time. The constructor copies the rewards
 * into a queue. buildContent makes one empty grid slot per queued reward, animates the chest, and
 * sets up tween callbacks and delayed runnables that call revealNextReward. Each reveal pops a
 * reward, spawns its panel near the chest and schedules the next reveal 0.28 s later, while the
 * previous panel flies into its slot. A hero drop pauses the chain until show() runs again, and a
 * touch on the chest area or a back press flushes every remaining reward into its slot at once.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.ActorExtensions;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.asset.SoundId;
import com.prirevik.voxelgo.game.combat.ChestResult;
import com.prirevik.voxelgo.game.specialevent.EventView;
import com.prirevik.voxelgo.game.tutorial.ButtonId;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.widgets.EffectContainer;
import com.prirevik.voxelgo.localization.GdxPools;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.network.messages.ChestType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.shake.EffectAtlas;

import java.util.LinkedList;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

public class ChestOpenScreen extends ResourceBarScreen
{
    /**
     * Computed once in the static initializer and shared by all instances; every grid slot is this
     * size.
     */
    static float slotSize;
    private Table itemGrid;
    Image chestImage;
    ChestType chestType;
    ChestResult rewardSet;
    /**
     * Rewards not yet shown. buildContent reads its size before any pop, so the queue must still
     * be full at that point.
     */
    private LinkedList<RewardDrop> pendingRewards;
    /**
     * Panels spawned by revealNextReward that have not yet been sent to their slot;
     * clearFlyingItems empties it.
     */
    private Array<ItemDetailPanel> flyingItems;
    /**
     * Set when a hero drop is revealed. While it is true, revealNextReward pops nothing, and
     * show() clears it.
     */
    private boolean pendingFinish = false;
    private Actor closeButton;
    Timeline shakeAction;
    Stack rewardStack;
    Table overlayTable3;
    EffectContainer tappedEffect;
    /**
     * Count of rewards placed or in flight; it is both the next free slot index and one more than
     * the newest flying panel's slot.
     */
    private int revealedCount;
    private EventView profile;

    public ChestOpenScreen( ChestType type, ChestResult rewardSet, EventView profile )
    {
        super( "OpenChestScreen", LocalizedStrings.getCurrencyName( type, profile ) );
        this.flyingItems = new Array<ItemDetailPanel>();
        this.revealedCount = 0;
        this.requireSounds( SoundId.ui_chest_open_single );
        this.requireSounds( SoundId.ui_chest_item_1 );
        this.rewardSet = rewardSet;
        this.chestType = type;
        this.pendingRewards = new LinkedList<RewardDrop>();
        // The queue keeps the order of rewardSet.rewards, so rewards are revealed and slotted in
        // that order.
        for ( RewardDrop reward : rewardSet.rewards )
        {
            this.pendingRewards.addLast( reward );
        }
        this.profile = profile;
    }

    @Override
    protected final boolean hasHeaderSection()
    {
        return false;
    }

    @Override
    protected final boolean hasCornerButton()
    {
        return false;
    }

    private RewardDrop popNextReward()
    {
        return this.pendingRewards.pop();
    }

    private boolean hasPendingRewards()
    {
        return !this.pendingRewards.isEmpty();
    }

    @Override
    public final boolean consumeBackPress()
    {
        // While rewards remain, back shows them all instead of leaving the screen; only an empty
        // queue lets the parent handle back.
        if ( this.hasPendingRewards() )
        {
            this.flushAllRewards();
            return true;
        }
        return super.consumeBackPress();
    }

    final void revealNextReward()
    {
        // With nothing left to pop, the last flying panel goes to its slot and the close button
        // appears; this branch runs even while pendingFinish is set.
        if ( !this.hasPendingRewards() )
        {
            this.clearFlyingItems();
            this.closeButton.setVisible( true );
        }
        else if ( !this.pendingFinish )
        {
            final RewardDrop nextReward = this.popNextReward();
            if ( nextReward.wasHeroDrop )
            {
                // The hero drop itself is still shown; only the following call is held back until
                // show().
                this.pendingFinish = true;
            }
            // Sends the previous panel to its slot before the new one appears in the same spot.
            this.clearFlyingItems();
            ++this.revealedCount;
            final ItemDetailPanel flyingItem = new ItemDetailPanel( this.skin, nextReward );
            final Vector2 flyTo = this.chestImage.localToStageCoordinates( new Vector2() );
            flyTo.y -= UiHelper.rewardOffsetY;
            // Slot index for clearFlyingItems: for the first reward revealedCount goes from 0 to 1
            // and the panel gets 0, the first empty container.
            flyingItem.setUserObject( this.revealedCount - 1 );
            this.flyingItems.add( flyingItem );
            flyingItem.setSize( flyingItem.getPrefWidth(), flyingItem.getPrefHeight() );
            // Centred horizontally and placed rewardOffsetY below the chest's stage position;
            // scale and alpha start at 0, so it stays hidden until its tweens run.
            flyingItem.setPosition( Gdx.graphics.getWidth() / 2 - flyingItem.getWidth() / 2.0f, flyTo.y );
            flyingItem.setOrigin( flyingItem.getWidth() / 2.0f, flyingItem.getHeight() / 2.0f );
            flyingItem.setTransform( true );
            flyingItem.setScale( 0.0f );
            this.itemGrid.addActor( flyingItem );
            flyingItem.getColor().a = 0.0f;
            // ItemResultCallback fires after 0.5 s, but the next reveal comes after 0.28 s through
            // RevealNextRunnable, which calls this method again.
            final Tween s3 = (Tween) Tween.call( new ItemResultCallback( this, nextReward ) ).delay( 0.5f );
            this.updater.add( s3 );
            UiHelper.runAfterDelay( new RevealNextRunnable( this ), 0.28f );
            // Hides the tapped effect right after the last reward is popped.
            if ( !this.hasPendingRewards() && this.tappedEffect != null )
            {
                this.tappedEffect.hide();
            }
        }
    }

    private void clearFlyingItems()
    {
        for ( final Actor toClear : this.flyingItems )
        {
            // Stops any tween still running on the panel so the fly-out below is the only one
            // driving it.
            this.updater.killTarget( toClear );
            final Vector2 pos = GdxPools.obtainVector2();
            // The stored slot index is wrapped by the grid's child count, which includes flying
            // panels; with 5 slots plus 1 panel (6 children), slot 2 stays 2.
            final int index = (int) toClear.getUserObject() % this.itemGrid.getChildren().size;
            final Actor target = this.itemGrid.getChildren().items[index];
            pos.set( target.getX(), target.getY() );
            final float ra = 0.5f;
            final float rs2 = 0.2f;
            final float rs = 0.5f;
            final float rd = 1.0f;
            // Refreshes the card first, then runs in parallel: alpha set to 1 after 0.2 s, tween
            // type 2 to 1.0 over 0.5 s, and tween type 8 to the slot's x and y over 0.5 s.
            final Timeline fly = Timeline.createSequence().push( Tween.call( new ItemFlyOutCallback( this, toClear ) ) ).beginParallel().push( (Tween) Tween.call( new ItemFadeInCallback( this, toClear ) ).delay( rs2 ) ).push( Tween.to( toClear, 2, rs ).target( rd ) ).push( Tween.to( toClear, 8, ra ).target( pos.x, pos.y ) ).end();
            this.updater.add( fly );
            com.prirevik.voxelgo.GameHolder.game.getSoundManager().play( SoundId.ui_chest_item_1 );
            // The vector can return to the pool here because the tween already copied pos.x and
            // pos.y as float targets.
            GdxPools.freeVector2( pos );
        }
        // Emptied after the loop so each panel is sent only once.
        this.flyingItems.clear();
    }

    final void flushAllRewards()
    {
        // The close button shows even when the queue is already empty.
        this.closeButton.setVisible( true );
        if ( !this.hasPendingRewards() )
        {
            return;
        }
        this.clearFlyingItems();
        while ( this.hasPendingRewards() )
        {
            // Unlike revealNextReward, this loop ignores pendingFinish and drains the whole queue
            // without the fly animation.
            final RewardDrop nextReward = this.popNextReward();
            final ItemDetailPanel newDetails = new ItemDetailPanel( this.skin, nextReward );
            // Refreshed here because these panels never get an ItemFlyOutCallback.
            newDetails.refreshCard();
            this.itemGrid.addActor( newDetails );
            newDetails.setSize( newDetails.getPrefWidth(), newDetails.getPrefHeight() );
            newDetails.setPosition( Gdx.graphics.getWidth() / 2 - ChestOpenScreen.slotSize / 2.0f, 0.0f );
            newDetails.setOrigin( newDetails.getWidth() / 2.0f, newDetails.getHeight() / 2.0f );
            final Actor target = this.itemGrid.getChildren().get( this.revealedCount );
            // The slot at revealedCount gives the final position, replacing the centred one set
            // above; after 2 reveals, the next flushed panel lands in slot 2.
            newDetails.setPosition( target.getX(), target.getY() );
            ++this.revealedCount;
        }
    }

    @Override
    public final void onShowContent()
    {
    }

    @Override
    public final boolean isIdle()
    {
        return false;
    }

    @Override
    public void show()
    {
        super.show();
        // The flag is read and cleared before revealing so revealNextReward can pop again,
        // resuming a chain a hero drop paused.
        final boolean prev = this.pendingFinish;
        this.pendingFinish = false;
        if ( prev )
        {
            this.revealNextReward();
        }
    }

    @Override
    public final void buildContent()
    {
        super.buildContent();
        final Image background = new Image( this.skin.getDrawable( "base/panels/background" ) );
        background.getColor().a = 0.75f;
        background.setFillParent( true );
        this.contentTable.addActor( background );
        // Slot width plus 10 dp of spacing, used to work out how many slots fit in a row.
        final float rs = ChestOpenScreen.slotSize + UiHelper.scaleDp( 10.0f );
        ActorExtensions.setTutorialName(this.closeButton = WidgetFactory.closeButton( this.skin ), ButtonId.CLOSE_WINDOW.name() );
        this.closeButton.setVisible( false );
        final Table iTable = new Table();
        iTable.add( this.closeButton ).expand().top().right();
        this.foregroundStack.add( iTable );
        (this.itemGrid = new Table()).defaults().expandX().space( UiHelper.scaleDp( 5.0f ) ).size( ChestOpenScreen.slotSize );
        // At most 5 slots per row; a 1080-pixel screen with rs of 200 gives 1080/200 = 5.4,
        // truncated to 5.
        final int maxCardsPerRow = Math.min( (int) ( Gdx.graphics.getWidth() / rs ), 5 );
        for ( int i = 0; i < this.pendingRewards.size(); ++i )
        {
            this.itemGrid.add( new Container() );
            // A new row starts after every maxCardsPerRow slots, so 7 rewards at 5 per row give
            // rows of 5 and 2. The check on 0 avoids a modulo by zero.
            if ( maxCardsPerRow > 0 && this.itemGrid.getChildren().size % maxCardsPerRow == 0 )
            {
                this.itemGrid.row();
            }
        }
        this.itemGrid.row();
        this.chestImage = new Image( this.skin.getDrawable( UiHelper.getChestIconPath( this.chestType, false ) ) );
        this.rewardStack = new Stack();
        final EffectContainer dust = new EffectContainer( EffectAtlas.Chest_drop_dust, false );
        dust.hide();
        dust.show( 0.05f );
        com.prirevik.voxelgo.GameHolder.game.getSoundManager().play( SoundId.ui_chest_open_single );
        final float rd2 = UiHelper.scaleDp( 50.0f );
        final float ra = 0.15f;
        final float ra2 = UiHelper.scaleDp( 20.0f );
        final float ra3 = 0.15f;
        // Chest tween type 5: jumps to y + 50 dp with zero duration, moves to y - 20 dp over 0.15
        // s, then after another 0.15 s ChestOpenCallback starts the opening.
        final Timeline chestImageAnim = Timeline.createSequence().push( Tween.to( this.chestImage, 5, 0.0f ).target( this.chestImage.getY() + rd2 ) ).push( Tween.to( this.chestImage, 5, ra ).target( this.chestImage.getY() - ra2 ) ).push( (Tween) Tween.call( new ChestOpenCallback( this ) ).delay( ra3 ) );
        this.updater.add( chestImageAnim );
        final Table particleTable = new Table();
        particleTable.add( dust ).expand().bottom();
        final Image glow = new GlowImage( this, this.skin.getDrawable( "common/common/glow_reward" ), Scaling.fit );
        // Tween type 2 on the glow goes to 1.15 over 2 s and yoyos forever (repeat -1).
        final Tween glowAnim = (Tween) Tween.to( glow, 2, 2.0f ).target( 1.15f ).repeatYoyo( -1, 0.0f );
        this.updater.add( glowAnim );
        this.rewardStack.add( particleTable );
        this.rewardStack.add( this.chestImage );
        for ( int j = 0; j < this.pendingRewards.size(); ++j )
        {
        }
        final Runnable onShowRunnable = new RevealDelayRunnable( this );
        // RevealDelayRunnable fires 0.25 s later and calls revealNextReward itself, separately
        // from the chain started through ChestOpenCallback.
        UiHelper.runAfterDelay( onShowRunnable, 0.25f );
        final Stack bottomStack = new Stack();
        bottomStack.add( this.rewardStack );
        final Table moveInset = new Table();
        final float rd3 = UiHelper.percentOfWidth( 55.0f );
        final float rd4 = -( UiHelper.padding * 2.0f );
        final float rd5 = UiHelper.percentOfHeight( 14.0f );
        moveInset.add( bottomStack ).expand().size( rd3 ).padBottom( rd4 ).padBottom( rd5 );
        // On each act, OverlayTable moves this table to the reward stack's y.
        this.overlayTable3 = new OverlayTable( this );
        glow.setSize( UiHelper.percentOfWidth( 165.0f ), UiHelper.percentOfHeight( 100.0f ) );
        glow.layout();
        // Layout runs first so the glow's fitted image size is known when sizing the cell.
        this.overlayTable3.add( glow ).size( glow.getImageWidth(), glow.getImageHeight() );
        final Table itemGridInset = new Table();
        final float rd6 = 10.0f;
        final float rd7 = UiHelper.percentOfHeight( 7.0f );
        itemGridInset.add( this.itemGrid ).expand().bottom().fillX().pad( UiHelper.scaleDp( rd6 ) ).padBottom( rd7 );
        final Stack itemGridLayout = new Stack();
        itemGridLayout.add( moveInset );
        itemGridLayout.add( itemGridInset );
        this.itemGrid.toFront();
        this.contentTable.addActor( this.overlayTable3 );
        this.overlayTable3.setFillParent( true );
        this.overlayTable3.setPosition( 0.0f, UiHelper.scaleDp( -20.0f ) );
        this.contentTable.add( itemGridLayout ).expand().fill();
        moveInset.setTouchable( Touchable.enabled );
        // A touch anywhere in the chest area flushes all remaining rewards into their slots.
        moveInset.addListener( new ChestTouchListener( this ) );
    }

    static {
        // Evaluated once when the class loads, not once per screen instance.
        ChestOpenScreen.slotSize = UiHelper.percentOfWidth( 20.0f ) - UiHelper.scaleDp( 10.0f );
    }
}
