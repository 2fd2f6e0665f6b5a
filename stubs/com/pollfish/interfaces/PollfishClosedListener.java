// Stands in for the Pollfish SDK 5.x (com.pollfish.interfaces.PollfishClosedListener): a survey callback the host Activity implements.
package com.pollfish.interfaces;

public interface PollfishClosedListener {
    void onPollfishClosed();
}
