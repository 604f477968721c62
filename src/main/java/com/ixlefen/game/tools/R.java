package com.ixlefen.game.tools;

public final class R {
    private R() {
        // no instance
    }
}
