package com.garvavia.ui.userImage

import android.graphics.drawable.Drawable
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import coil.target.Target
import kotlinx.coroutines.launch

/** Where the gallery's picture arrives, decoded: the screen's view model prepares it for saving. */
class ImageListener(private val fragment: UserImageFragment) : Target {
    override fun onSuccess(result: Drawable) {
        val viewModel = ViewModelProvider(fragment)[UserImageViewModel::class.java]
        viewModel.viewModelScope.launch(viewModel.dispatcher) {
            viewModel.onGalleryImageLoaded(result)
        }
    }
}
