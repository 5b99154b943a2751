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

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.standalone.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import servers.DirectLineServer;
import servers.DiscoveryServer;

/**
 * The README's start command (mvn test -Dtest=AppStart): the host creates the application from the
 * manifest and starts the launcher activity (with -Dstart.link=discover: opens a deep link to the discovery
 * URL of stubs/server's replacements, which leads to the chat screen, where the bot's side of Direct Line's
 * replacement sends a text and a card), then this prints the texts on screen and saves target/screen.png.
 * It is not part of the test run.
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
            Activity chat = ConnectFlow.chat(servers).get();
            System.out.println("Conversation started: "
                    + KoinJavaComponent.get(TalkSuiteLiveRepositoryIfc.class).getConversation().getId());
            // The bot's side of Direct Line's replacement sends a text and a hero card.
            DirectLineServer.Bot bot = ConnectFlow.bot(servers);
            bot.say("Hello! What can I do for you?");
            bot.say("", DirectLineServer.card("application/vnd.microsoft.card.hero", new JSONObject()
                    .put("title", "Holidays").put("text", "You have 12 days left this year.")
                    .put("buttons", new JSONArray().put(DirectLineServer.button("imBack", "Book a holiday", "Book")))));
            ConnectFlow.waitFor(() -> ConnectFlow.findText(chat.getWindow().getDecorView(), "Book a holiday") != null);
            activity = chat;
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
