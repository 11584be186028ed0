// Stand-in for the support desk SDK's client (not on Maven Central), written from the bundled support screens' calls.
package com.zendesk.sdk.support;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * Watches the search box: the keyboard's search (or enter) key searches for its text, and
 * emptying it clears the search.
 */
final class KeyboardSearchListener implements TextView.OnEditorActionListener, TextWatcher {

    /** What a search box drives. */
    interface Searchable {
        void onSearchRequested(String text);

        void onSearchCleared();
    }

    private final Searchable searchable;

    KeyboardSearchListener(Searchable searchable) {
        this.searchable = searchable;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN;
        if (actionId == EditorInfo.IME_ACTION_SEARCH || enter) {
            String text = view.getText().toString().trim();
            if (!text.isEmpty()) {
                searchable.onSearchRequested(text);
            }
            return true;
        }
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() == 0) {
            searchable.onSearchCleared();
        }
    }
}
