/*
 * Declares one callback method, which receives a BaseActivity instance.
 */
package app.camera2;

import app.factory.BaseActivity;

public interface ResultCallback {
    void onResult(BaseActivity base);
}
