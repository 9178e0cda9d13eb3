/*
 * Holds the Uri, the looping flag and the scale type until play() builds a fresh MediaPlayer from
 * them, prepares it asynchronously and starts it once prepared. The Surface is shared between the
 * player and the TextureView callbacks. play() attaches whatever surface exists,
 * onSurfaceTextureAvailable attaches a new one to a running player, and onSurfaceTextureDestroyed
 * detaches it. The centre-crop matrix is recomputed whenever the scale type, the video size or the
 * view size changes. Call setDataSource before play(), because the context and Uri are read only
 * there.
 */
package galrolor.francelive.francelive.custom;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import java.io.IOException;

/**
 * Plays a video Uri on a TextureView with a MediaPlayer. The player starts at play(), and the
 * surface is attached whenever the view has one.
 */
public class FLTextureVideoView extends TextureView implements TextureView.SurfaceTextureListener {

    public enum ScaleType { CENTER_CROP }

    /**
     * Null before the first play(), after stopPlayer() and after a failed setDataSource.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Null until the texture is available and again after it is destroyed.
     */
    private Surface surface;
    private ScaleType scaleType;
    private Context context;
    private Uri uri;
    private boolean looping;
    /**
     * Zero until the player reports a size; updateTransform does nothing while videoWidth is 0.
     */
    private int videoWidth, videoHeight;

    public FLTextureVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The view is its own listener, so the surface callbacks below decide where the player
        // draws.
        setSurfaceTextureListener(this);
    }

    public void setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
        updateTransform();
    }

    /**
     * Only stored; a running player keeps its old source until the next play().
     */
    public void setDataSource(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
    }

    /**
     * Read in play(), so a change affects the next player only.
     */
    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void play() {
        // Any earlier player is released first, so at most one exists at a time.
        stopPlayer();
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(context, uri);
        } catch (IOException e) {
            e.printStackTrace();
            stopPlayer();
            return;
        }
        // surface may still be null here; onSurfaceTextureAvailable attaches it later.
        mediaPlayer.setSurface(surface);
        mediaPlayer.setLooping(looping);
        mediaPlayer.setOnVideoSizeChangedListener((mp, width, height) -> {
            videoWidth = width;
            videoHeight = height;
            updateTransform();
        });
        mediaPlayer.setOnPreparedListener(MediaPlayer::start);
        mediaPlayer.prepareAsync();
    }

    public void stop() {
        stopPlayer();
    }

    public void stopPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * TextureView stretches the video to the view, so the matrix undoes that stretch and applies
     * the larger fit ratio, filling the view and cropping the overflow around the centre. For a
     * 1000x500 view and a 1920x1080 video, scale = max(0.521, 0.463) = 0.521, giving an x factor
     * of 0.521*1920/1000 = 1.0 and a y factor of 0.521*1080/500 = 1.125, so the top and bottom are
     * cropped.
     */
    private void updateTransform() {
        if (scaleType != ScaleType.CENTER_CROP || videoWidth == 0) {
            return;
        }
        float scale = Math.max((float) getWidth() / videoWidth, (float) getHeight() / videoHeight);
        Matrix matrix = new Matrix();
        matrix.setScale(scale * videoWidth / getWidth(), scale * videoHeight / getHeight(), getWidth() / 2f, getHeight() / 2f);
        setTransform(matrix);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        surface = new Surface(surfaceTexture);
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
        updateTransform();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        updateTransform();
    }

    /**
     * Detaches the player before the surface is released so it stops drawing into it; returning
     * true lets the TextureView release the SurfaceTexture itself.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(null);
        }
        surface.release();
        surface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
