/*
 * Stores a name and a dark-mode flag in the private "UserData" preferences and lets the user save,
 * show and clear the name and switch the theme. onCreate binds the views, restores both values,
 * sets the switch and paints the theme without animation, then attaches one listener to each
 * button and to the switch. Each handler writes through sharedPref and, where the screen should
 * change, updates the text or calls applyTheme, which recolours the views for the chosen mode.
 * SplashActivity also reads the "darkMode" key, so a choice made here sets the splash colours on
 * the next launch.
 */
package com.example.mode

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class MainActivity : AppCompatActivity() {

    /**
     * Background of the whole screen; applyTheme reads its current colour as the starting point of
     * the fade.
     */
    private lateinit var mainLayout: ConstraintLayout
    private lateinit var darkModeLayout: LinearLayout
    private lateinit var etName: TextInputEditText
    private lateinit var tilName: TextInputLayout
    private lateinit var tvResult: TextView
    private lateinit var tvWelcome: TextView
    private lateinit var btnSave: Button
    private lateinit var btnShow: Button
    private lateinit var btnClear: Button
    private lateinit var btnExit: Button
    private lateinit var modeSwitch: Switch
    private lateinit var modeText: TextView
    private lateinit var modeImage: ImageView

    private lateinit var sharedPref: SharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // ربط العناصر
        mainLayout = findViewById(R.id.mainLayout)
        darkModeLayout = findViewById(R.id.darkModeLayout)
        etName = findViewById(R.id.etName)
        tilName = findViewById(R.id.tilName)
        tvResult = findViewById(R.id.tvResult)
        tvWelcome = findViewById(R.id.tvWelcome)
        btnSave = findViewById(R.id.btnSave)
        btnShow = findViewById(R.id.btnShow)
        btnClear = findViewById(R.id.btnClear)
        btnExit = findViewById(R.id.btnExit)
        modeSwitch = findViewById(R.id.modeSwitch)
        modeText = findViewById(R.id.modeText)
        modeImage = findViewById(R.id.modeImage)

        sharedPref = getSharedPreferences("UserData", MODE_PRIVATE)

        // The elvis covers a null return, so savedName is never null; when the key is absent,
        // tvResult keeps its layout text.
        val savedName = sharedPref.getString("name", "") ?: ""
        val isDarkMode = sharedPref.getBoolean("darkMode", false)

        if (savedName.isNotEmpty()) tvResult.text = "Hello, $savedName 👋"
        // The switch is set before its listener is attached below, so restoring the saved state
        // does not rewrite the preference, play the fade or show a toast.
        modeSwitch.isChecked = isDarkMode
        // No animation at startup, so the screen takes the saved colours at once instead of fading
        // from the fallback white.
        applyTheme(isDarkMode, false)

        btnSave.setOnClickListener {
            // Trimmed first, so input made only of spaces counts as empty and is refused.
            val name = etName.text.toString().trim()
            if (name.isEmpty()) Toast.makeText(this, "Write name", Toast.LENGTH_SHORT).show()
            else {
                // apply() queues the write without blocking; tvResult is not changed here, so the
                // greeting appears only after Show is pressed.
                sharedPref.edit().putString("name", name).apply()
                Toast.makeText(this, "Save name ✅", Toast.LENGTH_SHORT).show()
            }
        }

        btnShow.setOnClickListener {
            // Reads the stored value, not the text field, so text that was typed but not saved is
            // never shown.
            val name = sharedPref.getString("name", "") ?: ""
            if (name.isEmpty()) Toast.makeText(this, "not Save😅", Toast.LENGTH_SHORT).show()
            else {
                tvResult.text = "Hello, $name 👋"
                Toast.makeText(this, "Show Name ✅", Toast.LENGTH_SHORT).show()
            }
        }

        btnClear.setOnClickListener {
            // Only the "name" key is removed; the dark-mode setting survives.
            sharedPref.edit().remove("name").apply()
            tvResult.text = ". . ."
            etName.text?.clear()
            Toast.makeText(this, "Delete name 🗑️", Toast.LENGTH_SHORT).show()
        }

        modeSwitch.setOnCheckedChangeListener { _, isChecked ->
            sharedPref.edit().putBoolean("darkMode", isChecked).apply()
            applyTheme(isChecked, true)
            Toast.makeText(this, if (isChecked) "Dark Mode ON 🌙" else "Light Mode ON ☀️", Toast.LENGTH_SHORT).show()
        }

        btnExit.setOnClickListener {
            Toast.makeText(this, "The program is closed 👋", Toast.LENGTH_SHORT).show()
            finish()
        }
    }

    /**
     * Recolours the screen for isDark; only the main background can fade, and every other view
     * changes at once. Example: switching to dark from a white background animates from white to
     * the dark colour over 600 ms, and each frame sets the blend from ArgbEvaluator as the
     * background.
     */
    private fun applyTheme(isDark: Boolean, animate: Boolean) {
        // A missing background, or one that is not a ColorDrawable, counts as white, so the fade
        // then starts from white.
        val fromColor = (mainLayout.background as? ColorDrawable)?.color ?: Color.WHITE
        val toColor = if (isDark) Color.parseColor("#121212") else Color.WHITE

        if (animate) {
            ValueAnimator.ofObject(ArgbEvaluator(), fromColor, toColor).apply {
                duration = 600
                // animatedValue holds the blended ARGB Int that ArgbEvaluator produces, hence the
                // cast.
                addUpdateListener { mainLayout.setBackgroundColor(it.animatedValue as Int) }
                start()
            }
        } else {
            mainLayout.setBackgroundColor(toColor)
        }

        if (isDark) {
            darkModeLayout.setBackgroundColor(Color.parseColor("#1E1E1E"))
            tvWelcome.setTextColor(Color.WHITE)
            tvResult.setTextColor(Color.WHITE)
            modeText.text = "Dark Mode"
            modeText.setTextColor(Color.WHITE)
            modeImage.setImageResource(R.drawable.ic_moon)
            tilName.boxBackgroundColor = Color.parseColor("#2C2C2C")
            etName.setTextColor(Color.WHITE)
            etName.setHintTextColor(Color.LTGRAY)
            tilName.hintTextColor = ColorStateList.valueOf(Color.LTGRAY)
        } else {
            darkModeLayout.setBackgroundColor(Color.parseColor("#EDE7F6"))
            tvWelcome.setTextColor(Color.parseColor("#222222"))
            tvResult.setTextColor(Color.parseColor("#555555"))
            modeText.text = "Light Mode"
            modeText.setTextColor(Color.parseColor("#333333"))
            modeImage.setImageResource(R.drawable.ic_sun)
            tilName.boxBackgroundColor = Color.parseColor("#F2B4FF")
            etName.setTextColor(Color.BLACK)
            etName.setHintTextColor(Color.DKGRAY)
            tilName.hintTextColor = ColorStateList.valueOf(Color.DKGRAY)
        }

        // The button colours are the same in both modes and are set again on every call.
        btnSave.setBackgroundColor(Color.parseColor("#4CAF50"))
        btnShow.setBackgroundColor(Color.parseColor("#2196F3"))
        btnClear.setBackgroundColor(Color.parseColor("#F44336"))
        btnExit.setBackgroundColor(Color.parseColor("#9C27B0"))
    }
}
