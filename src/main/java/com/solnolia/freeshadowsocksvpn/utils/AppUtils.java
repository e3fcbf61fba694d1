/*
 * Formats a millisecond duration as a zero-padded HH:MM:SS string.
 */
package com.solnolia.freeshadowsocksvpn.utils;

public class AppUtils {

    public static final String timeLeaveFormat(long leavetime) {
        int h = 0, m = 0, s = 0;
        // Negative input clamps to zero; e.g. 3725999 ms truncates to 3725 s, giving 01:02:05.
        leavetime = leavetime < 0 ? 0 : leavetime;
        leavetime /= 1000;
        h = (int) (leavetime / 3600);
        s = (int) (leavetime % 60);
        m = (int) ((leavetime - s) % 3600) / 60;
        // Hours have no cap, so 100 or more hours print three digits.
        String hs = h < 10 ? "0" + h : String.valueOf(h);
        String ms = m < 10 ? "0" + m : String.valueOf(m);
        String ss = s < 10 ? "0" + s : String.valueOf(s);
        return hs+":"+ms+":"+ss;
    }
}
