/*
 * A lazily created single instance that holds one public score field, which callers read and write
 * directly.
 */
package com.ixletra.onebooster.app.a;

public class SharedState {

    private static SharedState instance;

    public int score;

    public static SharedState getInstance() {
        if (instance == null) {
            instance = new SharedState();
        }
        return instance;
    }
}
