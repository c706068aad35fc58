package com.valrara.dermrelief.utiles;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Runtime permissions for attaching images (camera or gallery).
 */
public class PermissionManager {

    /** The code ProviderDetailsActivity handles in onRequestPermissionsResult. */
    public static final int ATTACHMENT_REQUEST_CODE = 1001;

    /**
     * What attaching an image needs: the camera, writing its picture, the upload, reading the
     * gallery. ProviderDetailsActivity reads the grant results by position: index 0 must stay the
     * camera and index 3 the storage read.
     */
    public static final String[] permissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.INTERNET,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    private PermissionManager() {
    }

    public static boolean checkCameraPermission(Context context) {
        return granted(context, Manifest.permission.CAMERA);
    }

    public static boolean checkReadExternalStoragePermission(Context context) {
        return granted(context, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public static boolean checkExternalStoragePermission(Context context) {
        return granted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static boolean granted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Asks for all of them with ATTACHMENT_REQUEST_CODE. */
    public static void requestPermissionsForAttachmentActivity(Activity activity, String[] permissions) {
        requestPermissionsForAttachmentActivity(activity, permissions, ATTACHMENT_REQUEST_CODE);
    }

    public static void requestPermissionsForAttachmentActivity(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /**
     * After a denial: explains why (the given string) and offers the app's settings page, where
     * the permissions can still be granted.
     */
    public static void showAlertForPermission(final Context context, int messageResId) {
        new AlertDialog.Builder(context)
                .setMessage(messageResId)
                .setPositiveButton("Settings", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", context.getPackageName(), null));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }
}
