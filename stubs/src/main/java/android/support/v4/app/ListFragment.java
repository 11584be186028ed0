// Stand-in for the Android support library v4 (not on Maven Central): hands on to the platform.
package android.support.v4.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Stand-in for the Android support library's ListFragment (not served by Maven Central): a
 * fragment that shows a ListView and hands item clicks to onListItemClick.
 */
public class ListFragment extends Fragment {
    private ListView listView;
    private ListAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new ListView(getActivity());
        listView.setId(android.R.id.list);
        return listView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView = (ListView) view.findViewById(android.R.id.list);
        if (listView != null) {
            if (adapter != null) {
                listView.setAdapter(adapter);
            }
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                    onListItemClick((ListView) parent, v, position, id);
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        listView = null;
        super.onDestroyView();
    }

    public void onListItemClick(ListView l, View v, int position, long id) {
    }

    public ListView getListView() {
        return listView;
    }

    public ListAdapter getListAdapter() {
        return adapter;
    }

    public void setListAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        if (listView != null) {
            listView.setAdapter(adapter);
        }
    }
}
