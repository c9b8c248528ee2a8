package com.bumptech.glide.load.data;

/**
 * Told the outcome of a data fetch: the data, or the exception it failed with.
 */
public interface LoadCallback {

    void onDataReady(Object data);

    void onEncryptedError(Exception error);
}
