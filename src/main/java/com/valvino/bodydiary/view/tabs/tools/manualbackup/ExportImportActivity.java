/*
 * Screen for manual backup: export to and import from device storage, plus Google Drive rows whose
 * headers read "coming soon". onCreate creates the measurement view model, the ZIP import
 * controller and an interstitial ad controller, and gives each row its click listener. Device
 * import runs through startImportFromDevice2, which hands the content resolver, the view model and
 * a completion callback to the import controller. A storage permission result resumes a restore
 * only when one of two Prefs flags marks it as pending. onDestroy tears down the controller and
 * clears both flags.
 */
package com.valvino.bodydiary.view.tabs.tools.manualbackup;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;

import com.dalvevel.commonutils.billing.BillingManagerBase;
import com.valvino.bodydiary.App;
import com.valvino.bodydiary.R;
import com.valvino.bodydiary.view.base.RightSlidingActivityBase;
import com.valvino.permissions.Permission;

import app.core.Callback;
import app.core.Result2;
import app.backup.restore.ZipImportController;
import app.ads.controllers.AdHost;
import app.ads.controllers.InterstitialController;
import app.offers.SkuCatalog;
import app.ui.manualbackup.listeners.BackupCompleteCallback;
import app.ui.manualbackup.listeners.ExportToFileClickListener;
import app.ui.manualbackup.listeners.GDriveBackupClickListener;
import app.ui.manualbackup.listeners.GDriveBackupTapListener;
import app.ui.manualbackup.listeners.StorageBackupClickListener;
import app.backup.viewmodel.MeasurementListViewModel;
import app.log.AppLogger;
import com.pixplicity.easyprefs.library.Prefs;

import java.lang.ref.WeakReference;

/**
 * Implements manual export/import to file system and (future) Google drive
 */
public class ExportImportActivity extends RightSlidingActivityBase implements AdHost {

    public static final String logTag4 = ExportImportActivity.class.getSimpleName();
    @BindView(R.id.content)
    public LinearLayout contentContainer;
    @BindView(R.id.coordinator_layout)
    public CoordinatorLayout coordinatorLayout;

    /**
     * Given to the import controller so imported data goes through the measurement view model.
     */
    public MeasurementListViewModel viewModel8;
    /**
     * Holds the activity through a WeakReference, so the controller has no strong reference
     * keeping the screen alive.
     */
    public ZipImportController backupManager;
    public InterstitialController interstitialAd;

    public ImageView gDriveExportAdImage;
    public ImageView gDriveImportAdImage;

    public ExportImportActivity() {
        super();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_export_import;
    }

    @Override
    public int getBannerAdResId() {
        return R.string.banner_export_import_activity;
    }

    @Override
    public String getTag() {
        return logTag4;
    }

    @Override
    public int getScreenTitleRes() {
        return R.string.import_export_backup;
    }

    @Override
    public void onCreate(final Bundle inSavedInstanceState) {
        // Left to right up transition
        this.overridePendingTransition(R.anim.slide_from_right, R.anim.activity_no_animation);

        super.onCreate(inSavedInstanceState);

        this.viewModel8 = new ViewModelProvider(this).get(
                MeasurementListViewModel.class);

        // Init restore handler
        this.backupManager = new ZipImportController(logTag4, new WeakReference<>(this), this.analytics);

        this.interstitialAd = new InterstitialController(logTag4, 3, this);

        // Export to file
        String folderName = getString(R.string.folder) + "/" + getString(R.string.sd_card);
        final TextView exportToDeviceTv = findViewById(R.id.export_to_device_tv);
        exportToDeviceTv.setText(folderName);
        findViewById(R.id.export_to_device_cta).setOnClickListener(new ExportToFileClickListener(this));

        // Import from file
        final TextView importFromDeviceTv = findViewById(R.id.import_from_device_tv);
        importFromDeviceTv.setText(folderName);
        findViewById(R.id.import_from_device_cta).setOnClickListener(new StorageBackupClickListener(this));

        // Export to Google drive
        this.gDriveExportAdImage = findViewById(R.id.export_to_g_drive_ad_iv);
        TextView exportToGDriveHeaderTv = findViewById(R.id.export_to_g_drive_header_tv);
        exportToGDriveHeaderTv.setText(R.string.coming_soon);
        findViewById(R.id.export_to_g_drive_cta).setOnClickListener(new GDriveBackupClickListener(this));

        // Import from Google drive
        this.gDriveImportAdImage = findViewById(R.id.import_from_g_drive_ad_iv);
        TextView importFromGDriveTv = findViewById(R.id.import_from_g_drive_header_tv);
        importFromGDriveTv.setText(R.string.coming_soon);
        findViewById(R.id.import_from_g_drive_cta).setOnClickListener(new GDriveBackupTapListener(
                this));

        // Ads
        updateAdVisibility();
    }

    public final boolean isAdFree() {
        // Ad-free when App.pendingFlag is set or a premium SKU is owned.
        return App.pendingFlag || SkuCatalog.hasPremiumSku();
    }

    public final void updateAdVisibility() {
        final ImageView gDriveExportAdImage = this.gDriveExportAdImage;
        final int adVisibility;
        if (!this.isAdFree()) {
            adVisibility = View.VISIBLE;
        } else {
            adVisibility = View.GONE;
        }
        gDriveExportAdImage.setVisibility(adVisibility);
        final ImageView gDriveImportAdImage = this.gDriveImportAdImage;
        gDriveImportAdImage.setVisibility(adVisibility);

        // The ad images end up hidden in any case
        gDriveExportAdImage.setVisibility(View.GONE);
        gDriveImportAdImage.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        // The null check covers a destroy where the controller was never created.
        if (this.backupManager != null) {
            AppLogger.logDebug(this.backupManager.logTag, "onDestroy()");
            this.backupManager.onDestroy();
        }
        // Clearing the pending-restore flags keeps a later visit from resuming a stale restore
        // after a permission result.
        Prefs.remove("com.valvino.bodydiary.RESTORE_FROM_DEVICE");
        Prefs.remove("com.valvino.bodydiary.RESTORE_FROM_GDRIVE");
        super.onDestroy();
    }

    /**
     * Starts the import from the device storage, after a warning dialog
     */
    public final void startImportFromDevice2() {
        AppLogger.logDebug(ExportImportActivity.logTag4, "startImportFromDevice()");

        // The controller shows its warning first, then imports and reports through
        // BackupCompleteCallback.
        this.backupManager.importFromDeviceWithWarning(this.getContentResolver(), viewModel8,
                new BackupCompleteCallback(this));
    }

    /**
     * Starts the store's purchase flow for an in-app product offered on this screen.
     */
    public final void startPurchaseFlow(String skuId) {
        // Buys a one-time "inapp" product with no extra arguments.
        executeBillingManagerAction(logTag4, BillingManagerBase.Action.PURCHASE, skuId, "inapp", null, false);
    }

    @Override
    public Callback<Result2<String>> getResultCallback() {
        return null;
    }

    @Override
    public boolean onPermissionResult(Permission permission, boolean granted) {
        boolean result = super.onPermissionResult(permission, granted);
        if (result || permission != Permission.STORAGE) {
            // Not handled here
            return false;
        }

        // Both flags default to false, so only a restore that was flagged earlier can continue
        // here.
        boolean restoreFromDevice = Prefs.getBoolean("com.valvino.bodydiary.RESTORE_FROM_DEVICE", false);
        boolean restoreFromGDrive = Prefs.getBoolean("com.valvino.bodydiary.RESTORE_FROM_GDRIVE", false);
        if (!restoreFromDevice && !restoreFromGDrive) {
            // No restore pending for storage
            return false;
        }

        /* Handle storage permission result */
        AppLogger.logDebug(logTag4, "onPermissionResult granted " + granted);

        if (granted) {
            // The Drive flag is checked first, so when both flags are set the device import does
            // not start.
            if (restoreFromGDrive) {
                //TODO: start once we support Google Drive.
                AppLogger.recordMessage("RESTORE_FROM_GDRIVE",
                        "TODO: !!! Feature not implemented yet !!!");
            } else {
                startImportFromDevice2();
            }
        } else {
            showToastResId(R.string.please_give_permissions);
        }
        // Returning true tells the caller that this storage result was consumed by the pending
        // restore.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refreshed on each resume with this screen's interstitial ad unit.
        this.interstitialAd.refresh3(R.string.interstitial_import_export_activity);
    }
}
