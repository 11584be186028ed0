/*
 * Builds a paged help dialog with four pages, in order: hero roles, hero aspects, status effects
 * and effect categories. Each page is a Table wrapped in a panel background Stack and built once
 * in the constructor, and showPage swaps the chosen Stack into scrollContent.
 * NextPageClickListener and PreviousPageClickListener move pageIndex by one, and showPage hides
 * whichever arrow would leave the range, which keeps the index between 0 and 3.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.game.data.RoleType;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.network.messages.HeroTag;
import com.prirevik.voxelgo.network.messages.StatusEffect;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

public final class HelpPagesPanel extends ResourceDialog
{
    /**
     * Built pages, indexed by pageIndex and filled in display order before the first showPage
     * call.
     */
    private ArrayList<Stack> pages;
    /**
     * Static, yet reassigned on every construction, so it holds the same six effects each time a
     * panel is built.
     */
    private static List<StatusEffect> categories;
    private WidgetGroup nextButton;
    private WidgetGroup previousButton;
    /**
     * Index of the page on show; package-visible so the arrow listeners can step it.
     */
    int pageIndex;
    
    public HelpPagesPanel() {
        super(AboutLabels.heroHelpTitle);
        this.pageIndex = 0;
        (HelpPagesPanel.categories = new ArrayList<StatusEffect>()).add(StatusEffect.THREAT);
        HelpPagesPanel.categories.add(StatusEffect.CRIT);
        HelpPagesPanel.categories.add(StatusEffect.PIERCING);
        HelpPagesPanel.categories.add(StatusEffect.SPLASH);
        HelpPagesPanel.categories.add(StatusEffect.KNOCKBACK);
        HelpPagesPanel.categories.add(StatusEffect.CHANNEL);
        this.nextButton = WidgetFactory.arrowButton(this.skin, false);
        this.nextButton.addListener(new NextPageClickListener(this));
        this.previousButton = WidgetFactory.arrowButton(this.skin, true);
        this.previousButton.addListener(new PreviousPageClickListener(this));
        final Table table = new Table();
        // Negative side padding pushes each arrow outward past its cell edge, and expand with left
        // and right alignment keeps the two arrows at opposite ends of the bottom bar.
        table.add(this.previousButton).size(UiHelper.scaleDp(45.0F), UiHelper.scaleDp(50.0F)).expand().left().padLeft(UiHelper.scaleDp(-25.0F));
        table.add(this.nextButton).size(UiHelper.scaleDp(45.0F), UiHelper.scaleDp(50.0F)).expand().right().padRight(UiHelper.scaleDp(-25.0F));
        this.bottomContent.add(table).expand().fill();
        this.pages = new ArrayList<Stack>();
        final Table table2 = new Table();
        table2.pad(UiHelper.scaleDp(5.0F));
        table2.add(WidgetFactory.headingLabelColored(AboutLabels.rolesHeading, 18, "bright_blue")).left();
        table2.row();
        table2.add(WidgetFactory.wrappedContentLabelSized(AboutLabels.rolesDescription, 14, 8)).expandX().fillX();
        table2.row();
        // Defaults apply only to cells added after this call, so the role rows get the 75 percent
        // width and spacing while the heading and description above do not.
        table2.defaults().width(UiHelper.percentOfWidth(75.0F)).space(UiHelper.scaleDp(5.0F));
        // NONE and CONTROL get no row; every other role gets its icon, description and label, in declaration
        // order.
        for (final RoleType roleType : RoleType.values()) {
            if (roleType != RoleType.NONE) {
                if (roleType == RoleType.CONTROL) {
                    continue;
                }
                final Table table3 = new Table();
                table3.add(new Image(this.skin.getDrawable(UiHelper.getHeroRoleIconPath(roleType)))).size(UiHelper.scaleDp(25.0F)).padRight(UiHelper.scaleDp(5.0F)).top();
                table3.add(WidgetFactory.wrappedContentLabelSized(AboutLabels.roleEntryFormat.format("bright_blue", UiHelper.getHeroRoleDescription(roleType), UiHelper.getHeroRoleLabel(roleType)), 14, 8)).expandX().fillX();
                table2.add(table3).width(UiHelper.percentOfWidth(75.0F));
                table2.row();
            }
        }
        final Stack panelBackground = WidgetFactory.panelBackground(this.skin);
        panelBackground.add(table2);
        this.pages.add(panelBackground);
        final Table table4 = new Table();
        table4.pad(UiHelper.scaleDp(5.0F));
        table4.add(WidgetFactory.headingLabelColored(AboutLabels.aspectsHeading, 18, "bright_blue")).left();
        table4.row();
        table4.add(WidgetFactory.wrappedContentLabelSized(AboutLabels.aspectsDescription, 14, 8)).expandX().fillX();
        table4.row();
        final Table table5 = new Table();
        // All aspects sit side by side in one row of table5, since the loop never calls row().
        for (final HeroTag heroTag : UiHelper.aspectSet) {
            final Table table6 = new Table();
            final Image image = new Image(this.skin.getDrawable(UiHelper.getHeroTagIconPath(heroTag)), Scaling.fit);
            image.setAlign(16);
            table6.add(image).size(UiHelper.scaleDp(30.0F)).top();
            table6.add(WidgetFactory.contentLabelColored(UiHelper.getAspectLabel(heroTag), 14, "bright_blue")).left();
            table5.add(table6).space(UiHelper.scaleDp(10.0F));
        }
        table4.add(table5).padTop(UiHelper.scaleDp(5.0F));
        final Table table7 = new Table();
        // Places the diagram image to the left of its description, in a row after the aspect
        // icons.
        table7.add(new Image(this.skin.getDrawable("base/new_hero_chooser/aspect_diagram"))).size(UiHelper.scaleDp(65.0F)).padRight(UiHelper.scaleDp(5.0F));
        table7.add(WidgetFactory.wrappedContentLabelSized(AboutLabels.aspectDiagramDescription, 14, 8)).expandX().fillX();
        table4.row();
        table4.add(table7).expandX().fillX().space(UiHelper.scaleDp(10.0F));
        table4.row();
        table4.add(WidgetFactory.wrappedContentLabelSized(AboutLabels.aspectsFooter, 14, 8)).expandX().fillX();
        final Stack panelBackground2 = WidgetFactory.panelBackground(this.skin);
        panelBackground2.add(table4);
        this.pages.add(panelBackground2);
        // EnumSet iterates in enum declaration order, not the order written here, and holds each
        // effect once, so the rows follow the enum order.
        final Set<StatusEffect> statusEffects = EnumSet.of(StatusEffect.AVENGER, StatusEffect.BLEED, StatusEffect.BLESS, StatusEffect.BLIND, StatusEffect.CURSE, StatusEffect.HASTE, StatusEffect.HEAL_OVER_TIME, StatusEffect.IMMOBILIZE, StatusEffect.RAGE, StatusEffect.SLEEP, StatusEffect.SLOW, StatusEffect.STUN, StatusEffect.POSSESSION, StatusEffect.SILENCE, StatusEffect.BLESS);
        final Table table8 = new Table();
        table8.pad(UiHelper.scaleDp(5.0F));
        table8.add(WidgetFactory.headingLabelColored(AboutLabels.effectsHeading, 18, "bright_blue")).left();
        table8.row();
        table8.add(WidgetFactory.wrappedContentLabelSized(AboutLabels.effectsDescription, 14, 8)).expandX().fillX();
        table8.row();
        table8.defaults().width(UiHelper.percentOfWidth(75.0F)).space(UiHelper.scaleDp(10.0F));
        // Each effect becomes an icon plus a wrapped description line, using the same layout as
        // the role rows.
        for (final StatusEffect statusEffect : statusEffects) {
            final Table table9 = new Table();
            table9.add(new Image(this.skin.getDrawable(UiHelper.getBuffIconPath(statusEffect)))).size(UiHelper.scaleDp(25.0F)).padRight(UiHelper.scaleDp(5.0F)).top();
            table9.add(WidgetFactory.wrappedContentLabelSized(AboutLabels.effectEntryFormat.format("bright_blue", UiHelper.getBuffDescription(statusEffect), UiHelper.getBuffShortName(statusEffect)), 14, 8)).expandX().fillX();
            table8.add(table9).width(UiHelper.percentOfWidth(75.0F));
            table8.row();
        }
        final Stack panelBackground3 = WidgetFactory.panelBackground(this.skin);
        panelBackground3.add(table8);
        this.pages.add(panelBackground3);
        final Table table10 = new Table();
        table10.pad(UiHelper.scaleDp(5.0F));
        table10.add(WidgetFactory.headingLabelColored(AboutLabels.categoriesHeading, 18, "bright_blue")).left();
        table10.row();
        table10.add(WidgetFactory.wrappedContentLabelSized(AboutLabels.categoriesDescription, 14, 8)).expandX().fillX();
        table10.row();
        table10.defaults().width(UiHelper.percentOfWidth(75.0F)).space(UiHelper.scaleDp(10.0F));
        // Rows follow the order the categories list was filled in the constructor.
        for (final StatusEffect statusEffect2 : HelpPagesPanel.categories) {
            final Table table11 = new Table();
            table11.add(new Image(this.skin.getDrawable(UiHelper.getBuffIconPath(statusEffect2)))).size(UiHelper.scaleDp(25.0F)).padRight(UiHelper.scaleDp(5.0F)).top();
            table11.add(WidgetFactory.wrappedContentLabelSized(AboutLabels.categoryEntryFormat.format("bright_blue", UiHelper.getBuffDescription(statusEffect2), UiHelper.getBuffShortName(statusEffect2)), 14, 8)).expandX().fillX();
            table10.add(table11).width(UiHelper.percentOfWidth(75.0F));
            table10.row();
        }
        final Stack panelBackground4 = WidgetFactory.panelBackground(this.skin);
        panelBackground4.add(table10);
        this.pages.add(panelBackground4);
        // Page 0 is shown at once, so the previous arrow starts hidden.
        this.showPage(0);
    }
    
    /**
     * Callers must pass 0 to pages.size() - 1, since the list lookup throws outside that range;
     * clearing scrollContent first leaves only the chosen page attached.
     */
    void showPage(final int pageIndex) {
        this.scrollContent.setHeight(UiHelper.percentOfHeight(50.0F));
        this.scrollContent.clearChildren();
        this.scrollContent.add(this.pages.get(pageIndex)).width(UiHelper.percentOfWidth(80.0F)).expandX().fillX().padTop(UiHelper.scaleDp(10.0F)).padBottom(UiHelper.scaleDp(10.0F)).center();
        // Empty fixed-height cell added in the same row, beside the page.
        this.scrollContent.add().height(UiHelper.scaleDp(25.0F));
        // With four pages, index 3 hides next because 3 < 3 fails, and index 0 hides previous
        // because 0 > 0 fails.
        this.nextButton.setVisible(pageIndex < this.pages.size() - 1);
        this.previousButton.setVisible(pageIndex > 0);
        // Stored after the view is built, so the listeners step from the page now shown.
        this.pageIndex = pageIndex;
    }
}
