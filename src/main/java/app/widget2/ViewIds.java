/*
 * Holds view resource ids as public static int fields whose names spell the value in hex; the
 * class is abstract and declares no methods, so the fields are read through the class name.
 */
package app.widget2;

// View resource ids, each named by its hexadecimal value.
public abstract class ViewIds {
    /**
     * Worked example: 0x7F0A00C1 is 2131361985, and the next field, 0x7F0A00FB, is 58 higher at
     * 2131362043, because 0xFB minus 0xC1 is 58.
     */
    public static int resId7f0a00c1 = 2131361985;
    public static int resId7f0a00fb = 2131362043;

    /**
     * None of these fields is final, so they are not compile-time constants: readers load them at
     * runtime, they cannot be switch case labels, and an assignment anywhere changes what every
     * later reader sees.
     */
    public static int resId7f0a00c2 = 2131361986;
    public static int resId7f0a00fc = 2131362044;

    public static int resId7f0a00c3 = 2131361987;
    /**
     * Names and values move together: 0x122 is 290, so resId7f0a0122 holds 2131361792 plus 290,
     * which is 2131362082.
     */
    public static int resId7f0a0122 = 2131362082;

    public static int resId7f0a00c4 = 2131361988;
    public static int resId7f0a019d = 2131362205;

    public static int resId7f0a00c5 = 2131361989;
    public static int resId7f0a0288 = 2131362440;

    public static int resId7f0a00c6 = 2131361990;
    public static int resId7f0a0289 = 2131362441;

    public static int resId7f0a00c8 = 2131361992;
    /**
     * 0x2C4 is 708, giving 2131362500, the largest id declared here; the smallest, resId7f0a00a4,
     * holds 2131361956.
     */
    public static int resId7f0a02c4 = 2131362500;

    /**
     * From here to resId7f0a00dd the fields stand alone rather than in pairs; the blank-line
     * grouping has no effect on the values.
     */
    public static int resId7f0a00c9 = 2131361993;

    public static int resId7f0a00ca = 2131361994;

    public static int resId7f0a00cb = 2131361995;

    public static int resId7f0a00cc = 2131361996;

    public static int resId7f0a00cd = 2131361997;

    public static int resId7f0a00ce = 2131361998;

    public static int resId7f0a00cf = 2131361999;

    public static int resId7f0a00d1 = 2131362001;

    public static int resId7f0a00d2 = 2131362002;

    public static int resId7f0a00d3 = 2131362003;

    public static int resId7f0a00d4 = 2131362004;

    public static int resId7f0a00d5 = 2131362005;

    public static int resId7f0a00d6 = 2131362006;

    public static int resId7f0a00d7 = 2131362007;

    public static int resId7f0a00d8 = 2131362008;

    public static int resId7f0a00da = 2131362010;

    public static int resId7f0a00db = 2131362011;

    public static int resId7f0a00dc = 2131362012;

    public static int resId7f0a00dd = 2131362013;

    /**
     * Ids from 0xA4 to 0xC0 start here, each declared beside one from 0xDE upward; 0xA4 is 164, so
     * this value is 2131361792 plus 164, which is 2131361956.
     */
    public static int resId7f0a00a4 = 2131361956;
    public static int resId7f0a00de = 2131362014;

    public static int resId7f0a00a5 = 2131361957;
    public static int resId7f0a00df = 2131362015;

    public static int resId7f0a00a6 = 2131361958;
    public static int resId7f0a00e0 = 2131362016;

    public static int resId7f0a00a7 = 2131361959;
    public static int resId7f0a00e1 = 2131362017;

    public static int resId7f0a00a8 = 2131361960;
    public static int resId7f0a00e3 = 2131362019;

    public static int resId7f0a00a9 = 2131361961;
    public static int resId7f0a00e4 = 2131362020;

    public static int resId7f0a00aa = 2131361962;
    public static int resId7f0a00e5 = 2131362021;

    public static int resId7f0a00ab = 2131361963;
    public static int resId7f0a00e6 = 2131362022;

    public static int resId7f0a00ad = 2131361965;
    public static int resId7f0a00e7 = 2131362023;

    public static int resId7f0a00ae = 2131361966;
    public static int resId7f0a00e8 = 2131362024;

    public static int resId7f0a00af = 2131361967;
    public static int resId7f0a00e9 = 2131362025;

    public static int resId7f0a00b0 = 2131361968;
    public static int resId7f0a00ea = 2131362026;

    public static int resId7f0a00b1 = 2131361969;
    public static int resId7f0a00ec = 2131362028;

    public static int resId7f0a00b2 = 2131361970;
    public static int resId7f0a00ed = 2131362029;

    public static int resId7f0a00b3 = 2131361971;
    public static int resId7f0a00ee = 2131362030;

    public static int resId7f0a00b4 = 2131361972;
    public static int resId7f0a00ef = 2131362031;

    public static int resId7f0a00b6 = 2131361974;
    public static int resId7f0a00f0 = 2131362032;

    public static int resId7f0a00b7 = 2131361975;
    public static int resId7f0a00f1 = 2131362033;

    public static int resId7f0a00b8 = 2131361976;
    public static int resId7f0a00f2 = 2131362034;

    public static int resId7f0a00b9 = 2131361977;
    public static int resId7f0a00f3 = 2131362035;

    public static int resId7f0a00ba = 2131361978;
    public static int resId7f0a00f5 = 2131362037;

    public static int resId7f0a00bb = 2131361979;
    public static int resId7f0a00f6 = 2131362038;

    public static int resId7f0a00bc = 2131361980;
    public static int resId7f0a00f7 = 2131362039;

    public static int resId7f0a00bd = 2131361981;
    public static int resId7f0a00f8 = 2131362040;

    public static int resId7f0a00bf = 2131361983;
    public static int resId7f0a00f9 = 2131362041;

    public static int resId7f0a00c0 = 2131361984;
    /**
     * 0xC0 is 192 and 0xFA is 250, so these two ids differ by 58, the same gap as the first two
     * fields at the top.
     */
    public static int resId7f0a00fa = 2131362042;
}
