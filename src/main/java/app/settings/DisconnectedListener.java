package app.settings;

import com.valvino.bodydiary.App;

import modules.connectivity.network.DisconnectionListener;

public final class DisconnectedListener implements DisconnectionListener {

    public final App app;

    public DisconnectedListener(App app) {
        this.app = app;
    }

    @Override
    public void onDisconnected() {
        app.setHasInternet2(false);
    }
}
