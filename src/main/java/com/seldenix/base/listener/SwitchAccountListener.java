package com.seldenix.base.listener;

public interface SwitchAccountListener {
}
