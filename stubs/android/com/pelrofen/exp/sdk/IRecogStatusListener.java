// Stand-in for the courier-bill scanner SDK's IRecogStatusListener.
package com.pelrofen.exp.sdk;

public interface IRecogStatusListener {
    void onRecognizeExp(String result, int type);

    void onRecognizeError(int error);
}
