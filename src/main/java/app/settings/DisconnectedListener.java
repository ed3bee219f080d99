/*
 * Connectivity callback that, when the network library reports a disconnection, sets the app's
 * internet flag to false through setHasInternet2.
 */
package app.settings;

import com.valvino.bodydiary.App;

import com.novoda.merlin.Disconnectable;

public final class DisconnectedListener implements Disconnectable {

    public final App app;

    public DisconnectedListener(App app) {
        this.app = app;
    }

    @Override
    public void onDisconnect() {
        app.setHasInternet2(false);
    }
}
