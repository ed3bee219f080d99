/*
 * Validates the year-of-birth field as it is typed, setting or clearing an error on the field and
 * updating the activity's ageValid flag. Only a four-character entry can be valid.
 */
package app.ui.userinfo.photo;

import android.text.Editable;
import android.text.TextWatcher;

import com.valvino.bodydiary.R;
import com.valvino.bodydiary.view.menu.manageprofile.userinfo.UserInfoActivity;

import app.log.AppLogger;
import app.support.StartupLogger;

public class YearOfBirthWatcher implements TextWatcher {

    public final UserInfoActivity activity;

    public YearOfBirthWatcher(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        int age;
        //check for the age (they must be 1-120 years old)
        if (s.length() > 4) {
            activity.yearOfBirthEt.setError(activity.getString(R.string.error_year_not_valid));
            activity.ageValid = false;
        } else if (s.length() == 4) {
            // The -1 stays when parsing fails, as with "19a0", and then fails the range test
            // below.
            age = -1;
            try {
                age = activity.currentYear - Integer.valueOf(s.toString());
            } catch (NumberFormatException ex) {
                if (AppLogger.crashlyticsEnabled) {
                    AppLogger.crashlytics.recordException(ex);
                    StartupLogger.logStartupInfo();
                    AppLogger.sendReports(UserInfoActivity.TAG);
                }
            }
            // Accepts ages 1 to 120 counted from activity.currentYear: a year 30 below it gives 30
            // and passes, while the current year itself gives 0 and fails. A four-character "-500"
            // parses but yields an age far above 120.
            if (age > 120 || age < 1) {
                activity.yearOfBirthEt.setError(activity.getString(R.string.error_year_not_valid));
                activity.ageValid = false;
            } else {
                activity.yearOfBirthEt.setError(null);
                activity.ageValid = true;
            }
        } else {
            // Fewer than four characters clears the error while typing goes on, yet the entry
            // still counts as invalid.
            activity.yearOfBirthEt.setError(null);
            activity.ageValid = false;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
