package com.course.app.view

import android.content.Context
import android.media.AudioManager

/**
 * Short UI sounds through the system's sound effects, each one distinct. They play only while
 * the key-sound setting (SP.isOpenVoiceKey) is on.
 */
object SoundEffectManager {

    /** A button tap. */
    fun playClick() = play(AudioManager.FX_KEY_CLICK)

    /** A list item / page tap. */
    fun playPage() = play(AudioManager.FX_KEYPRESS_STANDARD)

    /** Back buttons and dialog cancel. */
    fun playDialogCancelClick() = play(AudioManager.FX_KEYPRESS_DELETE)

    /** Dialog confirm. */
    fun playDialogSaveClick() = play(AudioManager.FX_KEYPRESS_RETURN)

    private fun play(effect: Int) {
        if (!SP.isOpenVoiceKey) return
        val audioManager = SP.context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // The volume overload plays even when the system's touch sounds are off; -1 means the
        // default effect volume.
        audioManager.playSoundEffect(effect, -1f)
    }
}
