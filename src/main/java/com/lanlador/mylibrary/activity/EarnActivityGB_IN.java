/*
 * Inherits everything, so it hosts Ad_one_Fragment like EarnActivityGB_CLCK.
 */
package com.lanlador.mylibrary.activity;

public class EarnActivityGB_IN extends EarnActivityGB_CLCK {
}
