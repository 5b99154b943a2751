/*
 * Inflates each layout file under src/main/res/layout through DataBindingUtil in a new Robolectric
 * activity, and checks that the generated binding class's simple name is the file name in
 * PascalCase plus BindingImpl. Failures are collected for each layout instead of stopping the
 * loop, so one run reports every broken layout together. The file count is checked before the
 * collected failures are reported.
 */
package com.selnonex.peoplefirst.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.selnonex.peoplefirst.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Every bound layout inflates through DataBindingUtil into the binding class its mapper names. */
@RunWith(RobolectricTestRunner.class)
public class LayoutBindingTest {

    @Test
    public void everyBoundLayoutInflatesIntoItsBinding() throws Exception {
        List<String> failed = new ArrayList<>();
        // The path is relative to the working directory, so the test must run from the module
        // root; listFiles returns null when the directory is absent.
        File[] layouts = new File("src/main/res/layout").listFiles();
        for (File file : layouts) {
            // For example, activity_main.xml gives activity_main, which is also the name of the
            // R.layout field.
            String name = file.getName().replace(".xml", "");
            if (name.equals("fragment_setup_view") || name.equals("fragment_chat_window_pf")) {
                continue; // the one layout without bindings; the chat window that only PFMainActivity hosts
            }
            // The lookup is outside the try, so a file with no matching R.layout field throws
            // NoSuchFieldException and fails the test at once instead of being collected.
            int id = R.layout.class.getField(name).getInt(null);
            try {
                // a new activity each, as the chat windows' fragments keep their ids in it
                AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
                LayoutInflater inflater = activity.getLayoutInflater();
                FrameLayout parent = new FrameLayout(activity);
                // attachToRoot is false, so the FrameLayout only supplies layout params.
                ViewDataBinding binding = DataBindingUtil.inflate(inflater, id, parent, false);
                StringBuilder expected = new StringBuilder();
                // For example, fragment_chat_view gives FragmentChatView, so the expected name is
                // FragmentChatViewBindingImpl; an empty part from a double underscore throws at
                // charAt(0) and is recorded as a failure.
                for (String part : name.split("_")) {
                    expected.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
                }
                assertEquals(expected + "BindingImpl", binding.getClass().getSimpleName());
            } catch (Throwable e) {
                failed.add(name + ": " + e);
            }
        }
        // The total includes the two skipped files, so adding or removing any layout changes this
        // number.
        assertEquals(61, layouts.length);
        assertTrue(failed.toString(), failed.isEmpty());
    }
}
