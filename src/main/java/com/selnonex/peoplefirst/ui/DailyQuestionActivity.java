/*
 * Runs the daily question as two steps in one fragment container: the characteristics picker
 * first, then the comment fragment. currentFragment tracks which step is showing, and it is
 * restored from the fragment manager after recreation. A Done click moves from the picker to the
 * comment step only when something is picked. On the comment step, it saves the answer, sends an
 * "answeredDailyQuestion" event and closes the activity. A cancel from either fragment reaches
 * onCancel and finishes. Analytics are recorded once the event is handed to the event service, and
 * again when the service reports it sent.
 */
package com.selnonex.peoplefirst.ui;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.selnonex.peoplefirst.R;
import com.selnonex.peoplefirst.databinding.ActivityDailyQuestionBinding;
import com.selnonex.peoplefirst.model.Characteristics;
import com.selnonex.peoplefirst.model.CharacteristicsAndNote;
import com.selnonex.peoplefirst.viewmodel.DailyQuestionViewModel;
import com.selnonex.pfcore.model.analytics.AnalyticValue;
import com.selnonex.pfcore.services.AnalyticsSecureServiceIfc;
import com.selnonex.pfcore.util.ClockUtils;
import com.selnonex.pfcore.util.Logger;
import com.selnonex.talksuitecore.model.EventRequestIfc;
import com.selnonex.talksuitecore.model.Message;
import com.selnonex.talksuitecore.networking.responsehandler.EventStatusCallback;

import java.io.IOException;

import kotlin.Lazy;

import org.json.JSONException;
import org.json.JSONObject;
import org.koin.java.standalone.KoinJavaComponent;

public class DailyQuestionActivity extends AppCompatActivity implements CharacteristicsFragment.OnCancelListener {

    private static final String TAG = DailyQuestionActivity.class.getSimpleName();
    private static final String DATE = "date";
    private static final String ID = "id";

    private ActivityDailyQuestionBinding binding;
    private DailyQuestionViewModel viewModel;
    private Fragment currentFragment;
    /**
     * Resolved from Koin as soon as the activity is constructed; the two fields below are lazy and
     * resolve on their first getValue call.
     */
    private AnalyticsSecureServiceIfc analyticsService = KoinJavaComponent.get(AnalyticsSecureServiceIfc.class);
    private Lazy<EventRequestIfc> eventService = KoinJavaComponent.inject(EventRequestIfc.class);
    private Lazy<ActivityMonitor> activityMonitor = KoinJavaComponent.inject(ActivityMonitor.class);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityMonitor.getValue().startMonitoring(this);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_daily_question);
        viewModel = ViewModelProviders.of(this).get(DailyQuestionViewModel.class);
        binding.setViewModel(viewModel);

        // Background for the picker step; switchToCommentFragment changes it to white.
        binding.dailyQuestion.setBackgroundResource(R.color.characteristics_container_background);

        viewModel.getDoneButtontClick().observe(this, unused -> {
            // A click with nothing picked, or before the characteristics have loaded, does
            // nothing.
            if (currentFragment instanceof CharacteristicsPickerFragment && ((CharacteristicsPickerFragment)currentFragment).hasPickedCharacteristics()) {
                switchToCommentFragment();
            } else if (currentFragment instanceof DailyQuestionCommentFragment) {
                acknowledgeResult();
                finish();
            }
        });

        // The picker is added only on a fresh start; after recreation the fragment manager has
        // already restored the shown fragment, and adding again would put a second one in the
        // container.
        if (savedInstanceState == null) {
            currentFragment = new CharacteristicsPickerFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, currentFragment, CharacteristicsPickerFragment.TAG)
                    .commit();
        } else {
            // Picks up whichever step was showing, so later Done clicks take the right branch.
            currentFragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        }
    }

    @Override
    public void onCancel() {
        finish();
    }

    private void switchToCommentFragment() {
        // The result is read before replace removes the picker fragment.
        Characteristics characteristics = ((CharacteristicsPickerFragment)currentFragment).getResult();
        currentFragment = new DailyQuestionCommentFragment();
        // commit() runs later, so setCharacteristics below stores the data before the new
        // fragment's onActivityCreated reads it.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, currentFragment, DailyQuestionCommentFragment.TAG)
                .commit();
        binding.dailyQuestion.setBackgroundResource(android.R.color.white);
        ((DailyQuestionCommentFragment) currentFragment).setCharacteristics(characteristics);
    }

    private void acknowledgeResult() {
        // Pairs the read-only selected characteristics with the comment text the user typed.
        CharacteristicsAndNote dailyQuestionData = ((DailyQuestionCommentFragment)currentFragment).getResult();
        // Saving happens before the event is built, so a JSONException below skips only the event
        // and its analytics, not the save.
        viewModel.saveResult(dailyQuestionData);

        try {
            // The event value comes from the selected characteristics' id, in the shape
            // {"value":{"id":<id>,"date":<today as yyyy-MM-dd>}}.
            eventService.getValue().execute(
                    "answeredDailyQuestion",
                    getDailyQuestionEventValue(dailyQuestionData.getCharacteristics().getId()),
                    null,
                    new EventStatusCallback() {
                        @Override
                        public void onSent(String eventName, String value, Message message, int retainedForDays) {
                            // The sent analytic is recorded only on this callback; the change,
                            // create and failed callbacks do nothing.
                            analyticsService.sendAnalytics(AnalyticValue.DAILY_QUESTION_ANSWER_SENT());
                        }

                        @Override
                        public void onChange(String eventStatus, Message event, int attemptsRemaining) {

                        }

                        @Override
                        public void onCreate(String eventName, Message event) {

                        }

                        @Override
                        public void onFailed(String status, IOException failureReason, Message event) {

                        }
                    }
            );
            // Recorded right after the hand-off, whether or not the send later succeeds.
            analyticsService.sendAnalytics(AnalyticValue.DAILY_QUESTION_ANSWER());

        } catch (JSONException e) {
            // Only logged; the caller still finishes the activity.
            Logger.debug(TAG, "Failed to create value of person event activity");
        }
    }

    /**
     * Builds the id and today's date into an inner object, then wraps it under the key "value".
     */
    private JSONObject getDailyQuestionEventValue(String id) throws JSONException {
        JSONObject obj = new JSONObject()
                .put(ID, id)
                .put(DATE, ClockUtils.getToday("yyyy-MM-dd"));

        return new JSONObject().put("value", obj);
    }
}
