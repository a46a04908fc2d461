package com.lanlador.mylibrary;

/**
 * Callback used to request a change of the current activity.
 */
public interface ChanegActivity {
    public void changeActivity();
}
