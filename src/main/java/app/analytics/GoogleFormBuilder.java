/*
 * Builds the extra answers for a survey form from values kept in preferences. Each IdNamePair
 * names a GoogleFormExtra constant, whose type decides how its preference is read and turned into
 * text; that text is paired with the form entry id. Names that match no constant, and unknown
 * types, are skipped and reported to Crashlytics when it is enabled. The returned list keeps the
 * input order but may be shorter than the input.
 */
package app.analytics;

import android.text.TextUtils;

import com.valvino.bodydiary.controller.analytics.GoogleFormExtra;
import com.valvino.survey.FormEntry;
import com.valvino.survey.IdNamePair;

import app.core.FormatUtils;
import app.log.AppLogger;
import com.pixplicity.easyprefs.library.Prefs;
import app.support.StartupLogger;
import app.util.StringHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class GoogleFormBuilder {
    public static final String tag = "d";

    /**
     * @param extraNameIds form entry ids paired with {@link GoogleFormExtra} names
     * @return list of form entries, empty if there are no entries.
     */
    public static List<FormEntry> buildFormEntries(IdNamePair[] extraNameIds) {
        // One US-locale formatter is shared by every date entry, so dates come out as
        // month/day/year whatever the device language is.
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        List<FormEntry> entries = new ArrayList<>();
        GoogleFormExtra e;
        for (IdNamePair pair : extraNameIds) {
            try {
                AppLogger.logDebug(tag, "prepareExtraFormEntry() for name: " + pair.getName());
                // valueOf throws for a name with no matching constant; the catch below turns that
                // into a report and moves on to the next pair.
                e = GoogleFormExtra.valueOf(pair.getName());

                int type = e.getType();
                String extraData = null;
                switch (type) {
                    // Int and boolean entries are always added, using the constant's default when
                    // the preference is absent.
                    case 1:
                        int valueInt = Prefs.getInt(e.getPrefKey(), e.getDefaultInt());
                        extraData = "" + valueInt;
                        entries.add(new FormEntry(pair.getId(), extraData));
                        break;
                    case 2:
                        boolean vb = Prefs.getBoolean(e.getPrefKey(), e.getDefaultBoolean());
                        extraData = "" + vb;
                        entries.add(new FormEntry(pair.getId(), extraData));
                        break;
                    case 4:
                        // Dates are added only when stored, so the 0L default is never used here.
                        if (Prefs.contains(e.getPrefKey())) {
                            long dateAsLong = Prefs.getLong(e.getPrefKey(), 0L);
                            extraData = sdf.format(new Date(dateAsLong));
                            entries.add(new FormEntry(pair.getId(), extraData));
                        }
                        break;
                    case 3:
                        extraData = Prefs.getString(e.getPrefKey(), null);
                        // A missing or empty string adds no entry.
                        if (!TextUtils.isEmpty(extraData)) {
                            entries.add(new FormEntry(pair.getId(), extraData));
                        }
                        break;
                    case 5:
                        // Unlike type 4, a missing date still adds an entry, with "0". Otherwise
                        // the text is the daysBetween result from the stored time to now.
                        if (Prefs.contains(e.getPrefKey())) {
                            long dateAsLong = Prefs.getLong(e.getPrefKey(), 0L);
                            long daysSince = FormatUtils.daysBetween(dateAsLong, System.currentTimeMillis());
                            extraData = "" + daysSince;
                        } else {
                            extraData = "0";
                        }
                        entries.add(new FormEntry(pair.getId(), extraData));
                        break;
                    default:
                        String logError = "prepareExtraFormEntry() UNHANDLED TYPE: " + e.getType();
                        if (AppLogger.crashlyticsEnabled) {
                            AppLogger.crashlytics.recordException(new RuntimeException(logError));
                            StartupLogger.logStartupInfo();
                            AppLogger.sendReports(tag);
                        }
                        break;
                }

            } catch (Exception ex) {
                // Any exception in the loop body lands here, not just an unknown name, and each is
                // reported under this same message.
                String logError = "prepareExtraFormEntry() EXTRA NOT FOUND for name: " + pair.getName();
                if (AppLogger.crashlyticsEnabled) {
                    StringHelper.recordCrash(logError, AppLogger.crashlytics);
                    AppLogger.sendReports(tag);
                }
            }
        }

        return entries;
    }
}
