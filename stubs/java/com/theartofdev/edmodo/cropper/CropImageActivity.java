// Stand-in for Android-Image-Cropper 2.x's crop screen (library not served here): no cropping UI;
// it copies the source image unchanged to a file in the cache dir and returns that file's Uri.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri source = getIntent().getParcelableExtra(CropImage.EXTRA_SOURCE);
        try {
            InputStream in = source == null ? null : getContentResolver().openInputStream(source);
            if (in == null) throw new IOException("cannot read " + source);
            String name = String.valueOf(source.getLastPathSegment());
            // Unlike the library, which re-encodes the crop (JPEG by default), the bytes are
            // copied unchanged, so the source's extension is kept: "a.png" gives ".png", and a
            // name without one gives ".jpg".
            String ext = name.lastIndexOf('.') > 0 ? name.substring(name.lastIndexOf('.')) : ".jpg";
            File out = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ext);
            try (InputStream input = in; OutputStream os = new FileOutputStream(out)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = input.read(buffer)) > 0; ) os.write(buffer, 0, n);
            }
            setResult(RESULT_OK, new Intent().putExtra(CropImage.EXTRA_RESULT, Uri.fromFile(out)));
        } catch (IOException | RuntimeException e) {
            setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE,
                    new Intent().putExtra(CropImage.EXTRA_ERROR, e));
        }
        finish();
    }
}
