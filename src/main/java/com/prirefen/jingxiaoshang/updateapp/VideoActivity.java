/*
 * Offers to record a new video or pick a stored one, then copies the returned content into the
 * app's files directory. A frame of the copy goes into the static bitmap, and the copy's path goes
 * back to the caller. The activity finishes after each result, when the dialog is cancelled and
 * when camera permission is refused.
 */
package com.prirefen.jingxiaoshang.updateapp;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 拍一段视频或选一段本地视频：复制到应用目录，缩略图放进 bitmap，文件路径作 "file" 返回（RESULT_OK）；
 * 取消时不带数据关闭
 */
public class VideoActivity extends AppCompatActivity {
    /**
     * Static, so it outlives this activity; it changes only when a frame is read and can still
     * hold an earlier video's frame.
     */
    public static Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new AlertDialog.Builder(this)
                .setItems(new String[]{"拍摄视频", "本地视频"}, (dialog, which) -> {
                    // Index 1 is the stored-video pick. Both branches use request code 1, so
                    // onActivityResult cannot tell them apart and never checks it.
                    if (which == 1) {
                        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("video/*"), 1);
                    } else if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        startActivityForResult(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), 1);
                    } else {
                        // 声明了相机权限的应用须先获准才能调用系统录像
                        requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
                    }
                })
                .setOnCancelListener(dialog -> finish())
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, as after an interrupted request, is treated like a denial.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startActivityForResult(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), 1);
        } else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            // The current milliseconds in the name, as in video_<millis>.mp4, keep copies from
            // overwriting each other.
            File file = new File(getFilesDir(), "video_" + System.currentTimeMillis() + ".mp4");
            try (InputStream in = getContentResolver().openInputStream(data.getData());
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                int n;
                // read returns -1 at the end of the stream, which stops the loop; each pass writes
                // only the n bytes just read.
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                // The frame comes from the finished copy, so the whole stream must be written
                // before this line.
                retriever.setDataSource(file.getPath());
                bitmap = retriever.getFrameAtTime();
                retriever.release();
                // Set only after both the copy and the frame read succeed. On any exception,
                // including a null stream from the resolver, no result is set and the caller sees
                // a cancelled result.
                setResult(RESULT_OK, new Intent().putExtra("file", file.getPath()));
            } catch (Exception e) {
                Toast.makeText(this, "视频读取失败", Toast.LENGTH_SHORT).show();
            }
        }
        finish();
    }
}
