package com.common.listener;

/**
 * Listener slot of BaseRvAdapter for row events; no adapter fires one yet.
 */
public interface ItemEventListener<T> {
}
