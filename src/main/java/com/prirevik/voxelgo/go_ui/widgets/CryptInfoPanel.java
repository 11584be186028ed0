/*
 * Builds a two-column summary of one crypt from a CryptData message. The left column stacks an
 * icon with a title, a score progress bar, a reward description, and either a completion message
 * or the end time. The right column stacks a shop button, an attack count and a skull total. The
 * constructor calls populate with null, which leaves the panel empty. Each later populate call
 * clears every child and rebuilds from the new data, so it can be repeated whenever fresh data
 * arrives.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.game.data.StarLevel;
import com.prirevik.voxelgo.game.data.crypt.CryptStats;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.FontStyle;
import com.prirevik.voxelgo.go_ui.RichTextTable;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.errors.Language;
import com.prirevik.voxelgo.network.messages.CryptData;
import com.prirevik.voxelgo.network.messages.ResourceType;

import com.prirevik.voxelgo.GameHolder;

public final class CryptInfoPanel extends Table {
    
    private AtlasSkin context;
    private CryptProgress progressBar;

    static
    {
        UiHelper.percentOfWidth( 16 );
        UiHelper.scaleDp( 10 );
    }
    
    /**
     * The panel starts empty, because populate(null) clears the children and returns before
     * building anything.
     */
    public CryptInfoPanel( AtlasSkin context ) 
    {
        this.context = context;
        populate(null);
    }
    
    public final void populate(CryptData input)
    {
        // Removing the old children first lets repeated calls replace the layout instead of
        // appending a second copy beside the first.
        clearChildren();
        
        if( input == null ) return;
        
        Table infoContainer = new Table();
        // A new CryptProgress is created on every call, so the field always refers to the bar
        // currently shown.
        progressBar = new CryptProgress( this, context, "rarity_purple" );
        
        // Passing false sets the counter labels directly, without animating from their previous
        // values.
        progressBar.setTotal(input.maxScore, false);
        progressBar.setCurrent( input.currentScore, false );

        // Both operands are cast to float so the fill keeps its fraction: a score of 30 out of 120
        // gives 0.25 rather than the integer result 0.
        float percent = (float)input.currentScore / (float)input.maxScore;
        progressBar.getBar().setProgressInstant( percent );
        
        Image icon = new Image(context.getDrawable("base/crypt/icon_evil_fortress"), Scaling.fit);
        int fontSize = 16;
        // German text gets a 14-point title instead of 16, presumably so the longer wording fits
        // the fixed title width.
        if( LocalizedStrings.getCurrentLanguage() == Language.GERMAN ) { fontSize = 14; }
        
        TextLabel titleLabel = WidgetFactory.wrappedTitleLabel( AboutLabels.aboutItem320, fontSize, 8 );
        
        Table contentTable = new Table();
        contentTable.padLeft( UiHelper.scaleDp( -10 ));
        contentTable.add( icon ).size( UiHelper.scaleDp( 50 ) ).padBottom( UiHelper.scaleDp( - 10 ) );
        contentTable.add( titleLabel ).width( UiHelper.percentOfWidth( 30 ) ).padLeft( UiHelper.scaleDp( -10 ) );
        // The description width is derived from the icon-and-title row, so a 200-wide row gives a
        // 260-wide description. The progress bar below reuses that width.
        RichTextTable description = WidgetFactory.contentBlock("", 12, "white", contentTable.getPrefWidth()*1.3f);

        Drawable lockDrawable = context.getDrawable(UiHelper.getResourceIconPath(ResourceType.CRYPT_TOKENS));
        // The completion reward is looked up from the crypt's difficulty, converted through
        // StarLevel.fromLevel, and shown with the crypt token icon inline.
        description.setContent(AboutLabels.aboutItem303.format(CryptStats.getCompletionReward(StarLevel.fromLevel(input.difficulty))), lockDrawable );
        
        infoContainer.add( contentTable ).padLeft( UiHelper.scaleDp( -5 ) );
        infoContainer.row();
        infoContainer.add( progressBar ).padTop( UiHelper.scaleDp( -5 ) ).width( description.getPrefWidth() )
                .height( UiHelper.scaleDp( 20 ) );
        infoContainer.row();
        infoContainer.add( description ).padTop( UiHelper.scaleDp( 5 ) ).expandX().left();
        infoContainer.row();

        Table statusTable = new Table();
        TextLabel statusText = WidgetFactory.contentLabelSized(AboutLabels.aboutItem226, 12);
        Actor nameText = null;
        boolean allMaxed = false;
        
        // every stage already has all three skulls
        if(input != null) {
            // allMaxed is true only when no opponent has fewer than three skulls. An empty
            // opponents list also counts as all maxed, because anyMatch returns false on an empty
            // stream.
            allMaxed = !input.opponents.stream().anyMatch((summary) -> {
                return summary.skullCount < 3;
            });
        }
        
        // A fully completed crypt shows only the completion text. Otherwise the status label is
        // followed by a badge showing the crypt's end time.
        if(allMaxed) {
            nameText = WidgetFactory.contentLabelSized(AboutLabels.aboutItem309, 12);
            statusTable.add( nameText ).left().padRight(UiHelper.scaleDp(2));
        } else {
            nameText = WidgetFactory.plainNumberBadge(input.endTime, FontStyle.Content, 12, "bright_blue" );
            statusTable.add( statusText ).left().padRight(UiHelper.scaleDp(2));
            statusTable.add( nameText ).expandX().fillX().left().padLeft(UiHelper.scaleDp(2));
        }
        
        infoContainer.add( statusTable ).expandX().fillX().left().padLeft( UiHelper.scaleDp( 5 ) );
        
        
        // Moving the bar to the back of infoContainer makes it draw first, so the row above,
        // pulled down by the negative top padding, paints over it.
        progressBar.toBack( );
        
        // OK... that's the left side.  now for the right side.
        TextLabel timesLabel = WidgetFactory.contentLabel(AboutLabels.aboutItem326.format(input.yourAttackCount, input.perMemberAttackLimit));
        Table timesTable = new Table();
        timesTable.add(timesLabel);
        
        TextLabel draxTicketsLabel = WidgetFactory.contentLabelSized(AboutLabels.aboutItem327.format(input.totalSkulls), 14);
        
        Table draxTable = new Table();
        draxTable.add(draxTicketsLabel);
        draxTable.add( new Image(context.getDrawable("base/crypt/icon_crypt_skull"), Scaling.fit) ).size( UiHelper.scaleDp( 15 ) ).padLeft( UiHelper.scaleDp( - 3 ));
        
        Button refreshBtn = WidgetFactory.rewardLabelButton(context, ResourceType.CRYPT_TOKENS, AboutLabels.aboutItem60);
        // The shop button's change events open the crypt shop screen.
        refreshBtn.addListener( new CryptShopListener( this ) );
        
        Table rightContainer = new Table();
        rightContainer.add(refreshBtn).minWidth( UiHelper.scaleDp( 80 )).expandX().right( );
        rightContainer.row();
        rightContainer.add(timesTable).expandX().right().padTop( UiHelper.scaleDp( 5 ) ).padRight( UiHelper.scaleDp( 3 ) );
        rightContainer.row();
        rightContainer.add(draxTable).expandX().right().padTop( UiHelper.scaleDp( 3 ) );
        rightContainer.row();
        
        // Both columns are added to this table's single row: the info column on the left and the
        // button column pushed to the bottom right.
        add(infoContainer).expandX().left().padLeft( UiHelper.scaleDp( 6 ) );
        // The icon becomes the last child drawn in contentTable, so it overlaps the title that its
        // negative padding pushes it into.
        icon.toFront();
        add(rightContainer).expand().right().bottom().padRight( UiHelper.scaleDp( 6 ) );
        
    }
    
}
