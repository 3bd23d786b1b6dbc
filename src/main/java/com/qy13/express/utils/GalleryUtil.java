/*
 * Multi-image picker. albmSelect starts PickActivity with a limit and the paths already chosen.
 * PickActivity opens the system image chooser, copies each picked image into its cache directory,
 * and returns the combined path list to the original caller. The singleton holds no state.
 */
package com.qy13.express.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.qy13.express.utils.constants.Constants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * 相册多选：结果以 "select_result"（图片路径列表）返回给调用的 Activity
 */
public class GalleryUtil {
    private static final GalleryUtil INSTANCE = new GalleryUtil();

    public static GalleryUtil getInstance() {
        return INSTANCE;
    }

    public void albmSelect(Activity activity, int maxCount, ArrayList<String> selected) {
        Intent intent = new Intent(activity, PickActivity.class);
        intent.putExtra("max_count", maxCount);
        intent.putStringArrayListExtra("selected", selected);
        // The caller receives the result in onActivityResult under Constants.REQUEST_ALBUM_CODE.
        activity.startActivityForResult(intent, Constants.REQUEST_ALBUM_CODE);
    }

    /**
     * 打开系统相册选图，把选中的图片复制到缓存目录后返回路径
     */
    public static class PickActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            // With multiple selection the images arrive in ClipData; a single pick may come only
            // through getData, and the result handler covers both.
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            startActivityForResult(pick, 1);
        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            // A cancel or an empty result returns RESULT_CANCELED with no list.
            if (resultCode != RESULT_OK || data == null) {
                setResult(RESULT_CANCELED);
                finish();
                return;
            }
            ArrayList<Uri> uris = new ArrayList<>();
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
            ArrayList<String> paths = getIntent().getStringArrayListExtra("selected");
            // Copying stops once the list reaches max (3 when absent): with 2 already selected and
            // 4 picked, only the first is copied, giving 3 paths.
            int max = getIntent().getIntExtra("max_count", 3);
            for (Uri uri : uris) {
                if (paths.size() >= max) {
                    break;
                }
                // The list size in the name keeps apart two copies made in the same millisecond.
                File file = new File(getCacheDir(), "pick_" + System.currentTimeMillis() + "_" + paths.size() + ".jpg");
                try (InputStream in = getContentResolver().openInputStream(uri);
                     OutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[8192];
                    int len;
                    while ((len = in.read(buf)) != -1) {
                        out.write(buf, 0, len);
                    }
                    paths.add(file.getAbsolutePath());
                } catch (Exception e) {
                    // A failed copy is logged and skipped; its path is not added.
                    LoggerUtil.d("GalleryUtil", String.valueOf(e.getMessage()));
                }
            }
            setResult(RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
            finish();
        }
    }
}
