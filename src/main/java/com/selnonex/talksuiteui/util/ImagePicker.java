package com.selnonex.talksuiteui.util;

import android.Manifest;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;

import com.google.android.gms.common.util.IOUtils;
import com.selnonex.pfcore.util.Logger;
import com.selnonex.talksuitecore.model.AttachmentService;
import com.selnonex.talksuitecore.model.MessageList;
import com.selnonex.talksuitecore.networking.responsehandler.MessageResponseHandler;
import com.selnonex.talksuitecore.persistence.MessageRepositoryIfc;
import com.selnonex.talksuitecore.util.ChosenImage;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;

import org.koin.java.standalone.KoinJavaComponent;

/**
 * This class provides methods that can implement image picking from both the camera and also
 * a set of images selected from the OS image manager.
 *
 */
public final class ImagePicker {

    // Request code used when requesting the camera permission.
    public static final int REQUEST_PERMISSION = 10;

    // The file and format used to temporarily save the image captured through the camera.
    public static final String IMAGE_SAVE_PREFIX = "picker_";
    public static final String IMAGE_SAVE_FORMAT = ".jpg";

    private static final String TAG = "ImagePicker";
    /**
     * Resolved once when the class is first loaded, so Koin must already be started before any
     * ImagePicker method runs.
     */
    private static final MessageRepositoryIfc MESSAGE_REPOSITORY
            = KoinJavaComponent.get(MessageRepositoryIfc.class);

    private ImagePicker() {
        // Hide constructor as all methods here are static.
    }

    /**
     * Bring up a dialog to select from images in the OS or use the camera.
     * The result of the selection or what images are picked is given in the onActivityResult
     * called on the calling fragment.
     *
     * @param selectImageTitle   Title to use in the pickers dialog
     * @param requestCode        The request code to use.
     * @param excludeCameraImage Set to true to open the pickers without requesting the camera
     *                           permission first.
     */
    public static void pickImage(final Fragment fragment, final String selectImageTitle,
                                 final int requestCode, final boolean excludeCameraImage) {
        Context context = fragment.getContext();
        // Without camera permission the picker is not opened here. On API 23 and up the permission
        // is requested with REQUEST_PERMISSION instead; below that nothing happens.
        if (excludeCameraImage || hasCameraAccess(context)) {
            Intent imageManagerIntent = buildPickImageIntent(context, selectImageTitle, requestCode);

            fragment.startActivityForResult(imageManagerIntent, requestCode);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            fragment.requestPermissions(new String[]{Manifest.permission.CAMERA},
                    REQUEST_PERMISSION);
        }
    }

    /**
     * Setup to pick multiple images from OS image manager or take an image from camera.
     *
     * @param pickerTitle        Title used in the selection dialog.
     * @param requestCode        The requestCode to use.
     * @return    The image picker intent to use to launch the activity.
     */
    private static Intent buildPickImageIntent(final Context context, final String pickerTitle,
                                               final int requestCode) {
        Intent result;
        List<Intent> cameraIntents = new ArrayList<>();
        Intent imageManagerIntent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Multiple selection returns its URIs in ClipData, which getSelectedImages reads.
        imageManagerIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        // One explicit intent is added per app that can handle the pick, so each app shows as its
        // own chooser entry.
        cameraIntents = addIntentToList(context, cameraIntents, imageManagerIntent);

        // Add the camera options.
        if (hasCameraAccess(context)) {
            final Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            cameraIntent.putExtra("return-data", true);

            // The file name is keyed by request code, e.g. 7 gives picker_7.jpg in the external
            // cache directory. processImagesChosen rebuilds this path from the code it is given,
            // so both calls must use the same code.
            final File imageFile = getTemporaryFile(context, Integer.toString(requestCode));
            // getUriForFile throws if no FileProvider with this authority covers the external
            // cache directory.
            Uri imageUri = FileProvider.getUriForFile(context,
                    (context.getApplicationContext()).getPackageName() + ".provider", imageFile);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);

            // Add all camera intents into the intent list.
            cameraIntents = addIntentToList(context, cameraIntents, cameraIntent);
        }

        // The last intent becomes the chooser's target and the rest are offered as initial
        // intents; with camera access that last one is a camera app. An empty list yields null.
        if (cameraIntents.size() > 0) {
            // Create a chooser from the last intent
            result = Intent.createChooser(cameraIntents.remove(cameraIntents.size() - 1),
                    pickerTitle);

            // Add all other intents
            result.putExtra(Intent.EXTRA_INITIAL_INTENTS,
                    cameraIntents.toArray(new Parcelable[cameraIntents.size()]));
        } else {
            // If a camera or the OS image pickers are not available.
            result = null;
        }

        return result;
    }

    /**
     * Adds to and returns the same list, one package-bound copy of the intent per matching
     * activity; no match adds nothing.
     */
    private static List<Intent> addIntentToList(final Context context, List<Intent> list,
                                                Intent intent) {
        final PackageManager packageManager = context.getPackageManager();
        final List<ResolveInfo> resolveInfoList
                = packageManager.queryIntentActivities(intent, 0);
        for (ResolveInfo resInfo : resolveInfoList) {
            final String packageName = resInfo.activityInfo.packageName;
            final Intent newIntent = new Intent(intent);
            newIntent.setPackage(packageName);
            list.add(newIntent);
        }
        return list;
    }

    private static boolean hasCameraAccess(final Context context) {
        final int permissionCheck
                = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
        return permissionCheck == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Get the URIs of the image(s) selected from the picker activities.
     */
    private static ArrayList<Uri> getSelectedImages(Intent data) {
        ArrayList<Uri> selectedImageUris = new ArrayList<>();

        // ClipData is filled when several images were picked; otherwise the single image, if any,
        // is in getData. Neither gives an empty list.
        final ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int currentItem = 0; currentItem < clipData.getItemCount(); currentItem++) {
                final ClipData.Item sourceItem = clipData.getItemAt(currentItem);
                Uri image = sourceItem.getUri();
                selectedImageUris.add(image);
            }
        } else {
            // This means only a single image is selected.
            Uri image = data.getData();
            if (image != null) {
                selectedImageUris.add(image);
            }
        }
        return selectedImageUris;
    }

    /**
     * Creates a file name that incorporates the temporary save file prefix and the given request
     * code.
     *
     * @param requestCode The image picker request code used.
     * @return The name of the saved file.
     */
    public static String getSavedFileNameWithRequest(final String requestCode) {
        return IMAGE_SAVE_PREFIX + requestCode + IMAGE_SAVE_FORMAT;
    }

    /**
     * Create the temporary file path that can be used for transferring an image captured
     * through the camera.
     *
     * @param requestCode The requestCode used when creating the image capture intent.
     */
    private static File getTemporaryFile(final Context context, final String requestCode) {
        return new File(context.getExternalCacheDir(),
                getSavedFileNameWithRequest(requestCode));
    }

    /**
     * Processes any intent resulting from a selection of images using the camera or the OS image
     * manager.
     *
     * @param requestCode The request code used for the image selection intent.
     */
    public static void processImagesChosen(final Context context, final int requestCode,
                                           final Intent data) {
        final File imageFile = getTemporaryFile(context, String.valueOf(requestCode));

        // Without a result URI or clip (several picked images come as a clip only), or with the
        // URI of the temporary file, the image came from the camera.
        boolean fromCamera = data == null || (data.getData() == null && data.getClipData() == null)
                || (data.getData() != null && data.getData().toString().contains(imageFile.toString()));

        try {
            if (fromCamera) {
                // Read the image saved by the camera in the temporary file
                String filename = imageFile.getName();
                // Throws FileNotFoundException when the camera wrote no file, e.g. on a cancelled
                // capture; that is only logged below.
                InputStream readStream = new FileInputStream(imageFile);

                // All image transfers are done async
                ProcessSelectedImageAsync selectedImageAsync
                        = new ProcessSelectedImageAsync(readStream, filename);
                selectedImageAsync.execute();
            } else {
                // This is where the image picker result comes from.
                ContentResolver contentResolver = context.getContentResolver();
                ArrayList<Uri> selectedImages = getSelectedImages(data);
                // Exactly one image goes through the single-image task. An empty or larger
                // selection goes through the batch task, which sends nothing when empty.
                if (selectedImages.size() == 1) {
                    Uri image = selectedImages.get(0);
                    String filename = image.getLastPathSegment();
                    // May also throw FileNotFoundException, caught below; no task is started then.
                    InputStream readStream = contentResolver.openInputStream(image);
                    ProcessSelectedImageAsync selectedImageAsync
                            = new ProcessSelectedImageAsync(readStream, filename);
                    selectedImageAsync.execute();
                } else {
                    ProcessSelectedImagesAsync
                            processSelectedImagesAsync = new ProcessSelectedImagesAsync(
                            contentResolver, selectedImages);
                    processSelectedImagesAsync.execute();
                }
            }
        } catch (FileNotFoundException fileException) {
            Logger.error(TAG, "Could not open stream: " + fileException.toString());
        }
    }

    /**
     * Process a set of images asynchronously to read them in as a ChosenImage.
     */
    static class ProcessSelectedImagesAsync extends AsyncTask<Void, Void, ArrayList<ChosenImage>> {

        /**
         * All images are read and scaled on this task's one worker thread and sent together in a
         * single attachment request.
         */
        private final ArrayList<Uri> selectedImages;
        private final ContentResolver contentResolver;

        ProcessSelectedImagesAsync(final ContentResolver contentResolver,
                                   final ArrayList<Uri> selectedImages) {
            this.contentResolver = contentResolver;
            this.selectedImages = selectedImages;
        }

        @Override
        protected ArrayList<ChosenImage> doInBackground(Void... voids) {
            ArrayList<ChosenImage> chosenImages = new ArrayList<>();
            if (selectedImages != null) {
                for (Uri image : selectedImages) {
                    ChosenImage chosenImage = null;
                    try {
                        final String filename = image.getLastPathSegment();
                        InputStream readStream = contentResolver.openInputStream(image);
                        ProcessSelectedImageAsync
                                processSelectedImageAsync
                                = new ProcessSelectedImageAsync(readStream, filename);
                        // doInBackground is called directly rather than through execute, so the
                        // image is scaled on this thread and its onPostExecute never runs. No
                        // separate send happens per image.
                        chosenImage = processSelectedImageAsync.doInBackground();

                    } catch (IOException io) {
                        // A failure skips only this image; the rest of the batch is still sent.
                        Logger.error(TAG, "Processing images: " + io.toString());
                    }

                    // Save only the valid images.
                    if (chosenImage != null) {
                        chosenImages.add(chosenImage);
                    }
                }
            }

            return chosenImages;
        }

        @Override
        protected void onPostExecute(final ArrayList<ChosenImage> chosenImages) {
            // Nothing is sent when every image failed or none was selected.
            if (chosenImages != null && chosenImages.size() > 0) {
                final MessageList messageList = MESSAGE_REPOSITORY.getMessages();
                final AttachmentService attachmentService
                        = KoinJavaComponent.get(AttachmentService.class);
                attachmentService
                        .execute(chosenImages, new MessageResponseHandler(messageList));
            }
        }
    }

    /**
     * Process a single image asynchronously to read it.
     * onPostExecute sends the processed image off as an attachment.
     */
    static class ProcessSelectedImageAsync extends AsyncTask<Void, Void, ChosenImage> {

        // The maximum size of the image that will be sent (after compression).
        private static final int MAX_COMPRESSED_IMAGE_SIZE = 250000;
        private final InputStream readStream;
        private final String imageName;

        ProcessSelectedImageAsync(final InputStream readStream, final String imageName) {
            this.readStream = readStream;
            this.imageName = imageName;
        }

        /**
         * Creates a byte array that is scaled down with a max size of MAX_COMPRESSED_IMAGE_SIZE.
         * The returned array is the compressed image in JPEG format.
         *
         * @param readStream Stream containing the image to be scaled.
         * @return The byte array version of the scaled and then compressed image.
         */
        private byte[] createScaledImage(InputStream readStream) {
            byte[] imageBytes = null;
            Bitmap bitmap;

            try {
                bitmap = BitmapFactory.decodeStream(readStream);
                imageBytes = ImageScaling.compressBitmap(bitmap);

                // Shrink the image to be within the max image size that can be sent.
                if (imageBytes.length > MAX_COMPRESSED_IMAGE_SIZE) {
                    // Each pass scales the original bitmap by 1/sampleSize, not the previous
                    // result, so loss does not compound. 4000x3000 gives about 2000x1500, then
                    // about 1333x1000, and so on until the JPEG is at most 250000 bytes.
                    for (int sampleSize = 2;
                         imageBytes.length > MAX_COMPRESSED_IMAGE_SIZE;
                         sampleSize++) {
                        Bitmap scaledBitmap = ImageScaling.createScaledBitmap(bitmap,
                                bitmap.getWidth() / sampleSize, bitmap.getHeight() / sampleSize,
                                ImageScaling.ScalingLogic.FIT);
                        imageBytes = ImageScaling.compressBitmap(scaledBitmap);
                        // The scaled copy is freed once it is compressed; only its bytes are kept.
                        scaledBitmap.recycle();
                    }
                }
                // The original must outlive the loop, since every pass scales from it.
                bitmap.recycle();
            } catch (IOException scalingException) {
                // If the first compression fails, null is returned and no image is sent.
                Logger.debug(TAG, scalingException.toString());
            } finally {
                IOUtils.closeQuietly(readStream);
            }
            return imageBytes;
        }

        @Override
        protected ChosenImage doInBackground(Void... voids) {
            byte[] imageBytes = createScaledImage(readStream);
            ChosenImage chosenImage = null;
            if (imageBytes != null) {
                // Always JPEG, because createScaledImage re-encodes every source as JPEG.
                final MediaType mediaType = MediaType.parse("image/jpeg");
                // The stream wraps the same bytes passed as image data.
                chosenImage = new ChosenImage(imageName, imageBytes, mediaType,
                        new ByteArrayInputStream(imageBytes));
            }
            return chosenImage;
        }

        @Override
        protected void onPostExecute(final ChosenImage chosenImage) {
            // Null means the image could not be read or compressed; nothing is sent then.
            if (chosenImage != null) {
                final MessageList messageList = MESSAGE_REPOSITORY.getMessages();
                final AttachmentService attachmentService
                        = KoinJavaComponent.get(AttachmentService.class);
                attachmentService.execute(chosenImage.getImageName(),
                        chosenImage.getMediaType(),
                        chosenImage.getMediaStream(),
                        chosenImage.getImageData(),
                        new MessageResponseHandler(messageList));
            }
        }
    }
}
