/*
 * Forwards the id of each utterance that the speech engine finishes to MainActivity.MainToast on
 * the UI thread; start and error events do nothing.
 */
package com.lornelio.justlikechineseenglish;

import android.speech.tts.UtteranceProgressListener;

/**
 * Hands each finished utterance's id (its text) to MainActivity.MainToast on the UI thread.
 */
public class ttsUtteranceListener extends UtteranceProgressListener {

    @Override
    public void onStart(String utteranceId) {
    }

    @Override
    public void onDone(final String utteranceId) {
        final MainActivity MainX = (MainActivity) MainActivity.activity;
        // Engine callbacks may arrive off the UI thread, so the toast call is posted to it.
        MainX.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MainX.MainToast(utteranceId);
            }
        });
    }

    @Override
    public void onError(String utteranceId) {
    }
}
