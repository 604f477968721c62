package com.seldenix.base.listener;

public interface ExitListener {
    void onExit();
}
