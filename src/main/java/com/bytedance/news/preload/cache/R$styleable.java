/*
 * Holds fixed tables of integer identifiers as public static final int arrays, with no methods and
 * no state beyond the arrays themselves. Every array lists its values in strictly ascending order
 * with no repeats. In arrays that mix both kinds, values starting 0x0101 therefore always come
 * before values starting 0x7f03. Several arrays share values, so one identifier may sit at
 * different positions in different tables. Any code that reads these tables by position depends on
 * element order as well as content.
 */
package com.bytedance.news.preload.cache;

/**
 * Final, so it cannot be subclassed; the arrays are reached statically through the class name.
 */
public final class R$styleable {

    /**
     * Holds 29 values, all starting 0x7f03. Five of them also appear in attrIdsSix, and the run
     * 0x7f03012a to 0x7f03012f recurs in attrIdsTwentyEight. The final modifier fixes only the
     * array reference, so elements can still be overwritten at run time, and every reader would
     * see the change.
     */
    public static final int[] attrIdsPrimary = { 0x7f03004b, 0x7f030052, 0x7f030053,
                                                 0x7f03012a, 0x7f03012b, 0x7f03012c,
                                                 0x7f03012d, 0x7f03012e, 0x7f03012f,
                                                 0x7f030158, 0x7f03016a, 0x7f03016b,
                                                 0x7f030183, 0x7f0301da, 0x7f0301e1,
                                                 0x7f0301e7, 0x7f0301e8, 0x7f0301eb,
                                                 0x7f0301fc, 0x7f030219, 0x7f0302f9,
                                                 0x7f03036e, 0x7f0303a2, 0x7f0303b0,
                                                 0x7f0303b1, 0x7f03045b, 0x7f03045f,
                                                 0x7f0304ca, 0x7f0304d6 };
    /**
     * One-element table; its value 0x010100b3 also opens mixedAttrIdsSeven and androidAttrIdsFour.
     */
    public static final int[] androidAttrSingle = { 0x010100b3 };
    /**
     * One-element table whose value appears in no other array here.
     */
    public static final int[] androidAttrOther = { 0x0101013f };
    /**
     * Six values; all but 0x7f030104 also appear in attrIdsPrimary, but at other positions: for
     * example 0x7f0301da is index 3 here but index 13 there.
     */
    public static final int[] attrIdsSix = { 0x7f03004b, 0x7f030052, 0x7f030104,
                                             0x7f0301da, 0x7f03045f, 0x7f0304d6 };
    /**
     * Two values, both starting 0x7f03 and found in no other table.
     */
    public static final int[] attrIdsPair = { 0x7f030197, 0x7f030202 };
    /**
     * Eight values: one starting 0x0101 at index 0, then seven starting 0x7f03, as the ascending
     * order requires.
     */
    public static final int[] mixedAttrIdsEight = { 0x010100f2, 0x7f0300b7, 0x7f0300b8,
                                                    0x7f0302ed, 0x7f0302ee, 0x7f03036a,
                                                    0x7f0303ef, 0x7f0303f2 };
    /**
     * Four values, with the single 0x0101 value first at index 0.
     */
    public static final int[] mixedAttrIdsFour = { 0x01010119, 0x7f030405, 0x7f0304c8, 0x7f0304c9 };
    /**
     * Same layout as mixedAttrIdsFour; its first value 0x01010142 also appears in
     * mixedAttrIdsFourteen.
     */
    public static final int[] mixedAttrIdsFourB = { 0x01010142, 0x7f0304c3, 0x7f0304c4, 0x7f0304c5 };
    /**
     * Seven values, all starting 0x0101; 0x01010034 also begins attrIdsTwentyOne.
     */
    public static final int[] androidAttrIdsSeven = { 0x01010034, 0x0101016d, 0x0101016e,
                                                      0x0101016f, 0x01010170, 0x01010392,
                                                      0x01010393 };
    /**
     * Holds 21 values: 0x01010034 at index 0 followed by 20 values starting 0x7f03. It shares
     * 0x7f0301c6, 0x7f0301cf, 0x7f030489 and 0x7f0304ab with mixedAttrIdsSixteen.
     */
    public static final int[] attrIdsTwentyOne = { 0x01010034, 0x7f030043, 0x7f030044,
                                                   0x7f030045, 0x7f030046, 0x7f030047,
                                                   0x7f030173, 0x7f030174, 0x7f030175,
                                                   0x7f030176, 0x7f030178, 0x7f030179,
                                                   0x7f03017a, 0x7f03017b, 0x7f0301b0,
                                                   0x7f0301c6, 0x7f0301cf, 0x7f030290,
                                                   0x7f0302e6, 0x7f030489, 0x7f0304ab };
    /**
     * The longest table here, with 127 values: two starting 0x0101 at indexes 0 and 1, then 125
     * starting 0x7f03. Inserting a value anywhere but the end shifts the index of every entry
     * after it.
     */
    public static final int[] attrIdsLarge = { 0x01010057, 0x010100ae, 0x7f030004,
                                               0x7f030005, 0x7f030006, 0x7f030007,
                                               0x7f030008, 0x7f030009, 0x7f03000a,
                                               0x7f03000b, 0x7f03000c, 0x7f03000d,
                                               0x7f03000e, 0x7f03000f, 0x7f030010,
                                               0x7f030012, 0x7f030013, 0x7f030014,
                                               0x7f030015, 0x7f030016, 0x7f030017,
                                               0x7f030018, 0x7f030019, 0x7f03001a,
                                               0x7f03001b, 0x7f03001c, 0x7f03001d,
                                               0x7f03001e, 0x7f03001f, 0x7f030020,
                                               0x7f030021, 0x7f030022, 0x7f030023,
                                               0x7f030024, 0x7f030028, 0x7f03002b,
                                               0x7f03002c, 0x7f03002d, 0x7f03002e,
                                               0x7f030042, 0x7f03009f, 0x7f0300b0,
                                               0x7f0300b1, 0x7f0300b2, 0x7f0300b3,
                                               0x7f0300b4, 0x7f0300b9, 0x7f0300ba,
                                               0x7f0300d0, 0x7f0300d9, 0x7f03010c,
                                               0x7f03010d, 0x7f03010e, 0x7f03010f,
                                               0x7f030110, 0x7f030111, 0x7f030112,
                                               0x7f030119, 0x7f03011a, 0x7f030120,
                                               0x7f030139, 0x7f030167, 0x7f030168,
                                               0x7f030169, 0x7f03016c, 0x7f03016e,
                                               0x7f03017d, 0x7f03017e, 0x7f030180,
                                               0x7f030181, 0x7f030182, 0x7f0301e7,
                                               0x7f0301f6, 0x7f0302e9, 0x7f0302ea,
                                               0x7f0302eb, 0x7f0302ec, 0x7f0302ef,
                                               0x7f0302f0, 0x7f0302f1, 0x7f0302f2,
                                               0x7f0302f3, 0x7f0302f4, 0x7f0302f5,
                                               0x7f0302f6, 0x7f0302f7, 0x7f03038a,
                                               0x7f03038b, 0x7f03038c, 0x7f0303a1,
                                               0x7f0303a3, 0x7f0303b9, 0x7f0303bb,
                                               0x7f0303bc, 0x7f0303bd, 0x7f0303db,
                                               0x7f0303dc, 0x7f0303dd, 0x7f0303de,
                                               0x7f0303fc, 0x7f0303fd, 0x7f030467,
                                               0x7f030494, 0x7f030496, 0x7f030497,
                                               0x7f030498, 0x7f03049a, 0x7f03049b,
                                               0x7f03049c, 0x7f03049d, 0x7f0304a5,
                                               0x7f0304a6, 0x7f030506, 0x7f030507,
                                               0x7f030508, 0x7f030509, 0x7f030590,
                                               0x7f03059e, 0x7f03059f, 0x7f0305a0,
                                               0x7f0305a1, 0x7f0305a2, 0x7f0305a3,
                                               0x7f0305a4, 0x7f0305a5, 0x7f0305a6,
                                               0x7f0305a7 };
    /**
     * One-element table; its value 0x7f03002f does not appear elsewhere.
     */
    public static final int[] attrIdSingle = { 0x7f03002f };
    /**
     * Three values: two starting 0x0101, then one starting 0x7f03.
     */
    public static final int[] mixedAttrIdsThree = { 0x010101a5, 0x0101031f, 0x7f030030 };
    /**
     * Four values: 0x01010107 first, then three starting 0x7f03.
     */
    public static final int[] mixedAttrIdsFourC = { 0x01010107, 0x7f0300b5, 0x7f0300bb, 0x7f0300bc };
    /**
     * Two values, both starting 0x7f03.
     */
    public static final int[] attrIdsPairB = { 0x7f03022b, 0x7f030454 };
    /**
     * Seven values opening with 0x010100b3, the same value held alone by androidAttrSingle.
     */
    public static final int[] mixedAttrIdsSeven = { 0x010100b3, 0x7f030295, 0x7f030296, 0x7f030297,
                                                    0x7f0302c8, 0x7f0302d2, 0x7f0302d3 };
    /**
     * Eight values, all starting 0x7f03.
     */
    public static final int[] attrIdsEight = { 0x7f030039, 0x7f03003a, 0x7f030059,
                                               0x7f03010b, 0x7f030177, 0x7f0301d4,
                                               0x7f0303fb, 0x7f0304b7 };
    /**
     * Seven consecutive values, 0x7f0301c7 through 0x7f0301cd, each one greater than the previous.
     */
    public static final int[] attrIdsSevenB = { 0x7f0301c7, 0x7f0301c8, 0x7f0301c9,
                                                0x7f0301ca, 0x7f0301cb, 0x7f0301cc,
                                                0x7f0301cd };
    /**
     * Ten values: five starting 0x0101, then five starting 0x7f03. 0x7f0301cf also appears in
     * attrIdsTwentyOne and mixedAttrIdsSixteen.
     */
    public static final int[] mixedAttrIdsTen = { 0x01010532, 0x01010533, 0x0101053f,
                                                  0x0101056f, 0x01010570, 0x7f0301c5,
                                                  0x7f0301ce, 0x7f0301cf, 0x7f0301d0,
                                                  0x7f030521 };
    /**
     * Nine values: five starting 0x0101, then four starting 0x7f03; 0x7f03016b also appears in
     * attrIdsPrimary.
     */
    public static final int[] mixedAttrIdsNine = { 0x010100af, 0x010100c4, 0x01010126,
                                                   0x01010127, 0x01010128, 0x7f03016b,
                                                   0x7f03016d, 0x7f030338, 0x7f0303eb };
    /**
     * Four values, all starting 0x0101, the first being 0x010100b3 again.
     */
    public static final int[] androidAttrIdsFour = { 0x010100b3, 0x010100f4, 0x010100f5,
                                                     0x01010181 };
    /**
     * Two consecutive values, both starting 0x0101.
     */
    public static final int[] androidAttrIdsTwo = { 0x010102ac, 0x010102ad };
    /**
     * Six values, all starting 0x0101; the first five also occur in mixedAttrIdsTwentyTwo, but
     * 0x010101e0 does not.
     */
    public static final int[] androidAttrIdsSix = { 0x0101000e, 0x010100d0, 0x01010194,
                                                    0x010101de, 0x010101df, 0x010101e0 };
    /**
     * Holds 23 values: 13 starting 0x0101, then 10 starting 0x7f03.
     */
    public static final int[] mixedAttrIdsTwentyTwo = { 0x01010002, 0x0101000e, 0x010100d0,
                                                        0x01010106, 0x01010194, 0x010101de,
                                                        0x010101df, 0x010101e1, 0x010101e2,
                                                        0x010101e3, 0x010101e4, 0x010101e5,
                                                        0x0101026f, 0x7f030011, 0x7f030025,
                                                        0x7f030027, 0x7f030031, 0x7f030129,
                                                        0x7f0301f1, 0x7f0301f2, 0x7f030376,
                                                        0x7f0303e9, 0x7f03050b };
    /**
     * Nine values: seven starting 0x0101, including the run 0x0101012c to 0x01010131, then two
     * starting 0x7f03.
     */
    public static final int[] mixedAttrIdsNineB = { 0x010100ae, 0x0101012c, 0x0101012d,
                                                    0x0101012e, 0x0101012f, 0x01010130,
                                                    0x01010131, 0x7f0303a7, 0x7f030459 };
    /**
     * Three values; 0x01010176 is also in mixedAttrIdsFive.
     */
    public static final int[] mixedAttrIdsThreeB = { 0x01010176, 0x010102c9, 0x7f03037f };
    /**
     * One-element table holding 0x7f03044e.
     */
    public static final int[] attrIdSingleB = { 0x7f03044e };
    /**
     * Two values, both starting 0x7f03.
     */
    public static final int[] attrIdsPairC = { 0x7f030381, 0x7f030387 };
    /**
     * Seventeen values: four starting 0x0101, then thirteen starting 0x7f03; 0x010100da also
     * appears in mixedAttrIdsFiveB.
     */
    public static final int[] mixedAttrIdsSeventeen = { 0x010100da, 0x0101011f, 0x01010220,
                                                        0x01010264, 0x7f0300fd, 0x7f030121,
                                                        0x7f030161, 0x7f0301d6, 0x7f0301f3,
                                                        0x7f030291, 0x7f0303b5, 0x7f0303b6,
                                                        0x7f0303d9, 0x7f0303da, 0x7f03045a,
                                                        0x7f030463, 0x7f030596 };
    /**
     * Five values: four starting 0x0101, then a final 0x7f0303a2, which also appears in
     * attrIdsPrimary and attrIdsTwentyEight.
     */
    public static final int[] mixedAttrIdsFive = { 0x010100b2, 0x01010176, 0x0101017b, 0x01010262,
                                                   0x7f0303a2 };
    /**
     * Fourteen values: three starting 0x0101, then eleven starting 0x7f03.
     */
    public static final int[] mixedAttrIdsFourteen = { 0x01010124, 0x01010125, 0x01010142,
                                                       0x7f0303ee, 0x7f0303fe, 0x7f030465,
                                                       0x7f030466, 0x7f030468, 0x7f0304bd,
                                                       0x7f0304be, 0x7f0304bf, 0x7f03050f,
                                                       0x7f030516, 0x7f030517 };
    /**
     * Sixteen values: twelve starting 0x0101, then four starting 0x7f03 that also appear in
     * attrIdsTwentyOne.
     */
    public static final int[] mixedAttrIdsSixteen = { 0x01010095, 0x01010096, 0x01010097,
                                                      0x01010098, 0x0101009a, 0x0101009b,
                                                      0x01010161, 0x01010162, 0x01010163,
                                                      0x01010164, 0x010103ac, 0x01010585,
                                                      0x7f0301c6, 0x7f0301cf, 0x7f030489,
                                                      0x7f0304ab };
    /**
     * Holds 30 values: two starting 0x0101, then 28 starting 0x7f03, among them the run 0x7f0304ce
     * to 0x7f0304d5.
     */
    public static final int[] attrIdsTwentyEight = { 0x010100af, 0x01010140, 0x7f0300b6,
                                                     0x7f030105, 0x7f030106, 0x7f03012a,
                                                     0x7f03012b, 0x7f03012c, 0x7f03012d,
                                                     0x7f03012e, 0x7f03012f, 0x7f0302f9,
                                                     0x7f0302fa, 0x7f030329, 0x7f030339,
                                                     0x7f03036b, 0x7f03036c, 0x7f0303a2,
                                                     0x7f03045b, 0x7f03045d, 0x7f03045e,
                                                     0x7f0304ca, 0x7f0304ce, 0x7f0304cf,
                                                     0x7f0304d0, 0x7f0304d1, 0x7f0304d2,
                                                     0x7f0304d3, 0x7f0304d4, 0x7f0304d5 };
    /**
     * Five values: 0x01010000 and 0x010100da, then three starting 0x7f03.
     */
    public static final int[] mixedAttrIdsFiveB = { 0x01010000, 0x010100da, 0x7f030383,
                                                    0x7f030386, 0x7f0304b5 };
    /**
     * Three values: one starting 0x0101, then two consecutive values starting 0x7f03.
     */
    public static final int[] mixedAttrIdsThreeC = { 0x010100d4, 0x7f030054, 0x7f030055 };
    /**
     * Three values, all starting 0x0101; as the last table in the class, new tables added after it
     * leave every existing array unchanged.
     */
    public static final int[] mixedAttrIdsThreeD = { 0x010100d0, 0x010100f2, 0x010100f3 };

}
