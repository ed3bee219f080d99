/*
 * Declares the measurement queries: single lookups, lists and counts by data type, a lookup
 * between two timestamps, and save, update and delete of one record. Two of them return LiveData
 * lists that callers can observe for a type; the rest return a plain value once.
 */
package app.datasource.dao;

import androidx.lifecycle.LiveData;

import com.valvino.bodydiary.datasource.model.Measurement;

import java.util.List;

public interface MeasurementDao extends BaseDao {

    List<Measurement> getAll();

    Measurement findByTimestamp(long id);

    Measurement findLatest(int dataType);

    Measurement findInRange(int dataType, long fromTimestamp, long toTimestamp);

    List<Measurement> findRecentByType(int dataType);

    void save(Measurement measurement);

    void update(Measurement measurement);

    void delete(Measurement measurement);

    LiveData<List<Measurement>> observeByType(int type);

    List<Measurement> findAllByType(int type);

    LiveData<List<Measurement>> observeAscendingByType(int type);

    Measurement findLatestBefore(int type, long timestamp);

    List<Measurement> findValuesByType(int type);

    List<String> findDatesByType(int dataType);

    Measurement get(int i);

    int countOfType(int type);

    int countByType(int mType);
}
