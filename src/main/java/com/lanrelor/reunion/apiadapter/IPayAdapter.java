/*
 * Declares payment as two calls. openPayPage reports the chosen pay type through
 * ChannelSelectPayListener.onConfirm, and pay reports success, cancel or error through
 * ReunionPayListener.
 */
package com.lanrelor.reunion.apiadapter;

import android.app.Activity;

import com.lanrelor.reunion.core.bean.OrderInfo;
import com.lanrelor.reunion.core.listener.ChannelSelectPayListener;
import com.lanrelor.reunion.core.listener.ReunionPayListener;

/**
 * A channel's payment: the pay page that picks the pay type, and the pay itself.
 */
public interface IPayAdapter {
    void openPayPage(Activity activity, OrderInfo orderInfo, ChannelSelectPayListener listener);

    void pay(Activity activity, OrderInfo orderInfo, ReunionPayListener payListener);
}
