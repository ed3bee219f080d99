// Stand-in for Merlin: after bind() it reads the current state from ConnectivityManager, on the
// main looper, and tells the registered Connectables (connected) or Disconnectables (not
// connected); it pings no server and does not follow later changes. Not the vendor's code.
package com.novoda.merlin;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class Merlin {

    private final Context context;
    private final boolean connectableCallbacks;
    private final boolean disconnectableCallbacks;
    private final List<Connectable> connectables = new ArrayList<>();
    private final List<Disconnectable> disconnectables = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable notifyState = this::notifyState;

    Merlin(Context context, boolean connectableCallbacks, boolean disconnectableCallbacks) {
        this.context = context;
        this.connectableCallbacks = connectableCallbacks;
        this.disconnectableCallbacks = disconnectableCallbacks;
    }

    public void bind() {
        handler.post(notifyState);
    }

    public void unbind() {
        handler.removeCallbacks(notifyState);
    }

    public void registerConnectable(Connectable connectable) {
        connectables.add(connectable);
    }

    public void registerDisconnectable(Disconnectable disconnectable) {
        disconnectables.add(disconnectable);
    }

    private void notifyState() {
        final ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        final boolean connected = info != null && info.isConnected();
        Logger.d("Merlin bind: connected " + connected);
        if (connected && connectableCallbacks) {
            for (Connectable connectable : connectables) {
                connectable.onConnect();
            }
        } else if (!connected && disconnectableCallbacks) {
            for (Disconnectable disconnectable : disconnectables) {
                disconnectable.onDisconnect();
            }
        }
    }

    public static class Builder {

        private boolean connectableCallbacks;
        private boolean disconnectableCallbacks;

        public Builder withConnectableCallbacks() {
            connectableCallbacks = true;
            return this;
        }

        public Builder withDisconnectableCallbacks() {
            disconnectableCallbacks = true;
            return this;
        }

        public Merlin build(Context context) {
            return new Merlin(context, connectableCallbacks, disconnectableCallbacks);
        }
    }
}
