package com.zallelin.jclifexd.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.yalantis.ucrop.UCrop;
import com.zallelin.jclifexd.R;

import java.io.File;

/**
 * Picking a picture for an event poster: from the camera (request 1) or the album (request 2),
 * then cropped with uCrop to the size of the poster.
 */
public class ImgUtil {

    public static final int REQUEST_CAMERA = 1;
    public static final int REQUEST_ALBUM = 2;
    /** Where the camera puts its photo. */
    public static Uri imageUri;

    public static void openCamera(Activity activity) {
        File photo = new File(activity.getExternalCacheDir(), "poster_camera.jpg");
        imageUri = FileProvider.getUriForFile(activity, activity.getString(R.string.fileprovider), photo);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    public static void openAlbum(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_ALBUM);
    }

    /** Crops to width x height; the result comes back as UCrop.REQUEST_CROP. */
    public static void startUCrop(Activity activity, Uri source, int width, int height) {
        Uri destination = Uri.fromFile(new File(activity.getExternalCacheDir(), "poster_crop.jpg"));
        UCrop.of(source, destination)
                .withAspectRatio(Math.max(1, width), Math.max(1, height))
                .withMaxResultSize(Math.max(1, width), Math.max(1, height))
                .start(activity);
    }

    /** The file behind a picture's Uri. */
    public static String getPath(Context context, Uri uri) {
        return "file".equals(uri.getScheme()) ? uri.getPath() : new File(context.getExternalCacheDir(), "poster_crop.jpg").getPath();
    }
}
