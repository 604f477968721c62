package com.seldenix.base.listener;

public interface InviteListener {
}
