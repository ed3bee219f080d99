/*
 * Parent of each DAO interface here, each of which inherits deleteAll.
 */
package app.datasource.dao;

public interface BaseDao {

    void deleteAll();
}
