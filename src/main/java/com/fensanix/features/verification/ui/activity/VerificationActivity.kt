/*
 * Hosts the verification screens in a navigation graph and runs the selfie capture flow. The user
 * picks the camera or the gallery, the image is cropped to a square with UCrop, checked by
 * decoding it, and then uploaded through the view model. The state flow moves the graph to the
 * process screen once a requirement is loaded. The action flow shows progress, snackbars and
 * errors, and deletes the cropped file after an upload finishes. cameraImageUri is saved across
 * recreation, and the flow runs in order: permission helper, launch, activity result, beginCrop,
 * UCrop result, uploadSelfie.
 */
package com.fensanix.features.verification.ui.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.net.toFile
import androidx.core.net.toUri
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navOptions
import com.fensanix.api.ApiResponse
import com.fensanix.features.camera.ui.activity.CameraActivity
import com.fensanix.features.verification.api.VerificationRequirement
import com.fensanix.features.verification.api.WorkflowStep
import com.fensanix.features.verification.di.VerificationUiModule
import com.fensanix.features.verification.legacy.CameraPermissionHelper
import com.fensanix.features.verification.legacy.StoragePermissionHelper
import com.fensanix.features.verification.ui.viewmodel.VerificationsViewModel
import com.fensanix.framework.frameworkComponent
import com.fensanix.framework.di.FrameworkConstants
import com.fensanix.framework.di.StateViewModelFactory
import com.fensanix.framework.ui.BaseActivity
import com.fensanix.framework.util.SnackbarUtils
import com.fensanix.framework.util.ViewBindingPropertyDelegate
import com.fensanix.framework.util.launch
import com.fensanix.framework.util.resolveColor
import com.fensanix.framework.view.CustomProgressDialog
import com.fensanix.locales.str
import com.fensanix.puffin.R
import com.fensanix.puffin.databinding.ActivityVerificationBinding
import com.fensanix.puffin.di.puffinComponent
import com.fensanix.puffin.util.PuffinTracker
import com.yalantis.ucrop.UCrop
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import android.content.Context

class VerificationActivity : BaseActivity() {

    companion object {
        /**
         * This key is used three ways: for the saved-state bundle, for the extra sent to
         * CameraActivity, and for the extra read back from its result.
         */
        const val EXTRA_IMAGE_URI = "image.uri"

        /**
         * Passed to startActivityForResult in launchCamera and matched again in onActivityResult.
         */
        const val ACTIVITY_REQUEST_CAMERA = 1
        const val ACTIVITY_REQUEST_GALLERY = 2
    }

    /**
     * Filled by injector; it must be set before viewModel is first read, because the viewModels
     * delegate builds the view model lazily from this factory.
     */
    @Inject
    internal lateinit var viewModelFactory: VerificationsViewModel.Factory
    private val viewModel by viewModels<VerificationsViewModel> {
        StateViewModelFactory(viewModelFactory, this)
    }

    /**
     * A file URI for the photo file that launchCamera creates. It is saved in onSaveInstanceState
     * so a camera result that arrives after recreation can still be cropped and its file deleted.
     */
    private var cameraImageUri: Uri? = null
    /**
     * The UCrop output URI. Its file is deleted only when an UploadSelfie action reports
     * completion.
     */
    private var croppedImageUri: Uri? = null

    override val binding by ViewBindingPropertyDelegate(this, ActivityVerificationBinding::inflate)
    override val injector: (Context) -> Unit = {
        it.puffinComponent().verificationComponent().inject(this)
    }

    private var progressDialog: CustomProgressDialog? = null
    /**
     * Dismisses any current dialog before storing the new one, so at most one progress dialog is
     * shown; passing null only dismisses.
     */
    private fun setProgressDialog(value: CustomProgressDialog?) {
        progressDialog?.dismiss()
        progressDialog = value
    }

    /**
     * Built on first use. It receives launchCamera and a lambda that shows a denial dialog whose
     * positive button opens the permission settings.
     */
    private val cameraPermissionHelper: CameraPermissionHelper by lazy {
        CameraPermissionHelper(
                this,
                this::launchCamera,
                {
                    AlertDialog.Builder(this)
                            .setTitle(R.string.verification_permissions_denied_title)
                            .setMessage(R.string.verification_permissions_denied_camera)
                            .setPositiveButton(R.string.server_time_button) { _, _ ->
                                openPermissionSettings()
                            }
                            .setNegativeButton(R.string.generic_cancel, null)
                            .show()
                }
        )
    }
    /**
     * Same setup as the camera helper, but with launchGallery. It is only reached when the system
     * photo picker is unavailable.
     */
    private val storagePermissionHelper: StoragePermissionHelper by lazy {
        StoragePermissionHelper(
                this,
                this::launchGallery,
                {
                    AlertDialog.Builder(this)
                            .setTitle(R.string.verification_permissions_denied_title)
                            .setMessage(R.string.verification_permissions_denied_storage)
                            .setPositiveButton(R.string.server_time_button) { _, _ ->
                                openPermissionSettings()
                            }
                            .setNegativeButton(R.string.generic_cancel, null)
                            .show()
                }
        )
    }

    /**
     * Registered while the activity is constructed, because launchers must be registered before it
     * starts. The picker returns null when the user backs out; that case is ignored, and any
     * picked image goes straight to cropping.
     */
    private val cropIntent = registerForActivityResult(
        ActivityResultContracts.PickVisualMedia()
    ) { uri -> uri?.let { beginCrop(it) } }

    /**
     * Looked up on every access; the cast throws if no NavHostFragment has the nav_host_fragment
     * id.
     */
    internal val navHostFragment
        get() = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.let {
            // Restores the URI so that onActivityResult can still find the camera file after the
            // activity was recreated.
            cameraImageUri = it.getParcelable(EXTRA_IMAGE_URI)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(EXTRA_IMAGE_URI, cameraImageUri)
    }

    override fun bindArguments(bundle: Bundle?) {
        super.bindArguments(bundle)
        if (bundle?.containsKey("extra.requirement") == true) {
            // The !! throws if the key is present but its value is null.
            val requirement = bundle.getParcelable<VerificationRequirement>("extra.requirement")!!
            viewModel.loadVerificationRequirement(requirement)
        }
    }

    override fun bindUi() {
        displayUp = true
    }

    /**
     * Both collectors use flowWithLifecycle, which collects only while the lifecycle is at least
     * STARTED and restarts collection when it returns there.
     */
    override fun bindVm() {
        viewModel.state
            .flowWithLifecycle(lifecycle)
            .onEach { state ->
                if (state.viewRequirement != null) {
                    // Load the verification details page
                    if (navHostFragment.navController.currentDestination?.id != R.id.verificationProcessFragment) {
                        // The destination check stops repeated state emissions from navigating
                        // again. The popUpTo with inclusive removes the list screen from the back
                        // stack, so back leaves the process screen without returning to the list.
                        navHostFragment
                                .navController
                                .navigate(
                                        R.id.verificationProcessFragment,
                                        null,
                                        navOptions {
                                            popUpTo(R.id.verificationListFragment) {
                                                inclusive = true
                                            }
                                        }
                                )
                    }
                }
            }
            .launchIn(lifecycleScope)

        // A NoOp action clears any progress dialog. A ResendVerification action shows a success
        // snackbar only once completed is true.
        viewModel.action
            .flowWithLifecycle(lifecycle)
            .onEach { action ->
                when (action) {
                    is VerificationsViewModel.ViewAction.NoOp -> setProgressDialog(null)
                    is VerificationsViewModel.ViewAction.ResendVerification -> {
                        if (action.completed) {
                            SnackbarUtils.queueSnackbar(
                                snackbar, str(R.string.verification_email_request),
                                SnackbarUtils.Style.Success
                            )
                        }
                    }
                    is VerificationsViewModel.ViewAction.UploadSelfie -> {
                        // A completed upload deletes the local cropped file and reloads the data.
                        // An upload still in progress replaces any dialog with an
                        // uploading-progress dialog.
                        if (action.completed) {
                            croppedImageUri?.toFile()?.delete()
                            viewModel.refresh()
                        } else {
                            setProgressDialog(CustomProgressDialog(this, str(R.string.uploading_picture)))
                            progressDialog?.show()
                        }
                    }
                    is VerificationsViewModel.ViewAction.ApiError -> {
                        // A ClientError without a message falls back to the generic server error
                        // text. Any other error, including a null one, falls back to the network
                        // error text.
                        when (val error = action.error) {
                            is ApiResponse.ClientError -> {
                                SnackbarUtils.queueSnackbar(
                                    snackbar,
                                    error.error ?: str(R.string.Error_Generic_Server_Error),
                                    SnackbarUtils.Style.Error
                                )
                            }
                            else -> {
                                val errorMessage =
                                        error?.error ?: str(R.string.generic_network_error)
                                SnackbarUtils.queueSnackbar(
                                    snackbar,
                                    errorMessage,
                                    SnackbarUtils.Style.Error
                                )
                            }
                        }
                    }
                    else -> Unit
                }
            }
            .launchIn(lifecycleScope)
    }

    /**
     * The first non-null link wins, in this order: selfie, locations, notification. For locations,
     * the first registered VerificationUiModule builds the intent; with no module or no href,
     * nothing happens.
     */
    fun workflowActionClickListener(
        view: View,
        requirement: VerificationRequirement,
        step: WorkflowStep
    ) {
        when {
            step.links.selfie != null -> 
                photoClickListener()
            step.links.locations != null -> {
                step.links.locations?.href?.let { href ->
                    frameworkComponent().uiModules()
                        .filterIsInstance<VerificationUiModule>()
                        .firstOrNull()
                        ?.createVerificationLocationIntent(this, href)
                        ?.launch(this)
                }
            }
            step.links.notification != null -> {
                view.isEnabled = false // Prevents sending multiple emails
                viewModel.resendVerificationEmail(step)
            }
            else -> {} // NOP
        }
    }


    fun photoClickListener() {
        // Shows a two-step dialog: a guide, then the instructions layout with the two source
        // buttons.
        AlertDialog.Builder(this)
                .setTitle(R.string.verification_uploading_photo)
                .setMessage(str(R.string.verifications_guide_uploading_photo_body))
                .setPositiveButton(R.string.verification_next_button) { _, _ ->
                    val dialog = AlertDialog.Builder(this)
                            .setTitle(R.string.verification_uploading_photo)
                            .setView(R.layout.dialog_verification_photo_instructions)
                            .show()

                    // findViewById runs after show() because the dialog's views exist only once it
                    // is shown; a missing button is skipped by the safe call.
                    dialog.findViewById<View>(R.id.dialog_verification_take_a_photo_button)
                            ?.setOnClickListener {
                                PuffinTracker.tappedTakePhoto(this)
                                cameraPermissionHelper.requestPermission()
                                dialog.dismiss()
                            }
                    dialog.findViewById<View>(R.id.dialog_verification_choose_gallery_button)
                            ?.setOnClickListener {
                                PuffinTracker.tappedChoosePhoto(this)
                                // The system photo picker needs no storage permission, so the
                                // storage helper is only used when the picker is unavailable.
                                if (!ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable()) {
                                    storagePermissionHelper.requestPermission()
                                } else {
                                    launchGallery()
                                }
                                dialog.dismiss()
                            }
                }
                .show()
    }

    private fun launchGallery() {
        cropIntent.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
    }

    private fun launchCamera() {
        // Creates an empty file named by the current time in milliseconds; CameraActivity receives
        // its URI and writes the capture there.
        val photoFile = File(
                getOutputDirectory(),
                "${System.currentTimeMillis()}.jpg"
        ).also { it.createNewFile() }
        cameraImageUri = photoFile.toUri()
        val intent = Intent(this, CameraActivity::class.java)
        intent.putExtra(EXTRA_IMAGE_URI, cameraImageUri)
        startActivityForResult(intent, ACTIVITY_REQUEST_CAMERA)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // Each permission result is routed to the helper that requested it, by that helper's
            // request code.
            StoragePermissionHelper.REQUEST_STORAGE_PERMISSION -> storagePermissionHelper.respondPermission(
                    permissions,
                    grantResults
            )
            CameraPermissionHelper.REQUEST_CAMERA_PERMISSION -> cameraPermissionHelper.respondPermission(
                    permissions,
                    grantResults
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, result: Intent?) {
        super.onActivityResult(requestCode, resultCode, result)
        // A cancelled result of any kind returns here, so no error snackbar is shown for it.
        if (resultCode == Activity.RESULT_CANCELED) {
            return
        }
        when (requestCode) {
            ACTIVITY_REQUEST_CAMERA -> {
                // CameraActivity may send back a URI in the same extra; if not, the one set by
                // launchCamera or restored in onCreate is used.
                if (result?.hasExtra(EXTRA_IMAGE_URI) == true) {
                    cameraImageUri = result.extras!!.getParcelable(EXTRA_IMAGE_URI)
                }
                if (resultCode == Activity.RESULT_OK && cameraImageUri != null) {
                    beginCrop(cameraImageUri!!)
                } else {
                    // Reached when the result is not OK or no URI is known; the temporary camera
                    // file is then deleted.
                    SnackbarUtils.queueSnackbar(
                            snackbar,
                            str(R.string.camera_crop_fail),
                            SnackbarUtils.Style.Error
                    )
                    cameraImageUri?.toFile()?.delete()
                }
            }

            ACTIVITY_REQUEST_GALLERY -> {
                // This branch crops the URI in the returned intent's data; a missing URI shows the
                // image crop failure snackbar instead.
                if (resultCode == Activity.RESULT_OK && result?.data != null) {
                    beginCrop(result.data)
                } else {
                    SnackbarUtils.queueSnackbar(
                            snackbar,
                            str(R.string.image_crop_fail),
                            SnackbarUtils.Style.Error
                    )
                }
            }

            // UCrop.start in beginCrop uses this request code, so its result arrives here.
            UCrop.REQUEST_CROP -> {
                if (resultCode == Activity.RESULT_OK && result != null) {
                    // The camera source is no longer needed once cropping succeeds; for a gallery
                    // image, cameraImageUri is whatever the last camera flow left.
                    cameraImageUri?.toFile()?.delete()
                    croppedImageUri = UCrop.getOutput(result)
                    // Make sure we cropped a valid image
                    try {
                        // Decoding the whole bitmap proves the cropped file is a readable image;
                        // on failure the error is logged and the method returns without uploading.
                        MediaStore.Images.Media.getBitmap(contentResolver, croppedImageUri)
                    } catch (e: Exception) {
                        FrameworkConstants.defaultTracker?.logException(e)
                        SnackbarUtils.queueSnackbar(
                                snackbar,
                                str(R.string.verification_error),
                                SnackbarUtils.Style.Error
                        )
                        return
                    }
                    // croppedImageUri is a file URI built in beginCrop, so its path names the
                    // local cropped file to upload.
                    viewModel.uploadSelfie(File(croppedImageUri!!.path!!))
                } else {
                    SnackbarUtils.queueSnackbar(
                            snackbar,
                            str(R.string.verification_error),
                            SnackbarUtils.Style.Error
                    )
                    cameraImageUri?.toFile()?.delete()
                }
            }
        }
    }

    /**
     * A null source does nothing. The destination is always the fixed file named cropped, so each
     * crop overwrites the last one. The crop is a 1:1 square under a circular dimmed overlay,
     * capped at 1024 by 1024 pixels, with toolbar and status bar colours resolved from theme
     * attributes.
     */
    private fun beginCrop(source: Uri?) {
        if (source != null) {
            val destination = Uri.fromFile(File(getOutputDirectory(), "cropped"))
            UCrop.of(source, destination)
                    .withOptions(UCrop.Options().apply {
                        setToolbarColor(R.attr.primary_primary.resolveColor(this@VerificationActivity))
                        setStatusBarColor(R.attr.primary_secondary.resolveColor(this@VerificationActivity))
                        setToolbarWidgetColor(R.attr.text_primary_primary.resolveColor(this@VerificationActivity))
                        setCircleDimmedLayer(true)
                    })
                    .withAspectRatio(1F, 1F)
                    .withMaxResultSize(1024, 1024)
                    .start(this)
        }
    }

    /**
     * Uses the first registered VerificationUiModule; if none is registered, nothing opens.
     */
    private fun openPermissionSettings() {
        frameworkComponent().uiModules()
            .filterIsInstance<VerificationUiModule>()
            .firstOrNull()
            ?.createPermissionSettingsIntent(this)
            ?.launch(this)
    }

    private fun getOutputDirectory(): File {
        // mkdirs creates a directory named temp.jpg, so camera files and the cropped file end up
        // inside cacheDir/temp.jpg/. If that directory cannot be created, filesDir is used
        // instead.
        val file = File(cacheDir, "temp.jpg").also { it.mkdirs() }
        return if (file.exists()) file else filesDir
    }
}
