/*
 * Passes a game order to the UC SDK's payment call. pay stores the game's listener in a static
 * field, where ActivityAdapter's event receiver later reads it to deliver the asynchronous
 * success, cancel or error. pay then validates the order, builds the SDK parameters into a second
 * static field, and posts the SDK call to the activity's UI thread. Validation failures and
 * exceptions from that call reach the same listener through onError.
 */
package com.lanrelor.reunion.apiadapter.uc;

import android.app.Activity;

import cn.gundam.sdk.shell.param.SDKParams;
import cn.uc.gamesdk.UCGameSdk;

import com.lanrelor.reunion.apiadapter.IPayAdapter;
import com.lanrelor.reunion.apiadapter.uc.util.ChannelConstant;
import com.lanrelor.reunion.core.bean.OrderInfo;
import com.lanrelor.reunion.core.helper.AppInfoHelper;
import com.lanrelor.reunion.core.listener.ChannelSelectPayListener;
import com.lanrelor.reunion.core.listener.ReunionPayListener;
import com.lanrelor.reunion.utils.CommonUtil;
import com.lanrelor.reunion.utils.ReunionLog;

import org.json.JSONException;
import org.json.JSONObject;

public class PayAdapter implements IPayAdapter {
    /**
     * Replaced on each pay call, so SDK results go to the listener of the most recent pay.
     */
    private static ReunionPayListener reunionPayListener = null;
    /**
     * Written by handlePayParams and read by the posted runnable when it runs.
     */
    private static SDKParams mPayParam;

    static ReunionPayListener getReunionPayListener() {
        return reunionPayListener;
    }

    @Override
    public void openPayPage(Activity activity, OrderInfo orderInfo, ChannelSelectPayListener listener) {
        // Confirms at once with a fixed pay type stored under INFULL_TYPE_NAME; the order is not
        // inspected.
        JSONObject data = new JSONObject();
        try {
            data.put(ChannelConstant.INFULL_TYPE_NAME, ChannelConstant.INFULL_TYPE);
        } catch (JSONException e) {
            ReunionLog.printStackTrace(e);
        }
        ReunionLog.debug(String.format("[channelSdk->openPayPage, data-%s]", data.toString()));
        listener.onConfirm(data);
    }

    @Override
    public void pay(Activity activity, OrderInfo orderInfo, ReunionPayListener payListener) {
        // Stored before validation, so both the early onError below and later SDK events use this
        // listener.
        reunionPayListener = payListener;
        try {
            handlePayParams(orderInfo);
        } catch (IllegalArgumentException e) {
            ReunionLog.error(String.format("[channelSdk->pay params exception, msg-%s]", e.getMessage()));
            reunionPayListener.onError("下单失败，支付参数异常！");
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    UCGameSdk.defaultSdk().pay(activity, mPayParam);
                } catch (Exception e) {
                    ReunionLog.error(String.format("[channelSdk->pay exception, msg-%s]", e.getMessage()));
                    ReunionLog.printStackTrace(e);
                    reunionPayListener.onError(String.format("支付异常，%s", e.getMessage()));
                }
            }
        });
    }

    /**
     * 处理支付参数
     *
     * @param orderInfo
     */
    private void handlePayParams(OrderInfo orderInfo) throws IllegalArgumentException {
        ReunionLog.debug(String.format("[channelSdk->pay orderInfo, appOrderNo-%s, platformOrderNo-%s, infullData-%s]",
                orderInfo.getAppOrderNo(),
                orderInfo.getPlatformOrderNo(),
                orderInfo.getInfullData()));

        // The checks run in this order and the first failure throws. For example, infullData
        // {"cpOrderId":"A1","amount":"6.00"}, with a non-blank app name and product name, passes
        // and yields order_amount "6.00" and notify_url "".
        if (CommonUtil.isBlank(orderInfo.getInfullData())) {
            throw new IllegalArgumentException("orderInfo.infullData isEmpty");
        }
        JSONObject infullData;
        try {
            infullData = new JSONObject(orderInfo.getInfullData());
        } catch (JSONException e) {
            throw new IllegalArgumentException(String.format("infullData is not jsonObject, infullData-%s", orderInfo.getInfullData()));
        }

        if (CommonUtil.isBlank(AppInfoHelper.getAppName())) {
            throw new IllegalArgumentException("appName isEmpty]");
        }
        if (CommonUtil.isBlank(orderInfo.getProductName())) {
            throw new IllegalArgumentException("orderInfo.productName isEmpty]");
        }
        String cpOrderId = infullData.optString("cpOrderId");
        if (CommonUtil.isBlank(cpOrderId)) {
            throw new IllegalArgumentException("infullData.cpOrderId isEmpty]");
        }
        String amount = infullData.optString("amount");
        if (CommonUtil.isBlank(amount)) {
            throw new IllegalArgumentException("infullData.amount isEmpty");
        }
        // notifyUrl is optional and defaults to an empty string; cpOrderId and amount are
        // required.
        String notifyUrl = infullData.optString("notifyUrl", "");

        mPayParam = new SDKParams();
        // UC
        mPayParam.put("app_name", AppInfoHelper.getAppName());// 游戏名称，必传
        mPayParam.put("product_name", orderInfo.getProductName());// 商品名称，必传
        mPayParam.put("order_amount", amount);// 价格，必传
        mPayParam.put("notify_url", notifyUrl);// 通知地址
        mPayParam.put("cp_order_id", cpOrderId);// cp订单号
        mPayParam.put("attach_info", orderInfo.getPlatformOrderNo());// 透档

        ReunionLog.debug(String.format("[channelSdk->pay params-%s]", mPayParam.toString()));
    }
}
