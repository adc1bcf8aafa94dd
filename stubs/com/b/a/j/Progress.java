// Stand-in for OkGo's Progress model (not served by any registry): how far a
// download has got.
package com.b.a.j;

public class Progress {
    /** 0..1 */
    public float fraction;
}
