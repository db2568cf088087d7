// Stand-in for the ad SDK's exit listener.
package com.g.t;

public interface ExitListener {
    void onExit();

    void onCancel();
}
