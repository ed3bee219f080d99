/*
 * Background ping: doInBackground fetches the response code for the configured URL off the main
 * thread, and onPostExecute, which runs on the main thread, reports the outcome to the callback as
 * reachable or unreachable.
 */
package f.m.network;

import android.os.AsyncTask;

import java.io.IOException;
import java.util.List;

public class PingTask extends AsyncTask<Void, Void, Boolean> {

    public final PingParams params;
    public final PingManager.PingCallback callback;

    public PingTask(final PingParams params, final PingManager.PingCallback callback) {
        this.params = params;
        this.callback = callback;
    }

    @Override
    public Boolean doInBackground(final Void... params) {
        NetworkLog.info("Pinging: " + this.params.url);
        boolean isHostReachable = false;
        try {
            // Any code other than 204, such as 200, counts as unreachable, and a PingException
            // leaves the default of false.
            int responseCode = this.params.responseFetcher.fetch(this.params.url);
            // 204 No Content means the host answered the ping
            isHostReachable = responseCode == 204;
        } catch (PingException e) {
            // failures caused by I/O errors are not logged
            if (!(e.getCause() instanceof IOException)) {
                Object[] message = {"Ping task failed due to " + e.getMessage()};
                List<NetworkLog.Handle> handles = NetworkLog.handles;
                // A non-I/O failure is written as one error message to every registered log
                // handle, in list order.
                for (int i = 0; i < handles.size(); i++) {
                    handles.get(i).error(message);
                }
            }
        }
        return isHostReachable;
    }

    @Override
    public void onPostExecute(final Boolean result) {
        super.onPostExecute(result);
        // Auto-unboxing is safe here because doInBackground always returns a non-null Boolean.
        if (result) {
            callback.onReachable();
        } else {
            callback.onUnreachable();
        }
    }
}
