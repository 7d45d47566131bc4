/*
 * Shows a screen with the version and tagline, then after a short delay covers it with a dialog
 * that cannot be dismissed and whose one button opens a web page. onCreate schedules the dialog on
 * the decor view. showForceUpdateDialog keeps the dialog in a field, so repeat calls and onDestroy
 * can find it.
 */
package com.veltato.beautyhelper

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import com.google.android.material.button.MaterialButton

class MainActivity : AppCompatActivity() {
    private var forceUpdateDialog: Dialog? = null

    companion object {
        private const val UPDATE_URL = "https://downloads.example/update"
        private const val SPLASH_DELAY_MS = 650L
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Sets the app-wide default to light mode before super.onCreate, so this activity is
        // created in that mode.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        findViewById<TextView>(R.id.versionText).text =
            getString(R.string.version_line, BuildConfig.VERSION_NAME, getString(R.string.brand_tagline))

        // Show the update prompt once the splash screen has been visible briefly
        window.decorView.postDelayed({
            showForceUpdateDialog()
        }, SPLASH_DELAY_MS)
    }

    private fun showForceUpdateDialog() {
        // The delayed callback may fire after the activity starts finishing, so the dialog is not
        // built then.
        if (isFinishing || isDestroyed) return
        // Stops a second dialog from stacking on one already showing.
        if (forceUpdateDialog?.isShowing == true) return

        forceUpdateDialog = Dialog(this).apply {
            setContentView(R.layout.dialog_force_update)
            // Back presses and outside taps cannot close it, so the button is its only action.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            findViewById<TextView>(R.id.dialogVersionText).text =
                getString(R.string.version_line, BuildConfig.VERSION_NAME, getString(R.string.brand_tagline))
            findViewById<MaterialButton>(R.id.updateButton).setOnClickListener {
                openUpdatePage()
            }
            show()
            window?.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
            // Reassigns the changed attributes so the lighter dim and wrap-content size take
            // effect.
            window?.attributes = window?.attributes?.also { params ->
                params.dimAmount = 0.14f
                params.width = WindowManager.LayoutParams.WRAP_CONTENT
                params.height = WindowManager.LayoutParams.WRAP_CONTENT
            }
        }
    }

    private fun openUpdatePage() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(UPDATE_URL)).apply {
            addCategory(Intent.CATEGORY_BROWSABLE)
        }
        // If no app can handle the browsable intent, a toast is shown instead of the exception
        // escaping.
        try {
            startActivity(intent)
        } catch (_: ActivityNotFoundException) {
            Toast.makeText(this, R.string.browser_missing, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onDestroy() {
        // Dismisses the dialog so its window does not outlive the activity.
        forceUpdateDialog?.dismiss()
        forceUpdateDialog = null
        super.onDestroy()
    }
}
