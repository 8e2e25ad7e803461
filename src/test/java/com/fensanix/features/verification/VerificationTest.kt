/*
 * Robolectric tests of the verification screen: a photo proof goes from the camera through
 * cropping to an upload, and a document proof lists the places where it can be shown. verification
 * signs in and waits for the proof list, and tap clicks one requirement's row. answer takes the
 * next activity started for a result off the queue and passes its result back to the requester.
 * The photo test writes real PNG files at the URIs the app hands out, since the next steps read
 * them. It checks each step by peeking at the started-for-result queue, so the entry stays queued
 * for answer to take.
 */
package com.fensanix.features.verification

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import com.fensanix.AppRun.open
import com.fensanix.AppRun.waitFor
import com.fensanix.features.cards.Screens.confirm
import com.fensanix.features.cards.Screens.row
import com.fensanix.AppRun.shown
import com.fensanix.AppRun.signedInto
import com.fensanix.features.camera.ui.activity.CameraActivity
import com.fensanix.features.journeyplanner.ui.activity.JourneyPlannerActivity
import com.fensanix.features.verification.ui.activity.VerificationActivity
import com.fensanix.features.verification.ui.activity.VerificationLocationsActivity
import com.fensanix.puffin.R
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropActivity
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.Shadows.shadowOf

/** P28 and P29: Settings, "Verification": the proofs tickets need, a photo from the camera, the places to show a document. */
@RunWith(RobolectricTestRunner::class)
class VerificationTest {

    /**
     * "Concession pass" is one of the proofs, so waiting for it means the list has loaded.
     */
    private fun verification(email: String, password: String): VerificationActivity {
        val screen = signedInto<VerificationActivity>(email, password)
        assertTrue(waitFor { "Concession pass" in shown(screen) })
        return screen
    }

    /**
     * Finds the row containing the requirement's text and clicks its verification view, not the
     * row itself.
     */
    private fun VerificationActivity.tap(requirement: String) = row(findViewById(R.id.list_container), requirement).findViewById<View>(R.id.verification_view).performClick()

    /** Hands [requester] back what the activity it started for a result finished with. */
    private fun answer(requester: Activity, code: Int, data: Intent?) {
        // Taking the entry off the queue means a later peek sees only screens started after this
        // answer.
        val started = shadowOf(requester).nextStartedActivityForResult
        shadowOf(requester).receiveResult(started.intent, code, data)
    }

    @Test
    fun aPhotoTheCameraHandsBackIsCroppedAndUploadedAndACancelledCameraDoesNothing() {
        val screen = verification("ola@example.com", "Selfie#15")
        assertTrue(shown(screen).containsAll(listOf("Student photocard", "A photo of you for your student ticket", "Proof of your concession")))
        // The camera permission is granted up front, so taking the photo is not stopped by a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)

        // Each call runs the tap, the confirm, the dialog's take-a-photo button and a wait until
        // the camera has been started for a result.
        fun takePhoto() {
            screen.tap("Student photocard")
            confirm()
            assertTrue(waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.dialog_verification_take_a_photo_button) != null })
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_verification_take_a_photo_button).performClick()
            waitFor { shadowOf(screen).peekNextStartedActivityForResult() != null }
        }
        takePhoto()
        assertEquals(CameraActivity::class.java.name, shadowOf(screen).peekNextStartedActivityForResult().intent.component?.className)
        answer(screen, Activity.RESULT_CANCELED, null)
        // A cancelled camera result starts nothing else, and the queue is left empty.
        assertEquals(null, shadowOf(screen).peekNextStartedActivityForResult())

        takePhoto()
        // The camera intent carries the URI where the photo must be written; the test writes a 640
        // by 480 image there in the camera's place.
        val photo = shadowOf(screen).peekNextStartedActivityForResult().intent.getParcelableExtra<Uri>(VerificationActivity.EXTRA_IMAGE_URI)!!
        ImageIO.write(BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB), "png", File(photo.path!!))
        answer(screen, Activity.RESULT_OK, null)
        val crop = shadowOf(screen).peekNextStartedActivityForResult().intent
        assertEquals(UCropActivity::class.java.name, crop.component?.className)
        // The crop step reads the photo from the same URI the camera was given.
        assertEquals(photo, crop.getParcelableExtra<Uri>(UCrop.EXTRA_INPUT_URI))

        // The crop is uploaded; the cropped file is dropped only once the server has taken it.
        val cropped = File(crop.getParcelableExtra<Uri>(UCrop.EXTRA_OUTPUT_URI)!!.path!!)
        // The crop output is square, 480 by 480, written to the output URI that the crop intent
        // names.
        ImageIO.write(BufferedImage(480, 480, BufferedImage.TYPE_INT_RGB), "png", cropped)
        answer(screen, Activity.RESULT_OK, Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(cropped)))
        // The cropped file is deleted after the upload succeeds, so its absence shows that the
        // server took it.
        assertTrue(waitFor { !cropped.exists() })
    }

    @Test
    fun aDocumentProofShowsTheTravelCentresWhereItIsShownAndTheWayThere() {
        val screen = verification("pia@example.com", "Checked#15")
        screen.tap("Concession pass")
        // A document proof starts the locations screen directly, with no dialog.
        val places = open<VerificationLocationsActivity>(shadowOf(screen).nextStartedActivity)
        assertTrue(waitFor { "Leeds Bus Station travel centre" in shown(places) })
        assertTrue(shown(places).containsAll(listOf("Dyer Street, Leeds LS2 7HY", "Bradford Interchange travel centre")))
        // Only the travel centres where this proof can be shown are listed.
        assertFalse("Headingley student travel desk" in shown(places))
        // "Get me here" plans the journey to the first.
        places.findViewById<View>(R.id.location_get_me_here).performClick()
        // The journey planner is started through the application, so its intent is read from the
        // application's queue, not the activity's.
        val plan = open<JourneyPlannerActivity>(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        assertTrue(waitFor { "Leeds Bus Station travel centre" in shown(plan) })
    }
}
