package com.pili.pldroid.player.widget;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLMediaPlayer;

/**
 * Stand-in for PLDroidPlayer's PLVideoTextureView (Qiniu's video player view, which no registry
 * here serves). A renderer: it decodes and draws nothing, it keeps the effect of the calls (the
 * path, prepared, playing or paused, the position) and reports them to the listeners on the main
 * thread as the player does. Started on a path, it shows the buffering indicator until it is
 * prepared, then reports the video's size (1280x720), its buffer (100 %) and its first frame
 * (info 3); a blank path is an error. The position runs while it plays; a stream ("rtmp:") has no
 * duration, any other path FILE_DURATION, at whose end it completes.
 */
public class PLVideoTextureView extends FrameLayout {

    public static final long FILE_DURATION = 60 * 60 * 1000L;

    private String path;
    private boolean prepared;
    private boolean playing;
    private long position;
    private long playingSince;
    private View bufferingIndicator;
    private PLMediaPlayer.OnSeekCompleteListener seekCompleteListener;
    private PLMediaPlayer.OnBufferingUpdateListener bufferingUpdateListener;
    private PLMediaPlayer.OnCompletionListener completionListener;
    private PLMediaPlayer.OnErrorListener errorListener;
    private PLMediaPlayer.OnVideoSizeChangedListener videoSizeChangedListener;
    private PLMediaPlayer.OnInfoListener infoListener;

    public PLVideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Nothing decodes here, so the options change nothing. */
    public void setAVOptions(AVOptions options) {
    }

    /** Nothing is drawn here: the ratio (1 fit, 2 full, 3 16:9) changes nothing. */
    public void setDisplayAspectRatio(int ratio) {
    }

    public void setDisplayOrientation(int degrees) {
    }

    public void setScreenOnWhilePlaying(boolean screenOn) {
        setKeepScreenOn(screenOn);
    }

    public void setBufferingIndicator(View view) {
        bufferingIndicator = view;
    }

    public void setOnSeekCompleteListener(PLMediaPlayer.OnSeekCompleteListener l) {
        seekCompleteListener = l;
    }

    public void setOnBufferingUpdateListener(PLMediaPlayer.OnBufferingUpdateListener l) {
        bufferingUpdateListener = l;
    }

    public void setOnCompletionListener(PLMediaPlayer.OnCompletionListener l) {
        completionListener = l;
    }

    public void setOnErrorListener(PLMediaPlayer.OnErrorListener l) {
        errorListener = l;
    }

    public void setOnVideoSizeChangedListener(PLMediaPlayer.OnVideoSizeChangedListener l) {
        videoSizeChangedListener = l;
    }

    public void setOnInfoListener(PLMediaPlayer.OnInfoListener l) {
        infoListener = l;
    }

    public void setVideoPath(String path) {
        this.path = path;
        prepared = false;
        playing = false;
        position = 0;
    }

    public void start() {
        if (path == null || path.trim().isEmpty()) {
            post(() -> {
                if (errorListener != null) {
                    errorListener.onError(null, -1);
                }
            });
            return;
        }
        if (!playing) {
            playing = true;
            playingSince = SystemClock.uptimeMillis();
        }
        if (!prepared) {
            prepared = true;
            if (bufferingIndicator != null) {
                bufferingIndicator.setVisibility(View.VISIBLE);
            }
            post(() -> {
                if (bufferingIndicator != null) {
                    bufferingIndicator.setVisibility(View.GONE);
                }
                if (videoSizeChangedListener != null) {
                    videoSizeChangedListener.onVideoSizeChanged(null, 1280, 720);
                }
                if (bufferingUpdateListener != null) {
                    bufferingUpdateListener.onBufferingUpdate(null, 100);
                }
                if (infoListener != null) {
                    infoListener.onInfo(null, 3, 0);
                }
            });
        }
    }

    public void pause() {
        position = getCurrentPosition();
        playing = false;
    }

    public boolean isPlaying() {
        getCurrentPosition();
        return playing;
    }

    public long getCurrentPosition() {
        if (playing) {
            long now = SystemClock.uptimeMillis();
            position += now - playingSince;
            playingSince = now;
            long duration = getDuration();
            if (duration > 0 && position >= duration) {
                position = duration;
                playing = false;
                post(() -> {
                    if (completionListener != null) {
                        completionListener.onCompletion(null);
                    }
                });
            }
        }
        return position;
    }

    public long getDuration() {
        return prepared && !path.startsWith("rtmp:") ? FILE_DURATION : 0;
    }

    public int getBufferPercentage() {
        return prepared ? 100 : 0;
    }

    public void seekTo(long ms) {
        position = ms;
        playingSince = SystemClock.uptimeMillis();
        post(() -> {
            if (seekCompleteListener != null) {
                seekCompleteListener.onSeekComplete(null);
            }
        });
    }

    public void stopPlayback() {
        playing = false;
        prepared = false;
        position = 0;
    }
}
