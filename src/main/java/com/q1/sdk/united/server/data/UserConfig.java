/*
 * Five public mutable string fields, each starting empty, with no methods.
 */
package com.q1.sdk.united.server.data;

public class UserConfig {
    public String nickName = "";
    public String serverId = "";
    public String roleId = "";
    public String userTag = "";
    public String customJson = "";
}
