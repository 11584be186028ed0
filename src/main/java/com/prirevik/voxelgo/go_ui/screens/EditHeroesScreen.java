/*
 * Debug screen for editing heroes. The choosers and their callbacks write to a shared selection
 * set, and onShowContent reads it: no hero shows a placeholder, one hero shows a UnitDetailTable,
 * and several show a MultiHeroPanel, each swapped into one container. The single-hero chooser
 * opens from the subtitle "..." button, and it also opens automatically 0.2 seconds after
 * buildContent. CounterAction events go through HeroEventRefreshListener, which redraws only for
 * one counter id.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.game.events.CounterAction;
import com.prirevik.voxelgo.go_ui.LabeledButton;
import com.prirevik.voxelgo.go_ui.StandardButtonTheme;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.network.messages.CharacterType;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

public final class EditHeroesScreen extends ResourceBarScreen {
    private Container<Table> heroContainer;
    private Table emptyPanel;
    private UnitDetailTable singleHeroPanel;
    private MultiHeroPanel multiHeroPanel;
    /**
     * Candidate heroes come from the content's chest hero set.
     */
    Set<CharacterType> allHeroes = ContentHelper.getContentStats().getChestHeroes();
    /**
     * This list feeds the single-hero chooser: DEFAULT comes first as the "Choose Multiple..."
     * entry, followed by every hero in allHeroes.
     */
    List<CharacterType> heroChoices = new ArrayList<>();
    /**
     * The current selection is an EnumSet, so it iterates in enum order. HeroChoiceListener
     * changes it in place, and the same instance is handed to MultiHeroChooser.
     */
    Set<CharacterType> selectedHeroes = EnumSet.noneOf(CharacterType.class);

    public EditHeroesScreen() {
        super("DebugHeroEditorScreen", "Edit Heroes");
        this.heroChoices.add(CharacterType.DEFAULT);
        this.heroChoices.addAll(this.allHeroes);
        registerListener(CounterAction.class, new HeroEventRefreshListener(this));
    }

    @Override
    protected final Table createSubtitleRow() {
        Table table = super.createSubtitleRow();
        LabeledButton button = WidgetFactory.sizedColorButton(this.skin, "...", 11, StandardButtonTheme.BLUE);
        button.addListener(new ChooseHeroClickListener(this));
        table.add(button);
        return table;
    }

    @Override
    public final void buildContent() {
        super.buildContent();
        this.emptyPanel = new Table();
        TextLabel empty = WidgetFactory.headingLabel("No Heroes Selected");
        this.emptyPanel.add(empty);
        this.singleHeroPanel = new UnitDetailTable(this);
        this.multiHeroPanel = new MultiHeroPanel(this);
        // The container holds one panel at a time; the three panels are built once and reused on
        // every refresh.
        this.heroContainer = new Container<>(this.emptyPanel);
        this.contentTable.add(this.heroContainer).expand().fill();
        onShowContent();
        // The chooser is opened after a 0.2-second delay rather than inline.
        UiHelper.runAfterDelay(new ChooseHeroRunnable(this), 0.2f);
    }

    @Override
    public final void onShowContent() {
        if(this.selectedHeroes.isEmpty()) {
            this.heroContainer.setActor(this.emptyPanel);
        } else if(this.selectedHeroes.size() == 1) {
            // With exactly one hero selected, the set's only element is loaded into the
            // single-hero panel.
            CharacterType type = this.selectedHeroes.iterator().next();
            this.singleHeroPanel.setUnit(type);
            this.heroContainer.setActor(this.singleHeroPanel);
        } else {
            this.multiHeroPanel.refresh();
            this.heroContainer.setActor(this.multiHeroPanel);
        }
    }
}
