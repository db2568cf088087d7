// Stand-in for the ad SDK's ad listener.
package com.g.t;

public interface rm {
    void onGgShow();

    void onFailed(String msg);

    void onClick();

    void onCompleteAward();

    void onClose(boolean isOver);
}
