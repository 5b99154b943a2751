/*
 * Shows a grid of characteristics loaded for the daily question and lets the user pick from them,
 * as the first step of that flow. Once the host activity exists, the fragment binds a view model
 * and observes two streams. Cancel clicks go to the cancel callback. Loaded characteristics build
 * the grid and replace the progress bar with the description and the grid. Loading starts with the
 * URL taken from the host's intent. The host reads the user's choice through getResult and
 * hasPickedCharacteristics, and deviceOrientation lets onConfigurationChanged rebuild the grid
 * only after a real rotation.
 */
package com.selnonex.peoplefirst.ui;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selnonex.peoplefirst.R;
import com.selnonex.peoplefirst.databinding.FragmentCharacteristicsPickerBinding;
import com.selnonex.peoplefirst.model.Characteristics;
import com.selnonex.peoplefirst.util.GridLayoutUtil;
import com.selnonex.peoplefirst.viewmodel.CharacteristicsPickerViewModel;

public class CharacteristicsPickerFragment extends CharacteristicsFragment {

    public static final String TAG = CharacteristicsPickerFragment.class.getSimpleName();
    /**
     * Intent extra key; its string value is passed to getDailyQuestion as the address to load
     * from.
     */
    public static final String EXTRA_DATA_URL = "url";

    private FragmentCharacteristicsPickerBinding binding;
    private CharacteristicsPickerViewModel viewModel;

    /* Orientation the grid layout was last built for; 0 until the grid has been laid out. */
    private int deviceOrientation = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_characteristics_picker, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = ViewModelProviders.of(this).get(CharacteristicsPickerViewModel.class);
        binding.setViewModel(viewModel);

        // Clearing observers before adding one keeps a single observer if onActivityCreated runs
        // again for this same fragment instance, so one click calls the callback once.
        viewModel.getCancelClick().removeObservers(this);
        viewModel.getCancelClick().observe(this, unused -> {
           OnCancelListener listener = getCancelCallback();
            if (listener != null) {
                listener.onCancel();
            }
        });

        viewModel.getCharacteristics().removeObservers(this);
        // Each emitted value rebuilds the grid, records the orientation it was built for, then
        // hides the progress bar and shows the description and the characteristics.
        viewModel.getCharacteristics().observe(this, characteristics -> {
            GridLayoutUtil.setGridLayout(getActivity(), binding.characteristics, characteristics);
            // Until this first runs, deviceOrientation stays 0, so rotations before loading
            // finishes do not try to rebuild a grid.
            deviceOrientation = getResources().getConfiguration().orientation;
            viewModel.showProgressBar(false);
            viewModel.showDescriptionBar();
            viewModel.showCharacteristics();
        });

        Activity activity = getActivity();

        // getActivity() is null when the fragment is detached, and then no load is started.
        if (activity != null) {
            viewModel.showProgressBar(true);
            // If the intent lacks the extra, getStringExtra gives null and that null is what gets
            // passed on.
            viewModel.getDailyQuestion(activity.getIntent().getStringExtra(EXTRA_DATA_URL));
        }
    }

    /**
     * Returns the view model's latest loaded value, which is null until the first load has
     * emitted.
     */
    public Characteristics getResult() {
        return (Characteristics) viewModel.getCharacteristics().getValue();
    }

    /**
     * False until the characteristics have loaded, as getResult() is null before that.
     */
    public boolean hasPickedCharacteristics() {
        Characteristics result = getResult();
        // For example, loaded characteristics with an empty selected list give false, so the
        // host's Done click is ignored.
        return result != null && !(result.getSelectedCharacteristics().getCharacteristics().isEmpty());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        /* Rebuild the grid layout when the orientation differs from the one it was built for. */
        if (deviceOrientation != 0 && deviceOrientation != newConfig.orientation) {
            // Reuses the characteristics already held by the view model rather than loading them
            // again.
            GridLayoutUtil.setGridLayout(getActivity(), binding.characteristics, viewModel.getCharacteristics().getValue());
            deviceOrientation = getResources().getConfiguration().orientation;
        }
    }
}
