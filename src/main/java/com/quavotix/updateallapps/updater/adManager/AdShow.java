/*
 * Holds GetBackPointer, a one-method callback whose returnAction implementers define.
 */
package com.quavotix.updateallapps.updater.adManager;

public class AdShow {
    public interface GetBackPointer {
        public void returnAction();
    }
}
