/*
 * Base view model for screens that show a Characteristics object. It holds the object in LiveData
 * plus data-binding fields for the description text and for the visibility of the description bar
 * and the characteristics list, all hidden at the start. Subclasses fill the LiveData, and a
 * cancel click is forwarded to observers through a LiveButtonClick.
 */
package com.selnonex.peoplefirst.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.support.annotation.NonNull;
import android.view.View;

import com.selnonex.peoplefirst.model.Characteristics;
import com.selnonex.peoplefirst.util.LiveButtonClick;

public class CharacteristicsViewModel extends AndroidViewModel {


    private final ObservableInt descriptionBarVisibility = new ObservableInt();
    private final ObservableInt characteristicsVisibility = new ObservableInt();
    private final ObservableField<String> description = new ObservableField<>();
    private final MutableLiveData<Characteristics> characteristics = new MutableLiveData<>();
    private final LiveButtonClick cancelClick;

    /**
     * Package-private constructor: only code in this package, such as the subclasses here, can
     * create it.
     */
    CharacteristicsViewModel(@NonNull final Application application) {
        super(application);
        descriptionBarVisibility.set(View.GONE);
        characteristicsVisibility.set(View.GONE);
        cancelClick = new LiveButtonClick();
    }

    public ObservableField<String> getDescription() {
        return description;
    }

    public ObservableInt getCharacteristicsVisibility() {
        return characteristicsVisibility;
    }

    public ObservableInt getDescriptionBarVisibility() {
        return descriptionBarVisibility;
    }

    public MutableLiveData<Characteristics> getCharacteristics() {
        return characteristics;
    }

    /**
     * Visibility only moves from hidden to shown here; nothing in this class hides the list again.
     */
    public void showCharacteristics() {
        characteristicsVisibility.set(View.VISIBLE);
    }

    public void showDescriptionBar() {
        // Does nothing until a Characteristics value has been set, so callers must set the
        // LiveData first. The description is copied once and does not follow later changes to the
        // value.
        final Characteristics value = characteristics.getValue();
        if (value != null) {
            description.set(value.getDescription());
            descriptionBarVisibility.set(View.VISIBLE);
        }
    }

    /**
     * Subclasses override this to add work before the notification, as the picker does to clear
     * selections.
     */
    public void onCancelClick() {
        cancelClick.notifyClicked();
    }

    public LiveButtonClick getCancelClick() {
        return cancelClick;
    }

}
