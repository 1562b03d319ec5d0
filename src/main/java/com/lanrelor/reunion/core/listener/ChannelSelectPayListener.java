/*
 * IPayAdapter.openPayPage answers here with the chosen pay type as JSON.
 */
package com.lanrelor.reunion.core.listener;

import org.json.JSONObject;

/**
 * The pay type chosen on the pay page.
 */
public interface ChannelSelectPayListener {
    void onConfirm(JSONObject data);
}
