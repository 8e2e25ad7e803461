/*
 * Binds the back camera's preview and still capture to this activity once the process camera
 * provider is ready, then saves one shot on tap. The capture use case is created with the activity
 * and bound in the provider listener. The click handler uses it, and the save callbacks settle the
 * result.
 */
package com.fensanix.features.camera.ui.activity

import android.net.Uri
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import com.fensanix.features.verification.ui.activity.VerificationActivity
import com.fensanix.framework.ui.BaseActivity
import com.fensanix.framework.util.ViewBindingPropertyDelegate
import com.fensanix.puffin.databinding.ActivityCameraBinding
import java.io.File

/**
 * Takes one photo with the back camera into the file named by the EXTRA_IMAGE_URI extra and
 * returns RESULT_OK; leaving without a photo returns RESULT_CANCELED.
 */
class CameraActivity : BaseActivity() {

    override val binding: ActivityCameraBinding by ViewBindingPropertyDelegate(this, ActivityCameraBinding::inflate)

    private val imageCapture = ImageCapture.Builder().build()

    override fun bindUi() {
        supportActionBar?.hide()
        // Set first, so every exit before a photo is saved, including the missing-extra finish
        // below, reports RESULT_CANCELED.
        setResult(RESULT_CANCELED)

        // Only the Uri's path is used, as a plain file path for the capture.
        val output = intent.getParcelableExtra<Uri>(VerificationActivity.EXTRA_IMAGE_URI)?.path
        if (output == null) {
            finish()
            return
        }

        val providerFuture = ProcessCameraProvider.getInstance(this)
        providerFuture.addListener({
            val provider = providerFuture.get()
            val preview = Preview.Builder().build().also {
                it.setSurfaceProvider(binding.cameraPreview.surfaceProvider)
            }
            // Clears any earlier bindings on the shared provider before binding this screen's two
            // use cases.
            provider.unbindAll()
            provider.bindToLifecycle(this, CameraSelector.DEFAULT_BACK_CAMERA, preview, imageCapture)
        }, ContextCompat.getMainExecutor(this))

        binding.takePhoto.setOnClickListener {
            // Disabled while a capture runs, so a second tap cannot start another one.
            binding.takePhoto.isEnabled = false
            imageCapture.takePicture(
                ImageCapture.OutputFileOptions.Builder(File(output)).build(),
                ContextCompat.getMainExecutor(this),
                object : ImageCapture.OnImageSavedCallback {
                    override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                        setResult(RESULT_OK)
                        finish()
                    }

                    // Re-enabled so the user can try again, while the result stays
                    // RESULT_CANCELED.
                    override fun onError(exception: ImageCaptureException) {
                        binding.takePhoto.isEnabled = true
                    }
                }
            )
        }
    }
}
