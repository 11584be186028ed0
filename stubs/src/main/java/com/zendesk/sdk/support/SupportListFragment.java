// Stand-in for the support desk SDK's client (not on Maven Central), written from the bundled support screens' calls.
package com.zendesk.sdk.support;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zendesk.sdk.R;
import com.zendesk.sdk.ui.LoadingState;

/**
 * A help-centre list: loads its items when shown, with a progress view while loading and a
 * tap-to-retry message when loading failed.
 */
abstract class SupportListFragment extends ListFragment {
    private ProgressBar progressView;
    private TextView errorView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout layout = new FrameLayout(getActivity());
        layout.addView(super.onCreateView(inflater, layout, savedInstanceState));
        progressView = new ProgressBar(getActivity());
        layout.addView(progressView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        errorView = new TextView(getActivity());
        errorView.setText(R.string.support_list_retry);
        errorView.setOnClickListener(new RefreshClickListener(this));
        layout.addView(errorView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshResources();
    }

    /** Loads the list's items (again). */
    abstract void refreshResources();

    void setLoadingState(LoadingState state) {
        ListView list = getListView();
        if (list == null) {
            return;
        }
        progressView.setVisibility(state == LoadingState.LOADING ? View.VISIBLE : View.GONE);
        errorView.setVisibility(state == LoadingState.ERRORED ? View.VISIBLE : View.GONE);
        list.setVisibility(state == LoadingState.DISPLAYING ? View.VISIBLE : View.GONE);
    }
}
