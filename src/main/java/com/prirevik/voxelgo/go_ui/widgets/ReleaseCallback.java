package com.prirevik.voxelgo.go_ui.widgets;

final class ReleaseCallback implements a.a.m {
    private PressableStack stack;

    ReleaseCallback(PressableStack stack) {
        this.stack = stack;
    }

    @Override
    public void a(int type) {
        // A new animated press still needs transform for its shrink, so it is left on.
        if (stack.pressed && stack.animated) {
            return;
        }
        stack.setTransform(false);
    }
}
