/*
 * Backs the advanced settings screen. A button click only fires a LiveButtonClick notification for
 * the view to observe. The separate clearDailyQuestionAnswer call removes today's daily question
 * answer from three stores: characteristics records, the linked diary entry and today's scores.
 */
package com.selnonex.peoplefirst.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.support.annotation.NonNull;
import android.view.View;

import com.selnonex.peoplefirst.R;
import com.selnonex.peoplefirst.util.CharacteristicsTableHelper;
import com.selnonex.peoplefirst.util.DiaryTableHelper;
import com.selnonex.peoplefirst.util.LiveButtonClick;
import com.selnonex.peoplefirst.util.ScoreTableHelper;

public class AdvancedSettingsViewModel extends AndroidViewModel {

    private final LiveButtonClick clearTodaysDailyQuestionAnswer = new LiveButtonClick();

    public AdvancedSettingsViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveButtonClick getClearTodaysDailyQuestionAnswerAction() {
        return clearTodaysDailyQuestionAnswer;
    }

    /**
     * Only signals observers of getClearTodaysDailyQuestionAnswerAction; no data is deleted here.
     */
    public void onClearDailyQuestionAnswerButtonClick(final View view) {
        clearTodaysDailyQuestionAnswer.notifyClicked();
    }

    public void clearDailyQuestionAnswer() {
        CharacteristicsTableHelper characteristicsTableHelper = new CharacteristicsTableHelper(getApplication().getApplicationContext());
        // The diary id is read before deleteTodaysRecords runs on the same helper, so the id that
        // links today's answer to its diary entry is still available for the diary delete below.
        int todaysDiaryId = characteristicsTableHelper.getTodaysDiaryId();
        characteristicsTableHelper.deleteTodaysRecords();
        characteristicsTableHelper.close();

        // Each table helper is opened, used and closed in turn, so only one is open at any point.
        DiaryTableHelper diaryTableHelper = new DiaryTableHelper(getApplication().getApplicationContext());
        diaryTableHelper.delete(todaysDiaryId);
        diaryTableHelper.close();

        ScoreTableHelper scoreTableHelper = new ScoreTableHelper(getApplication().getApplicationContext());
        scoreTableHelper.deleteTodaysRecords();
        scoreTableHelper.close();
    }

    public String getPageName() {
        return getApplication().getApplicationContext().getString(R.string.advanced_settings);
    }
}
