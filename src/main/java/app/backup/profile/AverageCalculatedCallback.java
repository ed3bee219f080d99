/*
 * Logs, under the caller's tag, which data type's averages were computed, then forwards the
 * DataAverages result unchanged to the next callback.
 */
package app.backup.profile;

import com.valvino.bodydiary.datasource.repository.DataTypeV2;

import app.core.Callback;
import app.log.AppLogger;

public final class AverageCalculatedCallback implements Callback {
    public final String tag;
    public final DataTypeV2 dataType;
    public final Callback next;

    public AverageCalculatedCallback(String tag, DataTypeV2 dataType, Callback next) {
        this.tag = tag;
        this.dataType = dataType;
        this.next = next;
    }

    @Override
    public void onComplete(Object result) {
        // The cast throws ClassCastException for any other result type; a null result passes
        // through to next.
        DataAverages result2 = (DataAverages) result;
        AppLogger.logDebug(this.tag, "onAvgCalculated() for " + this.dataType.name());
            this.next.onComplete(result2);
    }
}
