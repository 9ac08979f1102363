/*
 * Contract for presenters, with a single start() call that begins work.
 */
package com.taltemex.freecam.base;

public interface BasePresenter {
    void start();
}
