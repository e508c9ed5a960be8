/*
 * Robolectric tests drive SplashActivity and MainActivity through their real lifecycles and check
 * the effects on the "UserData" shared preferences, on the views and on the latest toast. Each
 * test seeds preferences with commit() before it builds an activity, so the activity reads them
 * during setup(). The splash test pauses the choreographer and advances the main looper by hand to
 * pin down the 2500 ms hand-over. Each test builds its own activities through the helper functions
 * below.
 */
package com.example.mode

import android.content.Context
import android.graphics.Color
import android.os.Looper
import android.widget.Button
import android.widget.Switch
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ModeTest {

    /**
     * commit() writes synchronously, so values seeded here are already visible when an activity is
     * created on the next line.
     */
    private val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("UserData", Context.MODE_PRIVATE)

    /**
     * setup() runs the activity through create, start and resume, so anything onCreate reads from
     * preferences is already applied when get() returns.
     */
    private fun main() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun splash() = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

    /**
     * Builds a new splash on each call, so the colour reflects the darkMode value stored at that
     * moment: white when true and black when false, as the switch test checks.
     */
    private fun splashTextColor() = splash().findViewById<TextView>(R.id.loadingText).currentTextColor

    /**
     * performClick runs the button's click listener synchronously, so assertions right after it
     * see its effects.
     */
    private fun MainActivity.click(id: Int) = findViewById<Button>(id).performClick()

    private fun MainActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun splashThemesFromSavedFlagAndOpensMainAfter2500ms() {
        val app = RuntimeEnvironment.getApplication()
        // The launcher intent must resolve to SplashActivity, not MainActivity.
        assertEquals(SplashActivity::class.java.name, app.packageManager.getLaunchIntentForPackage(app.packageName)?.component?.className)
        ShadowChoreographer.setPaused(true) // else the fade-in's frames move the clock past the hand-over
        prefs.edit().putBoolean("darkMode", true).commit()
        val splash = splash()
        assertEquals(Color.WHITE, splash.findViewById<TextView>(R.id.loadingText).currentTextColor)

        // Nothing may start after 2499 ms, and one more millisecond must start MainActivity, so
        // the delay is exactly 2500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2499))
        assertNull(shadowOf(splash).nextStartedActivity)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1))
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
        assertTrue(splash.isFinishing)

        val left = Robolectric.buildActivity(SplashActivity::class.java).setup()
        left.get().onBackPressed() // Back during the splash finishes and destroys it; nothing opens later
        // Takes the activity through to destroyed; idling a full 2500 ms afterwards then proves
        // the pending hand-over never fires.
        left.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500))
        assertNull(shadowOf(left.get()).nextStartedActivity)
    }

    @Test
    fun mainRestoresSavedNameAndDarkMode() {
        prefs.edit().putString("name", "Ann").putBoolean("darkMode", true).commit()
        val main = main()
        assertEquals("Hello, Ann 👋", main.text(R.id.tvResult))
        assertTrue(main.findViewById<Switch>(R.id.modeSwitch).isChecked)
        assertEquals("Dark Mode", main.text(R.id.modeText))
        // No toast, so the saved name is restored silently at creation.
        assertNull(ShadowToast.getLatestToast())
    }

    @Test
    fun saveStoresTrimmedNameAndRejectsBlank() {
        val main = main()
        val field = main.findViewById<TextView>(R.id.etName)
        // The surrounding spaces must be trimmed before the name is stored.
        field.text = "  Ann  "
        main.click(R.id.btnSave)
        assertEquals("Ann", prefs.getString("name", null))
        assertEquals("Save name ✅", ShadowToast.getTextOfLatestToast())

        prefs.edit().clear().commit()
        // Both empty and whitespace-only input count as blank: nothing is stored and the toast
        // asks for a name.
        for (blank in listOf("", "   ")) {
            field.text = blank
            main.click(R.id.btnSave)
            assertFalse(prefs.contains("name"))
            assertEquals("Write name", ShadowToast.getTextOfLatestToast())
        }
    }

    @Test
    fun showGreetsSavedNameOrToastsNone() {
        val main = main()
        main.click(R.id.btnShow)
        assertEquals("not Save😅", ShadowToast.getTextOfLatestToast())
        // Without a saved name, the result view keeps its ". . ." placeholder.
        assertEquals(". . .", main.text(R.id.tvResult))

        prefs.edit().putString("name", "Ann").commit()
        main.click(R.id.btnShow)
        assertEquals("Hello, Ann 👋", main.text(R.id.tvResult))
        assertEquals("Show Name ✅", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun clearRemovesNameButKeepsDarkMode() {
        prefs.edit().putString("name", "Ann").putBoolean("darkMode", true).commit()
        val main = main()
        // The typed text differs from the saved name, which shows that clear empties the field
        // whatever it holds.
        main.findViewById<TextView>(R.id.etName).text = "Bob"
        main.click(R.id.btnClear)
        assertFalse(prefs.contains("name"))
        assertTrue(prefs.getBoolean("darkMode", false))
        assertEquals(". . .", main.text(R.id.tvResult))
        assertEquals("", main.text(R.id.etName))
        assertEquals("Delete name 🗑️", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun switchStoresDarkModeForNextSplash() {
        val main = main()
        val switch = main.findViewById<Switch>(R.id.modeSwitch)
        // On a Switch, performClick toggles the checked state and fires its listener.
        switch.performClick()
        assertTrue(prefs.getBoolean("darkMode", false))
        assertEquals("Dark Mode", main.text(R.id.modeText))
        assertEquals("Dark Mode ON 🌙", ShadowToast.getTextOfLatestToast())
        // The switch's write must be visible to a newly created splash.
        assertEquals(Color.WHITE, splashTextColor())

        switch.performClick()
        assertFalse(prefs.getBoolean("darkMode", true))
        assertEquals("Light Mode", main.text(R.id.modeText))
        assertEquals(Color.BLACK, splashTextColor())
    }

    @Test
    fun exitToastsAndFinishes() {
        val main = main()
        main.click(R.id.btnExit)
        assertEquals("The program is closed 👋", ShadowToast.getTextOfLatestToast())
        // isFinishing is true only after finish() has been called, here by the exit button.
        assertTrue(main.isFinishing)
    }
}
