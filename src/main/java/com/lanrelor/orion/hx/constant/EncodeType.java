/*
 * Only one cipher text form is offered: Base64 text with no line breaks.
 */
package com.lanrelor.orion.hx.constant;

/**
 * How Crypto writes the cipher text.
 */
public enum EncodeType {
    Base64String
}
