/*
 * Shows a credits screen whose title, thank-you text and list of credited resources come from
 * intent extras. onCreate resolves each text with a fallback and sets up the collapsing toolbar
 * and launcher icon. It then turns the EXTRA_LIST_PROVIDER_ENUM_NAME extra into a
 * LibraryListProviderType and feeds its provider's items to a vertical RecyclerView through
 * CreditsAdapter. Without that extra, the activity logs an error and finishes.
 */
package com.valvino.bodydiary.credit.common.view;

import android.app.ActivityManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import credits.model.CreditItem;
import app.credits.ui.CreditsAdapter;
import app.credits.data.CreditProvider;
import app.log.AppLogger;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.valvino.bodydiary.R;
import com.valvino.bodydiary.credit.common.listprovider.LibraryListProviderType;

import java.util.List;

public class CreditsActivity extends AppCompatActivity {

    public static final String CREDITS_ACTIVITY_TAG =
            CreditsActivity.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credits);

        String applicationName;
        // Get intent arguments
        Intent intent = getIntent();
        applicationName = intent.getStringExtra("EXTRA_APP_NAME");
        if (applicationName == null) {
            //get app name at runtime
            applicationName = "We"; // in case app name loading fails
            try {
                ApplicationInfo applicationInfo = getApplicationInfo();
                int stringId = applicationInfo.labelRes;
                // labelRes is 0 when the label is a literal rather than a resource, so
                // nonLocalizedLabel is used instead. If that is null, the exception lands in the
                // catch below and "We" stays.
                applicationName =
                        stringId == 0 ? applicationInfo.nonLocalizedLabel.toString() :
                        getString(stringId);

            } catch (Exception exception) {
                // keep the default
            }
        }

        // TextUtils.isEmpty treats a missing extra and an empty string alike, so either one falls
        // back to the default.
        String screenName = intent.getStringExtra("EXTRA_SCREEN_NAME");
        if (TextUtils.isEmpty(screenName)) {
            screenName = getString(R.string.credits);
        }

        String thankYouText = intent.getStringExtra("EXTRA_THANK_YOU_TEXT");
        if (TextUtils.isEmpty(thankYouText)) {
            // Uses the name resolved above, so it reflects EXTRA_APP_NAME or the label fallback.
            thankYouText = applicationName
                    + " wouldn't be the same without these great resources, which we ❤";
        }

        // Init views
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        CollapsingToolbarLayout collapsingToolbarLayout = findViewById(R.id.collapsing_toolbar);
        collapsingToolbarLayout.setTitle(screenName);

        TextView thanksTextview = findViewById(R.id.thanks_text);
        thanksTextview.setText(thankYouText);

        ImageView launcher = findViewById(R.id.launcher);

        //get icon
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses =
                ((ActivityManager) getSystemService(ACTIVITY_SERVICE)).getRunningAppProcesses();
        // The first entry of the running-process list is taken as the package name; the icon
        // lookup below depends on it.
        String currentPackageName = runningAppProcesses.get(0).processName;
        Drawable icon;
        try {
            icon = getPackageManager().getApplicationIcon(currentPackageName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // A null drawable leaves the launcher view empty instead of stopping the screen.
            icon = null;
        }

        launcher.setImageDrawable(icon);

        //Init recyclerview
        String libsEnumName = intent.getStringExtra("EXTRA_LIST_PROVIDER_ENUM_NAME");
        // finish() only schedules closing; the list setup sits in the else branch, so none of it
        // runs without a provider name.
        if (TextUtils.isEmpty(libsEnumName)) {
            AppLogger.logError(CREDITS_ACTIVITY_TAG, "missing intent arg provider name!");
            finish();
        } else {

            // valueOf needs an exact constant name such as "BODY_DIARY"; any other non-empty
            // string throws IllegalArgumentException.
            LibraryListProviderType libsEnumType = LibraryListProviderType.valueOf(libsEnumName);
            CreditProvider provider = libsEnumType.createProvider();
            RecyclerView recyclerView = findViewById(R.id.recyclerview);
            // Stops the RecyclerView from dispatching nested scroll events to its parent.
            recyclerView.setNestedScrollingEnabled(false);
            LinearLayoutManager linearLayoutManager =
                    new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
            recyclerView.setLayoutManager(linearLayoutManager);
            List<CreditItem> items = provider.getList();
            CreditsAdapter adapter = new CreditsAdapter(this, items);
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled above arrives as android.R.id.home and closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
