/*
 * Connectivity callback that, when the network library reports a connection, sets the app's
 * internet flag to true through setHasInternet2.
 */
package app.settings;

import com.valvino.bodydiary.App;

import com.novoda.merlin.Connectable;

public final class ConnectedListener implements Connectable {

    public final App app;

    public ConnectedListener(App app) {
        this.app = app;
    }

    @Override
    public void onConnect() {
        app.setHasInternet2(true);
    }
}
