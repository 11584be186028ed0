/*
 * A list row that shows a help center section's name. It inflates row_section into itself and
 * keeps the title view for reuse, so each bind only changes the text.
 */
package com.zendesk.sdk.support;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zendesk.sdk.R;
import com.zendesk.sdk.model.helpcenter.Section;
import com.zendesk.sdk.ui.ListRowView;

final class SectionRowView extends RelativeLayout implements ListRowView {
    private final Context context;

    // Reusable views
    private TextView titleView;

    public SectionRowView(Context context) {
        super(context);

        this.context = context;
        final LayoutInflater inflater = LayoutInflater.from(this.context);

        // With this view as the root, inflate attaches the layout's children to it and returns it,
        // so the title lookup below searches this row's own children.
        final View containerView = inflater.inflate(R.layout.row_section, this);
        if (containerView != null) {
            titleView = (TextView) containerView.findViewById(R.id.support_section_title);
        }
    }

    public final void showSection(final Section section) {
        // A null section leaves the text unchanged, so a reused row keeps the previous title.
        if (section != null) {
            titleView.setText(section.getName());
        }
    }

    @Override
    public final void bind(final Object item) {
        // The cast throws ClassCastException for any non-null item that is not a Section. A null
        // item passes the cast and is ignored.
        showSection((Section) item);
    }

    @Override
    public final View getView() {
        return this;
    }
}
