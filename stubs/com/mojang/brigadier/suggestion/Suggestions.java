// Stand-in for Mojang Brigadier (not served on Maven Central): the completions offered for a typed line.
package com.mojang.brigadier.suggestion;

import java.util.List;

public class Suggestions {
    private final List<String> list;

    public Suggestions(List<String> list) {
        this.list = list;
    }

    /** The suggested texts. */
    public List<String> getList() { return list; }
}
