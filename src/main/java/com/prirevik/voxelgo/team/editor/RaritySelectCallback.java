/*
 * Applies a picked rarity to the draft through setTier, shows the resulting tier name and rebuilds
 * the skill rows.
 */
package com.prirevik.voxelgo.team.editor;

import com.prirevik.voxelgo.network.messages.ItemRarity;

final class RaritySelectCallback implements SelectionCallback {
    private HeroEditDialog dialog;
    RaritySelectCallback(HeroEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onSelected(Object obj) {
        ItemRarity rarity = (ItemRarity) obj;
        dialog.draft.setTier(rarity);
        // The label reads tier back from the draft, so it shows whatever setTier stored.
        dialog.rarityLabel.setText(dialog.draft.tier.name());
        dialog.refreshSkills();
    }
}
