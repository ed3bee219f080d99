/*
 * Deletes rows by flag SKU id on a background thread, making one DAO call for each id passed to
 * execute. It then hands a null result to the optional callback on the main thread.
 */
package app.async;

import android.os.AsyncTask;

import app.datasource.dao.SpecialOfferDao;
import app.core.Callback;
import app.util.StringHelper;

public class DeleteIdsTask extends AsyncTask<String, Void, Void> {

    public final String TAG = DeleteIdsTask.class.getSimpleName();
    public SpecialOfferDao repository;
    public Callback<Void> callback;

    public DeleteIdsTask(SpecialOfferDao repository, Callback<Void> callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public Void doInBackground(String... params) {
        // Ids are handled in the order given. An empty argument list makes no DAO calls, but the
        // callback still fires.
        for (String skuId : params) {
            StringHelper.logConcatTwo("doInBackground() id ", skuId, TAG);
            repository.deleteByFlagSkuId(skuId);
        }

        return null;
    }

    @Override
    public void onPostExecute(Void result) {
        super.onPostExecute(result);
        if (callback != null) {
            callback.onComplete(result);
        }
    }
}
