/*
 * Shows the advanced settings screen through data binding, connecting it to a fragment-scoped view
 * model and to a back action taken from the parent fragment. Each clear-daily-question event from
 * the view model opens a confirmation dialog. Confirming clears the answer and then navigates
 * back, while cancelling does nothing.
 */
package com.selnonex.peoplefirst.ui

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.selnonex.peoplefirst.R
import com.selnonex.peoplefirst.databinding.FragmentAdvancedSettingsBinding
import com.selnonex.peoplefirst.viewmodel.AdvancedSettingsViewModel
import com.selnonex.talksuiteui.ui.SelfBackActionProvider
import com.selnonex.talksuiteui.util.DialogBox

class AdvancedSettingsFragment: Fragment() {
    var backAction: SelfBackActionProvider? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<FragmentAdvancedSettingsBinding>(inflater, R.layout.fragment_advanced_settings, container, false)

        // ViewModelProviders.of(this) scopes the view model to this fragment, so it outlives a
        // recreated view.
        val viewModel = ViewModelProviders.of(this).get(AdvancedSettingsViewModel::class.java)
        binding.viewModel = viewModel
        // onAttach runs before onCreateView, so backAction is already set here; it stays null when
        // the parent does not provide a back action.
        binding.backAction = backAction

        observeClearDailyQuestionAction(viewModel)

        return binding.root
    }

    private fun observeClearDailyQuestionAction(viewModel: AdvancedSettingsViewModel) {
        // The observer is tied to this fragment's view lifecycle. Each emission asks for confirmation
        // before anything is cleared.
        viewModel.clearTodaysDailyQuestionAnswerAction.observe(viewLifecycleOwner, Observer {
            DialogBox.show(requireActivity(),
                R.string.daily_question,
                R.string.daily_question_clear_dialog_message,
                DialogBox.Actions.ContinueCancel,
                object: DialogBox.ActionListener() {
                    override fun onPositiveClick() {
                        viewModel.clearDailyQuestionAnswer()
                        // Navigation happens only after clearing, and the safe call skips it when
                        // there is no back action.
                        backAction?.onBackAction(null)
                    }
                    override fun onNegativeClick() {}
                }
            )
        })
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)

        // The safe cast yields null when there is no parent fragment or the parent does not
        // implement SelfBackActionProvider.
        backAction = parentFragment as? SelfBackActionProvider
    }
}
