// Stand-in for the UC game SDK (outside code that no registry serves).
package cn.gundam.sdk.shell.open;

public enum UCOrientation {
    PORTRAIT, LANDSCAPE
}
