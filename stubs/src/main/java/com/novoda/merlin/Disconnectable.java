// Stand-in for Merlin's Disconnectable: told when the device has no connection; not the vendor's
// code.
package com.novoda.merlin;

public interface Disconnectable {

    void onDisconnect();
}
