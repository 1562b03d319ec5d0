// Stand-in for the UC game SDK (outside code that no registry serves). It keeps the SDK's state
// (initialised, logged in), checks calls as the SDK does, and answers through events handed to the
// registered receivers' @Subscribe methods. As a billing stand-in it answers every pay unpaid, unless
// a test's own call to setPaysSucceed says otherwise. deliver() stands for the SDK's own UI (a login
// or pay the player cancels, an account switch).
package cn.uc.gamesdk;

import android.app.Activity;
import android.os.Bundle;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.param.SDKParams;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

public class UCGameSdk {
    private static final UCGameSdk DEFAULT_SDK = new UCGameSdk();

    private final Set<SDKEventReceiver> receivers = new LinkedHashSet<>();
    private boolean initialised;
    private boolean loggedIn;
    private boolean paysSucceed;

    public static UCGameSdk defaultSdk() {
        return DEFAULT_SDK;
    }

    public void registerSDKEventReceiver(SDKEventReceiver receiver) {
        receivers.add(receiver);
    }

    public void unregisterSDKEventReceiver(SDKEventReceiver receiver) {
        receivers.remove(receiver);
    }

    public void initSdk(Activity activity, SDKParams params) throws AliLackActivityException {
        if (activity == null) {
            throw new AliLackActivityException("activity is null");
        }
        Object gameParams = params.get("gameParams");
        if (!(gameParams instanceof ParamInfo) || ((ParamInfo) gameParams).getGameId() <= 0) {
            deliver(2, "gameId must be positive");
            return;
        }
        initialised = true;
        deliver(1);
    }

    public void login(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
        check(activity);
        loggedIn = true;
        deliver(4, UUID.randomUUID().toString());
    }

    public void logout(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
        check(activity);
        boolean wasLoggedIn = loggedIn;
        loggedIn = false;
        deliver(wasLoggedIn ? 13 : 14);
    }

    public void exit(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
        check(activity);
        deliver(15, "exit confirmed");
    }

    public void pay(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
        check(activity);
        if (!loggedIn || !paysSucceed) {
            deliver(8, loggedIn ? "not paid" : "not logged in");
            return;
        }
        Bundle result = new Bundle();
        result.putString("cp_order_id", String.valueOf(params.get("cp_order_id")));
        result.putString("order_amount", String.valueOf(params.get("order_amount")));
        deliver(7, result);
    }

    public void switchAccountCallback(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
        check(activity);
        loggedIn = Boolean.TRUE.equals(params.get("success"));
    }

    /** For tests only: whether the pays that follow are paid. */
    public void setPaysSucceed(boolean paysSucceed) {
        this.paysSucceed = paysSucceed;
    }

    /** Hands event {@code event} to every registered receiver's @Subscribe methods for it. */
    public void deliver(int event, Object... args) {
        for (SDKEventReceiver receiver : new ArrayList<>(receivers)) {
            for (Method method : receiver.getClass().getDeclaredMethods()) {
                Subscribe subscribe = method.getAnnotation(Subscribe.class);
                if (subscribe == null || subscribe.event() != event) {
                    continue;
                }
                try {
                    method.setAccessible(true);
                    method.invoke(receiver, Arrays.copyOf(args, method.getParameterCount()));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    private void check(Activity activity) throws AliLackActivityException, AliNotInitException {
        if (!initialised) {
            throw new AliNotInitException("sdk is not initialised");
        }
        if (activity == null) {
            throw new AliLackActivityException("activity is null");
        }
    }
}
