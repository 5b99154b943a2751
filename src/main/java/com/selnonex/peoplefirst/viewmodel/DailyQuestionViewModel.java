/*
 * Saves a daily question answer. A done-button click is forwarded to observers through
 * LiveButtonClick, and saveResult writes the note as a diary row and the characteristics as
 * records linked to that row's id.
 */
package com.selnonex.peoplefirst.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.selnonex.peoplefirst.model.CharacteristicsAndNote;
import com.selnonex.peoplefirst.util.CharacteristicsTableHelper;
import com.selnonex.peoplefirst.util.DiaryTableHelper;
import com.selnonex.peoplefirst.util.LiveButtonClick;

public class DailyQuestionViewModel extends AndroidViewModel {
    private final LiveButtonClick doneButtontClick = new LiveButtonClick();

    public DailyQuestionViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveButtonClick getDoneButtontClick() {
        return doneButtontClick;
    }

    public void onDoneButtonClick(final View view) {
        doneButtontClick.notifyClicked();
    }

    public void saveResult(final CharacteristicsAndNote characteristicsAndNote) {
        final Context context = getApplication().getApplicationContext();
        DiaryTableHelper diaryTableHelper = new DiaryTableHelper(context);
        // The diary insert runs first because its returned id is the link stored with the
        // characteristics. Both writes run on the calling thread.
        int id = diaryTableHelper.insert(characteristicsAndNote.getNote());
        diaryTableHelper.close();

        CharacteristicsTableHelper characteristicsTableHelper = new CharacteristicsTableHelper(context);
        characteristicsTableHelper.save(characteristicsAndNote.getCharacteristics(), id);
        characteristicsTableHelper.close();
    }
}
