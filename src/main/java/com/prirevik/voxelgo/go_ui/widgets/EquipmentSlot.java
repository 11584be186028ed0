/*
 * Shows a skill icon inside an item frame tinted by rarity, as an info cell that offers no popup
 * and is not anchored. The constructor stores data2 before applyUnitTag runs, because the rarity
 * lookup reads it. setData later reuses the same path, casting its argument to UnitTag.
 * setSelected2 greys out icon and frame together.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.graphics.Colors;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.DesaturableImage;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.UnitTag;

/** A cell that shows an icon inside a colored item frame */
public final class EquipmentSlot extends BaseInfoCell {

    private DesaturableImage icon;
    private DesaturableImage frame;

    private CharacterType data2;

    @Override
    public final void setData (Object data) {
        applyUnitTag((UnitTag)data);
    }

    /** Create new equipment slot */
    public EquipmentSlot(AtlasSkin skin, UnitTag data, CharacterType data2) {
        super(skin);
        this.data2 = data2;
        applyUnitTag(data);
    }

    @Override
    protected final void initContainer() {
        super.initContainer();
        // The icon reports a zero preferred size, so the container and Scaling.fit decide how
        // large it draws, not the texture's own size.
        icon = new ZeroSizeIcon(this);
        icon.setScaling(Scaling.fit);
        container.setActor(icon);
        frame = new DesaturableImage(context.getDrawable("base/gear_state/item_frame"));
        // The container is added before the frame, so the frame draws over the icon.
        add(container);
        add(frame);
    }

    private void applyUnitTag(UnitTag tag) {
        // Stores the tag first, because the rarity line below reads it back through getData rather
        // than using the parameter.
        super.setData(tag);
        icon.setDrawable(context.getDrawable(UiHelper.getSkillIconPath(tag)));
        // Rarity comes from the tag together with data2. The resulting name is used as a key into
        // the libGDX Colors registry to tint the frame.
        frame.setColor(Colors.get(UiHelper.getRarityIconPath(SkillStats.getRarityForSkill((UnitTag)getData(), data2))));
    }

    @Override
    public final InfoWidget getInfoWidget () {
        return null;
    }

    @Override
    public final boolean isAnchored () {
        return false;
    }

    // Sets whether the icon and frame are greyed out
    public final void setSelected2(boolean selected) {
        icon.setDesaturated(selected);
        frame.setDesaturated(selected);
    }
}
