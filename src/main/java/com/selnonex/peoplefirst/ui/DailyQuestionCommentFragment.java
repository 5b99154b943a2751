/*
 * Second step of the daily question: shows the characteristics chosen in the picker as a read-only
 * grid and collects a comment. The host calls setCharacteristics before this fragment's activity
 * is created. onActivityCreated then passes those characteristics to the view model and builds the
 * grid. getResult pairs them with the view model's current text. Cancel clicks go to the cancel
 * callback. deviceOrientation is used as in the picker, so the grid is rebuilt only after a
 * rotation.
 */
package com.selnonex.peoplefirst.ui;

import android.arch.lifecycle.ViewModelProviders;
import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selnonex.peoplefirst.R;
import com.selnonex.peoplefirst.databinding.FragmentDailyQuestionCommentBinding;
import com.selnonex.peoplefirst.model.Characteristics;
import com.selnonex.peoplefirst.model.CharacteristicsAndNote;
import com.selnonex.peoplefirst.util.GridLayoutUtil;
import com.selnonex.peoplefirst.viewmodel.DailyQuestionCommentViewModel;

public class DailyQuestionCommentFragment extends CharacteristicsFragment {

    public static final String TAG = DailyQuestionCommentFragment.class.getSimpleName();

    private FragmentDailyQuestionCommentBinding binding;
    private DailyQuestionCommentViewModel viewModel;
    /**
     * Null until setCharacteristics runs; while null, onActivityCreated neither fills the view
     * model nor builds the grid.
     */
    private Characteristics characteristics;

    /* Orientation the grid layout was last built for; 0 until the grid has been laid out. */
    private int deviceOrientation = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_daily_question_comment, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = ViewModelProviders.of(this).get(DailyQuestionCommentViewModel.class);
        binding.setViewModel(viewModel);

        if (characteristics != null) {
            characteristics.setReadOnly();
            viewModel.setCharacteristics(characteristics);
            GridLayoutUtil.setGridLayout(getActivity(), binding.characteristics, characteristics);
            // Orientation is recorded only when a grid was built, which keeps rotation rebuilds
            // off otherwise.
            deviceOrientation = getResources().getConfiguration().orientation;
        }

        viewModel.getCancelClick().observe(this, unused -> {
            OnCancelListener listener = getCancelCallback();
            if (listener != null) {
                listener.onCancel();
            }
        });
    }

    public void setCharacteristics(Characteristics characteristics) {
        // Keeps the selected subset, then calls clearSelections and setReadOnly on it before any
        // grid is built. The argument must be non-null; the host calls this only after
        // hasPickedCharacteristics has returned true.
        this.characteristics = characteristics.getSelectedCharacteristics();
        this.characteristics.clearSelections();
        this.characteristics.setReadOnly();
    }

    public CharacteristicsAndNote getResult() {
        // Reads the text as it is at call time; viewModel exists only after onActivityCreated, so
        // this must not be called earlier.
        return new CharacteristicsAndNote(characteristics, viewModel.getText().get());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        /* Rebuild the grid layout when the orientation differs from the one it was built for. */
        if (deviceOrientation != 0 && deviceOrientation != newConfig.orientation) {
            // Reads the copy handed to the view model in onActivityCreated; it is null if that
            // step was skipped.
            Characteristics characteristics = viewModel.getCharacteristics().getValue();
            if (characteristics != null) {
                GridLayoutUtil.setGridLayout(getActivity(), binding.characteristics, characteristics);
                deviceOrientation = getResources().getConfiguration().orientation;
            }
        }
    }
}
