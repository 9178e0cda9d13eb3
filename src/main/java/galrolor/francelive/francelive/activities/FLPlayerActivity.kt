/*
 * Plays one media URL, taken from the launching intent, in a full-screen view without playback
 * controls. prepare builds that intent, and onCreate binds the video view and the done text. The
 * lifecycle methods share the player field: onResume starts or continues playback, onPause pauses
 * it, and onStop releases it and sets the field to null.
 */
package galrolor.francelive.francelive.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.StyledPlayerView
import galrolor.francelive.francelive.R

class FLPlayerActivity : FLActivity() {

    /**
     * Read from the extras on first access; it is null when the extra is missing or is not a
     * String, and onResume then closes the activity.
     */
    private val url: String? by lazy {
        intent.extras?.get(EXTRA_URL) as? String
    }

    var player: SimpleExoPlayer? = null

    private var mainMediaVideoView: StyledPlayerView? = null
    private var mainMediaDoneTextView: TextView? = null

    companion object {
        private const val EXTRA_URL = "FLPlayerActivity.URL"

        @JvmStatic
        fun prepare(context: Context, url: String): Intent {
            return Intent(context, FLPlayerActivity::class.java).putExtra(EXTRA_URL, url)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_player)

        mainMediaVideoView = findViewById(R.id.mainMediaVideoView)
        mainMediaDoneTextView = findViewById(R.id.mainMediaDoneTextView)
    }

    override fun onResume() {
        super.onResume()

        // Paused without being stopped, the same player carries on; after onStop released it, a
        // new player is built, so each visible period owns exactly one player.
        player?.let {
            it.play()
            return
        }
        player = SimpleExoPlayer.Builder(this).build()
        mainMediaVideoView?.player = player
        mainMediaVideoView?.useController = false
        url?.let { url ->
            val mediaItem = MediaItem.fromUri(url)
            player?.setMediaItem(mediaItem)
            player?.prepare()
            player?.play()
        } ?: run {
            // With no URL the activity closes straight away, and the zero animation ids suppress
            // the exit transition.
            finish()
            overridePendingTransition(0, 0)
        }

        mainMediaDoneTextView?.setOnClickListener {
            finish()
        }
    }

    override fun onPause() {
        super.onPause()
        player?.pause()
    }

    override fun onStop() {
        super.onStop()
        player?.stop()
        player?.release()
        // Dropping the released player lets the next onResume build a new one rather than call
        // play on a released instance.
        player = null
    }
}
