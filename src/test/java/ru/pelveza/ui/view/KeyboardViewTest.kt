/*
 * Builds a KeyboardView with the app theme under Robolectric, taps five of its keys by view id,
 * and checks that the listener gets each tap in order, either as a digit string or as a named
 * action.
 */
package ru.pelveza.ui.view

import android.view.ContextThemeWrapper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import res.ViewIds

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class KeyboardViewTest {
    @Test
    fun keysReachTheListener() {
        val keyboard = KeyboardView(ContextThemeWrapper(RuntimeEnvironment.getApplication(), ru.pelveza.R.style.AppTheme), null)
        val keys = mutableListOf<String>()
        keyboard.setListener(object : KeyboardView.KeyboardListener {
            override fun onDigit(digit: String) { keys.add(digit) }
            override fun onBackspace() { keys.add("backspace") }
            override fun onClear() { keys.add("clear") }
        })
        listOf(ViewIds.KEYBOARD_DIGIT_1, ViewIds.KEYBOARD_DIGIT_0, ViewIds.KEYBOARD_DIGIT_9, ViewIds.KEYBOARD_BACKSPACE, ViewIds.KEYBOARD_CLEAR)
            .forEach { keyboard.findViewById<android.view.View>(it)!!.performClick() }
        // Digits arrive as their own text, so the expected list mixes "1", "0" and "9" with the
        // labels that the listener adds for backspace and clear.
        assertEquals(listOf("1", "0", "9", "backspace", "clear"), keys)
    }
}
