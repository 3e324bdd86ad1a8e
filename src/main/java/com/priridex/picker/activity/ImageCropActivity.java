/*
 * Takes the first image the picker holds, decodes it down-sampled, cuts out the centre square and
 * shows it above an OK button built in code. The bitmap is kept in a field so that confirm can
 * compress it later. cropCenter reads the file twice through decode, once for its bounds and once
 * for its pixels. If nothing is selected or the image can't be decoded, the activity finishes at
 * once.
 */
package com.priridex.picker.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.priridex.picker.bean.Image;
import com.priridex.picker.core.ImagePicker;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * Crops the picked image to its centre square, at most SIZE pixels wide, and shows it. Confirming
 * writes it as a JPEG to the cache folder and returns result 1004 with the cropped Image under
 * EXTRA_CROP_IMAGE; back leaves without a result.
 */
public class ImageCropActivity extends Activity {

    public static final String EXTRA_CROP_IMAGE = "EXTRA_CROP_IMAGE";
    /**
     * Largest side in pixels of the returned square, and the target that the sample size is chosen
     * against.
     */
    private static final int SIZE = 480;

    private Bitmap cropped;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<Image> selected = ImagePicker.getInstance().getSelectedImages();
        cropped = selected.isEmpty() ? null : cropCenter(selected.get(0).getUrl());
        if (cropped == null) {
            finish();
            return;
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ImageView preview = new ImageView(this);
        preview.setAdjustViewBounds(true);
        preview.setImageBitmap(cropped);
        // Zero height with weight 1 gives the preview all the height the button leaves.
        root.addView(preview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        Button confirm = new Button(this);
        confirm.setText(android.R.string.ok);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        root.addView(confirm);
        setContentView(root);
    }

    private void confirm() {
        // The millisecond time stamp gives each confirmation its own file name.
        File file = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            // A failed write finishes without setting a result, so the caller gets the default
            // cancelled result.
            finish();
            return;
        }
        Intent data = new Intent();
        data.putExtra(EXTRA_CROP_IMAGE, new Image(file.getAbsolutePath(), Image.Type.IMAGE.getType()));
        setResult(1004, data);
        finish();
    }

    /** The centre square of the image at path, scaled down to SIZE; null if it can't be read. */
    private static Bitmap cropCenter(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(path, options);
        int side = Math.min(options.outWidth, options.outHeight);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        // Doubles the sample size while the side would still reach SIZE after halving once more.
        // Example: a 3000 x 4000 photo has side 3000; 1500 and 750 are both at least 480 but 375
        // is not, so inSampleSize ends at 4 and the image decodes to about 750 x 1000.
        while (side / (options.inSampleSize * 2) >= SIZE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = decode(path, options);
        if (bitmap == null) {
            return null;
        }
        // The side is measured again on the decoded bitmap, which the sample size has made
        // smaller.
        side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2,
                (bitmap.getHeight() - side) / 2, side, side);
        // In the example a 750 px square is scaled to 480; a square of SIZE or smaller is returned
        // as cut.
        return side > SIZE ? Bitmap.createScaledBitmap(square, SIZE, SIZE, true) : square;
    }

    private static Bitmap decode(String path, BitmapFactory.Options options) {
        try (InputStream in = new BufferedInputStream(new FileInputStream(path))) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        }
    }
}
