/*
 * Contract for views that receive a presenter of type T and message strings.
 */
package com.taltemex.freecam.base;

public interface BaseView<T> {
    void setPresenter(T presenter);

    void showMsg(String msg);
}
