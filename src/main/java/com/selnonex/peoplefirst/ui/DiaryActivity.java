/*
 * Shows diary entries in a list, with an input box for new entries and a label showing the current
 * time. onCreate fills the list from the view model's entries through an adapter. An editor action
 * pressed without Shift creates an entry from non-empty input, clears the box and scrolls to the
 * newest item. A runnable on a main-thread handler updates the time label once a second; onResume
 * starts it and onPause stops it. A diary-view analytic is recorded on each creation.
 */
package com.selnonex.peoplefirst.ui;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.text.format.DateFormat;

import com.selnonex.peoplefirst.R;
import com.selnonex.peoplefirst.binding.DiaryAdapter;
import com.selnonex.peoplefirst.databinding.ActivityDiaryBinding;
import com.selnonex.peoplefirst.viewmodel.DiaryViewModel;
import com.selnonex.pfcore.model.analytics.AnalyticValue;
import com.selnonex.pfcore.services.AnalyticsSecureServiceIfc;

import java.util.Calendar;

import kotlin.Lazy;

import org.koin.java.standalone.KoinJavaComponent;

public class DiaryActivity extends AppCompatActivity {

    private static final int ONE_SECOND = 1000;

    private ActivityDiaryBinding binding;
    /**
     * Created while the activity is constructed on the main thread, so posted runnables run there
     * and may touch the views.
     */
    private final Handler timerHandler = new Handler();
    private AnalyticsSecureServiceIfc analyticsService = KoinJavaComponent.get(AnalyticsSecureServiceIfc.class);
    private Lazy<ActivityMonitor> activityMonitor = KoinJavaComponent.inject(ActivityMonitor.class);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityMonitor.getValue().startMonitoring(this);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_diary);
        DiaryViewModel viewModel = ViewModelProviders.of(this).get(DiaryViewModel.class);

        DiaryAdapter adapter = new DiaryAdapter(this, viewModel.getAllEntries());
        binding.listView.setDivider(null);
        binding.listView.setAdapter(adapter);

        binding.inputBody.setOnEditorActionListener((v, actionId, event) -> {
            // Returning true consumes the action. When Shift is held, false is returned so the
            // system handles the key as usual.
            boolean handled = true;
            // Soft-keyboard actions can arrive with a null event, and these are treated like a
            // press without Shift.
            if (event == null || !event.isShiftPressed()) {
                String input = v.getText().toString();
                // Empty input is still consumed, but no entry is created.
                if (!TextUtils.isEmpty(input)) {
                    viewModel.createDiaryEntry(input, adapter);
                    v.setText("");
                    resetListViewPosition();
                }
            } else {
                handled = false;
            }
            return handled;
        });

        analyticsService.sendAnalytics(AnalyticValue.DIARY_VIEW());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the self-reposting chain; without it the label would keep updating while the
        // activity is paused.
        timerHandler.removeCallbacks(timerRunnable);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A zero delay shows the time at once on resume; after that the runnable reposts itself.
        timerHandler.postDelayed(timerRunnable, 0);
    }

    private final Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            binding.inputTime.setText(
                    DateFormat.getTimeFormat(DiaryActivity.this).format(Calendar.getInstance().getTime()));

            // Reposts itself every second until onPause removes it.
            timerHandler.postDelayed(this, ONE_SECOND);
        }
    };

    private void resetListViewPosition() {
        // Posted rather than run at once, so the list count is read on a later pass of the message
        // queue. It scrolls to the last index, for example position 4 when there are 5 entries.
        new Handler().post(() -> binding.listView.smoothScrollToPosition(binding.listView.getCount() - 1));
    }
}
