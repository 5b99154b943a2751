package com.selnonex.peoplefirst;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnonex.talksuitecore.persistence.TalkSuiteLiveRepositoryIfc;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.standalone.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import servers.DiscoveryServer;

/**
 * The README's start command (mvn test -Dtest=AppStart): the host creates the application from the
 * manifest and starts the launcher activity (with -Dstart.link=discover: opens a deep link to the discovery
 * URL of stubs/server's replacements, which leads to the chat screen), then this prints the texts on screen
 * and saves target/screen.png. It is not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        DiscoveryServer servers = null;
        Activity activity;
        if ("discover".equals(System.getProperty("start.link"))) {
            // stubs/server's replacements, and a deep link to their bot's discovery URL (no sign-in).
            servers = new DiscoveryServer();
            String discover = servers.addBot("bot1", "uk", "live");
            servers.features.set("uk", "live", "{\"camera\":true,\"stickers\":{\"clockIn\":true,\"clockOut\":true}}");
            System.out.println("Deep link: peoplefirst://discover?" + discover);
            activity = ConnectFlow.connect(discover).get();
            System.out.println("Conversation started: "
                    + KoinJavaComponent.get(TalkSuiteLiveRepositoryIfc.class).getConversation().getId());
        } else {
            activity = Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName())
                    .asSubclass(Activity.class), launcher).setup().get();
        }
        shadowOf(Looper.getMainLooper()).idle();

        View screen = activity.getWindow().getDecorView();
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        printTexts(screen);
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/screen.png");
        if (servers != null) servers.close();
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  [" + view.getClass().getSimpleName() + "] " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
