package com.prirevik.common.textfield;

import a.a.m;

final class KeyRepeatCallback implements m {

    private FieldInputListener owner;

    KeyRepeatCallback(FieldInputListener fil) {
        this.owner = fil;
    }

    @Override
    public final void a(int eventId) {
        this.owner.textField.keyRepeat.run();
    }

}
