/*
 * Exposes eleven attribute arrays and their index constants under this package by copying each
 * from the field of the same name in com.bytedance.miniapp.R$styleable, so code here can refer to
 * them without naming the other class. Nothing here computes a value; every field is static and
 * final, takes exactly what the source field holds, and cannot be reassigned. Each array and the
 * index constants declared after it form one group, and callers must use a group's indices only
 * with that group's array.
 */
package com.tt.miniapp;

/**
 * Re-exports the styleable attribute arrays and their attribute indices from the mini app library's resources.
 */
public final class R$styleable {
  /**
   * Assigning an array field copies the reference, not the contents, so styleable1 is the very
   * same int[] object as the source field, and a write into one of its elements is seen through
   * both names. In the usual Android pattern the array is passed to obtainStyledAttributes to
   * fetch a TypedArray, and the index constants that follow are then passed to that TypedArray's
   * getters.
   */
  public static final int[] styleable1 = com.bytedance.miniapp.R$styleable.styleable1;
  
  /**
   * styleable1_attr0 through styleable1_attr3 are positions within the result fetched with
   * styleable1 and mean nothing on their own; reading styleable1_attr2 from a result fetched with
   * styleable2 would return whatever attribute sits at that slot in the other group, not the one
   * intended.
   */
  public static final int styleable1_attr0 = com.bytedance.miniapp.R$styleable.styleable1_attr0;
  
  public static final int styleable1_attr1 = com.bytedance.miniapp.R$styleable.styleable1_attr1;
  
  public static final int styleable1_attr2 = com.bytedance.miniapp.R$styleable.styleable1_attr2;
  
  public static final int styleable1_attr3 = com.bytedance.miniapp.R$styleable.styleable1_attr3;
  
  /**
   * styleable2 starts the second group and is paired with the eight indices styleable2_attr0 to
   * styleable2_attr7 declared below it; like styleable1 it shares its array object with the source
   * field.
   */
  public static final int[] styleable2 = com.bytedance.miniapp.R$styleable.styleable2;
  
  public static final int styleable2_attr0 = com.bytedance.miniapp.R$styleable.styleable2_attr0;
  
  public static final int styleable2_attr1 = com.bytedance.miniapp.R$styleable.styleable2_attr1;
  
  public static final int styleable2_attr2 = com.bytedance.miniapp.R$styleable.styleable2_attr2;
  
  public static final int styleable2_attr3 = com.bytedance.miniapp.R$styleable.styleable2_attr3;
  
  public static final int styleable2_attr4 = com.bytedance.miniapp.R$styleable.styleable2_attr4;
  
  public static final int styleable2_attr5 = com.bytedance.miniapp.R$styleable.styleable2_attr5;
  
  public static final int styleable2_attr6 = com.bytedance.miniapp.R$styleable.styleable2_attr6;
  
  /**
   * styleable2_attr7 is the last index of the second group, so reading a styleable2 result uses
   * positions taken from styleable2_attr0 to styleable2_attr7 only.
   */
  public static final int styleable2_attr7 = com.bytedance.miniapp.R$styleable.styleable2_attr7;
  
  /**
   * styleable3 is paired with the thirteen indices styleable3_attr0 to styleable3_attr12 below it,
   * and any result fetched with it should be read only through those constants.
   */
  public static final int[] styleable3 = com.bytedance.miniapp.R$styleable.styleable3;
  
  public static final int styleable3_attr0 = com.bytedance.miniapp.R$styleable.styleable3_attr0;
  
  public static final int styleable3_attr1 = com.bytedance.miniapp.R$styleable.styleable3_attr1;
  
  public static final int styleable3_attr2 = com.bytedance.miniapp.R$styleable.styleable3_attr2;
  
  public static final int styleable3_attr3 = com.bytedance.miniapp.R$styleable.styleable3_attr3;
  
  public static final int styleable3_attr4 = com.bytedance.miniapp.R$styleable.styleable3_attr4;
  
  public static final int styleable3_attr5 = com.bytedance.miniapp.R$styleable.styleable3_attr5;
  
  public static final int styleable3_attr6 = com.bytedance.miniapp.R$styleable.styleable3_attr6;
  
  public static final int styleable3_attr7 = com.bytedance.miniapp.R$styleable.styleable3_attr7;
  
  public static final int styleable3_attr8 = com.bytedance.miniapp.R$styleable.styleable3_attr8;
  
  public static final int styleable3_attr9 = com.bytedance.miniapp.R$styleable.styleable3_attr9;
  
  public static final int styleable3_attr10 = com.bytedance.miniapp.R$styleable.styleable3_attr10;
  
  public static final int styleable3_attr11 = com.bytedance.miniapp.R$styleable.styleable3_attr11;
  
  public static final int styleable3_attr12 = com.bytedance.miniapp.R$styleable.styleable3_attr12;
  
  /**
   * styleable4 and styleable10 are the largest groups here, each with eighteen index constants;
   * this one runs from styleable4_attr0 to styleable4_attr17.
   */
  public static final int[] styleable4 = com.bytedance.miniapp.R$styleable.styleable4;
  
  public static final int styleable4_attr0 = com.bytedance.miniapp.R$styleable.styleable4_attr0;
  
  public static final int styleable4_attr1 = com.bytedance.miniapp.R$styleable.styleable4_attr1;
  
  public static final int styleable4_attr2 = com.bytedance.miniapp.R$styleable.styleable4_attr2;
  
  public static final int styleable4_attr3 = com.bytedance.miniapp.R$styleable.styleable4_attr3;
  
  public static final int styleable4_attr4 = com.bytedance.miniapp.R$styleable.styleable4_attr4;
  
  public static final int styleable4_attr5 = com.bytedance.miniapp.R$styleable.styleable4_attr5;
  
  public static final int styleable4_attr6 = com.bytedance.miniapp.R$styleable.styleable4_attr6;
  
  public static final int styleable4_attr7 = com.bytedance.miniapp.R$styleable.styleable4_attr7;
  
  public static final int styleable4_attr8 = com.bytedance.miniapp.R$styleable.styleable4_attr8;
  
  public static final int styleable4_attr9 = com.bytedance.miniapp.R$styleable.styleable4_attr9;
  
  public static final int styleable4_attr10 = com.bytedance.miniapp.R$styleable.styleable4_attr10;
  
  public static final int styleable4_attr11 = com.bytedance.miniapp.R$styleable.styleable4_attr11;
  
  public static final int styleable4_attr12 = com.bytedance.miniapp.R$styleable.styleable4_attr12;
  
  public static final int styleable4_attr13 = com.bytedance.miniapp.R$styleable.styleable4_attr13;
  
  public static final int styleable4_attr14 = com.bytedance.miniapp.R$styleable.styleable4_attr14;
  
  public static final int styleable4_attr15 = com.bytedance.miniapp.R$styleable.styleable4_attr15;
  
  public static final int styleable4_attr16 = com.bytedance.miniapp.R$styleable.styleable4_attr16;
  
  /**
   * styleable4_attr17 closes the fourth group; the numbering restarts at attr0 with styleable5, so
   * a suffix alone does not say which array an index belongs to and the group prefix must match.
   */
  public static final int styleable4_attr17 = com.bytedance.miniapp.R$styleable.styleable4_attr17;
  
  /**
   * styleable5 is paired with the six indices styleable5_attr0 to styleable5_attr5 that follow.
   */
  public static final int[] styleable5 = com.bytedance.miniapp.R$styleable.styleable5;
  
  public static final int styleable5_attr0 = com.bytedance.miniapp.R$styleable.styleable5_attr0;
  
  public static final int styleable5_attr1 = com.bytedance.miniapp.R$styleable.styleable5_attr1;
  
  public static final int styleable5_attr2 = com.bytedance.miniapp.R$styleable.styleable5_attr2;
  
  public static final int styleable5_attr3 = com.bytedance.miniapp.R$styleable.styleable5_attr3;
  
  public static final int styleable5_attr4 = com.bytedance.miniapp.R$styleable.styleable5_attr4;
  
  public static final int styleable5_attr5 = com.bytedance.miniapp.R$styleable.styleable5_attr5;
  
  /**
   * styleable6 is paired with the four indices styleable6_attr0 to styleable6_attr3, the same
   * count as the first group, though the two groups are separate and their indices are not
   * interchangeable.
   */
  public static final int[] styleable6 = com.bytedance.miniapp.R$styleable.styleable6;
  
  public static final int styleable6_attr0 = com.bytedance.miniapp.R$styleable.styleable6_attr0;
  
  public static final int styleable6_attr1 = com.bytedance.miniapp.R$styleable.styleable6_attr1;
  
  public static final int styleable6_attr2 = com.bytedance.miniapp.R$styleable.styleable6_attr2;
  
  public static final int styleable6_attr3 = com.bytedance.miniapp.R$styleable.styleable6_attr3;
  
  /**
   * styleable7 is paired with the five indices styleable7_attr0 to styleable7_attr4 below it.
   */
  public static final int[] styleable7 = com.bytedance.miniapp.R$styleable.styleable7;
  
  public static final int styleable7_attr0 = com.bytedance.miniapp.R$styleable.styleable7_attr0;
  
  public static final int styleable7_attr1 = com.bytedance.miniapp.R$styleable.styleable7_attr1;
  
  public static final int styleable7_attr2 = com.bytedance.miniapp.R$styleable.styleable7_attr2;
  
  public static final int styleable7_attr3 = com.bytedance.miniapp.R$styleable.styleable7_attr3;
  
  public static final int styleable7_attr4 = com.bytedance.miniapp.R$styleable.styleable7_attr4;
  
  /**
   * styleable8 is paired with the eight indices styleable8_attr0 to styleable8_attr7, matching the
   * size of the second group.
   */
  public static final int[] styleable8 = com.bytedance.miniapp.R$styleable.styleable8;
  
  public static final int styleable8_attr0 = com.bytedance.miniapp.R$styleable.styleable8_attr0;
  
  public static final int styleable8_attr1 = com.bytedance.miniapp.R$styleable.styleable8_attr1;
  
  public static final int styleable8_attr2 = com.bytedance.miniapp.R$styleable.styleable8_attr2;
  
  public static final int styleable8_attr3 = com.bytedance.miniapp.R$styleable.styleable8_attr3;
  
  public static final int styleable8_attr4 = com.bytedance.miniapp.R$styleable.styleable8_attr4;
  
  public static final int styleable8_attr5 = com.bytedance.miniapp.R$styleable.styleable8_attr5;
  
  public static final int styleable8_attr6 = com.bytedance.miniapp.R$styleable.styleable8_attr6;
  
  public static final int styleable8_attr7 = com.bytedance.miniapp.R$styleable.styleable8_attr7;
  
  /**
   * styleable9 is paired with the thirteen indices styleable9_attr0 to styleable9_attr12 declared
   * below, matching the size of the third group.
   */
  public static final int[] styleable9 = com.bytedance.miniapp.R$styleable.styleable9;
  
  public static final int styleable9_attr0 = com.bytedance.miniapp.R$styleable.styleable9_attr0;
  
  public static final int styleable9_attr1 = com.bytedance.miniapp.R$styleable.styleable9_attr1;
  
  public static final int styleable9_attr2 = com.bytedance.miniapp.R$styleable.styleable9_attr2;
  
  public static final int styleable9_attr3 = com.bytedance.miniapp.R$styleable.styleable9_attr3;
  
  public static final int styleable9_attr4 = com.bytedance.miniapp.R$styleable.styleable9_attr4;
  
  public static final int styleable9_attr5 = com.bytedance.miniapp.R$styleable.styleable9_attr5;
  
  public static final int styleable9_attr6 = com.bytedance.miniapp.R$styleable.styleable9_attr6;
  
  public static final int styleable9_attr7 = com.bytedance.miniapp.R$styleable.styleable9_attr7;
  
  public static final int styleable9_attr8 = com.bytedance.miniapp.R$styleable.styleable9_attr8;
  
  public static final int styleable9_attr9 = com.bytedance.miniapp.R$styleable.styleable9_attr9;
  
  public static final int styleable9_attr10 = com.bytedance.miniapp.R$styleable.styleable9_attr10;
  
  public static final int styleable9_attr11 = com.bytedance.miniapp.R$styleable.styleable9_attr11;
  
  public static final int styleable9_attr12 = com.bytedance.miniapp.R$styleable.styleable9_attr12;
  
  /**
   * styleable10 is paired with the eighteen indices styleable10_attr0 to styleable10_attr17, the
   * same count as the fourth group.
   */
  public static final int[] styleable10 = com.bytedance.miniapp.R$styleable.styleable10;
  
  public static final int styleable10_attr0 = com.bytedance.miniapp.R$styleable.styleable10_attr0;
  
  public static final int styleable10_attr1 = com.bytedance.miniapp.R$styleable.styleable10_attr1;
  
  public static final int styleable10_attr2 = com.bytedance.miniapp.R$styleable.styleable10_attr2;
  
  public static final int styleable10_attr3 = com.bytedance.miniapp.R$styleable.styleable10_attr3;
  
  public static final int styleable10_attr4 = com.bytedance.miniapp.R$styleable.styleable10_attr4;
  
  public static final int styleable10_attr5 = com.bytedance.miniapp.R$styleable.styleable10_attr5;
  
  public static final int styleable10_attr6 = com.bytedance.miniapp.R$styleable.styleable10_attr6;
  
  public static final int styleable10_attr7 = com.bytedance.miniapp.R$styleable.styleable10_attr7;
  
  public static final int styleable10_attr8 = com.bytedance.miniapp.R$styleable.styleable10_attr8;
  
  public static final int styleable10_attr9 = com.bytedance.miniapp.R$styleable.styleable10_attr9;
  
  public static final int styleable10_attr10 = com.bytedance.miniapp.R$styleable.styleable10_attr10;
  
  public static final int styleable10_attr11 = com.bytedance.miniapp.R$styleable.styleable10_attr11;
  
  public static final int styleable10_attr12 = com.bytedance.miniapp.R$styleable.styleable10_attr12;
  
  public static final int styleable10_attr13 = com.bytedance.miniapp.R$styleable.styleable10_attr13;
  
  public static final int styleable10_attr14 = com.bytedance.miniapp.R$styleable.styleable10_attr14;
  
  public static final int styleable10_attr15 = com.bytedance.miniapp.R$styleable.styleable10_attr15;
  
  public static final int styleable10_attr16 = com.bytedance.miniapp.R$styleable.styleable10_attr16;
  
  public static final int styleable10_attr17 = com.bytedance.miniapp.R$styleable.styleable10_attr17;
  
  /**
   * styleable11 is the final group and is paired with the six indices styleable11_attr0 to
   * styleable11_attr5.
   */
  public static final int[] styleable11 = com.bytedance.miniapp.R$styleable.styleable11;
  
  public static final int styleable11_attr0 = com.bytedance.miniapp.R$styleable.styleable11_attr0;
  
  public static final int styleable11_attr1 = com.bytedance.miniapp.R$styleable.styleable11_attr1;
  
  public static final int styleable11_attr2 = com.bytedance.miniapp.R$styleable.styleable11_attr2;
  
  public static final int styleable11_attr3 = com.bytedance.miniapp.R$styleable.styleable11_attr3;
  
  public static final int styleable11_attr4 = com.bytedance.miniapp.R$styleable.styleable11_attr4;
  
  /**
   * styleable11_attr5 is the last constant here; a group added later needs its array and every one
   * of its indices copied from the source class, since indices without their array cannot be used
   * to read anything.
   */
  public static final int styleable11_attr5 = com.bytedance.miniapp.R$styleable.styleable11_attr5;
}
