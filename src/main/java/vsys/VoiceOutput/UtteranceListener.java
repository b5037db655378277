/*
 * Text-to-speech listener that, on completion, clears the service's isReading flag and calls
 * playTTS if listTalkTask still holds items. It then passes the utterance id to action_callback
 * and nulls it so it fires once.
 */
package vsys.VoiceOutput;

import android.speech.tts.UtteranceProgressListener;

import miveren.hlibs.android.helper.Ui;

class UtteranceListener extends UtteranceProgressListener {
    final USBService service;

    UtteranceListener(USBService s) {
        service = s;
    }

    @Override
    public void onDone(String utteranceId) {
        Ui.r(() -> {
            service.isReading = false;
            if (!service.listTalkTask.isEmpty()) {
                service.playTTS();
            }
            if (service.action_callback != null) {
                service.action_callback.a(utteranceId);
                service.action_callback = null;
            }
        });

    }

    @Override
    public void onError(String utteranceId) {
        // Unlike onDone, this runs directly and starts no queued task.
        service.isReading = false;

    }

    @Override
    public void onStart(String utteranceId) {

    }
}
