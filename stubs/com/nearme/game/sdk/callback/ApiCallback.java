// Stand-in for the store's game center SDK (not the service): a call's answer.
package com.nearme.game.sdk.callback;

public interface ApiCallback {
    void onSuccess(String result);

    void onFailure(String msg, int code);
}
