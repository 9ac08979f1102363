package com.lordario;

/**
 * Told by Settings when the log file's folder or name changes, and when the time zone changes, so
 * the writer can reopen its file.
 */
public interface LogChange {

    void change();

    void changeTimeZone();
}
