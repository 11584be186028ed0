/*
 * After the Stack lays out its children, it moves the owning portrait's overlays to positions
 * computed from the frame image. Alignment 4 positions overlays from the frame actor's bounds, and
 * alignment 1 adds the image offsets inside the frame, so overlays follow the drawn image. Any
 * other alignment keeps the Stack's own placement, except for the level container. Every overlay
 * size comes from the frame's image width. readOnly moves the merc badge from the top right to the
 * left side.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Stack;

final class SkillLayoutStack extends Stack
{
    private HeroPortrait owner;

    SkillLayoutStack(HeroPortrait owner)
    {
        this.owner = owner;
    }

    @Override
    public final void layout()
    {
        // The Stack's own layout must run first, because it stretches every child to fill the
        // stack; calling it afterwards would overwrite the bounds set here.
        super.layout();
        // For example, an image width of 100 gives a lock icon of 20, a merc badge of 40, a lock
        // container of 40, a plus container of 30 and a boss square of 100.
        float lockSize = owner.frame.getImageWidth() * 0.2f;
        float mercSize = owner.frame.getImageWidth() * 0.4f;
        float lockWidth = owner.frame.getImageWidth() * 0.4f;
        float plusWidth = owner.frame.getImageWidth() * 0.3f;
        float heroHeight = owner.frame.getImageWidth();
        if (owner.alignment == 4) {
            // The portrait is centred horizontally, then inset 3% from the left and bottom, at 94%
            // width and 92% height. With a frame 120 wide at x 0 and an image width of 100, x = 10
            // + 3 = 13 and the width is 94.
            owner.portraitContainer.setBounds(owner.frame.getX() + (owner.frame.getWidth() - owner.frame.getImageWidth()) / 2 + owner.frame.getImageWidth() * 0.03f, owner.frame.getY() + owner.frame.getImageHeight() * 0.03f, owner.frame.getImageWidth()
                * 0.94f, owner.frame.getImageHeight() * 0.92f);
            // The selected and highlight icons match the frame, only 3% taller.
            owner.selectedIcon.setBounds(owner.frame.getX(), owner.frame.getY(), owner.frame.getWidth(), owner.frame.getHeight() * 1.03f);
            owner.highlightIcon.setBounds(owner.frame.getX(), owner.frame.getY(), owner.frame.getWidth(), owner.frame.getHeight() * 1.03f);
            owner.deadContainer.setBounds(owner.frame.getX() + owner.frame.getWidth() * 0.0f, owner.frame.getY() + owner.frame.getHeight() * 0.0f, owner.frame.getWidth(), owner.frame.getHeight());
            // The slot stack is 4% larger and shifted left by 2%, so it stays centred horizontally
            // and grows only upward.
            owner.slotStack.setBounds(owner.frame.getX() - owner.frame.getWidth() * 0.02f, owner.frame.getY(), owner.frame.getWidth() * 1.04f, owner.frame.getHeight() * 1.04f);
            owner.bossContainer.setBounds(owner.frame.getX() - owner.frame.getWidth() * 0.1f, owner.frame.getY() + owner.frame.getHeight() * 0.35f, heroHeight, heroHeight);
            // The red icon starts half its own size in from the left, with its top at 80% of the
            // frame height.
            owner.redIcon.setBounds(owner.frame.getX() + lockSize / 2, owner.frame.getY() + owner.frame.getHeight() * 0.8f - lockSize, lockSize, lockSize);
            // The lock and plus containers are centred in the frame. For example, a 120x120 frame
            // with a lockWidth of 40 puts the lock at offset (40, 40).
            owner.lockContainer.setBounds(owner.frame.getX() + (owner.frame.getWidth() - lockWidth) / 2, owner.frame.getY() + (owner.frame.getHeight() - lockWidth) / 2

                , lockWidth, lockWidth);
            owner.plusContainer.setBounds(owner.frame.getX() + (owner.frame.getWidth() - plusWidth) / 2, owner.frame.getY() + (owner.frame.getHeight() - plusWidth) / 2

                , plusWidth, plusWidth);
            if (!owner.readOnly) {
                // The editable badge sits top right and overhangs by 0.05 of mercSize. With
                // mercSize 40, it starts 48 from the right edge and is 50 wide, so it ends 2 past
                // the edge.
                owner.mercContainer.setBounds(owner.frame.getX() + owner.frame.getWidth() - mercSize * 1.2f, owner.frame.getY() + owner.frame.getHeight() - mercSize * 1.2f

                    , mercSize * 1.25f, mercSize * 1.25f);
            } else {
                owner.mercContainer.setBounds(owner.frame.getX() - mercSize * 0.2f, owner.frame.getY() + owner.frame.getHeight() - mercSize * 1.2f

                    , mercSize * 1.25f, mercSize * 1.25f);
            }
            // The tower container always uses the top-left spot that the readOnly merc badge uses.
            owner.towerContainer.setBounds(owner.frame.getX() - mercSize * 0.2f, owner.frame.getY() + owner.frame.getHeight() - mercSize * 1.2f

                , mercSize * 1.25f, mercSize * 1.25f);
        } else if (owner.alignment == 1) {
            // In alignment 1 the portrait is centred on both axes at full image width and 95% of
            // the image height.
            owner.portraitContainer.setBounds(owner.frame.getX() + (owner.frame.getWidth() - owner.frame.getImageWidth()) / 2, owner.frame.getY() + (owner.frame.getHeight() - owner.frame.getImageHeight()) / 2, owner.frame.getImageWidth()
                , owner.frame.getImageHeight() * 0.95f);
            owner.selectedIcon.setBounds(owner.frame.getX(), owner.frame.getY() + owner.frame.getImageY(), owner.frame.getWidth(), owner.frame.getHeight() * 1.03f);
            // Reads portraitContainer's y, so this must come after the portrait bounds above are
            // set.
            owner.starBarContainer.setBounds(owner.frame.getX() + owner.frame.getImageX(), owner.portraitContainer.getY(), owner.frame.getImageWidth(), owner.frame.getImageHeight());
            owner.deadContainer.setBounds(owner.frame.getX(), owner.frame.getY(), owner.frame.getWidth(), owner.frame.getHeight());
            owner.slotStack.setBounds(owner.frame.getX() - owner.frame.getWidth() * 0.02f, owner.frame.getY() + owner.frame.getImageY(), owner.frame.getWidth() * 1.04f, owner.frame.getHeight() * 1.04f);
            owner.bossContainer.setBounds(owner.frame.getX() + owner.frame.getImageX() - owner.frame.getImageWidth() * 0.1f, owner.frame.getY() + owner.frame.getImageY() + owner.frame.getImageHeight() * 0.35f

                , heroHeight, heroHeight);
            owner.redIcon.setBounds(owner.frame.getX() + owner.frame.getImageX(), owner.frame.getY() + owner.frame.getImageY() + owner.frame.getImageHeight() * 0.9f - lockSize, lockSize, lockSize);
            owner.lockContainer.setBounds(owner.frame.getX() + owner.frame.getImageX() + (owner.frame.getImageWidth() - lockWidth) / 2, owner.frame.getY() + owner.frame.getImageY() + (owner.frame.getImageHeight() - lockWidth) / 2

                , lockWidth, lockWidth);
            owner.plusContainer.setBounds(owner.frame.getX() + owner.frame.getImageX() + (owner.frame.getImageWidth() - plusWidth) / 2, owner.frame.getY() + owner.frame.getImageY() + (owner.frame.getImageHeight() - plusWidth) / 2

                , plusWidth, plusWidth);
            if (!owner.readOnly) {
                owner.mercContainer.setBounds(owner.frame.getX() + owner.frame.getImageX() + owner.frame.getImageWidth() - mercSize * 1.2f, owner.frame.getY() + owner.frame.getImageY() + owner.frame.getImageHeight() - mercSize * 1.2f

                    , mercSize * 1.25f, mercSize * 1.25f);
            } else {
                // Both the readOnly merc badge and the tower sit mercSize left of the frame and
                // mercSize above the image top, outside the image.
                owner.mercContainer.setBounds(owner.frame.getX() - mercSize, owner.frame.getY() + owner.frame.getImageY() + owner.frame.getImageHeight() + mercSize, mercSize * 1.25f, mercSize * 1.25f);
            }
            owner.towerContainer.setBounds(owner.frame.getX() - mercSize, owner.frame.getY() + owner.frame.getImageY() + owner.frame.getImageHeight() + mercSize, mercSize * 1.25f, mercSize * 1.25f);
        }
        if (owner.levelContainer != null) {
            // Unlike the other overlays, this placement adds no frame.getX() or getY(), only the
            // image offsets.
            owner.levelContainer.setBounds(owner.frame.getImageX() + owner.frame.getImageWidth() * 0.08f, owner.frame.getImageY(), owner.frame.getImageWidth() * 0.85f, owner.frame.getImageHeight());
        }
    }
}
