/*
 * Shows a full-screen camera preview and decodes bar codes from it one frame at a time. Each
 * decoded text goes to the handler given to the constructor. onResume opens the camera and asks
 * for a single frame. onPreviewFrame decodes that frame, first as captured and then turned a
 * quarter turn, and schedules the next single-frame request. Frames are therefore pulled one by
 * one rather than streamed. The surface callbacks only track whether a drawing surface exists,
 * because the camera and the surface can become ready in either order.
 */
package com.prirefen.jingxiaoshang.updateapp.fragment;

import android.Manifest;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.journeyapps.barcodescanner.camera.CameraManager;

import java.io.IOException;

/**
 * 扫码界面：相机预览，逐帧识别，每识别到一个码就发给 handler（what = -1，obj = 码），接着扫下一帧
 */
public class BarCodeScan extends Fragment implements SurfaceHolder.Callback, Camera.PreviewCallback {
    /**
     * Target for decoded codes. It stays null with the no-argument constructor, in which case
     * codes are decoded but not sent anywhere.
     */
    private Handler handler;
    private CameraManager cameraManager;
    private SurfaceView surfaceView;
    /**
     * True between surfaceCreated and surfaceDestroyed. onResume reads it to decide whether the
     * preview can be attached to the holder at once.
     */
    private boolean hasSurface;

    public BarCodeScan() {
    }

    public BarCodeScan(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only asks for the permission. While it is missing, opening the camera in onResume fails,
        // and the failure is swallowed there.
        if (getActivity().checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        surfaceView = new SurfaceView(getActivity());
        surfaceView.getHolder().addCallback(this);
        return surfaceView;
    }

    @Override
    public void onResume() {
        super.onResume();
        cameraManager = new CameraManager(getActivity());
        try {
            cameraManager.open();
            // Turns only the on-screen preview for a portrait screen. The bytes passed to
            // onPreviewFrame keep the sensor's orientation, which is why a rotated copy is also
            // tried.
            CameraManager.camera.setDisplayOrientation(90);
            // Without a surface yet, surfaceCreated attaches the holder later.
            if (hasSurface) {
                CameraManager.camera.setPreviewDisplay(surfaceView.getHolder());
            }
            cameraManager.startPreview();
            // Asks for exactly one frame. onPreviewFrame asks for the next one.
            cameraManager.requestPreviewFrame(this);
        } catch (IOException | RuntimeException e) {
            // 没有相机或未获准时只能手动输入；获准后回到这里再打开
        }
    }

    @Override
    public void onPause() {
        if (CameraManager.camera != null) {
            cameraManager.stopPreview();
            cameraManager.close();
        }
        super.onPause();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        hasSurface = true;
        // 预览可以先开，画面随后接上
        if (CameraManager.camera != null) {
            try {
                CameraManager.camera.setPreviewDisplay(holder);
            } catch (IOException ignored) {
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Read from the camera on each frame, so width and height always match the buffer's
        // layout.
        Camera.Size size = camera.getParameters().getPreviewSize();
        int w = size.width, h = size.height;
        String code = decode(data, w, h);
        if (code == null) {
            // 竖屏拿着时一维码在帧里是竖的，转 90° 再试
            byte[] rotated = new byte[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    // Copies only the luminance plane and turns it clockwise. Source pixel (x, y)
                    // lands at row x, column h-1-y of an image h wide and w tall. In a 640x480
                    // frame, pixel (0, 0) moves to index 479, the end of the first row.
                    rotated[x * h + h - 1 - y] = data[y * w + x];
                }
            }
            // Width and height are swapped because the rotated image is h wide and w tall.
            code = decode(rotated, h, w);
        }
        if (code != null && handler != null) {
            handler.obtainMessage(-1, code).sendToTarget();
        }
        // 识别到后隔一秒再扫，免得同一个码连着报
        surfaceView.postDelayed(() -> {
            // Once the camera is gone or the fragment has paused, no further frame is requested.
            // This ends the loop until onResume starts it again.
            if (CameraManager.camera != null && isResumed()) {
                cameraManager.requestPreviewFrame(this);
            }
        }, code == null ? 0 : 1000);
    }

    /**
     * data 的前 width * height 字节是亮度（NV21 的 Y 平面）；识别不出返回 null
     */
    private String decode(byte[] data, int width, int height) {
        try {
            // A fresh reader tries every format it supports over the whole unmirrored frame.
            // HybridBinarizer turns luminance into black and white before decoding.
            // ReaderException covers the not-found, checksum and format failures.
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false)))).getText();
        } catch (ReaderException e) {
            return null;
        }
    }
}
