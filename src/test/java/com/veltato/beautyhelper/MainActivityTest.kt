/*
 * Robolectric tests for MainActivity's splash screen and the update dialog it shows after a delay.
 * JUnit makes a new test instance for each test, so every test gets a freshly resumed activity.
 * Time moves only when a test idles the main looper. The tests check the splash text, light night
 * mode, the exact delay, that the dialog cannot be dismissed, the browser intent, and the toast
 * shown when no browser can handle it.
 */
package com.veltato.beautyhelper

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit.MILLISECONDS

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * setup() runs create, start and resume, so the delayed dialog post is already queued when
     * each test body starts.
     */
    private val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    private val activity = controller.get()
    /**
     * Builds the expected text from the same format resource and tagline, so the assertions follow
     * resource edits.
     */
    private val versionLine = activity.getString(R.string.version_line, "1.34", activity.getString(R.string.brand_tagline))

    private fun waitForDialog(): Dialog {
        // Waits the full 650 ms delay; getLatestDialog returns null if no dialog was shown.
        ShadowLooper.idleMainLooper(650, MILLISECONDS)
        return ShadowDialog.getLatestDialog()
    }

    @Test
    fun splashShowsVersionLineInLightMode() {
        assertEquals(versionLine, activity.findViewById<TextView>(R.id.versionText).text.toString())
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun updateDialogOpensAfterDelayAndStaysOnBack() {
        // Idling 649 ms and then 1 ms pins the dialog to appear at exactly 650 ms, not earlier.
        ShadowLooper.idleMainLooper(649, MILLISECONDS)
        assertNull(ShadowDialog.getLatestDialog())
        ShadowLooper.idleMainLooper(1, MILLISECONDS)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals(versionLine, dialog.findViewById<TextView>(R.id.dialogVersionText).text.toString())
        assertEquals(activity.getString(R.string.update_now), dialog.findViewById<TextView>(R.id.updateButton).text.toString())
        assertFalse(shadowOf(dialog).isCancelableOnTouchOutside)
        dialog.onBackPressed()
        assertTrue(dialog.isShowing)
        // Destroying the activity must also dismiss the dialog.
        controller.pause().stop().destroy()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun finishedActivityOpensNoDialog() {
        // When the activity is finishing before the delay ends, the pending dialog must be
        // skipped.
        activity.finish()
        ShadowLooper.idleMainLooper(650, MILLISECONDS)
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun updateButtonOpensUpdatePageAndKeepsDialog() {
        val dialog = waitForDialog()
        dialog.findViewById<TextView>(R.id.updateButton).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(Uri.parse("https://downloads.example/update"), intent.data)
        assertTrue(intent.hasCategory(Intent.CATEGORY_BROWSABLE))
        assertTrue(dialog.isShowing)
    }

    @Test
    fun updateButtonWithoutBrowserShowsToast() {
        // With checkActivities(true), starting an intent that nothing resolves throws, so the
        // toast is expected instead of a launch.
        shadowOf(activity.application).checkActivities(true)
        waitForDialog().findViewById<TextView>(R.id.updateButton).performClick()
        assertEquals(activity.getString(R.string.browser_missing), ShadowToast.getTextOfLatestToast())
    }
}
