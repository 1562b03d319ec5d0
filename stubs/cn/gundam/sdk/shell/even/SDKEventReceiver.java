// Stand-in for the UC game SDK (outside code that no registry serves): its subclasses hold the
// @Subscribe methods that UCGameSdk calls.
package cn.gundam.sdk.shell.even;

public abstract class SDKEventReceiver {
}
