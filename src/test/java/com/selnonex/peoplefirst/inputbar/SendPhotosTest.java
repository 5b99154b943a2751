package com.selnonex.peoplefirst.inputbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.selnonex.peoplefirst.ConnectFlow;
import com.selnonex.peoplefirst.R;
import com.selnonex.talksuitecore.model.ImageEntity;
import com.selnonex.talksuitecore.model.Message;
import com.selnonex.talksuitecore.persistence.MessageRepositoryIfc;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Random;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.standalone.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import servers.DirectLineServer;
import servers.DiscoveryServer;

/**
 * The camera button's chooser offers the device's gallery and camera (the host's); the photo the camera
 * saves, or the photos picked in the gallery, come back to the input bar as the activity's result, and the app
 * compresses each to at most 250 KB of JPEG, shows it and uploads it to Direct Line: one photo on its own,
 * several in one multipart upload, which reach the bot as the user's attachments.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SendPhotosTest {
    private static final int LIMIT = 250000;
    private DiscoveryServer servers;
    /** The images of the bubbles that have shown delivered (once Direct Line has answered the upload). */
    private final Set<byte[]> delivered = Collections.newSetFromMap(new IdentityHashMap<>());

    @After
    public void stopServers() throws Exception {
        servers.close();
    }

    /** A photo as a camera saves it: full of fine detail, so its JPEG is well over the app's limit. */
    private static void photo(OutputStream out, int seed) throws Exception {
        int[] pixels = new int[1600 * 1200];
        Random random = new Random(seed);
        for (int i = 0; i < pixels.length; i++) pixels[i] = 0xff000000 | random.nextInt(0x1000000);
        Bitmap.createBitmap(pixels, 1600, 1200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
    }

    private static Uri galleryPhoto(String name, int seed) throws Exception {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), name);
        assertTrue(file.getParentFile().isDirectory() || file.getParentFile().mkdirs());
        photo(new FileOutputStream(file), seed);
        assertTrue(file.length() > LIMIT);
        return Uri.fromFile(file);
    }

    /** The uploads the bot has received: the user's messages with attachments. */
    private static List<JSONObject> uploads(DirectLineServer.Bot bot) {
        List<JSONObject> uploads = new ArrayList<>();
        for (JSONObject activity : bot.received()) if (activity.has("attachments")) uploads.add(activity);
        return uploads;
    }

    /** The bot reads each file of the upload: a JPEG within the limit, smaller than the photo, as its bubble shows. */
    private void assertUploaded(JSONObject upload, String... names) throws Exception {
        JSONArray attachments = upload.getJSONArray("attachments");
        assertEquals(names.length, attachments.length());
        for (int i = 0; i < names.length; i++) {
            JSONObject attachment = attachments.getJSONObject(i);
            assertEquals(names[i], attachment.getString("name"));
            assertEquals("image/jpeg", attachment.getString("contentType"));
            byte[] file;
            try (InputStream in = new URL(attachment.getString("contentUrl")).openStream()) {
                file = in.readAllBytes();
            }
            assertTrue(file.length + " bytes", file.length <= LIMIT);
            Bitmap image = BitmapFactory.decodeByteArray(file, 0, file.length);
            assertTrue(image.getWidth() < 1600 && image.getWidth() * 3 == image.getHeight() * 4);
            boolean shown = false;
            for (byte[] bubble : delivered) shown |= Arrays.equals(file, bubble);
            assertTrue(shown);
        }
    }

    @Test
    public void cameraPhotoAndGalleryPhotosAreCompressedAndUploaded() throws Exception {
        servers = new DiscoveryServer();
        servers.features.set("uk", "live", "{\"camera\":true}");
        Activity main = ConnectFlow.chat(servers).get();
        DirectLineServer.Bot bot = ConnectFlow.bot(servers);
        KoinJavaComponent.get(MessageRepositoryIfc.class).getMessages().observeForever(messages -> {
            for (Message message : messages) {
                if (message instanceof ImageEntity && message.getStatus() == Message.STATUS_DELIVERED) {
                    delivered.add(((ImageEntity) message).getData());
                }
            }
        });
        ConnectFlow.install(main, "gallery", Intent.ACTION_PICK, "content");
        ConnectFlow.install(main, "camera", MediaStore.ACTION_IMAGE_CAPTURE, null);
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        View camera = main.findViewById(R.id.pf_camera_container);
        ConnectFlow.waitFor(camera::isShown);

        camera.performClick(); // the chooser: the gallery and, last, the camera
        Intent chooser = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent capture = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Intent pick = (Intent) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("content://com.selnonex.peoplefirst.provider/external_cache/picker_30.jpg",
                capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT).toString());
        File saved = new File(main.getExternalCacheDir(), "picker_30.jpg"); // where that URI's provider keeps it
        photo(new FileOutputStream(saved), 1);
        assertTrue(saved.length() > LIMIT);
        shadowOf(main).receiveResult(chooser, Activity.RESULT_OK, new Intent());
        ConnectFlow.waitFor(() -> uploads(bot).size() == 1 && delivered.size() == 1);
        assertUploaded(uploads(bot).get(0), "picker_30.jpg");

        camera.performClick(); // several from the gallery, which returns their URIs as a clip (and no data URI)
        chooser = shadowOf(main).getNextStartedActivityForResult().intent;
        ClipData picked = ClipData.newRawUri("photos", galleryPhoto("beach.jpg", 2));
        picked.addItem(new ClipData.Item(galleryPhoto("hills.jpg", 3)));
        Intent result = new Intent();
        result.setClipData(picked);
        shadowOf(main).receiveResult(chooser, Activity.RESULT_OK, result);
        ConnectFlow.waitFor(() -> uploads(bot).size() == 2 && delivered.size() == 3);
        assertUploaded(uploads(bot).get(1), "beach.jpg", "hills.jpg");
    }
}
