/*
 * A mutable pair of strings with getters and setters; both values are null until set.
 */
package com.jalririo.hatkaraoke;

public final class StringPair {
    private String first;
    private String second;

    public final String getFirst() {
        return first;
    }

    public final void setFirst(String first) {
        this.first = first;
    }

    public final String getSecond() {
        return second;
    }

    public final void setSecond(String second) {
        this.second = second;
    }
}
