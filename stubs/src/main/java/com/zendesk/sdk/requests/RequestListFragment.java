// Stand-in for the support desk SDK's client (not on Maven Central), written from the bundled support screens' calls.
package com.zendesk.sdk.requests;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zendesk.sdk.model.request.Request;

import java.util.ArrayList;
import java.util.List;

/**
 * The end user's requests (passed as the "requests" argument), each by subject and status.
 */
public class RequestListFragment extends ListFragment {

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        List<Request> requests = getArguments() == null ? null : (List<Request>) getArguments().getSerializable("requests");
        setListAdapter(new RequestsAdapter(getActivity(), requests == null ? new ArrayList<Request>() : requests));
    }

    private static final class RequestsAdapter extends ArrayAdapter<Request> {
        RequestsAdapter(Context context, List<Request> requests) {
            super(context, android.R.layout.simple_list_item_2, android.R.id.text1, requests);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = super.getView(position, convertView, parent);
            Request request = getItem(position);
            ((TextView) view.findViewById(android.R.id.text1)).setText(request.getSubject() != null
                    ? request.getSubject() : request.getDescription());
            ((TextView) view.findViewById(android.R.id.text2)).setText(request.getStatus());
            return view;
        }
    }
}
