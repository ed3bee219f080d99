/*
 * Declares the pending-task operations: reading all tasks or one by id, an insert that returns a
 * long, an update, and deletion by object or by id.
 */
package app.datasource.dao;

import com.valvino.bodydiary.datasource.model.PendingTask;

import java.util.List;

public interface PendingTaskDao extends BaseDao {

    List<PendingTask> getAll();

    PendingTask findById(long id);

    void deleteById(long id);

    void delete(PendingTask pendingTask);

    void update(PendingTask pendingTask);

    long insert(PendingTask pendingTask);
}
