/*
 * Comment screen for a daily question. It receives a Characteristics object from outside, stores
 * it in the inherited LiveData and shows its description bar. It also exposes an editable text
 * field that starts as an empty string rather than null.
 */
package com.selnonex.peoplefirst.viewmodel;

import android.app.Application;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;

import com.selnonex.peoplefirst.model.Characteristics;

public class DailyQuestionCommentViewModel extends CharacteristicsViewModel {
    private final ObservableField<String> text = new ObservableField<>();

    public DailyQuestionCommentViewModel(@NonNull Application application) {
        super(application);
        this.text.set("");
    }

    public void setCharacteristics(final Characteristics characteristics) {
        // setValue must run on the main thread. It has to come before showDescriptionBar, which
        // reads this value and does nothing while it is unset.
        getCharacteristics().setValue(characteristics);
        showDescriptionBar();
    }

    public ObservableField<String> getText() {
        return text;
    }
}
