/*
 * Callback reporting whether an ad was closed, through a boolean flag.
 */
package com.lanlador.mylibrary.Interfaces;

public interface OnAdFragmentInteractionListener {
    void onAdFragmentInteraction(boolean isAddClosed);
}
