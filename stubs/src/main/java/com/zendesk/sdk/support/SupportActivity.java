// Stand-in for the support desk SDK's client (not on Maven Central), written from the bundled support screens' calls.
package com.zendesk.sdk.support;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zendesk.logger.Logger;
import com.zendesk.sdk.R;
import com.zendesk.sdk.model.helpcenter.HelpCenterSearch;
import com.zendesk.sdk.model.settings.SafeMobileSettings;
import com.zendesk.sdk.network.SettingsHelper;
import com.zendesk.sdk.network.impl.ZendeskConfig;
import com.zendesk.sdk.util.NetworkUtils;
import com.zendesk.service.SafeZendeskCallback;

import java.util.HashSet;
import java.util.Set;

/**
 * The support screen: loads the app's settings, then shows the help centre's categories (or,
 * with the help centre off, the end user's requests), with a search box and menu items to list
 * one's requests or contact support.
 */
public class SupportActivity extends FragmentActivity {
    static final String LOG_TAG = "SupportActivity";

    View mProgressView;
    boolean mIsPreLoadingSettings;
    boolean mNetworkAvailable;
    SafeZendeskCallback<SafeMobileSettings> mRetryCallback;
    SettingsHelper mSettingsHelper;
    HelpCenterSearch mSearch = new HelpCenterSearch();

    private View retryView;
    private TextView retryMessage;
    private Button retryButton;
    private final Set<Integer> hiddenOptions = new HashSet<>();

    public static void startActivity(android.content.Context context) {
        Intent intent = new Intent(context, SupportActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support);
        mProgressView = findViewById(R.id.support_progress);
        retryView = findViewById(R.id.support_retry_view);
        retryMessage = (TextView) findViewById(R.id.support_retry_message);
        retryButton = (Button) findViewById(R.id.support_retry_button);
        EditText searchView = (EditText) findViewById(R.id.support_search);
        KeyboardSearchListener searchListener = new KeyboardSearchListener(new SearchListener(this));
        searchView.setOnEditorActionListener(searchListener);
        searchView.addTextChangedListener(searchListener);
        hiddenOptions.add(R.id.activity_support_menu_new_contact);

        ScreenState.initialize(ScreenState.HELP_CENTER_SCREEN, ScreenState.REQUESTS_SCREEN);
        mSettingsHelper = ZendeskConfig.INSTANCE.provider().uiSettingsHelper();
        mNetworkAvailable = NetworkUtils.isConnected(this);
        if (mNetworkAvailable) {
            mIsPreLoadingSettings = true;
            mProgressView.setVisibility(View.VISIBLE);
            mRetryCallback = SafeZendeskCallback.from(new StartupSettingsCallback(this));
            mSettingsHelper.loadSetting(mRetryCallback);
        } else {
            onNetworkUnavailable();
        }
    }

    @Override
    protected void onDestroy() {
        if (mRetryCallback != null) {
            mRetryCallback.cancel();
        }
        super.onDestroy();
    }

    /** The help centre's categories, or the end user's requests when the help centre is off. */
    void showFirstScreen() {
        if (ZendeskConfig.INSTANCE.getMobileSettings().isHelpCenterEnabled()) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.support_fragment_container, new CategoriesListFragment(), "initialfragment")
                    .commit();
        } else {
            Logger.d(LOG_TAG, "Help Center is off, showing the requests");
            showRequests();
        }
    }

    void showRequests() {
        mProgressView.setVisibility(View.VISIBLE);
        ZendeskConfig.INSTANCE.provider().requestProvider().getAllRequests(new RequestsFetchCallback(this));
    }

    void showCurrentFragment() {
        findViewById(R.id.support_fragment_container).setVisibility(View.VISIBLE);
    }

    void showContactActivity() {
        startActivity(new Intent(this, ContactZendeskActivity.class));
    }

    void showContactActivityAndFinish() {
        showContactActivity();
        finish();
    }

    void onRetryAvailable(String message, View.OnClickListener listener) {
        retryMessage.setText(message);
        retryButton.setVisibility(View.VISIBLE);
        retryButton.setOnClickListener(listener);
        retryView.setVisibility(View.VISIBLE);
    }

    void onRetryUnavailable() {
        retryView.setVisibility(View.GONE);
    }

    void onNetworkUnavailable() {
        retryMessage.setText(R.string.support_activity_no_network);
        retryButton.setVisibility(View.GONE);
        retryView.setVisibility(View.VISIBLE);
    }

    void showOption(int id) {
        hiddenOptions.remove(id);
        invalidateOptionsMenu();
    }

    void hideOption(int id) {
        hiddenOptions.add(id);
        invalidateOptionsMenu();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_support_menu, menu);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            item.setVisible(!hiddenOptions.contains(item.getItemId()));
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.activity_support_menu_contact) {
            showRequests();
            return true;
        }
        if (item.getItemId() == R.id.activity_support_menu_new_contact) {
            showContactActivity();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
