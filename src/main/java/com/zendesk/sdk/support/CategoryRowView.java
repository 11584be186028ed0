/*
 * A list row that shows a help center category's name. It inflates row_category into itself and
 * keeps the title view for reuse, so each bind only changes the text.
 */
package com.zendesk.sdk.support;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zendesk.sdk.R;
import com.zendesk.sdk.model.helpcenter.Category;
import com.zendesk.sdk.ui.ListRowView;

final class CategoryRowView extends RelativeLayout implements ListRowView {
    private final Context context;

    // Reusable views
    private TextView titleView;

    public CategoryRowView(Context context) {
        super(context);

        this.context = context;
        final LayoutInflater inflater = LayoutInflater.from(this.context);

        // With this view as the root, inflate attaches the layout's children to it and returns it,
        // so the title lookup below searches this row's own children.
        final View containerView = inflater.inflate(R.layout.row_category, this);
        if (containerView != null) {
            titleView = (TextView) containerView.findViewById(R.id.support_category_title);
        }
    }

    public final void showCategory(final Category category) {
        // A null category leaves the text unchanged, so a reused row keeps the previous title.
        if (category != null) {
            titleView.setText(category.getName());
        }
    }

    @Override
    public final void bind(final Object item) {
        // The cast throws ClassCastException for any non-null item that is not a Category. A null
        // item passes the cast and is ignored.
        showCategory((Category) item);
    }

    @Override
    public final View getView() {
        return this;
    }
}
