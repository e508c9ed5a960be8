/*
 * Shows a launch screen coloured by the saved dark-mode flag, fades its logo, texts and progress
 * bar in, then opens MainActivity after a fixed delay. onCreate reads "darkMode" from the same
 * "UserData" preferences that MainActivity writes, calls applySplashTheme, starts one shared fade
 * animation and posts the hand-off on a main-thread Handler. onDestroy clears that Handler, so the
 * hand-off cannot run after the splash has been destroyed.
 */
package com.example.mode

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.animation.AlphaAnimation
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout

class SplashActivity : AppCompatActivity() {

    private lateinit var splashLayout: ConstraintLayout
    private lateinit var appLogo: ImageView
    private lateinit var loadingText: TextView
    private lateinit var createdBy: TextView
    private lateinit var progressBar: ProgressBar
    private lateinit var sharedPref: SharedPreferences
    /**
     * Bound to the main looper, so the posted hand-off runs on the UI thread along with the views.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        splashLayout = findViewById(R.id.splashLayout)
        appLogo = findViewById(R.id.appLogo)
        loadingText = findViewById(R.id.loadingText)
        createdBy = findViewById(R.id.createdBy)
        progressBar = findViewById(R.id.progressBar)

        sharedPref = getSharedPreferences("UserData", MODE_PRIVATE)
        val isDarkMode = sharedPref.getBoolean("darkMode", false)

        // Animated from the start: with no colour background and light mode the fade runs from
        // white to white, so only dark mode shows a visible change.
        applySplashTheme(isDarkMode, animate = true)

        // One AlphaAnimation instance drives all four views, and fillAfter keeps them fully opaque
        // after it ends instead of letting them snap back.
        val fadeIn = AlphaAnimation(0f, 1f).apply {
            duration = 2500
            fillAfter = true
        }

        appLogo.startAnimation(fadeIn)
        loadingText.startAnimation(fadeIn)
        progressBar.startAnimation(fadeIn)
        createdBy.startAnimation(fadeIn)

        // The 2500 ms delay matches the fade. finish() drops the splash so Back from the main
        // screen does not return here. onDestroy cancels it if the splash is left or rotated first.
        handler.postDelayed({
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }, 2500)
    }

    override fun onDestroy() {
        // A null token removes every callback and message queued on this Handler, including the
        // pending hand-off.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    private fun applySplashTheme(isDark: Boolean, animate: Boolean) {
        // A missing or non-colour background counts as white, as in MainActivity.applyTheme.
        val fromColor = (splashLayout.background as? ColorDrawable)?.color ?: Color.WHITE
        val toColor = if (isDark) Color.BLACK else Color.WHITE

        if (animate) {
            ValueAnimator.ofObject(ArgbEvaluator(), fromColor, toColor).apply {
                duration = 1000
                addUpdateListener { splashLayout.setBackgroundColor(it.animatedValue as Int) }
                start()
            }
        } else {
            splashLayout.setBackgroundColor(toColor)
        }

        if (isDark) {
            loadingText.setTextColor(Color.WHITE)
            createdBy.setTextColor(Color.LTGRAY)
            // Tints the indeterminate drawable so the spinner stands out against the chosen
            // background.
            progressBar.indeterminateDrawable.setTint(Color.WHITE)
        } else {
            loadingText.setTextColor(Color.BLACK)
            createdBy.setTextColor(Color.DKGRAY)
            progressBar.indeterminateDrawable.setTint(Color.BLACK)
        }
    }
}
