/*
 * Declares the Profile queries: LiveData-observed results, plain synchronous lists and single
 * lookups, deletion by entity or id, and inserts that return long ids.
 */
package app.datasource.dao;

import androidx.lifecycle.LiveData;

import com.valvino.bodydiary.datasource.model.Profile;

import java.util.List;

public interface ProfileDao extends BaseDao {

    LiveData<List<Profile>> getAll();

    List<Profile> getAllCached();

    List<Profile> loadAll();

    LiveData<Profile> get(int id);

    List<Profile> getByIds(long[] profileIds);

    Profile getById(long id);

    void delete(Profile profile);

    void deleteById(int id);

    long[] insertAll(Profile... profiles);

    long insertAndGetId(Profile profiles);
}
