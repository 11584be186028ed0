// Stand-in for the support desk SDK's client (not on Maven Central), written from the bundled support screens' calls.
package com.zendesk.sdk.support;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.zendesk.sdk.R;
import com.zendesk.sdk.model.helpcenter.Category;

import java.util.List;

final class CategoriesListAdapter extends ArrayAdapter<Category> {
    public CategoriesListAdapter(Context context, List<Category> categories) {
        super(context, R.layout.row_category, categories);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        CategoryRowView rowView;
        if (convertView instanceof CategoryRowView) {
            rowView = (CategoryRowView) convertView;
        } else {
            rowView = new CategoryRowView(getContext());
        }
        rowView.showCategory(getItem(position));
        return rowView.getView();
    }
}
