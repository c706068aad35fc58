/*
 * Opens a full-screen dialog that shows an image with pinch zoom, taken either from a local file
 * path or downloaded from a URL on a background thread. While a download is running a progress bar
 * shows, and it is hidden once a bitmap arrives. The dialog closes from its back button, or when
 * the finger lifts from the thumbnail that opened it. The download helper writes to instance
 * fields, so one previewer should not run two downloads at once.
 */
package com.valrara.dermrelief.utiles;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.valrara.dermrelief.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.InputStream;
import java.net.URL;

import uk.co.senab.photoview.PhotoViewAttacher;

public class ImagePreviewer {

    /**
     * Written by each download and read back as its result. Two downloads running together on one
     * instance would overwrite each other.
     */
    private Bitmap bitmap = null;
    private  String imageUrl;

    /**
     * When isFromPhoneCamera is true, url is a file path on the device. Otherwise it is a network
     * address.
     */
    public void show(final Context context, ImageView imageView, final String url, boolean isFromPhoneCamera) {

            LayoutInflater factory = LayoutInflater.from(context);
            // Inflated with no parent because the dialog supplies the window it sits in.
            final View contentView = factory.inflate(R.layout.dialog_selected_image_viewer1, null);
            final ImageView previewerImage = contentView.findViewById(R.id.previewer_image);
            ImageView ic_delete = contentView.findViewById(R.id.ic_delete);
            ImageView ic_back_button = contentView.findViewById(R.id.ic_back_button);
            final ProgressBar imageProgress = contentView.findViewById(R.id.homeprogress);
            final Dialog dialog = new Dialog(context, R.style.ImagePreviewerTheme);
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_chat_view);
            dialog.setContentView(contentView);
            dialog.show();
            // The attacher adds zoom and pan to the preview image. update() makes it recompute its
            // scale after the drawable changes.
            final PhotoViewAttacher photoViewAttacher = new PhotoViewAttacher(previewerImage);
            photoViewAttacher.update();

            if (isFromPhoneCamera) {
                imageProgress.setVisibility(View.GONE);
                // If the file does not exist, imageFromUri gives null and the drawable shows
                // nothing.
                Drawable image = new BitmapDrawable(context.getResources(), imageFromUri(url));
                previewerImage.setImageDrawable(image);

            } else {
                Picasso.Builder builder = new Picasso.Builder(context)
                        .listener(new Picasso.Listener() {
                            @Override
                            public void onImageLoadFailed(Picasso picasso, Uri uri, Exception exception) {
                                imageProgress.setVisibility(View.VISIBLE);
                                exception.printStackTrace();
                            }
                        });
                // The download runs on its own thread, as Android allows no network access on the
                // main thread, and its result is shown back on the main thread. Any failure comes
                // back as null and shows the toast.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        final Bitmap bit = downloadImageBitmap(url);
                        previewerImage.post(new Runnable() {
                            @Override
                            public void run() {
                                if (bit != null) {
                                    imageProgress.setVisibility(View.GONE);
                                    previewerImage.setImageBitmap(bit);
                                    // The zoom fits the image that arrived after the first layout
                                    photoViewAttacher.update();
                                } else {
                                    Toast.makeText(context, "Image Not Ready Please Try Again", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                }).start();

            }

            ic_back_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            // This replaces any touch listener already set on the thumbnail. While the dialog is
            // open, the parent is told not to take over the gesture, and the dialog closes when
            // the finger lifts or the gesture is cancelled.
            imageView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(final View view, MotionEvent motionEvent) {
                    if (dialog.isShowing()) {
                        view.getParent().requestDisallowInterceptTouchEvent(true);
                        int action = motionEvent.getActionMasked();
                        switch (action) {
                            case MotionEvent.ACTION_UP:
                            case MotionEvent.ACTION_CANCEL:
                                view.getParent().requestDisallowInterceptTouchEvent(false);
                                dialog.dismiss();
                                return true;
                            default:
                                // Returning false for other actions lets the view keep handling
                                // the rest of the gesture.
                                return false;
                        }
                    } else {
                        return false;
                    }
                }
            });

        }

    /**
     * Decodes the file at full size and returns null if no file exists at the path.
     */
    private static Bitmap imageFromUri(String uri) {
        File imgFile = new File(uri);
        if (imgFile.exists()) {
            return BitmapFactory.decodeFile(imgFile.getAbsolutePath());
        } else {
            return null;
        }
    }

    /**
     * Returns null if the URL cannot be opened or read, if the data cannot be decoded, or if
     * decoding still runs out of memory at sample size 32.
     */
    private Bitmap downloadImageBitmap(String sUrl) {
        imageUrl=sUrl;
        bitmap = null;
        try {

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            // Retry with a larger sample size while decoding runs out of memory
            while (options.inSampleSize <= 32) {
                // A new stream is opened for each attempt because a failed decode has already
                // consumed the previous one.
                InputStream input = new URL(imageUrl).openStream();

                try {
                    bitmap = BitmapFactory.decodeStream(input, null, options);
                    // A normal return ends the loop even when decodeStream gives null for data it
                    // cannot read.
                    break;
                } catch(OutOfMemoryError error) {
                    // The sample size goes up by one each time (1, 2, 3 … 32). A larger value
                    // decodes fewer pixels per side.
                    options.inSampleSize++;
                } finally {
                    input.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}
