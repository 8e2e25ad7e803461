/*
 * Shows an attraction's translated HTML body, fetched by link, in a scrolling text view. onCreate
 * reads the link from saved state or the intent. Each onResume calls loadTranslation, which asks
 * AttractionsHelper for the translation until one request succeeds. Errors and failures queue a
 * snackbar whose retry calls loadTranslation again. populateUi parses the body with Html.fromHtml
 * and routes image tags to HtmlImageLoader. The loader returns an empty placeholder at once and
 * fills it after Picasso delivers the bitmap and the text view has a measured size.
 */
package com.fensanix.features.attractions.ui.activity

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import com.fensanix.events.R
import com.fensanix.events.databinding.ActivityWhatsonTranslationBinding
import com.fensanix.events.di.eventsComponent
import com.fensanix.events.util.EventsTracker
import com.fensanix.features.attractions.api.Attraction
import com.fensanix.features.attractions.api.helper.AttractionsHelper
import com.fensanix.framework.ui.BaseActivity
import com.fensanix.framework.util.isReady
import com.fensanix.framework.util.SnackbarUtils
import com.fensanix.framework.util.ViewBindingPropertyDelegate
import com.fensanix.locales.str
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

import javax.inject.Inject

class TranslationViewActivity : BaseActivity() {

    private val bindingDelegate = ViewBindingPropertyDelegate(this, ActivityWhatsonTranslationBinding::inflate)
    override val binding: ActivityWhatsonTranslationBinding by bindingDelegate

    /**
     * Empty until onCreate assigns it, and passed unchanged to getAttractionTranslation.
     */
    private var link: String = ""

    /**
     * Set only in the success callback, so later resumes or snackbar retries skip the fetch once
     * content is shown.
     */
    private var attractionRetrieved: Boolean = false

    @Inject
    lateinit var attractionsHelper: AttractionsHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val component = eventsComponent().attractionsComponent()
        // Fills attractionsHelper; this must run before onResume calls loadTranslation.
        component.inject(this)

        displayUp = true
        // Saved state wins over the intent; if neither holds EXTRA_LINK, the non-null assertion
        // throws.
        link = savedInstanceState?.getString(EXTRA_LINK) ?: intent.getStringExtra(EXTRA_LINK)!!
    }

    override fun onResume() {
        super.onResume()
        EventsTracker.currentPage(this)

        // Because this runs on every resume, returning to the screen after a failed load starts a
        // new attempt.
        loadTranslation()
    }

    internal fun loadTranslation() {
        if (attractionRetrieved)
            return

        // Only populateUi hides the progress bar, so after an error it stays visible next to the
        // retry snackbar.
        binding.progressBar.visibility = View.VISIBLE

        attractionsHelper.getAttractionTranslation(
            link,
            lifecycleScope,
            onSuccess = { attraction ->
                attractionRetrieved = true
                populateUi(attraction)
            },
            onError = { error, _ ->
                SnackbarUtils.queueSnackbar(
                    container = snackbar,
                    message = error ?: str(R.string.Error_Generic_Server_Error),
                    actionText = str(R.string.common_retry),
                    actionListener = { loadTranslation() },
                    style = SnackbarUtils.Style.Error
                )
            },
            onFailure = {
                SnackbarUtils.queueSnackbar(
                    container = snackbar,
                    message = str(R.string.generic_network_error),
                    actionText = str(R.string.common_retry),
                    actionListener = { loadTranslation() },
                    style = SnackbarUtils.Style.Error
                )
            }
        )
    }

    private fun populateUi(content: Attraction) {
        binding.progressBar.visibility = View.GONE
        binding.scroller.visibility = View.VISIBLE

        fun getContentBody(): CharSequence {
            // On API 24 and up the flags overload is used with 0, the legacy mode. Older versions
            // use the two-argument overload. Both pass the image getter and no tag handler.
            val body = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(
                content.body.trim().toString(), 0,
                HtmlImageLoader(
                    this,
                    binding.body
                ), null
            )
            else Html.fromHtml(
                content.body.trim().toString(),
                HtmlImageLoader(this, binding.body), null
            )

            // Trims the whitespace fromHtml leaves around block elements, such as trailing
            // paragraph newlines.
            return body.trim()
        }

        binding.body.text = getContentBody()
    }

    /**
     * Html gets this object synchronously as the image span's drawable. It draws nothing until
     * drawable is set, then stretches the whole bitmap into its own bounds.
     */
    class BitmapDrawablePlaceHolder(res: Resources) : Drawable() {
        var drawable: BitmapDrawable? = null

        override fun draw(canvas: Canvas) {
            drawable?.let {
                canvas.drawBitmap(
                    it.bitmap,
                    Rect(0, 0, it.bitmap.width, it.bitmap.height),
                    bounds,
                    null
                )
            }
        }

        override fun setAlpha(alpha: Int) {}
        override fun setColorFilter(cf: ColorFilter?) {}
        override fun getOpacity(): Int = 0
    }

    /*
 * Instructs HTML image tags to be loaded by Picasso
 * */

    class HtmlImageLoader(
        val activity: AppCompatActivity,
        var sourceText: TextView
    ) : Html.ImageGetter {
        override fun getDrawable(source: String?): Drawable {
            val result = BitmapDrawablePlaceHolder(activity.resources)
            // A null image source makes the non-null assertion throw while parsing.
            Picasso.with(activity).load(source!!).into(object : Target {
                override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
                }

                override fun onBitmapFailed(errorDrawable: Drawable?) {
                }

                override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                    if (activity.isReady()) {
                        bitmap?.let {
                            // The view may not be measured yet, so scaling waits for a layout pass
                            // that gives it a real size.
                            sourceText.addOnLayoutChangeListener(object :
                                View.OnLayoutChangeListener {
                                override fun onLayoutChange(
                                    v: View?,
                                    left: Int,
                                    top: Int,
                                    right: Int,
                                    bottom: Int,
                                    oldLeft: Int,
                                    oldTop: Int,
                                    oldRight: Int,
                                    oldBottom: Int
                                ) {
                                    // Works only once the width and height are nonzero. Removing
                                    // the listener first makes scaling happen once per image.
                                    if (sourceText.measuredWidth > 0 && sourceText.measuredHeight > 0) {
                                        sourceText.removeOnLayoutChangeListener(this)
                                        val srcWidth = it.width
                                        val srcHeight = it.height
                                        // Example: a 1200x800 bitmap in a 600-pixel-wide view
                                        // gives widthScale 2.0 and calculatedHeight 400, so the
                                        // image fills the width and keeps its aspect ratio.
                                        val widthScale = srcWidth.toFloat() / sourceText.measuredWidth
                                        val calculatedHeight = (srcHeight / widthScale).toInt()

                                        val scaledBitmap = Bitmap.createScaledBitmap(
                                            it,
                                            sourceText.measuredWidth,
                                            calculatedHeight,
                                            true
                                        )

                                        val theImage =
                                            BitmapDrawable(
                                                activity.resources,
                                                scaledBitmap
                                            )
                                        theImage.setBounds(
                                            0,
                                            0,
                                            sourceText.measuredWidth,
                                            calculatedHeight
                                        )

                                        // The placeholder gets the same bounds so the image span
                                        // reserves exactly the scaled size in the text layout.
                                        result.setBounds(
                                            0,
                                            0,
                                            sourceText.measuredWidth,
                                            calculatedHeight
                                        )
                                        result.drawable = theImage
                                        // Reassigning the text rebuilds the layout, so the
                                        // placeholder's new bounds and bitmap are measured and
                                        // drawn.
                                        sourceText.text = sourceText.text
                                    }
                                }
                            })
                            // Forces a layout pass so the listener fires even when the view was
                            // already laid out before the bitmap arrived.
                            sourceText.requestLayout()
                        }
                    }
                }
            })
            return result
        }
    }

    companion object {

        /**
         * Key used both for the launching intent extra and for the saved instance state.
         */
        const val EXTRA_LINK = "link"

    }
}
