/*
 * Inflates a data-bound layout and keeps its binding. Call provideView before reading binding;
 * otherwise the lateinit access throws.
 */
package com.selnonex.talksuiteui.ui

import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class BindingProvider<T: ViewDataBinding>(private val layoutResource: Int) {
    lateinit var binding: T
        private set

    fun provideView(inflater: LayoutInflater, container: ViewGroup?): View {
        // attachToRoot is false, so the container is only used for layout params and the caller
        // attaches the returned root.
        binding = DataBindingUtil.inflate<T>(inflater, layoutResource, container, false)
        return binding.root
    }

}
