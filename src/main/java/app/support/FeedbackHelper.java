/*
 * Builds the text of a support email and hands it to an email app. The text holds the request id,
 * the placeholder text, an optional error prompt and a device summary. sendFeedbackEmail drives
 * the flow: it first reports the support id through logRequestId, then appends buildDeviceInfo's
 * block of Android version, device, package, locale and purchase-option symbols. Any exception is
 * recorded to Crashlytics when enabled, and the method then returns false.
 */
package app.support;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.valvino.bodydiary.App;
import com.valvino.bodydiary.R;

import app.core.AppStrings;
import app.log.AppLogger;
import app.offers.SkuCatalog;
import app.util.StringHelper;

import java.lang.reflect.Field;
import java.util.Locale;

public class FeedbackHelper {

    public static final String TAG = LogTagHolder.TAG;


    /**
     * Returns newline-separated lines: the Android release with its matching VERSION_CODES name,
     * device identifiers, package and build values, locale fields, then a row of purchase-option
     * symbols followed by an end marker.
     */
    public static String buildDeviceInfo(Activity activity) {
        String NL = "\n";
        String SL2 = " : ";
        String SL3 = ", ";

        StringBuilder deviceInfo = new StringBuilder();

        StringBuilder build = StringHelper.newBuilderStr("android").append(SL2).append(Build.VERSION.RELEASE);

        // Appends the name of each VERSION_CODES constant whose value equals SDK_INT; on SDK 29,
        // for example, this adds " : Q : sdk=29".
        for (Field fld : Build.VERSION_CODES.class.getFields()) {
            String constantName = fld.getName();
            int constantValue = -1;
            try {
                // Static fields ignore the instance argument. On failure constantValue stays -1,
                // which never equals the positive SDK_INT.
                constantValue = fld.getInt(new Object());
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            if (constantValue == Build.VERSION.SDK_INT) {
                build.append(SL2).append(constantName).append(SL2).append("sdk=").append(constantValue);
            }
        }

        StringBuilder builder = deviceInfo.append(build.toString()).append(NL);
        builder.append(Build.DEVICE).append(SL3).append(Build.MODEL).append(SL3).append(Build.MANUFACTURER).append(SL3).append(Build.BRAND);
        // The package name is followed by the two literal build values.
        builder.append(NL).append(activity.getApplication().getPackageName()).append(SL3)
                .append(1112).append(SL3).append("1.6.2");

        builder.append(NL).append(Locale.getDefault()).append(SL3).append(Locale.getDefault().getDisplayLanguage()).append(SL3)
                .append(Locale.getDefault().getISO3Language()).append(SL3).append(Locale.getDefault().getCountry()).append(SL3)
                .append(Locale.getDefault().getISO3Country()).append(SL3).append(NL);

        // Each of the six purchase options adds "_" when SkuCatalog reports it available and "-"
        // otherwise. With hasPremiumSku added, a fully available catalog writes "_ _ _ _ _ _ _ ".
        String value = SkuCatalog.getInstance().isSkuAvailable("premium_1_month") ? "_" : "-";
        builder.append(value).append(" ");
        value = SkuCatalog.getInstance().isSkuAvailable("premium_3_months") ? "_" : "-";
        builder.append(value).append(" ");
        value = SkuCatalog.getInstance().isSkuAvailable("premium_6_months") ? "_" : "-";
        builder.append(value).append(" ");
        value = SkuCatalog.getInstance().isSkuAvailable("premium_12_months") ? "_" : "-";
        builder.append(value).append(" ");
        value = SkuCatalog.getInstance().isSkuAvailable("premium_12_months_promo") ? "_" : "-";
        builder.append(value).append(" ");
        value = SkuCatalog.getInstance().isSkuAvailable("bd_lifetime_89_99") ? "_" : "-";
        builder.append(value).append(" ");

        value = SkuCatalog.hasPremiumSku() ? "_" : "-";
        builder.append(value).append(" ");


        // No newline precedes the marker, so it ends the symbol row on the same line.
        deviceInfo.append("========= END ===============");

        return deviceInfo.toString();

    }

    /**
     * Builds one newline-terminated line from the manufacturer, model, Android release, locale and
     * the localised write_here string.
     */
    public static String buildFeedbackHeader(Activity activity) {
        StringBuilder feedbackHeader = new StringBuilder();
        feedbackHeader
                .append(Build.MANUFACTURER).append(" ").append(Build.MODEL)
                .append("").append(Build.VERSION.RELEASE)
                .append(", ").append(Locale.getDefault())
                .append("").append(activity.getString(R.string.write_here))
                .append("\n");
        return feedbackHeader.toString();
    }


    /**
     * @param error_prompt optional text added to the message
     * @return true if email was sent, false if an error occurred or the email client is missing
     */
    public static boolean sendFeedbackEmail(Activity activity, String error_prompt) {
        boolean sent = false;
        try {
            String emailAddress = "";

            String subject = activity.getResources().getString(R.string.feedback_email_subject,
                    activity.getString(com.valvino.survey.R.string.app_name));
            StringBuilder messageText = new StringBuilder();

            subject = subject + "";

            // The support id is reported before the intent is built, so it is recorded even when
            // no email app is found.
            logRequestId();

            messageText.append("RequestID: ").append(App.getSupportId2()).append("\n");

            messageText.append("\n");
            messageText.append(activity.getString(R.string.feedback_email_content_placeholder));
            // A null or empty prompt adds nothing; otherwise the prompt gets its own trailing
            // newline.
            messageText.append(TextUtils.isEmpty(error_prompt) ? "" : error_prompt + "\n");

            messageText.append(buildDeviceInfo(activity));
            messageText.append("\n");

            Intent email = AppStrings.buildEmailIntent(activity, emailAddress, subject, messageText.toString());
            // sent takes startOrShowError's result; it stays false if any step above throws.
            sent = AppStrings.startOrShowError(activity, email, R.string.error_no_app_found);
        } catch (Exception e) {
            if (AppLogger.crashlyticsEnabled) {
                AppLogger.crashlytics.recordException(e);
                StartupLogger.logStartupInfo();
                AppLogger.sendReports(TAG);
            }
        }
        return sent;
    }

    /**
     * Records the support id as a Crashlytics message and sends reports; does nothing when
     * Crashlytics is disabled.
     */
    public static void logRequestId() {
        String message = App.getSupportId2();
        if (AppLogger.crashlyticsEnabled) {
            StringHelper.recordCrash(message, AppLogger.crashlytics);
            AppLogger.sendReports(TAG);
        }
    }
}
