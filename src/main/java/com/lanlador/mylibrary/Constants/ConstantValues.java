/*
 * Holds a notification delay of 2*60*60*1000 = 7,200,000 ms, two hours.
 */
package com.lanlador.mylibrary.Constants;

public class ConstantValues {
    public static final int DELAY_NOTIFICATION = 2 * 60 * 60 * 1000;
}
