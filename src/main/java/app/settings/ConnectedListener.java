package app.settings;

import com.valvino.bodydiary.App;

import modules.connectivity.network.ConnectionListener;

public final class ConnectedListener implements ConnectionListener {

    public final App app;

    public ConnectedListener(App app) {
        this.app = app;
    }

    @Override
    public void onConnected() {
        app.setHasInternet2(true);
    }
}
