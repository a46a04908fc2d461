/*
 * Inherits everything from EarnActivityFB_CLCK, so it also hosts Ad_two_Fragment.
 */
package com.lanlador.mylibrary.activity;

public class EarnActivityFB_IN extends EarnActivityFB_CLCK {
}
