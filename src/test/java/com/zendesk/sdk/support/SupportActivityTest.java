/*
 * Robolectric tests of the help-centre SDK's screens and providers against a SupportDeskServer run
 * locally. Before each test, a new server starts and the SDK's config is pointed at its URL, and
 * the server is stopped after the test. Callbacks come back asynchronously, so each test polls
 * with await, which pumps the main looper, until an answer is stored. Then it checks the
 * categories list, the sections with the stored token, a request sent and then listed, and a
 * rejected token.
 */
package com.zendesk.sdk.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.zendesk.sdk.R;
import com.zendesk.sdk.model.helpcenter.Category;
import com.zendesk.sdk.network.impl.ZendeskConfig;
import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import supportdesk.SupportDeskServer;

/**
 * The help centre against the support desk (the stand-in server on this machine): the support
 * screen lists the categories, later calls reuse the stored token, a request sent from the
 * contact screen is among the user's requests, and a token the desk does not know is refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the help desk needs nothing of the game's own Application
public class SupportActivityTest {
    private SupportDeskServer server;

    @Before
    public void startDesk() throws Exception {
        // Port 0 lets the server take any free port. The default content supplies the two
        // categories and the "Your account" section asserted below.
        server = new SupportDeskServer(0, SupportDeskServer.defaultContent());
        server.start();
        // This must run before any activity or provider is used, since they all read the SDK's
        // config.
        ZendeskConfig.INSTANCE.init(RuntimeEnvironment.getApplication(), server.getUrl(), "voxelgo", "test");
    }

    @After
    public void stopDesk() {
        // Each test gets a fresh server, so requests sent in one test are not seen by another; the
        // contact test's count of 1 relies on this.
        server.stop();
    }

    /** Runs the main looper until the condition holds (answers arrive from OkHttp's threads). */
    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        // The cap is ten seconds. If the condition never holds, the loop just ends and the test's
        // own assertions fail, so the test does not hang.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // Runs the callbacks posted to the main looper, which is where the answers are
            // delivered.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void supportScreenListsTheHelpCentreCategories() throws Exception {
        // setup() takes the activity through create, start and resume, which starts the categories
        // load.
        final SupportActivity activity = Robolectric.buildActivity(SupportActivity.class).setup().get();
        // The adapter is only set once the categories have arrived, so waiting for it waits for
        // the network answer too.
        await(() -> {
            android.app.Fragment fragment = activity.getFragmentManager().findFragmentByTag("initialfragment");
            return fragment instanceof CategoriesListFragment
                    && ((CategoriesListFragment) fragment).getListAdapter() != null;
        });
        CategoriesListFragment fragment = (CategoriesListFragment) activity.getFragmentManager().findFragmentByTag("initialfragment");
        ListAdapter adapter = fragment.getListAdapter();
        assertEquals(2, adapter.getCount());
        // With a null convertView, the adapter inflates a new row for the first category.
        View row = adapter.getView(0, null, fragment.getListView());
        assertEquals("Getting started", ((TextView) row.findViewById(R.id.support_category_title)).getText().toString());
        assertEquals(View.VISIBLE, fragment.getListView().getVisibility());
        // Once loaded, the progress view is hidden and the list is shown.
        assertEquals(View.GONE, activity.mProgressView.getVisibility());
    }

    @Test
    public void sectionsOfACategoryComeWithTheToken() throws Exception {
        // A one-slot array lets the anonymous callback hand back either the section list or the
        // ErrorResponse.
        final Object[] answer = new Object[1];
        ZendeskConfig.INSTANCE.provider().helpCenterProvider().getSections(2L, new ZendeskCallback<List<com.zendesk.sdk.model.helpcenter.Section>>() {
            @Override
            public void onSuccess(List<com.zendesk.sdk.model.helpcenter.Section> result) {
                answer[0] = result;
            }

            @Override
            public void onError(ErrorResponse error) {
                answer[0] = error;
            }
        });
        await(() -> answer[0] != null);
        // If the call failed, the message shows the error.
        assertTrue(String.valueOf(answer[0]), answer[0] instanceof List);
        assertEquals("Your account", ((List<com.zendesk.sdk.model.helpcenter.Section>) answer[0]).get(0).getName());
        // The provider call leaves an access token in identity storage, and it reads back in
        // bearer form.
        assertTrue(ZendeskConfig.INSTANCE.storage().identityStorage().getStoredAccessTokenAsBearerToken().startsWith("Bearer "));
    }

    @Test
    public void aRequestSentFromTheContactScreenIsAmongTheUsersRequests() throws Exception {
        android.content.Intent intent = new android.content.Intent(RuntimeEnvironment.getApplication(), ContactZendeskActivity.class)
                .putExtra("subject", "Report Player: 42").putExtra("tag", "tou_violation");
        ContactZendeskActivity contact = Robolectric.buildActivity(ContactZendeskActivity.class, intent).setup().get();
        ((android.widget.EditText) contact.findViewById(R.id.contact_message)).setText("He cheats");
        contact.findViewById(R.id.contact_send).performClick();
        // This returns once the activity is finishing or the time cap runs out, and the next line
        // tells the two apart.
        await(contact::isFinishing);
        assertTrue(contact.isFinishing());

        final Object[] answer = new Object[1];
        ZendeskConfig.INSTANCE.provider().requestProvider().getAllRequests(new ZendeskCallback<List<com.zendesk.sdk.model.request.Request>>() {
            @Override
            public void onSuccess(List<com.zendesk.sdk.model.request.Request> result) {
                answer[0] = result;
            }

            @Override
            public void onError(ErrorResponse error) {
                answer[0] = error;
            }
        });
        await(() -> answer[0] != null);
        List<com.zendesk.sdk.model.request.Request> requests = (List<com.zendesk.sdk.model.request.Request>) answer[0];
        assertEquals(1, requests.size());
        assertEquals("Report Player: 42", requests.get(0).getSubject());
        assertEquals("He cheats", requests.get(0).getDescription());
    }

    @Test
    public void aRevokedTokenIsAnHttpError() throws Exception {
        // A token the desk never issued replaces the stored one, so the next call is refused with
        // 401 rather than run.
        ZendeskConfig.INSTANCE.storage().identityStorage().storeAccessToken(new com.zendesk.sdk.model.access.AccessToken("forged", "1"));
        final ErrorResponse[] error = new ErrorResponse[1];
        ZendeskConfig.INSTANCE.provider().helpCenterProvider().getCategories(new ZendeskCallback<List<Category>>() {
            @Override
            public void onSuccess(List<Category> result) {
            }

            @Override
            public void onError(ErrorResponse e) {
                error[0] = e;
            }
        });
        await(() -> error[0] != null);
        assertTrue(error[0].isHTTPError());
        assertEquals(401, error[0].getStatus());
    }
}
