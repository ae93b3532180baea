/*
 * Supplies a single shared GetBackPointer whose returnAction does nothing; the private constructor
 * keeps INSTANCE the only object.
 */
package com.quavotix.updateallapps.updater.adapters;

import com.quavotix.updateallapps.updater.adManager.AdShow;

public final class NoOpBackPointer implements AdShow.GetBackPointer{
    public static final NoOpBackPointer INSTANCE = new NoOpBackPointer();

    @Override
    public void returnAction() {

    }

    private NoOpBackPointer() {
    }
}
