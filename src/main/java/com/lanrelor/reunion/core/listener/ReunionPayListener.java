/*
 * IPayAdapter.pay answers here with one of three outcomes.
 */
package com.lanrelor.reunion.core.listener;

/**
 * Result of a pay.
 */
public interface ReunionPayListener {
    void onSuccess();

    void onCancel();

    void onError(String errMessage);
}
