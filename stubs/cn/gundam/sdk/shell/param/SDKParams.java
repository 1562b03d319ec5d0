// Stand-in for the UC game SDK (outside code that no registry serves): named call parameters.
package cn.gundam.sdk.shell.param;

import java.util.LinkedHashMap;

public class SDKParams extends LinkedHashMap<String, Object> {
}
