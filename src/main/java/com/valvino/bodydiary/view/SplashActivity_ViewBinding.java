/*
 * Looks up each splash-screen view by resource id under the given root and assigns it to the
 * matching field of the target activity, casting to the field's widget type where the field is not
 * a plain View. Utils.findRequiredView throws when an id is absent, so the layout must contain
 * every id listed here. The quoted description names the field in that error, and a view of the
 * wrong type makes castView fail the same way.
 */
package com.valvino.bodydiary.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.valvino.bodydiary.R;

public class SplashActivity_ViewBinding implements Unbinder {

  public SplashActivity_ViewBinding(final SplashActivity target, View view) {
    target.rootView = Utils.castView(
        Utils.findRequiredView(view, R.id.root, "field 'rootView'"), R.id.root, "field 'rootView'", ViewGroup.class);
    target.splashIv = Utils.castView(
        Utils.findRequiredView(view, R.id.splash_image, "field 'splashIv'"), R.id.splash_image, "field 'splashIv'", ImageView.class);
    target.sloganContainer = Utils.castView(
        Utils.findRequiredView(view, R.id.slogan_container, "field 'sloganContainer'"), R.id.slogan_container, "field 'sloganContainer'", ViewGroup.class);
    // The overlay field is typed as plain View, so the looked-up view is assigned without a cast.
    target.overlay = Utils.findRequiredView(view, R.id.splash_overlay, "field 'overlay'");
    target.appNameTv = Utils.castView(
        Utils.findRequiredView(view, R.id.splash_app_name_tv, "field 'appNameTv'"), R.id.splash_app_name_tv, "field 'appNameTv'", TextView.class);
    // Like overlay, line takes any view type because no castView check is applied.
    target.line = Utils.findRequiredView(view, R.id.splash_line, "field 'line'");
    target.sloganTv = Utils.castView(
        Utils.findRequiredView(view, R.id.splash_slogan_tv, "field 'sloganTv'"), R.id.splash_slogan_tv, "field 'sloganTv'", TextView.class);
    target.spinKitView = Utils.castView(
        Utils.findRequiredView(view, R.id.spin_kit, "field 'spinKitView'"), R.id.spin_kit, "field 'spinKitView'", SpinKitView.class);
    target.footer = Utils.castView(
        Utils.findRequiredView(view, R.id.footer, "field 'footer'"), R.id.footer, "field 'footer'", ViewGroup.class);
    target.header = Utils.castView(
        Utils.findRequiredView(view, R.id.header, "field 'header'"), R.id.header, "field 'header'", ViewGroup.class);
    target.headerTv = Utils.castView(
        Utils.findRequiredView(view, R.id.header_tv, "field 'headerTv'"), R.id.header_tv, "field 'headerTv'", TextView.class);
    target.appVersionTv = Utils.castView(
        Utils.findRequiredView(view, R.id.app_version_tv, "field 'appVersionTv'"), R.id.app_version_tv, "field 'appVersionTv'", TextView.class);
    target.logoIv = Utils.castView(
        Utils.findRequiredView(view, R.id.logo_iv, "field 'logoIv'"), R.id.logo_iv, "field 'logoIv'", ImageView.class);
  }

  /**
   * Nothing is cleared here, so the activity keeps every bound reference after unbind is called.
   */
  @Override
  public void unbind() { }
}
