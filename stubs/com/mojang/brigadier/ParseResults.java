// Stand-in for Mojang Brigadier (not served on Maven Central): a typed line and its source, ready to run or complete.
package com.mojang.brigadier;

public class ParseResults<S> {
    final String input;
    final S source;

    ParseResults(String input, S source) {
        this.input = input;
        this.source = source;
    }
}
