/*
 * Builds Firebase Remote Config keys for sponsored banners and images, reads a sponsored ad config
 * from Remote Config, and logs sponsored ad clicks and impressions to Firebase Analytics. Keys get
 * an "I_" or "B_" prefix, optionally followed by the device language and country from
 * getLocalePart2. getSponsoredConfig prefers the localized key's value over the default one and
 * wraps the chosen value in a SponsoredAd. The log methods send that ad's key in a bundle built by
 * the same helper.
 */
package app.ads.promo;

import android.os.Bundle;
import android.text.TextUtils;

import app.log.AppLogger;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.util.StringHelper;

import java.util.Locale;

public class SponsoredAdUtils {

	public static final String tag = "e";


	/**
	 * Builds the remote config key of a banner: "B_", the optional locale part, then the base key.
	 */
	public static String buildBannerKey(String baseKey, boolean isLocalized) {
		// With isLocalized true on a device whose default locale is tr_TR, the prefix becomes
		// "B_tr_TR_". If the language or country is empty, the locale part is "" and the prefix
		// stays "B_".
		String prefix = isLocalized
				? StringHelper.newBuilderStr(KEY_BANNER_PREFIX).append(getLocalePart2()).toString()
				: KEY_BANNER_PREFIX;
		return StringHelper.concatStrStrPlain(prefix, baseKey);
	}

	/**
	 * Looks up the localized key first, then the default key.
	 *
	 * @param keyLocalized the remote config param key, localized
	 * @param keyDefault the remote config param key, default
	 */
	public static SponsoredAd getSponsoredConfig(String keyLocalized, String keyDefault) {
		SponsoredAd sponsoredAd = null;
		String valueLocalized, valueDefault;
		FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
		// Both values are read before any check, so the catch block below can report them
		// together.
		valueLocalized = remoteConfig.getString(keyLocalized);
		valueDefault = remoteConfig.getString(keyDefault);
		StringHelper.logFourStrings(
				"getConfigValue() keyLocalized:", keyLocalized,
				", keyDefault:", keyDefault, tag);

		// SponsoredAd parses the value as JSON and throws if it is malformed or parses to null.
		// Such failures land in the catch, which reports only when Crashlytics is enabled, and the
		// method then returns null, just as when neither key has a value.
		try {
			if (!TextUtils.isEmpty(valueLocalized)) {
				sponsoredAd = new SponsoredAd(keyLocalized, valueLocalized);
				AppLogger.logDebug(tag, "getConfigValue() SPONSORED: "
						+ keyLocalized + ": " + valueLocalized);
			}
			else if (!TextUtils.isEmpty(valueDefault)){
				sponsoredAd = new SponsoredAd(keyDefault, valueDefault);
				AppLogger.logDebug(tag, "getConfigValue() SPONSORED: "
						+ keyDefault + ": " + valueDefault);
			}
			else {
				// no sponsored ad
				AppLogger.logDebug(tag, "getConfigValue() NOT FOUND: " + keyDefault);
			}
		}
		catch (Exception e) {
			String msg = "getConfigValue() FAILED to get/process value: " + keyDefault
					+ "\nvalueLocalized: " + valueLocalized
					+ "\nvalueDefault: " + valueDefault;
			if(AppLogger.crashlyticsEnabled) {
				StringHelper.recordCrash(msg, AppLogger.crashlytics);
				AppLogger.sendReports(tag);
			}
		}
		return sponsoredAd;
	}

	/**
	 * E.g. tr_TR_
	 */
	public static String getLocalePart2() {
		String localePart;
		String lang = Locale.getDefault().getLanguage();
		String countryCode = Locale.getDefault().getCountry();
		// Both parts must be non-empty, so a locale with only a language, such as "en", yields an
		// empty part rather than "en__".
		if(!TextUtils.isEmpty(lang) && !TextUtils.isEmpty(countryCode)) {
			localePart = lang + "_" + countryCode + "_";
		}
		else {
			localePart = "";
		}
		StringHelper.logJoinTwo("getLocalePart() ", localePart, tag);
		return localePart;
	}

	public static Bundle buildAnalyticsBundle(SponsoredAd sponsoredAd) {
		Bundle bundle = new Bundle();
		// Only the key is filled; the name, image and call-to-action parameters are put with null
		// values.
		bundle.putString(AnalyticsParams.KEY, sponsoredAd.key);
		bundle.putString(AnalyticsParams.NAME, null);
		bundle.putString(AnalyticsParams.IMAGE, null);
		bundle.putString(AnalyticsParams.CALL_TO_ACTION, null);
		return bundle;
	}

	/**
	 * Builds the remote config key of an image: "I_", the optional locale part, then the base key.
	 */
	public static String buildImageKey(String baseKey, boolean isLocalized) {
		// Same construction as buildBannerKey with the "I_" prefix, giving "I_tr_TR_" before the
		// base key when localized on a tr_TR device.
		String prefix = isLocalized
				? StringHelper.newBuilderStr(KEY_IMAGE_PREFIX).append(getLocalePart2()).toString()
				: KEY_IMAGE_PREFIX;
		return StringHelper.concatStrStrPlain(prefix, baseKey);
	}

	// constants
	private static final String KEY_IMAGE_PREFIX = "I_";
	private static final String KEY_BANNER_PREFIX = "B_";
	// analytics
	static final String TYPE_IMPRESSION = "sponsored_ad_impression";
	private static final String TYPE_CLICK = "sponsored_ad_click";

	private static class AnalyticsParams {
		private static final String KEY = "sponsored_ad_key";
		private static final String NAME = "sponsored_ad_name";
		private static final String IMAGE = "sponsored_ad_image_url";
		private static final String CALL_TO_ACTION = "sponsored_ad_cta_url";
	}

	/**
	 * Logs a sponsored ad click event.
	 */
	public static void logClickEvent2(FirebaseAnalytics mFirebaseAnalytics, SponsoredAd sponsoredAd) {
		AppLogger.logDebug(tag, StringHelper.newBuilderStr("logClickEvent() ").append(sponsoredAd.key).toString());
		mFirebaseAnalytics.logEvent(TYPE_CLICK, buildAnalyticsBundle(sponsoredAd));
	}

	/**
	 * Logs a sponsored ad impression event.
	 */
	public static void logImpressionEvent2(FirebaseAnalytics mFirebaseAnalytics, SponsoredAd sponsoredAd) {
		AppLogger.logDebug(tag, StringHelper.newBuilderStr("logImpressionEvent() ").append(sponsoredAd.key).toString());
		mFirebaseAnalytics.logEvent(TYPE_IMPRESSION, buildAnalyticsBundle(sponsoredAd));
	}
}
