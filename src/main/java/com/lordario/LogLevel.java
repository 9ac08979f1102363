package com.lordario;

/**
 * How much Settings lets through: FULL logs everything, NONE nothing.
 */
public enum LogLevel {
    FULL,
    NONE
}
