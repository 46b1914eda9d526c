// Stand-in for zxing-android-embedded's CameraManager as the app patched it (no release keeps the
// camera in a static field, the one BarCodeScanActivity's torch switch reads): opens the device's
// camera into the static `camera` and drives its preview.
package com.journeyapps.barcodescanner.camera;

import android.content.Context;
import android.hardware.Camera;

public class CameraManager {
    public static Camera camera;

    public CameraManager(Context context) {
    }

    public void open() {
        camera = Camera.open();
    }

    public void startPreview() {
        camera.startPreview();
    }

    // the next preview frame goes to the callback, once
    public void requestPreviewFrame(Camera.PreviewCallback callback) {
        camera.setOneShotPreviewCallback(callback);
    }

    public void stopPreview() {
        camera.stopPreview();
    }

    public void close() {
        camera.release();
        camera = null;
    }
}
