/*
 * Mirrors 109 int constants, attrId001 through attrId109 with no gaps, into com.tt.miniapp by
 * reading each one from the identically named field of com.bytedance.miniapp.R$attr. Nothing here
 * computes a value; the class only gives code in this package a second name for each one. Both
 * classes must keep the same set of field names for this one to compile.
 */
package com.tt.miniapp;

/**
 * The class is final and has no instance state, so it serves purely as a static holder, and no
 * field read needs an instance.
 */
public final class R$attr {
   /**
    * The source class is named with its full package because the simple name R$attr inside this
    * file means this class itself. The dollar sign is part of the identifier, so the reference
    * names a type literally called R$attr rather than a nested type.
    */
   public static final int attrId001 = com.bytedance.miniapp.R$attr.attrId001;
   /**
    * Each initializer pairs names one to one, so attrId002 here holds exactly the int stored in
    * com.bytedance.miniapp.R$attr.attrId002. Pairing two different numbers would silently hand
    * callers the wrong value with no compile error.
    */
   public static final int attrId002 = com.bytedance.miniapp.R$attr.attrId002;
   public static final int attrId003 = com.bytedance.miniapp.R$attr.attrId003;
   public static final int attrId004 = com.bytedance.miniapp.R$attr.attrId004;
   public static final int attrId005 = com.bytedance.miniapp.R$attr.attrId005;
   public static final int attrId006 = com.bytedance.miniapp.R$attr.attrId006;
   public static final int attrId007 = com.bytedance.miniapp.R$attr.attrId007;
   public static final int attrId008 = com.bytedance.miniapp.R$attr.attrId008;
   public static final int attrId009 = com.bytedance.miniapp.R$attr.attrId009;
   public static final int attrId010 = com.bytedance.miniapp.R$attr.attrId010;
   public static final int attrId011 = com.bytedance.miniapp.R$attr.attrId011;
   public static final int attrId012 = com.bytedance.miniapp.R$attr.attrId012;
   public static final int attrId013 = com.bytedance.miniapp.R$attr.attrId013;
   public static final int attrId014 = com.bytedance.miniapp.R$attr.attrId014;
   public static final int attrId015 = com.bytedance.miniapp.R$attr.attrId015;
   public static final int attrId016 = com.bytedance.miniapp.R$attr.attrId016;
   public static final int attrId017 = com.bytedance.miniapp.R$attr.attrId017;
   public static final int attrId018 = com.bytedance.miniapp.R$attr.attrId018;
   /**
    * When the source field is a compile-time constant, javac folds its value into this class and
    * into every class that reads attrId019 from here. A changed source value then takes effect
    * only after those readers are recompiled too.
    */
   public static final int attrId019 = com.bytedance.miniapp.R$attr.attrId019;
   public static final int attrId020 = com.bytedance.miniapp.R$attr.attrId020;
   public static final int attrId021 = com.bytedance.miniapp.R$attr.attrId021;
   public static final int attrId022 = com.bytedance.miniapp.R$attr.attrId022;
   public static final int attrId023 = com.bytedance.miniapp.R$attr.attrId023;
   public static final int attrId024 = com.bytedance.miniapp.R$attr.attrId024;
   public static final int attrId025 = com.bytedance.miniapp.R$attr.attrId025;
   public static final int attrId026 = com.bytedance.miniapp.R$attr.attrId026;
   public static final int attrId027 = com.bytedance.miniapp.R$attr.attrId027;
   public static final int attrId028 = com.bytedance.miniapp.R$attr.attrId028;
   public static final int attrId029 = com.bytedance.miniapp.R$attr.attrId029;
   public static final int attrId030 = com.bytedance.miniapp.R$attr.attrId030;
   public static final int attrId031 = com.bytedance.miniapp.R$attr.attrId031;
   public static final int attrId032 = com.bytedance.miniapp.R$attr.attrId032;
   public static final int attrId033 = com.bytedance.miniapp.R$attr.attrId033;
   public static final int attrId034 = com.bytedance.miniapp.R$attr.attrId034;
   public static final int attrId035 = com.bytedance.miniapp.R$attr.attrId035;
   public static final int attrId036 = com.bytedance.miniapp.R$attr.attrId036;
   public static final int attrId037 = com.bytedance.miniapp.R$attr.attrId037;
   public static final int attrId038 = com.bytedance.miniapp.R$attr.attrId038;
   /**
    * If the source fields are not constant expressions, reading any field here first runs this
    * class's static initializers in textual order. The first of them initializes the source class
    * before any value is copied.
    */
   public static final int attrId039 = com.bytedance.miniapp.R$attr.attrId039;
   public static final int attrId040 = com.bytedance.miniapp.R$attr.attrId040;
   public static final int attrId041 = com.bytedance.miniapp.R$attr.attrId041;
   public static final int attrId042 = com.bytedance.miniapp.R$attr.attrId042;
   public static final int attrId043 = com.bytedance.miniapp.R$attr.attrId043;
   public static final int attrId044 = com.bytedance.miniapp.R$attr.attrId044;
   public static final int attrId045 = com.bytedance.miniapp.R$attr.attrId045;
   public static final int attrId046 = com.bytedance.miniapp.R$attr.attrId046;
   public static final int attrId047 = com.bytedance.miniapp.R$attr.attrId047;
   public static final int attrId048 = com.bytedance.miniapp.R$attr.attrId048;
   /**
    * Because the fields are final, no code can reassign attrId049 after class initialization, so
    * any change of value has to be made in the source class.
    */
   public static final int attrId049 = com.bytedance.miniapp.R$attr.attrId049;
   public static final int attrId050 = com.bytedance.miniapp.R$attr.attrId050;
   public static final int attrId051 = com.bytedance.miniapp.R$attr.attrId051;
   public static final int attrId052 = com.bytedance.miniapp.R$attr.attrId052;
   public static final int attrId053 = com.bytedance.miniapp.R$attr.attrId053;
   public static final int attrId054 = com.bytedance.miniapp.R$attr.attrId054;
   public static final int attrId055 = com.bytedance.miniapp.R$attr.attrId055;
   public static final int attrId056 = com.bytedance.miniapp.R$attr.attrId056;
   public static final int attrId057 = com.bytedance.miniapp.R$attr.attrId057;
   public static final int attrId058 = com.bytedance.miniapp.R$attr.attrId058;
   public static final int attrId059 = com.bytedance.miniapp.R$attr.attrId059;
   public static final int attrId060 = com.bytedance.miniapp.R$attr.attrId060;
   public static final int attrId061 = com.bytedance.miniapp.R$attr.attrId061;
   public static final int attrId062 = com.bytedance.miniapp.R$attr.attrId062;
   public static final int attrId063 = com.bytedance.miniapp.R$attr.attrId063;
   public static final int attrId064 = com.bytedance.miniapp.R$attr.attrId064;
   public static final int attrId065 = com.bytedance.miniapp.R$attr.attrId065;
   public static final int attrId066 = com.bytedance.miniapp.R$attr.attrId066;
   public static final int attrId067 = com.bytedance.miniapp.R$attr.attrId067;
   public static final int attrId068 = com.bytedance.miniapp.R$attr.attrId068;
   /**
    * Adding an entry means the matching field must already exist in the source class, since a name
    * that exists only here fails to compile. A source field left out here simply has no alias in
    * this package.
    */
   public static final int attrId069 = com.bytedance.miniapp.R$attr.attrId069;
   public static final int attrId070 = com.bytedance.miniapp.R$attr.attrId070;
   public static final int attrId071 = com.bytedance.miniapp.R$attr.attrId071;
   public static final int attrId072 = com.bytedance.miniapp.R$attr.attrId072;
   public static final int attrId073 = com.bytedance.miniapp.R$attr.attrId073;
   public static final int attrId074 = com.bytedance.miniapp.R$attr.attrId074;
   public static final int attrId075 = com.bytedance.miniapp.R$attr.attrId075;
   public static final int attrId076 = com.bytedance.miniapp.R$attr.attrId076;
   public static final int attrId077 = com.bytedance.miniapp.R$attr.attrId077;
   public static final int attrId078 = com.bytedance.miniapp.R$attr.attrId078;
   public static final int attrId079 = com.bytedance.miniapp.R$attr.attrId079;
   public static final int attrId080 = com.bytedance.miniapp.R$attr.attrId080;
   public static final int attrId081 = com.bytedance.miniapp.R$attr.attrId081;
   public static final int attrId082 = com.bytedance.miniapp.R$attr.attrId082;
   public static final int attrId083 = com.bytedance.miniapp.R$attr.attrId083;
   public static final int attrId084 = com.bytedance.miniapp.R$attr.attrId084;
   public static final int attrId085 = com.bytedance.miniapp.R$attr.attrId085;
   public static final int attrId086 = com.bytedance.miniapp.R$attr.attrId086;
   public static final int attrId087 = com.bytedance.miniapp.R$attr.attrId087;
   public static final int attrId088 = com.bytedance.miniapp.R$attr.attrId088;
   /**
    * The three-digit zero padding keeps the names in numeric order when sorted as text, so a new
    * number after 109 continues as attrId110 without renaming earlier entries.
    */
   public static final int attrId089 = com.bytedance.miniapp.R$attr.attrId089;
   public static final int attrId090 = com.bytedance.miniapp.R$attr.attrId090;
   public static final int attrId091 = com.bytedance.miniapp.R$attr.attrId091;
   public static final int attrId092 = com.bytedance.miniapp.R$attr.attrId092;
   public static final int attrId093 = com.bytedance.miniapp.R$attr.attrId093;
   public static final int attrId094 = com.bytedance.miniapp.R$attr.attrId094;
   public static final int attrId095 = com.bytedance.miniapp.R$attr.attrId095;
   public static final int attrId096 = com.bytedance.miniapp.R$attr.attrId096;
   public static final int attrId097 = com.bytedance.miniapp.R$attr.attrId097;
   public static final int attrId098 = com.bytedance.miniapp.R$attr.attrId098;
   public static final int attrId099 = com.bytedance.miniapp.R$attr.attrId099;
   public static final int attrId100 = com.bytedance.miniapp.R$attr.attrId100;
   public static final int attrId101 = com.bytedance.miniapp.R$attr.attrId101;
   public static final int attrId102 = com.bytedance.miniapp.R$attr.attrId102;
   public static final int attrId103 = com.bytedance.miniapp.R$attr.attrId103;
   public static final int attrId104 = com.bytedance.miniapp.R$attr.attrId104;
   public static final int attrId105 = com.bytedance.miniapp.R$attr.attrId105;
   public static final int attrId106 = com.bytedance.miniapp.R$attr.attrId106;
   public static final int attrId107 = com.bytedance.miniapp.R$attr.attrId107;
   public static final int attrId108 = com.bytedance.miniapp.R$attr.attrId108;
   /**
    * Removing or renaming a field in the source class breaks this line at compile time, which is
    * how a mismatch between the two classes surfaces. The int values themselves are never
    * compared.
    */
   public static final int attrId109 = com.bytedance.miniapp.R$attr.attrId109;
}
