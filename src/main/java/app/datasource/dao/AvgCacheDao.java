/*
 * Declares reading all cached averages and writing a list of them, plus deleteAll.
 */
package app.datasource.dao;

import com.valvino.bodydiary.datasource.model.AvgCache;

import java.util.List;

public interface AvgCacheDao extends BaseDao {

    List<AvgCache> getAll();

    void insertAll(List<AvgCache> avgCacheList);
}
