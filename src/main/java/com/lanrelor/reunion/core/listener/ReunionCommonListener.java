/*
 * IActivityAdapter.onSplashInit signals through onFinish that the splash step is done.
 */
package com.lanrelor.reunion.core.listener;

/**
 * A step that has finished.
 */
public interface ReunionCommonListener {
    void onFinish();
}
