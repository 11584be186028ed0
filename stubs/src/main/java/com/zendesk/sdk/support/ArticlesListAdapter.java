// Stand-in for the support desk SDK's client (not on Maven Central), written from the bundled support screens' calls.
package com.zendesk.sdk.support;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zendesk.sdk.model.helpcenter.Article;

import java.util.List;

/**
 * Lists articles by title.
 */
final class ArticlesListAdapter extends ArrayAdapter<Article> {
    public ArticlesListAdapter(Context context, List<Article> articles) {
        super(context, android.R.layout.simple_list_item_1, articles);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        Article article = getItem(position);
        view.setText(article == null ? "" : article.getTitle());
        return view;
    }
}
