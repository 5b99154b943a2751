/*
 * Hosts the setup, chat and settings fragments in one container and switches between them, hiding
 * whichever other fragment is visible and showing the target with a flip animation. onCreate
 * builds the views and adds the fragments hidden before it starts observers for privacy policy
 * updates, the start-of-conversation flag, authentication changes and sign-out. It then registers
 * the time zone monitor, the location permission request and the connectivity receiver. Several
 * paths leave for the launch logo screen in a new, cleared task and finish this activity: an auth
 * change, sign-out, a failed conversation restart on resume, and a network loss. The creation flag
 * makes the first onResume after onCreate skip the conversation restart.
 */
package com.selnonex.talksuiteui.ui;

import android.app.AlertDialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.selnonex.pfcore.services.ConnectivityReceiver;
import com.selnonex.pfcore.util.Logger;
import com.selnonex.talksuitecore.networking.httprequest.ConversationRequest;
import com.selnonex.talksuitecore.persistence.BotLiveRepositoryIfc;
import com.selnonex.talksuitecore.persistence.TalkSuiteLiveRepositoryIfc;
import com.selnonex.talksuitecore.services.TalkSuiteStateHouseKeeping;
import com.selnonex.talksuitecore.util.TimeZoneMonitor;
import com.selnonex.talksuiteui.R;
import com.selnonex.talksuiteui.databinding.ActivityMainTsBinding;
import com.selnonex.talksuiteui.ui.transitions.ClosePrivacyPolicyTransition;
import com.selnonex.talksuiteui.ui.transitions.CloseSettingsTransition;
import com.selnonex.talksuiteui.ui.transitions.ToChatViewTransition;
import com.selnonex.talksuiteui.ui.transitions.ToPrivacyPolicyTransition;
import com.selnonex.talksuiteui.ui.transitions.ToSettingsTransition;
import com.selnonex.talksuiteui.viewmodel.DiscoveryViewModel;
import com.selnonex.talksuiteui.viewmodel.MainViewModel;

import java.util.List;
import java.util.Timer;

import kotlin.Lazy;

import org.koin.java.standalone.KoinJavaComponent;

/**
 * Main screen activity.
 */
public class MainActivity extends AppCompatActivity implements ToSettingsTransition, ToChatViewTransition,
        CloseSettingsTransition, ClosePrivacyPolicyTransition, ToPrivacyPolicyTransition, ConnectivityReceiver.ConnectivityReceiverListener {

    /**
     * An Integer, so it can be compared with equals against the boxed sign-out LiveData value;
     * RESULT_SIGN_OUT.equals(value) is simply false when that value is null.
     */
    public static final Integer RESULT_SIGN_OUT = 1;
    private static final String TAG = MainActivity.class.getSimpleName();
    private static final int ACCEPTED_PRIVACY_POLICY = 50;
    private static final int INITIAL_PERMISSION_REQUEST_CODE = 1000;
    /**
     * Delay in milliseconds between a connectivity loss and the return to the launch screen.
     */
    private static final int CONNECTIVITY_LOST_DELAY = 5000;
    /**
     * Camera distance factor for the flip animation, scaled by screen density in
     * setTransitionAnimations; at a density of 2.0 the camera sits 16000 pixels away.
     */
    private final static int DISTANCE = 8000;


    private final Timer refreshTokenTimer = new Timer();
    private final TimeZoneMonitor timeZoneMonitor = new TimeZoneMonitor();
    /**
     * This handler is bound to the looper of the thread that constructs the activity, and one
     * runnable instance is reused so that removeCallbacks can cancel a pending return.
     */
    private final Handler connectionLostHandler = new Handler();
    private final Runnable lostConnectionRunnable = this::handleLostConnection;
    private ActivityMainTsBinding activityMainBinding;
    private DiscoveryViewModel discoveryViewModel;
    private MainViewModel mainViewModel;
    private AlertDialog privacyPolicyAlert;
    private SetupViewFragmentTS setupViewFragment;
    private ChatViewFragment chatViewFragment;
    private SettingsContainerFragment settingsViewFragment;
    private PrivacyPolicyFragment privacyPolicyFragment;
    private ConnectivityReceiver connectivityReceiver = new ConnectivityReceiver();
    /**
     * True from onCreate until the first onResume, so that resume does not restart the
     * conversation right after creation.
     */
    private boolean creation;
    /**
     * These two repositories are resolved from Koin on the first getValue(), while tsHouseKeeping
     * and fragmentProvider below are resolved as soon as the activity is constructed.
     */
    private Lazy<TalkSuiteLiveRepositoryIfc> talksuiteLiveRepo = KoinJavaComponent.inject(TalkSuiteLiveRepositoryIfc.class);
    private Lazy<BotLiveRepositoryIfc> repository = KoinJavaComponent.inject(BotLiveRepositoryIfc.class);
    private TalkSuiteStateHouseKeeping tsHouseKeeping = KoinJavaComponent.get(TalkSuiteStateHouseKeeping.class);
    private MainActivityFragmentProviderIfc fragmentProvider = KoinJavaComponent.get(MainActivityFragmentProviderIfc.class);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        creation = true;
        prepareViews();
        // Views and view models must exist before the observers are attached, because observeData
        // reads discoveryViewModel and mainViewModel.
        prepareObservables();
        registerServices();
    }

    /**
     * Prepare the Observables after prepare the views.
     */
    private void prepareObservables() {
        observeData();
        tsHouseKeeping.observe(this);
    }

    /**
     * Prepare the views
     */
    private void prepareViews() {
        getSupportActionBar().hide();
        // The binding root is also the anchor for the no-network Snackbar.
        activityMainBinding = DataBindingUtil.setContentView(this, R.layout.activity_main_ts);
        // Both view models are scoped to this activity, so any fragment that asks for the
        // activity's instances shares them.
        discoveryViewModel = ViewModelProviders.of(this).get(DiscoveryViewModel.class);
        mainViewModel = ViewModelProviders.of(this).get(MainViewModel.class);
        // setUpView runs a transaction that shows one of the fragments, so prepareFragments has to
        // add them first.
        prepareFragments();
        setUpView();
    }


    /**
     * Register the time change callback, the location permission request and the connectivity receiver.
     */
    private void registerServices() {
        timeZoneMonitor.register(this);
        locationPermissionRequest();
        // The receiver stays registered until onDestroy, but its listener is attached only between
        // onResume and onPause.
        registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * Location permission request, made only when neither location permission is granted.
     */
    private void locationPermissionRequest() {

        int permissionFineLocation = ActivityCompat.checkSelfPermission(this,
                android.Manifest.permission.ACCESS_FINE_LOCATION);
        int permissionCoarseLocation = ActivityCompat.checkSelfPermission(this,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        // Holding coarse location alone is enough to skip the request, so in that case fine
        // location is not asked for.
        if (permissionFineLocation != PackageManager.PERMISSION_GRANTED &&
                permissionCoarseLocation != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{
                            android.Manifest.permission.ACCESS_COARSE_LOCATION,
                            android.Manifest.permission.ACCESS_FINE_LOCATION},
                    INITIAL_PERMISSION_REQUEST_CODE);
        }
    }

    /**
     * Prepare the fragments for visualization.
     */
    protected void prepareFragments() {
        // All three fragments go into the same container hidden, in one transaction. The tags
        // given here are what toFragmentTransaction compares when it decides which visible
        // fragment to hide.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        prepareSettingsView(fragmentTransaction);
        prepareSetupView(fragmentTransaction);
        prepareChatView(fragmentTransaction);
        fragmentTransaction.commit();
    }

    private void prepareSettingsView(FragmentTransaction fragmentTransaction) {
        settingsViewFragment = fragmentProvider.getSettingsView();
        fragmentTransaction.add(R.id.main_container, settingsViewFragment, "SettingsContainerFragment");
        fragmentTransaction.hide(settingsViewFragment);
    }

    private void prepareSetupView(FragmentTransaction fragmentTransaction) {
        // Unlike the settings and chat fragments, the setup fragment is created directly rather
        // than taken from fragmentProvider.
        setupViewFragment = new SetupViewFragmentTS();
        fragmentTransaction.add(R.id.main_container, setupViewFragment, "SetupViewFragmentTS");
        fragmentTransaction.hide(setupViewFragment);
    }


    protected void prepareChatView(FragmentTransaction fragmentTransaction) {
        chatViewFragment = fragmentProvider.getChatView();
        fragmentTransaction.add(R.id.main_container, chatViewFragment, "ChatViewFragment");
        fragmentTransaction.hide(chatViewFragment);
    }

    /**
     * Observe privacy policy, start of conversation, authentication and sign-out changes.
     */
    private void observeData() {
        talksuiteLiveRepo.getValue().getPrivacyPolicy().observe(this, privacyPolicy -> {
            // The dialog appears only for a new policy and only when one is not already on screen,
            // so repeated emissions do not stack dialogs.
            if (privacyPolicy != null && privacyPolicy.isNew() &&
                    (privacyPolicyAlert == null || !privacyPolicyAlert.isShowing())) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogCustom);
                builder.setTitle(R.string.update_privacy_policy_title)
                        .setMessage(R.string.update_privacy_policy_text)
                        .setPositiveButton(R.string.update_privacy_policy_button, (dialog, which) -> {

                            // The field is assigned below before the dialog is shown, so it is set
                            // by the time this button can be pressed.
                            privacyPolicyAlert.dismiss();
                            goToPrivacyPolicy();

                        });
                privacyPolicyAlert = builder.create();
                // Because the dialog is not cancelable, back presses and outside taps leave it
                // open and the button is the only way out.
                privacyPolicyAlert.setCancelable(false);
                privacyPolicyAlert.show();
            }
        });
        talksuiteLiveRepo.getValue().getStartOfConversation().observe(this, aBoolean -> {
            // Only false is acted on here: it removes the setup fragment and moves to the chat
            // view.
            if (!aBoolean) setUpView(false);
        });
        discoveryViewModel.getAuthChange().observe(this, auth -> {
            // Only a true change leads to the launch logo screen, which receives the LiveData's
            // current value as the authenticationChange extra.
            if (!auth) return;
            Intent launchLogoIntent = getLaunchLogoIntent();
            launchLogoIntent.putExtra("authenticationChange", discoveryViewModel.getAuthChange().getValue());
            startActivity(launchLogoIntent);
            finish();
        });
        observeSignOut();
    }

    protected void observeSignOut() {
        mainViewModel.getSignOut().observe(this, integer -> {
            if (integer.equals(RESULT_SIGN_OUT)) {
                // The launch screen is started first, then mainViewModel.signOut() runs, and then
                // this activity finishes.
                startActivity(getLaunchLogoIntent());
                mainViewModel.signOut();
                finish();
            }
        });
    }
    protected void toFragmentTransaction(Fragment targetFragment) {

        // Once sign-out has been signalled, fragment switches stop, because the sign-out observer
        // finishes the activity.
        if (RESULT_SIGN_OUT.equals(mainViewModel.getSignOut().getValue())){
            return;
        }

        boolean visible = false;

        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        for (Fragment fragment : fragmentList) {
            // Each visible fragment whose tag differs from the target's is hidden with the flip
            // animation, and the keyboard is closed first. For example, with chat visible,
            // toSettings hides chat and shows settings; if the target is already the only visible
            // fragment, nothing is hidden.
            if (fragment.isVisible() && !fragment.getTag().equals(targetFragment.getTag())) {
                visible = true;
                hideObstructingViews();
                setTransitionAnimations(targetFragment, fragmentTransaction, fragment);
                fragmentTransaction.hide(fragment);
                fragmentTransaction.show(targetFragment);
            }
        }

        // When no other fragment was visible, as at first display, the target is shown without any
        // animation.
        if (!visible) {
            fragmentTransaction.show(targetFragment);
        }
        fragmentTransaction.commit();
    }


    private void setTransitionAnimations(Fragment targetFragment, FragmentTransaction fragmentTransaction, Fragment fragment) {
        float scale = getApplicationContext().getResources().getDisplayMetrics().density;
        float zDistance = scale * DISTANCE;
        // setCameraDistance sets how far away the perspective camera sits for the rotations, and
        // it is applied to both views. getView() requires that both fragments have already created
        // their views.
        targetFragment.getView().setCameraDistance(zDistance);
        fragment.getView().setCameraDistance(zDistance);
        // The last two animations apply only when a back stack entry is popped.
        fragmentTransaction.setCustomAnimations(R.anim.enter_rotate_right, R.anim.exit_rotate_right, R.anim.enter_rotate_left, R.anim.exit_rotate_left);
    }

    private void setUpView() {
        // A null value, as before the repository has emitted, is treated like true and shows the
        // setup fragment.
        setUpView(talksuiteLiveRepo.getValue().getStartOfConversation().getValue());
    }

    /**
     * Set or switch to a view for creating a new conversation (Welcome messages).
     * @param startOfConversation if true means that conversation is about ready to be set up.
     */
    private void setUpView(Boolean startOfConversation) {
        if (startOfConversation == null || startOfConversation) {
            toFragmentTransaction(setupViewFragment);
        } else {
            // The isAdded check skips the removal once the setup fragment is already gone, for
            // example after an earlier false emission.
            if (setupViewFragment.isAdded()) {
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.remove(setupViewFragment);
                fragmentTransaction.commit();
            }
            toCurrentView();
        }
    }

    /**
     * view to current conversation chat bubbles.
     */
    protected void toCurrentView() {
        toChatView();
    }

    @Override
    public void onBackPressed() {
        Fragment visibleFragment = getVisibleFragment();
        // A fragment that implements SelfBackActionProvider handles back itself and is passed a
        // null argument. Otherwise the task moves to the background instead of the activity
        // finishing.
        if (visibleFragment != null && visibleFragment instanceof SelfBackActionProvider) {
            ((SelfBackActionProvider) visibleFragment).onBackAction(null);
        } else {
            moveTaskToBack(true);
        }
    }

    private Fragment getVisibleFragment() {
        // Returns the first visible fragment in the FragmentManager's list, or null when none is
        // visible.
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragmentList) {
            if (fragment.isVisible())
                return fragment;
        }
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Removing the pending runnable stops a queued return to the launch screen from firing
        // after the activity is destroyed.
        refreshTokenTimer.cancel();
        connectionLostHandler.removeCallbacks(lostConnectionRunnable);
        // An IllegalArgumentException from unregister is logged rather than rethrown, so the
        // connectivity receiver below is still unregistered.
        try {
            timeZoneMonitor.unregister(this);
        } catch (IllegalArgumentException error) {
            Logger.error(TAG, "Callback unregister error: " + error.getMessage());
        }
        unregisterReceiver(connectivityReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The conversation restart (skipped on the first resume) and the refreshes are issued
        // before setUpView picks a fragment from the current start-of-conversation value. The
        // connectivity listener is attached last and removed in onPause, so network changes are
        // only handled while the activity is resumed.
        resumeConversation();
        discoveryViewModel.refreshDiscovery();
        mainViewModel.startup();
        setUpView();
        connectivityReceiver.setConnectivityReceiverListener(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        connectivityReceiver.removeConnectivityReceiverListener();
    }


    /**
     * When resuming after creation, restarts the conversation and reconnects the chat view;
     * goes back to the launch screen if that fails.
     */
    private void resumeConversation() {
        if (!creation) {
            // resuming() is called on the repository before the asynchronous start request is
            // sent.
            repository.getValue().resuming();
            ConversationRequest.startConversation(new ConversationRequest.StartConversationCallback() {
                @Override
                public void onResponse(boolean success) {
                    // On success the chat view reconnects. Both an unsuccessful response and an
                    // error send the user to the launch screen and finish this activity.
                    if (success) {
                        chatViewFragment.connect();
                        return;
                    }
                    Intent launchLogoIntent = getLaunchLogoIntent();
                    startActivity(launchLogoIntent);
                    finish();
                }

                @Override
                public void onError() {
                    Intent launchLogoIntent = getLaunchLogoIntent();
                    startActivity(launchLogoIntent);
                    finish();
                }

            });
            return;
        }
        // Only the first resume clears the flag, so every later resume restarts the conversation.
        creation = false;
    }

    /**
     * Gives us the Launch Logo Intent to show the Launch Logo.
     *
     * @return An Logo Intent.
     */
    protected Intent getLaunchLogoIntent() {
        final Intent intent = new Intent(this, LaunchLogoActivity.class);
        // NEW_TASK combined with CLEAR_TASK starts the launch screen in a fresh task and clears
        // the current one, so back does not return to this activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    /**
     * Handle network unavailability (user is sent back to the launch screen).
     */
    private void handleLostConnection() {
        startActivity(getLaunchLogoIntent());
        finish();
    }

    /**
     * View the settings.
     */
    @Override
    public void toSettings() {
        toFragmentTransaction(settingsViewFragment);
    }

    /**
     * Simply reload the conversation view (use after Settings).
     */
    @Override
    public void closeSettings() {
        toFragmentTransaction(chatViewFragment);
    }

    /**
     * Simply reload the conversation view (use after removal of views).
     */
    @Override
    public void toChatView() {
        toFragmentTransaction(chatViewFragment);
    }

    @Override
    public void goToPrivacyPolicy() {
        // The privacy policy fragment comes from the settings fragment and is added on top of the
        // container without hiding anything, so the current fragment stays underneath it.
        privacyPolicyFragment = settingsViewFragment.getPrivacyPolicyFragment();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left);
        fragmentTransaction.add(R.id.main_container, privacyPolicyFragment, "PrivacyPolicyFragment");
        // runOnCommit runs after the transaction has been applied, so privacyPolicyUpdated is
        // called only once the fragment is added.
        fragmentTransaction.runOnCommit(new Runnable() {
            @Override
            public void run() {
                privacyPolicyFragment.privacyPolicyUpdated();
            }
        });
        fragmentTransaction.commit();
    }


    @Override
    public void closePrivacyPolicy() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right);
        // The fragment to remove is fetched from the settings fragment again rather than read from
        // the field, which is cleared afterwards.
        fragmentTransaction.remove(settingsViewFragment.getPrivacyPolicyFragment());
        fragmentTransaction.commit();
        privacyPolicyFragment = null;
    }

    private void hideObstructingViews() {
        // The window content view supplies the token used to close the soft keyboard before a
        // fragment flip; if there is no content view, nothing is done.
        View response = findViewById(android.R.id.content);
        if (response != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(response.getWindowToken(), 0);
        }
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // A regained connection is ignored here.
        if (isConnected) return;
        // LENGTH_INDEFINITE keeps the warning up until it is dismissed or replaced, and each
        // further loss shows another one.
        Snackbar.make(activityMainBinding.getRoot(), R.string.no_network, Snackbar.LENGTH_INDEFINITE).show();
        // Returns to the launch screen after 5000 ms, also if connectivity returns in that time;
        // a later loss starts the wait again, so one return is pending at most.
        connectionLostHandler.removeCallbacks(lostConnectionRunnable);
        connectionLostHandler.postDelayed(lostConnectionRunnable, CONNECTIVITY_LOST_DELAY);
    }
}
