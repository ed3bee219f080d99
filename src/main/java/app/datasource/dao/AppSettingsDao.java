/*
 * Declares reading the settings record and inserting one, plus the inherited deleteAll.
 */
package app.datasource.dao;

import com.valvino.bodydiary.datasource.model.AppSettingsEntity;

public interface AppSettingsDao extends BaseDao {

    AppSettingsEntity getSettings();

    long insert(AppSettingsEntity settings);
}
