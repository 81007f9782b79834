/*
 * Persists a set of debug overrides (pid, uuid, role id, user id and domain) in the store behind
 * MmkvUtils and reads them back. Each getter and saver pair shares one of the key constants, so a
 * value written by a save method is read by the matching debug getter.
 */
package com.q1.sdk.apm.manager;

import com.q1.sdk.apm.utils.MmkvUtils;

public class DebugModel {
    /**
     * These keys are non-final statics, and a value is found again only while its key still holds
     * the same string. Reassigning a key leaves whatever was saved under the old string
     * unreachable.
     */
    public static String pid_key = "pid_key";
    public static String uuid_key = "uuid_key";
    public static String roleId_key = "roleId_key";
    public static String userId_key = "userId_key";
    public static String domain_key = "domain_key";

    /**
     * Reads the int written by saveDebugPid. What comes back for a key that was never saved is
     * decided by MmkvUtils.
     */
    public static int debugPid() {
        return MmkvUtils.getInstance().getInt(pid_key);
    }

    public static String debugUuid() {
        return MmkvUtils.getInstance().getString(uuid_key);
    }

    public static String debugRoleId() {
        return MmkvUtils.getInstance().getString(roleId_key);
    }

    public static String debugUserId() {
        return MmkvUtils.getInstance().getString(userId_key);
    }

    public static String debugDomain() {
        return MmkvUtils.getInstance().getString(domain_key);
    }

    public static void saveDebugPid(int pid) {
        MmkvUtils.getInstance().put(pid_key, pid);
    }

    public static void saveDebugUuid(String uuid) {
        MmkvUtils.getInstance().put(uuid_key, uuid);
    }

    public static void saveDebugRoleId(String roleId) {
        MmkvUtils.getInstance().put(roleId_key, roleId);
    }

    public static void saveDebugUserId(String userId) {
        MmkvUtils.getInstance().put(userId_key, userId);
    }

    public static void saveDomain(String domain) {
        MmkvUtils.getInstance().put(domain_key, domain);
    }

}
