/*
 * The events a role report can carry, each with the name getEventName returns; for example,
 * LEVEL_UP gives levelUp.
 */
package com.lanrelor.reunion.core.constant;

/**
 * What a role report tells of the player's role.
 */
public enum RoleEvent {
    CREATE_ROLE("createRole"),
    ENTER_GAME("enterGame"),
    LEVEL_UP("levelUp");

    private final String eventName;

    RoleEvent(String eventName) {
        this.eventName = eventName;
    }

    public String getEventName() {
        return eventName;
    }
}
