/*
 * Shows a list of sections with one SectionRowView per row. It reuses a row whenever the list view
 * passes back one of that type.
 */
package com.zendesk.sdk.support;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.zendesk.sdk.R;
import com.zendesk.sdk.model.helpcenter.Section;

import java.util.List;

final class SectionsListAdapter extends ArrayAdapter<Section> {
    public SectionsListAdapter(Context context, List<Section> sections) {
        // The layout id goes to ArrayAdapter, but getView below builds its rows itself and does
        // not use it.
        super(context, R.layout.row_section, sections);
    }

    @Override
    public final View getView (
            int position,
            View convertView,
            ViewGroup parent
    ) {
        SectionRowView rowView;

        // instanceof is false for null, so a missing convertView also leads to a new row.
        if (convertView instanceof SectionRowView) {
            rowView = (SectionRowView) convertView;
        } else {
            rowView = new SectionRowView(getContext());
        }

        Section section = getItem(position);
        // showSection ignores a null item, so a reused row would keep its old title.
        rowView.showSection(section);
        return rowView.getView();
    }

}
