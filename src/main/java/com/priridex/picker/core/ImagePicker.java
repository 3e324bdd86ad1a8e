package com.priridex.picker.core;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.priridex.picker.bean.Image;

import java.io.File;
import java.util.ArrayList;

/**
 * Holds the picker's state across its screens: the picked image, whether it is cropped before it
 * is handed back, and the file the camera writes a new photo to. One image is picked at a time.
 */
public class ImagePicker {

    private static ImagePicker instance;

    private boolean crop = true;
    private ArrayList<Image> selectedImages = new ArrayList<>();
    private File takeImageFile;

    public static synchronized ImagePicker getInstance() {
        if (instance == null) {
            instance = new ImagePicker();
        }
        return instance;
    }

    public boolean isCrop() {
        return crop;
    }

    /** Replaces the picked image. */
    public void selectImage(Image image) {
        selectedImages.clear();
        selectedImages.add(image);
    }

    public ArrayList<Image> getSelectedImages() {
        return selectedImages;
    }

    public File getTakeImageFile() {
        return takeImageFile;
    }

    /**
     * Opens the camera app, which writes the photo to a new file under the public Pictures folder;
     * the result comes back to the activity under requestCode.
     */
    public void takePhoto(Activity activity, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            return;
        }
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        takeImageFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        Uri uri;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            uri = Uri.fromFile(takeImageFile);
        } else {
            uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", takeImageFile);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        activity.startActivityForResult(intent, requestCode);
    }

    /** Asks the media scanner to add the file, so the gallery and this picker list it. */
    public static void galleryAddPic(Activity activity, File file) {
        Intent scan = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        scan.setData(Uri.fromFile(file));
        activity.sendBroadcast(scan);
    }
}
