/*
 * Waits 1.5 seconds in the background, then marks each message with a given id as seen and writes
 * it back through the DAO.
 */
package app.inbox.task;

import android.os.AsyncTask;

import com.valvino.bodydiary.inbox.model.Message;

import app.inbox.dao.MessageDao;
import app.log.AppLogger;

public class MarkMessagesSeenTask extends AsyncTask<Integer, Void, Void> {
    public static final String tag = MarkMessagesSeenTask.class.getSimpleName();
    public final MessageDao repository;

    public MarkMessagesSeenTask(MessageDao repository) { this.repository = repository; }

    @Override
    public Void doInBackground(Integer... messageIds) {
        try {
            // If the sleep is interrupted, the stack trace is printed and the updates still run
            // straight away.
            Thread.sleep(1500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Message message;
        for (int messageId : messageIds) {
            message = repository.get(messageId);
            // Ids with no stored message are skipped silently.
            if(message != null) {
                message.setSeen(true);
                repository.update(message);
                AppLogger.logDebug(tag, "processed message id: " + message.getId());
            }
        }
        return null;
    }
}
