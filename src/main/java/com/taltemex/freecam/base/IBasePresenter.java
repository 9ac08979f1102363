/*
 * Empty interface with no methods; implementers gain only the type.
 */
package com.taltemex.freecam.base;

public interface IBasePresenter {
}
