/*
 * Computes the figures for a review screen, off the main thread, from every stored measurement
 * whose timestamp lies in the inclusive range given at construction. The results go to the
 * callback on the main thread. A single pass counts the entries, photos and notes in range. Among
 * the entries with a non-zero weight, the same pass tracks the earliest and latest entries and the
 * lowest and highest weights with their times. The earliest and latest entries then supply the
 * first and current weight, while the total count covers all stored measurements.
 */
package app.inbox.task;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.valvino.bodydiary.datasource.model.Measurement;
import com.valvino.bodydiary.datasource.model.PhotoAlbum;
import com.valvino.bodydiary.datasource.repository.DataTypeV2;
import com.valvino.bodydiary.inbox.view.inreview.InReviewActivity;

import app.core.Callback;
import app.datasource.dao.MeasurementDao;
import app.datasource.dao.ProfileDao;
import app.log.AppLogger;

import java.util.Date;
import java.util.List;

public class InReviewStatsTask extends AsyncTask<Void, Void, InReviewActivity.InReviewData> {
    public static final String tag = InReviewStatsTask.class.getSimpleName();
    public final MeasurementDao measurementSource;
    public final ProfileDao profile;
    public final Callback<InReviewActivity.InReviewData> callback;
    /**
     * Inclusive bounds compared against each measurement's timestamp.
     */
    public final long startTime, endTime;

    public InReviewStatsTask(MeasurementDao measurementSource, ProfileDao profile,
                             int monthCurrent, int monthLast, long timeStart, long timeEnd,
                             Callback<InReviewActivity.InReviewData> callback) {
        this.measurementSource = measurementSource;
        this.profile = profile;
        this.startTime = timeStart;
        this.endTime = timeEnd;
        this.callback = callback;
    }

    @Override
    public InReviewActivity.InReviewData doInBackground(Void... voids) {
        Measurement measurement;

        List<Measurement> allData = measurementSource.getAll();
        // Counts every stored entry, in or out of range, so it can exceed journalsPeriod.
        int journalsTot = allData.size();
        AppLogger.logDebug(tag, "doInBackground() journalsTot: " + journalsTot);

        int journalsPeriod = 0, photosAdded = 0, descriptionAdded = 0;
        Measurement mLast = null, mFirst = null;

        double weightCurrent = 0d, weightLowest = 0d, weightHighest = 0d;
        long tWeightCurrent, tWeightLowest, tWeightHighest;
        tWeightCurrent = tWeightLowest = tWeightHighest = 0L;

        for (int i = 0; i < journalsTot; i++) {
            measurement = allData.get(i);
            long m_time = measurement.getTimestamp();
            // Both checks are strict, so entries exactly at startTime or endTime are counted.
            if(m_time < startTime) continue;
            if(m_time > endTime) continue;

            journalsPeriod++;

            if(measurement.hasPhotoAlbum()) {
                // Each album adds up to four photos, one for each side present.
                PhotoAlbum album = measurement.getPhotoAlbum();
                if(album.hasFront()) photosAdded++;
                if(album.hasBack()) photosAdded++;
                if(album.hasLeft()) photosAdded++;
                if(album.hasRight()) photosAdded++;
            }

            // A note counts only when it is neither null nor empty.
            if(!TextUtils.isEmpty(measurement.getNote())) {
                descriptionAdded++;
            }

            double weight = measurement.getValue(DataTypeV2.WEIGHT);
            // an entry without a recorded weight takes no part in first, last, lowest or highest
            if(weight == 0) continue;

            // The first weighed entry seeds both ends. Later entries replace mFirst or mLast only
            // when strictly earlier or later, so on a timestamp tie the entry met first stays.
            if(mLast == null || mFirst == null) {
                mLast = measurement;
                mFirst = measurement;
            } else {
                if(m_time < mFirst.getTimestamp()) {
                    mFirst = measurement;
                }
                if(m_time > mLast.getTimestamp()) {
                    mLast = measurement;
                }
            }

            // no lowest or highest value yet
            if(weightLowest == 0 || weightHighest == 0) {
                // Zero weights were skipped above, so weightLowest is zero only before the first
                // weighed entry. Example: weights 80, 78 and 82 in that order set both to 80, then
                // lowest becomes 78 and highest 82.
                weightLowest = weight;
                tWeightLowest = m_time;

                weightHighest = weight;
                tWeightHighest = m_time;
            } else {
                // assign the smaller
                if(weight < weightLowest) {
                    weightLowest = weight;
                    tWeightLowest = m_time;
                } else {
                    // assign the highest
                    if (weight > weightHighest) {
                        // A weight that lowers the minimum skips this check, which does no harm
                        // because it is also below the current maximum.
                        weightHighest = weight;
                        tWeightHighest = m_time;
                    }
                }
            }
        }

        double weightFirst = 0d;
        long tWeightFirst;
        // With no weighed entry in range, the first and current weights and their times stay 0,
        // and lowest and highest keep their zero starting values.
        if(allData.isEmpty() || mLast == null || mFirst == null) {
            tWeightFirst = 0L;
            weightCurrent = tWeightCurrent = 0;
        } else {
            // The current weight is the one on the latest weighed entry in range, not the newest
            // measurement overall.
            weightCurrent = mLast.getValue(DataTypeV2.WEIGHT);
            tWeightCurrent = mLast.getTimestamp();

            weightFirst = mFirst.getValue(DataTypeV2.WEIGHT);
            tWeightFirst = mFirst.getTimestamp();
            String fm = "doInBackground()"
                    + "\nfirstM: " + new Date(mFirst.getTimestamp()) + " - " + weightFirst
                    + "\nlastM: " + new Date(mLast.getTimestamp()) + " - " + weightCurrent;
            AppLogger.logInfo(tag, fm);
        }

        return new InReviewActivity.InReviewData(journalsPeriod, journalsTot, photosAdded, descriptionAdded,
                weightFirst, tWeightFirst,
                weightCurrent, tWeightCurrent,
                weightLowest, tWeightLowest, weightHighest, tWeightHighest);
    }

    @Override
    public void onPostExecute(InReviewActivity.InReviewData data) {
        super.onPostExecute(data);
        // Delivered on the main thread, and nothing is reported when the callback is null.
        if (callback != null) callback.onComplete(data);
    }
}
