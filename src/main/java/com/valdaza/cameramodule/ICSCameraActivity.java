/*
 * Activity that, on creation, touches the SwitchFactory singleton, reports an initialization
 * failure by toast and log, and then finishes at once. It also implements ResultListener to
 * receive DetectResult values and View.OnClickListener for clicks.
 */
package com.valdaza.cameramodule;

import camera.ResultListener;

import detection.DetectResult;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.graphics.factory.SwitchFactory;

import androidx.appcompat.app.AppCompatActivity;

public class ICSCameraActivity extends AppCompatActivity implements ResultListener, View.OnClickListener {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        SwitchFactory.getInstance().getClass();
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this, "Failed to initialize", 0).show();
        Log.e("ICSCameraActivity", "Failed to initialize");
        // Calling finish() inside onCreate closes the activity before it becomes usable, so the
        // user only sees the failure toast.
        finish();
    }

    @Override
    public void onClick(View view) {
        view.getId();
        throw null;
    }

    @Override // camera.ResultListener
    public final void onResult(DetectResult detectResult) {
        int code = detectResult.code;
        if (code == 2) {
            throw null;
        }
        if (code != 1) {
            throw null;
        }
        Long.toString(detectResult.value);
        throw null;
    }
}
