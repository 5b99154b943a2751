package com.selnonex.peoplefirst.webapp;

import static com.selnonex.peoplefirst.ConnectFlow.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.selnonex.peoplefirst.ConnectFlow;
import com.selnonex.peoplefirst.socialfeed.model.Post;
import com.selnonex.peoplefirst.socialfeed.ui.SocialFeedFragment;
import com.selnonex.peoplefirst.socialfeed.viewmodel.SocialFeedViewModel;
import com.selnonex.socialfeed.R;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import servers.DiscoveryServer;

/**
 * The social feed shows the first page of the replacement's posts, loads the next page when scrolled to its
 * end and the first again when pulled to refresh; an error answer shows no posts and stops the spinner.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialFeedTest {
    private DiscoveryServer servers;

    @Before
    public void startServers() throws Exception {
        servers = new DiscoveryServer();
    }

    @After
    public void stopServers() throws Exception {
        servers.close();
    }

    @Test
    public void pagesLoadOnScrollAndOnPull() throws Exception {
        for (int i = 1; i <= 15; i++) servers.api.addPost("Post " + i, "<p>News " + i + "</p>", "Ann Lee", "Everyone", i % 2 == 0);
        AppCompatActivity home = TabbedHome.open(servers);
        RecyclerView posts = home.findViewById(R.id.posts_rv);
        ConnectFlow.waitFor(() -> posts.getAdapter().getItemCount() == 10 && posts.getChildCount() > 0);
        assertNotNull(findText(posts.getChildAt(0), "Post 15"));
        // Post 14's image, which the API gives for the auth headers.
        ImageView image = posts.getChildAt(1).findViewById(R.id.post_image);
        ConnectFlow.waitFor(() -> image.getDrawable() != null);
        List<Post> firstPage = feedModel(home).getLivePostsList().getValue();
        long picassos = picassoDispatchers();

        posts.scrollBy(0, 100_000);
        ConnectFlow.waitFor(() -> posts.getAdapter().getItemCount() == 15);
        // The next page comes as a new list, not added on the request's thread to the one shown.
        assertEquals(10, firstPage.size());
        // The new rows' author photos come through the Picasso that loaded the first ones.
        assertEquals(picassos, picassoDispatchers());
        posts.scrollToPosition(14);
        ConnectFlow.waitFor(() -> findText(posts, "Post 1") != null);

        // Back at the top, a new post is there when the user pulls the list down.
        servers.api.addPost("Post 16", "<p>News 16</p>", "Ben Ode", "Sales", false);
        posts.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        SwipeRefreshLayout refresh = home.findViewById(R.id.refresh_post);
        pull(refresh);
        ConnectFlow.waitFor(() -> posts.getAdapter().getItemCount() == 10 && findText(posts, "Post 16") != null);
        assertNotNull(findText(posts, "Ben Ode"));
        ConnectFlow.waitFor(() -> !refresh.isRefreshing());
    }

    private static SocialFeedViewModel feedModel(AppCompatActivity home) {
        Fragment feed = home.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof SocialFeedFragment).findFirst().get();
        return ViewModelProviders.of(feed).get(SocialFeedViewModel.class);
    }

    private static long picassoDispatchers() {
        return Thread.getAllStackTraces().keySet().stream()
                .filter(thread -> thread.getName().equals("Picasso-Dispatcher")).count();
    }

    /** The user's finger pulls the list down from its top. */
    private static void pull(SwipeRefreshLayout refresh) throws ReflectiveOperationException {
        long time = SystemClock.uptimeMillis();
        float x = refresh.getWidth() / 2f;
        refresh.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, 100, 0));
        for (int y = 150; y <= 1100; y += 50) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(time, time + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(time, time + 1200, MotionEvent.ACTION_UP, x, 1100, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Robolectric runs the spinner's animation but not the view's end callback, on which the list refreshes.
        Method animationEnd = View.class.getDeclaredMethod("onAnimationEnd");
        animationEnd.setAccessible(true);
        for (int i = 0; i < refresh.getChildCount(); i++) {
            if (!(refresh.getChildAt(i) instanceof RecyclerView)) animationEnd.invoke(refresh.getChildAt(i));
        }
    }

    @Test
    public void errorAnswerShowsNoPosts() throws Exception {
        servers.api.addPost("Post 1", "<p>News 1</p>", "Ann Lee", "Everyone", false);
        servers.api.feedAnswers(500);
        AppCompatActivity home = TabbedHome.open(servers);
        SocialFeedViewModel model = feedModel(home);
        ConnectFlow.waitFor(() -> Boolean.FALSE.equals(model.getFetchingData().getValue()));
        RecyclerView posts = home.findViewById(R.id.posts_rv);
        assertEquals(0, posts.getAdapter().getItemCount());
        assertEquals(0, posts.getChildCount());
        assertFalse(((SwipeRefreshLayout) home.findViewById(R.id.refresh_post)).isRefreshing());
        assertFalse(home.isFinishing());
    }
}
