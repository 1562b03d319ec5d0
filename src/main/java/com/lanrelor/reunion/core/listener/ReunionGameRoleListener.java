/*
 * IUserAdapter.reportGameRoleInfo answers here; only success is declared.
 */
package com.lanrelor.reunion.core.listener;

/**
 * Result of a role report.
 */
public interface ReunionGameRoleListener {
    void onSuccess();
}
