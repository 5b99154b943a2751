/*
 * Drives the chat input bar: it builds an extension around a fragment-scoped view model and
 * binding, wires up the camera button and message field, and copies repository feature flags into
 * the view model. The camera button and a permission result both launch the image picker. The
 * picker's result returns through onActivityResult with request code 30. Subclasses can override
 * the setup steps and receive feature updates through onFeatureChange.
 */
package com.selnonex.talksuiteui.ui

import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import com.selnonex.talksuitecore.model.ApplicationFeaturesData
import com.selnonex.talksuitecore.persistence.TalkSuiteLiveRepositoryIfc
import com.selnonex.talksuiteui.R
import com.selnonex.talksuiteui.util.ImagePicker
import com.selnonex.talksuiteui.viewmodel.InputBarViewModel

import org.koin.android.ext.android.inject

/**
 * Matches the request code passed to ImagePicker and checked in onActivityResult.
 */
const val PICKER_REQUEST = 30

open class InputBarFragment : Fragment() {

    private val talkSuiteLiveRepo: TalkSuiteLiveRepositoryIfc by inject<TalkSuiteLiveRepositoryIfc>()

    lateinit var extension: InputBarFragmentExtensionIfc

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val viewModel = ViewModelProviders.of(this).get(InputBarViewModel::class.java)
        // Must be assigned before setUpFragmentComponents, which reads the camera button and
        // message field from it.
        extension = InputBarFragmentExtension(viewModel, BindingProvider(R.layout.fragment_input_bar))

        val view = extension.bindingProvider.provideView(inflater, container)
        setUpFragmentComponents()
        extension.setViewModelForBinding()
        // Makes the field focusable so the focus request in onResume can take effect.
        extension.setFocusInputBar()
        return view
    }

    open fun setUpFragmentComponents() {
        setCameraClick()
        setOnMessageTouchListener()
        observeFeatures()
    }

    private fun setOnMessageTouchListener() {
        extension.messageEdit.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent): Boolean {
                if(MotionEvent.ACTION_UP == event.action) {
                    hideKeyboards()
                }
                // Returning false lets the EditText still handle the touch itself.
                return false
            }
        })
    }

    override fun onResume() {
        super.onResume()
        extension.requestFocusForInputBar()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // 10: permission request, 30: image picker request code
        if (requestCode == 10) {
            // Launched with a final flag of true here, while the camera click passes false.
            ImagePicker.pickImage(this, getString(R.string.camera_button), 30, true)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Other request codes and cancelled results go straight to the superclass.
        if (requestCode == 30 && resultCode == Activity.RESULT_OK) {
            ImagePicker.processImagesChosen(activity as Context?, requestCode, data)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    protected open fun setCameraClick() {
        extension.camera.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                ImagePicker.pickImage(this@InputBarFragment, getString(R.string.camera_button), 30, false)
            }
        })

    }

    open fun hideKeyboards() {
        // Hands the binding's root view to the view model, which does the hiding.
        extension.viewModel.hideSoftKeyboard(extension.bindingProvider.binding.root)
    }

    private fun observeFeatures() {
        // Lets the binding observe LiveData exposed by the view model.
        extension.bindingProvider.binding.setLifecycleOwner(this)
        talkSuiteLiveRepo.applicationFeaturesData.observe(this, object : Observer<ApplicationFeaturesData> {
            override fun onChanged(applicationFeatures: ApplicationFeaturesData?) {
                applicationFeatures?.also {
                    // postValue delivers on the main thread later, so the camera visibility
                    // updates after this callback returns.
                    extension.viewModel.showCamera().postValue(it.camera)
                    onFeatureChange(it)
                }
            }
        })
    }

    /**
     * Empty hook, called after each non-null feature update.
     */
    open fun onFeatureChange(features : ApplicationFeaturesData) {
    }

}
