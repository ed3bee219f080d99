/*
 * Full-screen map screen for picking a location. onCreate checks fine location permission and
 * either loads a map fragment or requests the permission, whose answer arrives through
 * onPermissionResult. When the map is ready, onMapReady configures the UI settings, attaches
 * location and camera-idle listeners that are handed this activity, and centers on the most
 * accurate last known fix. If no provider has a fix, a snackbar with two actions appears.
 * gpsWarningShown and gpsSnackbar track that snackbar, so it is shown at most once until
 * hideGpsWarning runs.
 */
package com.dalvevel.commonutils.media;

import android.content.Context;
import android.graphics.Typeface;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.snackbar.Snackbar;
import com.valvino.bodydiary.R;
import com.valvino.permissions.Permission;

import app.core.FormatStrings;
import app.common.core.LocationUtils;
import app.location.CameraIdleListener;
import app.location.CancelButtonListener;
import app.location.ConfirmLocationListener;
import app.location.GpsButtonListener;
import app.location.LocationConstants;
import app.location.MyLocationListener;
import app.location.OpenSettingsListener;
import app.log.AppLogger;
import app.permissions.PermissionResultListener;
import app.permissions.PermissionsUtils;
import app.util.StringHelper;

public class PickLocationActivity extends BaseActivity
        implements OnMapReadyCallback, PermissionResultListener {

    public static final String TAG = PickLocationActivity.class.getSimpleName();

    public TextView titleView;
    public View confirmButton;
    public ImageView markerView, focusOnMeButton;

    /**
     * Null until onMapReady runs; updateLocation and moveCameraTo both check it before touching
     * the camera.
     */
    public GoogleMap googleMap;
    /**
     * Set in onCreate; updateLocation returns at once while it is null.
     */
    public LocationManager locationManager;
    public Location currentLocation;
    public LatLng mapCenter;
    /**
     * Makes showGpsWarning return early while a warning is up; hideGpsWarning clears it.
     */
    public boolean gpsWarningShown;
    /**
     * Holds the current warning snackbar; hideGpsWarning sets it back to null only when it
     * dismisses one that is still shown.
     */
    public Snackbar gpsSnackbar;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_pick_location;
    }

    @Override
    public void onRequestResult(int requestCode, String[] permissions, int[] grantedResults) {

    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        FormatStrings.setFullscreenFlags(this);
        titleView = this.findViewById(R.id.toolbar_title_tv);
        confirmButton = this.findViewById(R.id.confirm_iv);
        markerView = this.findViewById(R.id.marker_view);
        focusOnMeButton = this.findViewById(R.id.focus_on_me_iv);
        // Click handling for both buttons lives in listener classes that receive this activity.
        focusOnMeButton.setOnClickListener(new GpsButtonListener(this));
        confirmButton.setOnClickListener(new ConfirmLocationListener(this));

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        // With permission already held, the map loads at once; otherwise loading waits for
        // onPermissionResult.
        if (PermissionsUtils.isPermissionGranted(this, Permission.FINE_LOCATION)) {
            loadMapAsync();
        } else {
            PermissionsUtils.requestPermission(this, this, Permission.FINE_LOCATION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results that the permissions helper does not claim fall through to the superclass.
        if (!PermissionsUtils.handleRequestResult(this, requestCode, permissions, grantResults)) {
            // delegate to super
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public boolean onPermissionResult(Permission permission, boolean permissionGranted) {

        if (permission == Permission.FINE_LOCATION) {
            if (permissionGranted) {
                loadMapAsync();
            } else {
                // A denial leaves the screen through the superclass back behavior instead of
                // loading a map.
                super.onBackPressed();
            }
            // True marks the FINE_LOCATION result as handled; any other permission returns false.
            return true;

        }
        // not handled
        return false;
    }

    @Override
    public void setupTitle() {
        String title = getIntent().getStringExtra("EXTRA_TITLE");
        String subTitle = getIntent().getStringExtra("EXTRA_TITLE_SUBTITLE");

        ViewCompat.setTransitionName(markerView, "TRANSIT_VIEW");

        // The extras are joined with a newline, and splitIndex is the title length. With title
        // "Home" and subtitle "Pick", characters 0 to 4 get bold at full size, and the rest,
        // newline included, get 80 percent size.
        String text = title + "\n" + subTitle;
        int splitIndex = title.length();
        SpannableString ss = new SpannableString(text);
        ss.setSpan(new RelativeSizeSpan(1f), 0, splitIndex, 0);
        ss.setSpan(new StyleSpan(Typeface.BOLD), 0, splitIndex, 0);
        ss.setSpan(new RelativeSizeSpan(.8f), splitIndex, text.length(), 0);
        titleView.setText(ss);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each return to the screen, but only once permission is held.
        if (PermissionsUtils.isPermissionGranted(this, Permission.FINE_LOCATION)) {
            updateLocation();
        }
    }

    @Override
    public int getMenuResId() {
        return 0;
    }

    /*
    MAPS
     */

    public final void loadMapAsync() {
        AppLogger.logInfo(TAG, "loadMapAsync()");

        // The new SupportMapFragment replaces whatever is in map_container rather than being added
        // on top.
        FragmentManager fm = getSupportFragmentManager();
        SupportMapFragment mapFragment = new SupportMapFragment();
        androidx.fragment.app.FragmentTransaction t = fm.beginTransaction();
        t.replace(R.id.map_container, mapFragment);
        t.commit();

        // getMapAsync delivers the map to onMapReady on this activity once the fragment is ready.
        mapFragment.getMapAsync(this);
    }

    /* OnMapReadyCallback interface */
    @Override
    public void onMapReady(GoogleMap map) {
        this.googleMap = map;

        map.getUiSettings().setZoomControlsEnabled(true);
        map.getUiSettings().setCompassEnabled(true);
        map.getUiSettings().setMyLocationButtonEnabled(true);
        map.getUiSettings().setZoomGesturesEnabled(true);
        map.getUiSettings().setScrollGesturesEnabled(true);

        map.setMyLocationEnabled(true);
        // The button was enabled above, and this later false call is the value that stays. Keep the
        // two calls in this order.
        map.getUiSettings().setMyLocationButtonEnabled(false);

        // Listeners
        MyLocationListener mOnLocationClickListener = new MyLocationListener(this);
        // The listener is handed this activity and receives location changes from the map's
        // my-location layer.
        map.setOnMyLocationChangeListener(mOnLocationClickListener);

        // Camera
        CameraIdleListener cameraIdleListener = new CameraIdleListener(this, map);
        // Camera idle events go to a listener that holds both this activity and the map.
        map.setOnCameraIdleListener(cameraIdleListener);

        // The camera can move here because googleMap is now set; earlier updateLocation calls from
        // onResume only toggled the warning.
        updateLocation();
    }

    /*
    LOCATION
     */

    public final void updateLocation() {
        LocationManager locMgr = this.locationManager;
        if (locMgr == null) return;

        Location lastKnownLocation = null;
        String providerFinale = null;
        // getProviders(false) lists providers whether or not they are enabled, and each one's
        // cached fix is compared. For example, fixes of 20 m and 5 m keep the 5 m fix and that
        // provider's name.
        for (String provider : locMgr.getProviders(false)) {
            Location thisLoc = locMgr.getLastKnownLocation(provider);
            if (thisLoc != null) {
                // assumiamo una location piu' precisa se l'accuracy e' minore
                // ovvero precisione in metri
                if (lastKnownLocation == null || thisLoc.getAccuracy() < lastKnownLocation.getAccuracy()) {
                    lastKnownLocation = thisLoc;
                    providerFinale = provider;
                }
            }
        }
        // Logs the chosen provider and fix, or "unknown" when no provider had one.
        StringHelper.logStrAppend(new StringBuilder("getLastKnownLocation() "), lastKnownLocation == null
                ? "unknown"
                : providerFinale + " " + lastKnownLocation, LocationUtils.TAG);

        // Any fix hides the warning even before the map exists; only the camera move needs
        // googleMap.
        if (lastKnownLocation != null) {
            if (googleMap != null) {
                moveCameraTo(lastKnownLocation);
            }

            hideGpsWarning();
        } else {
            showGpsWarning();
        }
    }

    public final void moveCameraTo(final Location location) {
        GoogleMap map = googleMap;
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        if (map != null) {
            AppLogger.logInfo(LocationConstants.TAG, "moveCameraTo: lat " + latLng.latitude
                    + " lon " + latLng.longitude
                    + " zoom " + 14.0f
                    + " animate " + true);

            // Animates to a fixed zoom of 14, the same value written into the log line above.
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 14.0f));

        } else {
            AppLogger.logError(LocationConstants.TAG, "map is null");
        }
    }

    /*
    GPS WARNING
     */
    public final void showGpsWarning() {
        AppLogger.logDebug(TAG, "showGpsWarning()");
        if (gpsWarningShown) {
            return;
        }
        gpsWarningShown = true;

        LinearLayout.LayoutParams lp_match_wrap = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // creo il SnackBar
        View root = this.findViewById(android.R.id.content);
        // LENGTH_INDEFINITE keeps the bar on screen until code dismisses it.
        gpsSnackbar = Snackbar.make(root,
                root.getResources().getText(R.string.cu_snackbar_location_not_available),
                Snackbar.LENGTH_INDEFINITE);

        // setto le proprieta' del layout, per posizionarlo senza il padding
        Snackbar.SnackbarLayout snackBarView = (Snackbar.SnackbarLayout) gpsSnackbar.getView();
        int id = getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        if (id > 0) {
            getResources().getDimensionPixelSize(id);
        }
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) snackBarView.getLayoutParams();
        int margin = 0;
        lp.setMargins(margin, margin, margin, margin);
        snackBarView.setLayoutParams(lp);
        snackBarView.setPadding(0, 0, 0, 0);
        snackBarView.setLayoutParams(lp);

        // creo la vista custom con i bottoni
        View cont = getLayoutInflater().inflate(R.layout.snackbar_with_two_actions, null);
        ((TextView) cont.findViewById(R.id.message_text_view))
                .setText(getString(R.string.cu_snackbar_location_not_available));
        // Both action texts are forced to capitals, and each action gets a listener that is handed
        // this activity.
        TextView tv_ignore = cont.findViewById(R.id.first_text_view);
        tv_ignore.setText(R.string.cu_ignore);
        tv_ignore.setAllCaps(true);
        tv_ignore.setOnClickListener(new CancelButtonListener(this));

        TextView tv_enable = cont.findViewById(R.id.second_text_view);
        tv_enable.setText(R.string.cu_check);
        tv_enable.setAllCaps(true);
        tv_enable.setOnClickListener(new OpenSettingsListener(this));

        // The inflated view is appended to the snackbar's own layout before the snackbar is shown.
        snackBarView.addView(cont, lp_match_wrap);
        gpsSnackbar.show();
    }

    public final void hideGpsWarning() {
        AppLogger.logDebug(TAG, "hideGpsWarning()");
        // Only a snackbar that is still showing is dismissed and dropped. The flag is cleared
        // either way, so the next missing fix builds a fresh snackbar.
        if (gpsSnackbar != null) {
            if (gpsSnackbar.isShown()) {
                gpsSnackbar.dismiss();
                gpsSnackbar = null;
            }
        }
        gpsWarningShown = false;
    }
}
