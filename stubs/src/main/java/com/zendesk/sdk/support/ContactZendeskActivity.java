// Stand-in for the support desk SDK's client (not on Maven Central), written from the bundled support screens' calls.
package com.zendesk.sdk.support;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.zendesk.logger.Logger;
import com.zendesk.sdk.R;
import com.zendesk.sdk.model.request.CreateRequest;
import com.zendesk.sdk.network.impl.ZendeskConfig;
import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;
import com.zendesk.util.StringUtils;

import java.util.Collections;

/**
 * Contact support: the end user writes a message and sends it as a new request, under the subject
 * and with the tag the game gave (when it gave them).
 */
public class ContactZendeskActivity extends Activity {
    private static final String LOG_TAG = "ContactZendeskActivity";
    private static final String EXTRA_SUBJECT = "subject";
    private static final String EXTRA_TAG = "tag";

    public static void startActivity(Context context, String subject, String tag) {
        Intent intent = new Intent(context, ContactZendeskActivity.class);
        intent.putExtra(EXTRA_SUBJECT, subject);
        intent.putExtra(EXTRA_TAG, tag);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);
        final EditText message = (EditText) findViewById(R.id.contact_message);
        final Button send = (Button) findViewById(R.id.contact_send);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = message.getText().toString().trim();
                if (text.isEmpty()) {
                    return;
                }
                send.setEnabled(false);
                CreateRequest request = new CreateRequest();
                String subject = getIntent().getStringExtra(EXTRA_SUBJECT);
                request.setSubject(StringUtils.isEmpty(subject) ? getString(R.string.contact_subject) : subject);
                String tag = getIntent().getStringExtra(EXTRA_TAG);
                if (StringUtils.hasLength(tag)) {
                    request.setTags(Collections.singletonList(tag));
                }
                request.setDescription(text);
                ZendeskConfig.INSTANCE.provider().requestProvider().createRequest(request, new ZendeskCallback<CreateRequest>() {
                    @Override
                    public void onSuccess(CreateRequest result) {
                        Toast.makeText(ContactZendeskActivity.this, R.string.contact_sent, Toast.LENGTH_SHORT).show();
                        finish();
                    }

                    @Override
                    public void onError(ErrorResponse error) {
                        Logger.e(LOG_TAG, "Failed to send the request: " + error.getReason());
                        send.setEnabled(true);
                        Toast.makeText(ContactZendeskActivity.this, R.string.support_activity_unable_to_contact_support,
                                Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }
}
