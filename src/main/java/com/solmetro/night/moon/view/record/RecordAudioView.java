package com.solmetro.night.moon.view.record;

import android.content.Context;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Hold to record: on press the listener prepares (permission) and names the file, the view
 * records AMR to it with MediaRecorder (selected while recording) and on release, or after at
 * most 15 s, stops and hands the take to onRecordStop (onRecordCancel(false) if the recorder
 * failed). onPlayComplete() reports the end of the playback that follows as onRecordFinish.
 */
public class RecordAudioView extends ImageView {
    /** A take is cut off here at the latest (AudioRecodActivity stops it at 15000 ms too). */
    private static final long MAX_RECORD_MS = 15000L;
    /**
     * Kept in a field so that release() can remove this same Runnable with removeCallbacks.
     */
    private final Runnable maxStop = this::stopRecord;
    private RecordAudioListener listener;
    private MediaRecorder recorder;

    public interface RecordAudioListener {
        boolean onRecordPrepare();

        /** Returns the path to record to. */
        String onRecordStart();

        boolean onRecordStop();

        boolean onRecordCancel(boolean shouldKeep);

        void onRecordFinish();
    }

    public RecordAudioView(Context context) {
        this(context, null);
    }

    public RecordAudioView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRecordAudioListener(RecordAudioListener listener) {
        this.listener = listener;
    }

    /** Ready for a take: nothing recording. */
    public void init() {
        release();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // With recorder != null a second press is ignored while a take runs. When
                // onRecordPrepare() returns false, nothing starts.
                if (recorder == null && listener != null && listener.onRecordPrepare()) {
                    startRecord(listener.onRecordStart());
                }
                // Returns true for DOWN even when nothing starts, so that UP and CANCEL are still
                // delivered to this view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // UP and CANCEL both end the take; stopRecord() does nothing if no take is
                // running.
                stopRecord();
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void startRecord(String path) {
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(path);
            recorder.prepare();
            recorder.start();
            setSelected(true);
            // The delayed stop caps the take at MAX_RECORD_MS; release() removes it if the take
            // ends earlier.
            postDelayed(maxStop, MAX_RECORD_MS);
        } catch (Exception e) {
            // Any setup failure frees the recorder and clears the field, so the next press can
            // start a take again.
            recorder.release();
            recorder = null;
            listener.onRecordCancel(false);
        }
    }

    /** Stops the recorder if it runs; false when there was none or it had recorded nothing. */
    private boolean release() {
        // Runs even with no recorder, so init() always drops a pending cap and clears the selected
        // state.
        removeCallbacks(maxStop);
        setSelected(false);
        if (recorder == null) return false;
        boolean ok = true;
        try {
            // stop() throws when nothing valid was recorded, e.g. on a release right after start;
            // the take then counts as failed.
            recorder.stop();
        } catch (RuntimeException e) {
            ok = false;
        }
        recorder.release();
        recorder = null;
        return ok;
    }

    /** Ends a running take and reports it (a take that failed is cancelled). */
    public void stopRecord() {
        if (recorder == null) return;
        if (release()) {
            listener.onRecordStop();
        } else {
            listener.onRecordCancel(false);
        }
    }

    /** The take is sent: stop without reporting, the file stays. */
    public void confirmRecord() {
        release();
    }

    /** The take is dropped: the listener deletes it. */
    public void cancelRecord() {
        release();
        listener.onRecordCancel(false);
    }

    public void onPlayComplete() {
        listener.onRecordFinish();
    }
}
