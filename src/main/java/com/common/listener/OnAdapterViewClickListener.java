package com.common.listener;

/**
 * Listener slot of BaseRvAdapter for clicks on views inside a row; no adapter fires one yet.
 */
public interface OnAdapterViewClickListener<T> {
}
