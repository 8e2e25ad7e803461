/*
 * Binds one list row that shows a user's picture with a padlock badge. A blank URL shows the
 * placeholder avatar and hides the padlock. Otherwise Picasso loads the API base URL plus the
 * path, adds the last stored user's token as a query parameter, center-crops the image into a
 * circle and shows the padlock only when verified. The click handler is decided on its own, after
 * the picture branch.
 */
package com.fensanix.features.verification.ui.adapter.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.framework.di.FrameworkConstants
import com.fensanix.framework.util.resolveDrawable
import com.fensanix.framework.view.CircleTransformation
import com.fensanix.puffin.R
import com.fensanix.puffin.databinding.ListVerificationPictureBinding
import com.fensanix.puffin.di.puffinComponent
import com.squareup.picasso.Picasso

class VerificationPictureViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val binding = ListVerificationPictureBinding.bind(itemView)

    private val picture = binding.userPicture
    private val padlock = binding.userPictureVerified

    fun bind(pictureUrl: String? = null, verified: Boolean = false, takePicture: (() -> Unit)? = null) {
        // Blank covers null, empty and whitespace, and it hides the padlock even when verified is
        // true: bind(null, true) shows the placeholder with no padlock and no click action.
        if (pictureUrl.isNullOrBlank()) {
            padlock.visibility = View.GONE
            picture.setImageResource(R.drawable.placeholder_avatar)
        } else {
            val container = itemView.context.puffinComponent()
            val user = container.userRepository().lastUser
            val userToken = user?.accessToken
            // The picture endpoint is authenticated with the signed-in user's token, when there is one
            Picasso.with(itemView.context)
                    .load(FrameworkConstants.apiUrl + pictureUrl + if (userToken == null) "" else "?access_token=$userToken")
                    .placeholder(R.drawable.placeholder_avatar.resolveDrawable(itemView.context))
                    .centerCrop().fit().transform(CircleTransformation())
                    .into(picture)

            if (verified) {
                padlock.visibility = View.VISIBLE
            } else {
                padlock.visibility = View.GONE
            }
        }


        // The listener is set or cleared on every bind because holders are reused, so a recycled
        // row never keeps an earlier row's handler. Unverified rows with a blank URL still get the
        // click action.
        if (!verified && takePicture != null) {
            picture.setOnClickListener { takePicture() }
        } else {
            picture.setOnClickListener(null)
        }
    }
}
