/*
 * Holds a repeating reminder: which of seven days are checked, plus the hour and minute it is set
 * for. Helpers turn the time into a readable string or into a Calendar for the current date.
 * setTimeParts keeps the raw picker parts and the hour and minute fields in step.
 */
package com.valvino.bodydiary.datasource.model;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.Calendar;

@Keep
public class Reminder {

    private boolean[] daysBtnCheckedStatus;
    //Starting at 0 (midnight) to 23
    private int hour;
    //0 - 59
    private int minute;
    //parts of the time picker dialog; the first two are hour and minute
    private int[] timeParts;

    //region GENERAL

    public boolean[] getDays() {
        // The array is created lazily and then stored, so callers get the live array, and any
        // changes they make to it stay on the reminder.
        if (daysBtnCheckedStatus == null) {
            daysBtnCheckedStatus = new boolean[]{false, false, false, false, false, false, false};
        }

        return daysBtnCheckedStatus;
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    public Calendar getTimeAsTodayCalendar() {
    	// Starts from the current moment, so the date and time zone are today's, and only the
    	// hour, minute and second are replaced.
    	Calendar calendar = Calendar.getInstance();
    	calendar.set(Calendar.HOUR_OF_DAY, hour);
    	calendar.set(Calendar.MINUTE, minute);
    	calendar.set(Calendar.SECOND, 0);

    	return calendar;
    }

    public String getTimeFormatted() {
		//pad the minute to two digits
		String min = minute < 10 ? "0" + minute : String.valueOf(minute);

    	// Only the minute is padded: hour 7 and minute 5 give "7:05", and hour 13 and minute 30
    	// give "13:30".
    	return hour + ":" + min;
    }

    public int[] getTimeParts() {
        return timeParts;
    }

    public void setDays(boolean[] daysBtnCheckedStatus) {
        this.daysBtnCheckedStatus = daysBtnCheckedStatus;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public void setTimeParts(int[] timeParts) {
        this.timeParts = timeParts;

        // Needs an array with at least two entries, and overwrites hour and minute from it. A
        // later setHour or setMinute leaves timeParts holding the old values.
        this.hour = timeParts[0];
        this.minute = timeParts[1];
    }

    //endregion

    @NonNull
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("Reminder{");
        sb.append("\ndaysBtnCheckedStatus=").append(daysBtnCheckedStatus == null ? "null" : Arrays.toString(daysBtnCheckedStatus));
        sb.append(",\nhour=").append(hour);
        sb.append(",\nminute=").append(minute);
        sb.append(",\ntimeParts=").append(Arrays.toString(timeParts));
        sb.append('}');
        return sb.toString();
    }
}
