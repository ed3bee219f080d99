/*
 * Inserts each given special offer through the DAO on a background thread, then tells an optional
 * callback on the main thread that it is done.
 */
package app.async;

import android.os.AsyncTask;

import com.valvino.bodydiary.datasource.model.SpecialOffer;

import app.core.Callback;
import app.datasource.dao.SpecialOfferDao;

/**
 * Stores the given special offers, then reports to the callback.
 */
public class SpecialOfferSaveTask extends AsyncTask<SpecialOffer, Void, Void> {

    public SpecialOfferDao repository;
    public Callback<Void> callback;

    public SpecialOfferSaveTask(SpecialOfferDao repository, Callback<Void> callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public Void doInBackground(SpecialOffer... offers) {
        for (SpecialOffer offer : offers) {
            // Offers go in one insert at a time, in the order given.
            repository.insert(offer);
        }
        return null;
    }

    @Override
    public void onPostExecute(Void result) {
        super.onPostExecute(result);
        if (callback != null) {
            // With zero offers nothing is stored, yet the callback still runs, always with null.
            callback.onComplete(result);
        }
    }
}
