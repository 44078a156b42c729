/*
 * Wraps a MediaPlayer that renders into a SurfaceView and tracks two states: playState, what the
 * player is actually doing, and targetState, what the caller last asked for. The player opens only
 * once a URI is set and the surface exists, so openVideo does its work from setVideoURI or from
 * surfaceCreated, whichever comes second. Preparation is asynchronous, and the listener classes
 * update the shared fields on prepare, size change, completion, error, info and buffering. Calls
 * such as start and seekTo made before preparation are recorded and applied later by
 * PreparedListener.
 */
package com.calnovex.beauty.core.ui.beauty.helper.player;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

public class VideoPlayer {
    private static final String TAG = "VideoPlayer";

    /**
     * PREPARED, PLAYING, PAUSED and COMPLETED count as ready for player calls, per
     * isInPlaybackState.
     */
    static final int STATE_ERROR = -1;
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    static final int STATE_PREPARED = 2;
    static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;
    static final int STATE_COMPLETED = 5;

    // surface states
    private static final int STATE_SURFACE_CREATED = 21;
    private static final int STATE_SURFACE_CHANGED = 22;
    private static final int STATE_SURFACE_DESTROYED = 23;

    private Uri videoUri;
    private int reservedInt;
    int videoWidth;
    int videoHeight;
    private int surfaceWidth;
    private int surfaceHeight;

    MediaPlayer.OnCompletionListener userCompletionListener;
    MediaPlayer.OnPreparedListener userPreparedListener;
    MediaPlayer.OnBufferingUpdateListener userBufferingListener;
    MediaPlayer.OnErrorListener userErrorListener;
    MediaPlayer.OnInfoListener userInfoListener;
    /**
     * Last percentage reported by BufferingListener; reset to 0 on each openVideo.
     */
    int bufferPercent;
    /**
     * Position to resume from, saved by pause and by surface destruction and set by a deferred
     * seekTo.
     */
    int seekPosition;
    /**
     * Seek requested before the player was ready; cleared by the next direct seek.
     */
    int pendingSeek;

    private boolean looping;
    private boolean muted;
    private boolean fullScreen;

    SurfaceView surfaceView;
    /**
     * Non-null only between surfaceCreated and surfaceDestroyed; openVideo and PreparedListener
     * leave the player alone while it is null.
     */
    SurfaceHolder surfaceHolder;
    private Context context;
    MediaPlayer mediaPlayer;

    /**
     * Last surface callback seen, one of the STATE_SURFACE_ constants; zero before the first
     * callback.
     */
    private int surfaceState;
    int playState;
    int targetState;

    /**
     * Each listener is created once with this player as owner and reattached on every openVideo.
     */
    MediaPlayer.OnVideoSizeChangedListener videoSizeListener = new VideoSizeListener(this);

    MediaPlayer.OnPreparedListener preparedListener = new PreparedListener(this);

    private MediaPlayer.OnCompletionListener completionListener = new CompletionListener(this);

    private MediaPlayer.OnInfoListener infoListener = new InfoListener(this);

    private MediaPlayer.OnErrorListener errorListener = new ErrorListener(this);

    private MediaPlayer.OnBufferingUpdateListener bufferingListener = new BufferingListener(this);

    public VideoPlayer() {
        this.playState = STATE_IDLE;
        this.targetState = STATE_IDLE;
        this.mediaPlayer = null;
        this.surfaceHolder = null;
    }

    public void setSurfaceView(SurfaceView surfaceView) {
        // The context is needed by setDataSource; surfaceHolder becomes non-null only through the
        // callback registered here, so openVideo never runs before this.
        this.context = surfaceView.getContext();
        this.surfaceView = surfaceView;
        SurfaceHolder surfaceHolder = this.surfaceView.getHolder();
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        surfaceHolder.addCallback(new SurfaceCallback());
        videoWidth = 0;
        videoHeight = 0;
        playState = STATE_IDLE;
        targetState = STATE_IDLE;
    }

    public void setVideoPath(String path) {
        setVideoURI(Uri.parse(path));
    }

    public void setVideoURI(Uri uri) {
        this.videoUri = uri;
        this.pendingSeek = 0;
        // A new source clears deferred seeks so an old position is not applied to the new video.
        this.seekPosition = 0;
        this.openVideo();
    }

    public void openVideo() {
        if (videoUri != null && surfaceHolder != null) {
            try {
                if (mediaPlayer == null) {
                    mediaPlayer = new MediaPlayer();
                }

                // reset returns a reused player to the idle state so setDataSource is accepted
                // again, which is why the listeners are set afresh afterwards.
                mediaPlayer.reset();

                mediaPlayer.setOnPreparedListener(preparedListener);
                mediaPlayer.setOnVideoSizeChangedListener(videoSizeListener);
                mediaPlayer.setOnCompletionListener(completionListener);
                mediaPlayer.setOnErrorListener(errorListener);
                mediaPlayer.setOnInfoListener(infoListener);
                mediaPlayer.setOnBufferingUpdateListener(bufferingListener);
                this.bufferPercent = 0;
                mediaPlayer.setDataSource(context, videoUri);
                mediaPlayer.setDisplay(surfaceHolder);
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setScreenOnWhilePlaying(true);
                // prepareAsync returns at once and PreparedListener runs when preparation ends;
                // targetState is kept so a start() issued earlier still takes effect.
                mediaPlayer.prepareAsync();

                // we don't set the target state here either, but preserve the
                // target state that was there before.
                playState = STATE_PREPARING;
            } catch (IOException ex) {
                Log.w(TAG, "Unable to open content: " + videoUri, ex);
                playState = STATE_ERROR;
                targetState = STATE_ERROR;
                // Open failures go through the same listener as playback errors, so the user error
                // listener sees them as MEDIA_ERROR_UNKNOWN with extra 0.
                errorListener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);

            } catch (IllegalArgumentException ex) {
                Log.w(TAG, "Unable to open content: " + videoUri, ex);
                playState = STATE_ERROR;
                targetState = STATE_ERROR;
                errorListener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
        }
    }

    public void start() {
        // Example: called right after setVideoURI, the state is PREPARING, so only targetState
        // becomes PLAYING and PreparedListener starts playback once ready.
        if (isInPlaybackState()) {
            mediaPlayer.start();
            playState = STATE_PLAYING;
        }
        targetState = STATE_PLAYING;
    }

    public void pause() {
        if (isInPlaybackState()) {
            if (mediaPlayer.isPlaying()) {
                // Saved so a re-prepare after the surface is recreated resumes here.
                seekPosition = mediaPlayer.getCurrentPosition();
                mediaPlayer.pause();
                playState = STATE_PAUSED;
            }
        }
        // A paused target keeps PreparedListener from starting a player that is still preparing.
        targetState = STATE_PAUSED;
    }

    public void stopPlayback() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            // IDLE makes isInPlaybackState false for the stopped player; a later openVideo resets
            // and reuses the same instance.
            playState = STATE_IDLE;
            targetState = STATE_IDLE;
        }
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            // Dropping the reference makes the next openVideo create a new MediaPlayer.
            mediaPlayer = null;
        }
        playState = STATE_IDLE;
        targetState = STATE_IDLE;
    }

    private boolean isInPlaybackState() {
        return (mediaPlayer != null &&
                playState != STATE_ERROR &&
                playState != STATE_IDLE &&
                playState != STATE_PREPARING);
    }

    public int getDuration() {
        if (isInPlaybackState()) {
            return mediaPlayer.getDuration();
        }
        // -1 means the duration is unknown until the player is prepared.
        return -1;
    }

    public int getCurrentPosition() {
        if (isInPlaybackState()) {
            return mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    public void seekTo(int position) {
        if (isInPlaybackState()) {
            mediaPlayer.seekTo(position);
            pendingSeek = 0;
            seekPosition = 0;
        } else {
            // Stored in both fields: PreparedListener applies it after preparation, and
            // surfaceCreated applies it when the player is already prepared.
            pendingSeek = position;
            seekPosition = position;
        }
    }

    public boolean isPlaying() {
        return isInPlaybackState() && mediaPlayer.isPlaying();
    }

    public int getBufferPercentage() {
        if (mediaPlayer != null) {
            // The last reported value is kept after stopPlayback and drops to 0 only after
            // release.
            return bufferPercent;
        }
        return 0;
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        this.userPreparedListener = listener;
    }

    public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener listener) {
        this.userBufferingListener = listener;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        this.userCompletionListener = listener;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        this.userErrorListener = listener;
    }

    public void setOnInfoListener(MediaPlayer.OnInfoListener listener) {
        this.userInfoListener = listener;
    }

    public boolean isSurfaceDestroyed() {
        return this.getSurfaceState() == STATE_SURFACE_DESTROYED;
    }

    public int getSurfaceState() {
        return surfaceState;
    }

    /**
     * Follows the surface lifetime: creation attaches the holder and opens or resumes the player,
     * destruction detaches it and pauses.
     */
    private final class SurfaceCallback implements SurfaceHolder.Callback {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            surfaceState = STATE_SURFACE_CREATED;
            surfaceHolder = holder;
            Log.i(TAG, "----------surfaceCreated,pos=" + VideoPlayer.this.seekPosition);
            // Prepared while no surface was attached: starts at once and restores the saved
            // position instead of preparing again.
            if (playState == STATE_PREPARED) {
                start();
                if (seekPosition > 0) {
                    seekTo(seekPosition);
                }
            } else {
                // Any other state, including playing or paused before the last surface was
                // destroyed, re-prepares; seekPosition survives openVideo, so PreparedListener
                // resumes there and restarts if targetState is still PLAYING.
                openVideo();
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
            surfaceWidth = w;
            surfaceHeight = h;
            surfaceState = STATE_SURFACE_CHANGED;
            Log.i(TAG, "----------surfaceChanged,width=" + w + ",height=" + h);
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            Log.i(TAG, "----------surfaceDestroyed");
            surfaceState = STATE_SURFACE_DESTROYED;
            surfaceHolder = null;
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                seekPosition = mediaPlayer.getCurrentPosition();
                // playState and targetState are left unchanged, so the next surfaceCreated sees
                // the old state and reopens the video.
                mediaPlayer.pause();
            }
        }
    }
}
