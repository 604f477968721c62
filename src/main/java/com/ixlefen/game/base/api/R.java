package com.ixlefen.game.base.api;

public final class R {

    private R() {
    }
}
