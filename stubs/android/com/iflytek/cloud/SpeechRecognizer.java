// Stand-in for iFlytek MSC SpeechRecognizer: the text in system property "iflytek.heard" stands in for microphone + cloud.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.HashMap;

public class SpeechRecognizer {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final HashMap<String, String> mParams = new HashMap<>();
    private Object mSession;

    private SpeechRecognizer() {
    }

    public static SpeechRecognizer createRecognizer(Context context, final InitListener listener) {
        SpeechRecognizer recognizer = new SpeechRecognizer();
        if (listener != null) {
            recognizer.mHandler.post(() -> listener.onInit(0));
        }
        return recognizer;
    }

    /**
     * This stub only stores parameters and never reads them, so engine, language, endpoint and
     * audio-path settings have no effect, unlike the SDK, which applies them to recognition.
     */
    public boolean setParameter(String key, String value) {
        if (SpeechConstant.PARAMS.equals(key) && value == null) {
            mParams.clear();
        } else {
            mParams.put(key, value);
        }
        return true;
    }

    // Unset property: error 20006 (no recording). "" : silence, keeps listening. Text: heard once (then set to ""),
    // words split on whitespace, delivered as one final dictation result.
    public int startListening(final RecognizerListener listener) {
        final Object session = new Object();
        mSession = session;
        mHandler.post(() -> {
            if (mSession != session) {
                return;
            }
            String heard = System.getProperty("iflytek.heard");
            if (heard == null) {
                mSession = null;
                listener.onError(new SpeechError(20006, "录音失败"));
                return;
            }
            if (heard.trim().isEmpty()) {
                return;
            }
            System.setProperty("iflytek.heard", "");
            StringBuilder ws = new StringBuilder();
            for (String w : heard.trim().split("\\s+")) {
                ws.append(ws.length() == 0 ? "" : ",").append("{\"bg\":0,\"cw\":[{\"sc\":0,\"w\":").append(JSONObject.quote(w)).append("}]}");
            }
            listener.onBeginOfSpeech();
            mSession = null;
            listener.onEndOfSpeech();
            listener.onResult(new RecognizerResult("{\"sn\":1,\"ls\":true,\"bg\":0,\"ed\":0,\"ws\":[" + ws + "]}"), true);
        });
        return 0;
    }

    public boolean isListening() {
        return mSession != null;
    }

    public void cancel() {
        mSession = null;
    }

    public boolean destroy() {
        cancel();
        return true;
    }
}
