/*
 * Declares storage of inbox messages: insert, update and lookup by id, a query by type that
 * returns newest first, and two live lists.
 */
package app.inbox.dao;

import androidx.lifecycle.LiveData;

import com.valvino.bodydiary.inbox.model.Message;

import java.util.List;

import app.datasource.dao.BaseDao;

/**
 * Inbox messages; the observed lists are newest first.
 */
public interface MessageDao extends BaseDao {

    long insert(Message message);

    void update(Message message);

    Message get(int id);

    List<Message> getMessagesByType(int type);

    LiveData<List<Message>> observeAll();

    LiveData<List<Message>> observeUnseen();
}
