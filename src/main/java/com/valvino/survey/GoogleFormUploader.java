/*
 * Builds and posts one Google Forms response. Callers add entries, either plain or as the checkbox
 * and "other" pairs the form expects, then call upload, which sends them as a URL-encoded POST
 * body to a form address read from preferences. Volley passes the reply to handleResponse or
 * handleError. Both end in onUploadComplete or onUploadError, which hand a Result to the listener
 * set with setListener. Entries are never removed from the list, so a second upload sends them all
 * again.
 */
package com.valvino.survey;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import app.log.AppLogger;
import com.pixplicity.easyprefs.library.Prefs;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class GoogleFormUploader {

    private static final String TAG = GoogleFormUploader.class.getSimpleName();

    private static final String GOOGLE_FORM_OTHER_OPTION_ID_SUFFIX = ".other_option_response";
    private static final String GOOGLE_FORM_REQUIRED_CHECKBOXES_PARAM_ID_SUFFIX = "_sentinel";
    private static final String GOOGLE_FORM_REQUIRED_OTHER_OPTION_PARAM = "__other_option__";

    /** Setting: the forms' address, up to the form id; Google Forms' when unset. */
    public static final String PREF_FORMS_URL = "com.valvino.bodydiary.FORMS_URL";

    private String formId;
    /**
     * Entries in the order they were added, which is also the order they are serialized in.
     */
    private ArrayList<FormEntry> mEntries;

    private OnCompletionListener<Result<String>> onCompletionListener;

    /**
     * One Volley queue per uploader, built from the referenced context in the constructor.
     */
    private final RequestQueue queue;

    public GoogleFormUploader(WeakReference<Context> wrContext, String formId) {
        this.formId = formId;
        mEntries = new ArrayList<>();

        Context context = wrContext.get();

        queue = Volley.newRequestQueue(context);
    }

    /**
     * Joins the entries as entry.<id>=<value> pairs separated by &, URL-encoding each value as
     * UTF-8 and writing -- for an empty or null value. For example, (123, "a b") and (456, "")
     * give entry.123=a+b&entry.456=--. At least one entry is required, because the final
     * deleteCharAt drops the trailing & at length minus one.
     */
    private String getData() {
        StringBuilder sb = new StringBuilder();
        for (FormEntry entry : mEntries) {
            sb.append("entry.");
            sb.append(entry.getEntryId());
            sb.append("=");
            try {
                if (!TextUtils.isEmpty(entry.getData())) {
                    sb.append(URLEncoder.encode(entry.getData(), "UTF-8"));
                } else {
                    sb.append("--");
                }
            } catch (UnsupportedEncodingException e) {
                // Fallback that encodes with the platform default charset, with the same
                // empty-value rule as the try branch.
                if (!TextUtils.isEmpty(entry.getData())) {
                    sb.append(URLEncoder.encode(entry.getData()));
                } else {
                    sb.append("--");
                }
            }
            sb.append("&");
        }
        sb.deleteCharAt(sb.length() - 1);
        return sb.toString();
    }

    /**
     * Joins the preference base (Google Forms' address when unset), the form id and /formResponse.
     * No slash is added, so the base must end with one: a base ending in /d/ with id abc gives
     * .../d/abc/formResponse.
     */
    private String getFormUrl() {
        return Prefs.getString(PREF_FORMS_URL, "https://docs.google.com/forms/d/") + formId + "/formResponse";
    }

    /**
     * Any non-empty body counts as success, and an empty body is reported as an error.
     */
    public void handleResponse(String response) {
        if (response.length() > 0) {
            onUploadComplete();
        } else {
            AppLogger.logAtLevel(Log.DEBUG, TAG, "Try again");
            onUploadError();
        }
    }

    public void addEntry(String entryID, String value) {
        mEntries.add(new FormEntry(entryID, value));
    }

    public void addEntry(FormEntry entry) {
        mEntries.add(entry);
    }

    /**
     * The sentinel entry has empty data, so it is serialized as --. For example, id 789 yields
     * entry.789_sentinel=-- ahead of the chosen options.
     */
    public void addMultipleChoicesEntries(String id, List<FormEntry> entries) {
        // This special param is required only when submitting "checkboxes"
        addEntry(id + GOOGLE_FORM_REQUIRED_CHECKBOXES_PARAM_ID_SUFFIX, "");
        for (FormEntry entry : entries) {
            addEntry(entry);
        }
    }

    /**
     * For example, id 42 with answer blue adds entry.42=__other_option__ and
     * entry.42.other_option_response=blue.
     */
    public void addOtherAnswerEntry(String id, String otherAnswer) {
        // The other option MUST register 2 entries, one with the custom entered option and the required one
        addEntry(id, GOOGLE_FORM_REQUIRED_OTHER_OPTION_PARAM);
        addEntry(id + GOOGLE_FORM_OTHER_OPTION_ID_SUFFIX, otherAnswer);
    }

    /**
     * Handles the errors received from volley and
     * call the {@link #onUploadError()} method
     *
     * @param error the error received from volley
     */
    public void handleError(final VolleyError error) {
        // Both branches report failure the same way. Only the logging differs: a message for
        // unknown-host errors, and the full error otherwise.
        if (error.getMessage() != null && error.getMessage().contains("UnknownHostException")) {
            AppLogger.recordMessage(TAG, "Implement caching!");
            onUploadError();
        } else {
            AppLogger.recordThrowable(TAG, error);
            onUploadError();
        }
    }

    public void onUploadComplete() {
        AppLogger.logDebug(TAG, "onUploadComplete()");

        if (onCompletionListener != null) {
            onCompletionListener.onComplete(new Result<>(true, null));
        }
    }

    /**
     * The listener receives a failed Result with no message; nothing is delivered when no
     * listener is set.
     */
    public void onUploadError() {
        AppLogger.logDebug(TAG, "onUploadError()");

        if (onCompletionListener != null) {
            onCompletionListener.onComplete(new Result<>(false, null));
        }
    }

    /**
     * Replaces any earlier listener. While none is set, results are dropped.
     */
    public void setListener(OnCompletionListener<Result<String>> completionListener) {
        onCompletionListener = completionListener;
    }

    public void upload() {
        AppLogger.logDebug(TAG, "upload()" +
                "\nGoogle Form URL:" +
                "\n\t" + getFormUrl() +
                "\nData:" +
                "\n\t" + getData());

        // Volley routes the reply to handleResponse on success and to handleError on failure.
        StringRequest request = new StringRequest(
                Request.Method.POST,
                getFormUrl(),
                this::handleResponse,
                this::handleError) {

            // Overridden so the body is the raw getData string instead of Volley's params map. It
            // is rebuilt from the entry list on every call.
            @Override
            public byte[] getBody() {
                AppLogger.logDebug(TAG, "getBody()");
                return getData().getBytes(StandardCharsets.UTF_8);
            }
        };
        // Starts with a 50 000 ms timeout and allows up to 3 retries, with a backoff multiplier of
        // 2.0 that lengthens the timeout on each retry.
        request.setRetryPolicy(new DefaultRetryPolicy(
                50000,
                3,
                2.0F));
        queue.add(request);
    }
}
