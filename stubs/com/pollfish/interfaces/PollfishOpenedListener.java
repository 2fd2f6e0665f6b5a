// Stands in for the Pollfish SDK 5.x (com.pollfish.interfaces.PollfishOpenedListener): a survey callback the host Activity implements.
package com.pollfish.interfaces;

public interface PollfishOpenedListener {
    void onPollfishOpened();
}
