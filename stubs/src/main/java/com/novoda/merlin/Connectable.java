// Stand-in for Merlin's Connectable: told when the device has a connection; not the vendor's
// code.
package com.novoda.merlin;

public interface Connectable {

    void onConnect();
}
