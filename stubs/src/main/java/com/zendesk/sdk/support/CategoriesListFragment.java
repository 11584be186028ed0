// Stand-in for the support desk SDK's client (not on Maven Central), written from the bundled support screens' calls.
package com.zendesk.sdk.support;

import android.view.View;
import android.widget.ListView;

import com.zendesk.sdk.R;
import com.zendesk.sdk.model.helpcenter.Category;
import com.zendesk.sdk.network.impl.ZendeskConfig;
import com.zendesk.sdk.ui.LoadingState;

/**
 * The help centre's first screen: its categories; a tap opens the category's sections.
 */
public class CategoriesListFragment extends SupportListFragment {
    static final String LOG_TAG = "CategoriesListFragment";

    @Override
    void refreshResources() {
        setLoadingState(LoadingState.LOADING);
        ZendeskConfig.INSTANCE.provider().helpCenterProvider().getCategories(new CategoriesFetchCallback(this));
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        Category category = (Category) l.getItemAtPosition(position);
        getFragmentManager().beginTransaction()
                .replace(R.id.support_fragment_container, SectionsListFragment.newInstance(category.getId()))
                .addToBackStack(null).commit();
    }
}
