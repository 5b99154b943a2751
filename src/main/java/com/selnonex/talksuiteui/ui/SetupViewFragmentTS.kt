/*
 * Inflates the setup layout and starts a fade-in on its setUpText view while the view is being
 * created.
 */
package com.selnonex.talksuiteui.ui

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils

import com.selnonex.talksuiteui.R

class SetupViewFragmentTS : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View? = inflater.inflate(R.layout.fragment_setup_view, container, false)
        setUpAnimation(view)
        return view
    }

    // The fragment's own view is not set yet inside onCreateView, so the inflated root is passed in
    private fun setUpAnimation(root: View?) {
        // If inflation yields no view or the layout lacks setUpText, the null-checking calls skip
        // the animation.
        val setUpText = root?.findViewById<View>(R.id.setUpText)
        // requireContext throws when the fragment is detached, but it is attached during
        // onCreateView.
        val myAnim = AnimationUtils.loadAnimation(requireContext(), R.anim.fade_in)
        setUpText?.startAnimation(myAnim)
    }

    companion object {
        const val TAG = "SetupViewFragmentTS"
    }
}
