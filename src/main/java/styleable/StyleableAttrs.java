/*
 * Holds constant tables of integer ids as public static int arrays, created once when the class
 * initializes. Each table lists its ids in ascending order, with the smaller seven-digit-range
 * values ahead of the larger ones wherever a table has both. Several tables share ids, and two are
 * identical in content. The class is abstract and declares no methods, so these fields are all it
 * provides.
 */
package styleable;

public abstract class StyleableAttrs {
    /**
     * Eight ids; 16842964 and 2130968893 appear again in attrIdsFifteenth, and 2130968893 in
     * attrIdsTwentyEighth too.
     */
    public static final int[] attrIdsFirst = new int[]{
        16842964, 16843919, 16844096, 2130968893, 2130968914, 2130969117, 2130969118, 2130969346
    };
    public static final int[] attrIdsSecond = new int[]{2130969115, 2130969116};
    /**
     * Ends with the pair 2130969301 and 2130969304, which also appears in attrIdsFourth,
     * attrIdsFifteenth and attrIdsThirtyFirst, and on its own as attrIdsTwentyFirst.
     */
    public static final int[] attrIdsThird = new int[]{
        16843039, 16843840, 2130968645, 2130968656, 2130968657, 2130968658, 2130968659,
        2130968660, 2130968662, 2130968663, 2130968664, 2130968975, 2130969233, 2130969235, 2130969236, 2130969239,
        2130969301, 2130969304
    };
    /**
     * At 42 ids this is the second-longest table; its first id, 16842804, also opens
     * attrIdsTwentyThird and attrIdsThirtySecond.
     */
    public static final int[] attrIdsFourth = new int[]{
        16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968710,
        2130968711, 2130968714, 2130968715, 2130968717, 2130968718, 2130968719, 2130968721, 2130968722, 2130968723,
        2130968724, 2130968725, 2130968726, 2130968727, 2130968732, 2130968733, 2130968734, 2130968736, 2130968749,
        2130968750, 2130968751, 2130968752, 2130968753, 2130968754, 2130968755, 2130968905, 2130968986, 2130968998,
        2130969002, 2130969285, 2130969301, 2130969304, 2130969311, 2130969421, 2130969425
    };
    /**
     * Shares 2130969299 and 2130969319 with attrIdsSixteenth.
     */
    public static final int[] attrIdsFifth = new int[]{
        2130968709, 2130968728, 2130968729, 2130968730, 2130969299, 2130969318, 2130969319
    };
    public static final int[] attrIdsSixth = new int[]{2130968745, 2130968748};
    public static final int[] attrIdsSeventh = new int[]{2130968746, 2130969163, 2130969300};
    /**
     * Twenty ids, including the run 2130968916 through 2130968922.
     */
    public static final int[] attrIdsEighth = new int[]{
        2130968760, 2130968761, 2130968821, 2130968916, 2130968917, 2130968918, 2130968919,
        2130968920, 2130968921, 2130968922, 2130968925, 2130968971, 2130969174, 2130969290, 2130969292, 2130969347,
        2130969446, 2130969448, 2130969449, 2130969459
    };
    public static final int[] attrIdsNinth = new int[]{2130969059, 2130969060};
    public static final int[] attrIdsTenth = new int[]{2130968654, 2130968655};
    /**
     * Holds only the first id of attrIdsTenth.
     */
    public static final int[] attrIdsEleventh = new int[]{2130968654};
    public static final int[] attrIdsTwelfth = new int[]{2130969037, 2130969121};
    public static final int[] attrIdsThirteenth = new int[]{16843017, 16843264, 2130968972};
    public static final int[] attrIdsFourteenth = new int[]{16843296};
    /**
     * Shares 16842964 and 2130968893 with attrIdsFirst, and the consecutive 16843191 through
     * 16843194 with attrIdsEighteenth.
     */
    public static final int[] attrIdsFifteenth = new int[]{
        16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968645, 2130968646,
        2130968830, 2130968893, 2130968997, 2130968999, 2130969000, 2130969001, 2130969003, 2130969004, 2130969285,
        2130969301, 2130969304, 2130969348, 2130969349
    };
    public static final int[] attrIdsSixteenth = new int[]{2130968708, 2130969299, 2130969319};
    public static final int[] attrIdsSeventeenth = new int[]{
        16843277, 2130968854, 2130968855, 2130968856, 2130968857, 2130969221, 2130969275,
        2130969526, 2130969527, 2130969528
    };
    public static final int[] attrIdsEighteenth = new int[]{
        16843191, 16843192, 16843193, 16843194, 2130969021, 2130969030, 2130969031,
        2130969038, 2130969039, 2130969043
    };
    public static final int[] attrIdsNineteenth = new int[]{2130968695, 2130969504};
    /**
     * Same two values in the same order as attrIdsNineteenth, yet a separate array, so a write to
     * one element does not show in the other.
     */
    public static final int[] attrIdsTwentieth = new int[]{2130968695, 2130969504};
    public static final int[] attrIdsTwentyFirst = new int[]{2130969301, 2130969304};
    public static final int[] attrIdsTwentySecond = new int[]{16843958, 16844159, 2130969120};
    /**
     * Differs from attrIdsTwentySecond only in its first id; both end with 16844159 and
     * 2130969120.
     */
    public static final int[] attrIdsTwentyThird = new int[]{16842804, 16844159, 2130969120};
    public static final int[] attrIdsTwentyFourth = new int[]{2130969215, 2130969353, 2130969447};
    /**
     * Its single id, 2130969163, is also the middle id of attrIdsSeventh.
     */
    public static final int[] attrIdsTwentyFifth = new int[]{2130969163};
    public static final int[] attrIdsTwentySixth = new int[]{2130968661};
    public static final int[] attrIdsTwentySeventh = new int[]{
        2130968825, 2130968826, 2130968827, 2130968828, 2130968829, 2130968831, 2130968832,
        2130968833, 2130968834, 2130968835
    };
    /**
     * Its first id, 16843039, also appears in attrIdsThird, attrIdsFourth and attrIdsThirtyFirst.
     */
    public static final int[] attrIdsTwentyEighth = new int[]{
        16843039, 2130968610, 2130968622, 2130968642, 2130968645, 2130968646, 2130968893,
        2130969169
    };
    public static final int[] attrIdsTwentyNinth = new int[]{
        16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106,
        16843107, 16843108, 16843692, 16844165, 2130968960, 2130968969, 2130969396, 2130969424
    };
    public static final int[] attrIdsThirtieth = new int[]{2130969422};
    /**
     * The largest table, with 65 ids, many of them in consecutive runs such as 2130968671 through
     * 2130968681.
     */
    public static final int[] attrIdsThirtyFirst = new int[]{
        16842766, 16842906, 16843039, 16843071, 16843088, 2130968671, 2130968672, 2130968673,
        2130968674, 2130968675, 2130968676, 2130968677, 2130968678, 2130968679, 2130968680, 2130968681, 2130968836,
        2130968837, 2130968838, 2130968839, 2130968840, 2130968841, 2130968897, 2130968898, 2130968899, 2130968900,
        2130968901, 2130968902, 2130968906, 2130968907, 2130968908, 2130968909, 2130968910, 2130968911, 2130968912,
        2130968915, 2130968981, 2130968982, 2130968983, 2130968984, 2130968989, 2130968990, 2130968991, 2130968992,
        2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969256, 2130969257, 2130969258, 2130969264,
        2130969265, 2130969266, 2130969301, 2130969304, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338,
        2130969357, 2130969358, 2130969359
    };
    /**
     * Shares its first id with attrIdsFourth and attrIdsTwentyThird, followed by the consecutive
     * pair 2130968903 and 2130968904.
     */
    public static final int[] attrIdsThirtySecond = new int[]{16842804, 2130968903, 2130968904};
}
