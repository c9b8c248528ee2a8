package com.bumptech.glide;

import bytes.ByteSequence;

import okio.ByteString;
import okio.Options;

/**
 * A fixed list of byte strings that a reader can match its next bytes against.
 */
public final class SelectOptions {
    public final ByteSequence[] strings;
    public final Options options;

    private SelectOptions(ByteSequence[] strings, Options options) {
        this.strings = strings;
        this.options = options;
    }

    public static SelectOptions of(ByteSequence[] strings) {
        ByteString[] byteStrings = new ByteString[strings.length];
        for (int i = 0; i < strings.length; i++) {
            byteStrings[i] = strings[i].bytes;
        }
        return new SelectOptions(strings, Options.of(byteStrings));
    }
}
