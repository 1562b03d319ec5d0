/*
 * Only one data form is offered: String, meaning the input is text and the result is too.
 */
package com.lanrelor.orion.hx.constant;

/**
 * The form of the data handed to Crypto, and of its result.
 */
public enum DataType {
    String
}
