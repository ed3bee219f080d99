package com.valvino.bodydiary.premium;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.valvino.bodydiary.datasource.model.AppSettings;
import com.valvino.bodydiary.datasource.model.room.Database;

import org.json.JSONException;
import org.robolectric.Robolectric;

import java.time.Duration;

import app.dialog.AppDialog;
import app.offers.SkuCatalog;
import app.settings2.DarkModeHelper;

/**
 * What the premium tests share: a user with a profile and a fresh purchase cache (the catalog is a
 * process-wide singleton), the purchases a test may set and the answers of the billing library.
 */
final class Store {

    static final String PREMIUM_IN_LAST_SESSION = "com.valvino.bodydiary.PREMIUM_IN_LAST_SESSION";

    static void freshUserWithProfile() throws ReflectiveOperationException {
        // The catalog is a process-wide singleton. Dropping it means the next getInstance() starts
        // with no purchases or prices left by an earlier test.
        SkuCatalog.instance = null;
        Database.invalidate("test");
        // A premium state remembered by an earlier test would otherwise carry over into an unpaid
        // run.
        DarkModeHelper.wasPremium = false;
        // Every screen reads the current profile, so one is set before any of them opens.
        AppSettings.setCurrentProfileId(1);
    }

    /** state as the store writes it: 0 purchased, 4 pending; the signature is no valid one. */
    static Purchase purchase(String sku, int state) throws JSONException {
        // The token is built from the SKU, so purchases of different SKUs never share a token.
        return new Purchase("{\"productId\":\"" + sku + "\",\"purchaseState\":" + state
                + ",\"purchaseToken\":\"token-" + sku + "\"}", "c2lnbmF0dXJl");
    }

    static BillingResult result(int responseCode) {
        return BillingResult.newBuilder().setResponseCode(responseCode).build();
    }

    static <T extends Activity> T start(Class<T> type) {
        // setup() runs create, start and resume. idle(0) then runs what they posted without moving
        // the clock.
        T activity = Robolectric.buildActivity(type).setup().get();
        idle(0);
        return activity;
    }

    static void idle(long millis) {
        // Moves the main looper's clock forward by millis and runs every task due within that
        // span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static String title(Dialog dialog) {
        // Gives null when there is no dialog or it is hidden, so a test can compare the title
        // directly.
        return dialog != null && dialog.isShowing() ? ((AppDialog) dialog).title : null;
    }
}
