/*
 * Receives progress updates carried as a float, an int or a long.
 */
package com.belnelin.huluz.callback;

public interface ProgressCallback {

    void onFloatUpdate(int min, float current);
    void onIntUpdate(int current);
    void onLongUpdate(int max, long current);
}
