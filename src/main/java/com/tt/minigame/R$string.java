/*
 * Re-exports 437 int values under this package's own R$string name. Each field copies the field
 * with the same name from the R$string class in the other imported package, in the usual Android
 * pattern of sharing string resource IDs. There is no logic, no mutable state and no call order to
 * respect. The only work done is the static initialization of these fields, which runs once when
 * the class is first loaded.
 */
package com.tt.minigame;

/**
 * The class is final and holds only static fields, so callers read it by name and never create or
 * subclass it. The numbering is one to one: string_N here always reads string_N from the source
 * class, with no offset, reordering or arithmetic. A field added here should keep that pairing, so
 * that a given name means the same ID in both packages.
 */
public final class R$string {
  /**
   * string_1 takes exactly the value of the source string_1. Under Java's rules, a static final
   * field set from another class's field is a compile-time constant only if that source field is
   * itself a constant variable. Only in that case can this field be inlined into callers or used
   * as a switch case label; otherwise it is read at run time after this class initializes.
   */
  public static final int string_1 = com.bytedance.miniapp.R$string.string_1;
  
  public static final int string_2 = com.bytedance.miniapp.R$string.string_2;
  
  public static final int string_3 = com.bytedance.miniapp.R$string.string_3;
  
  public static final int string_4 = com.bytedance.miniapp.R$string.string_4;
  
  public static final int string_5 = com.bytedance.miniapp.R$string.string_5;
  
  public static final int string_6 = com.bytedance.miniapp.R$string.string_6;
  
  public static final int string_7 = com.bytedance.miniapp.R$string.string_7;
  
  public static final int string_8 = com.bytedance.miniapp.R$string.string_8;
  
  public static final int string_9 = com.bytedance.miniapp.R$string.string_9;
  
  public static final int string_10 = com.bytedance.miniapp.R$string.string_10;
  
  public static final int string_11 = com.bytedance.miniapp.R$string.string_11;
  
  public static final int string_12 = com.bytedance.miniapp.R$string.string_12;
  
  public static final int string_13 = com.bytedance.miniapp.R$string.string_13;
  
  public static final int string_14 = com.bytedance.miniapp.R$string.string_14;
  
  public static final int string_15 = com.bytedance.miniapp.R$string.string_15;
  
  public static final int string_16 = com.bytedance.miniapp.R$string.string_16;
  
  public static final int string_17 = com.bytedance.miniapp.R$string.string_17;
  
  public static final int string_18 = com.bytedance.miniapp.R$string.string_18;
  
  public static final int string_19 = com.bytedance.miniapp.R$string.string_19;
  
  public static final int string_20 = com.bytedance.miniapp.R$string.string_20;
  
  public static final int string_21 = com.bytedance.miniapp.R$string.string_21;
  
  public static final int string_22 = com.bytedance.miniapp.R$string.string_22;
  
  public static final int string_23 = com.bytedance.miniapp.R$string.string_23;
  
  public static final int string_24 = com.bytedance.miniapp.R$string.string_24;
  
  public static final int string_25 = com.bytedance.miniapp.R$string.string_25;
  
  public static final int string_26 = com.bytedance.miniapp.R$string.string_26;
  
  public static final int string_27 = com.bytedance.miniapp.R$string.string_27;
  
  public static final int string_28 = com.bytedance.miniapp.R$string.string_28;
  
  public static final int string_29 = com.bytedance.miniapp.R$string.string_29;
  
  public static final int string_30 = com.bytedance.miniapp.R$string.string_30;
  
  public static final int string_31 = com.bytedance.miniapp.R$string.string_31;
  
  public static final int string_32 = com.bytedance.miniapp.R$string.string_32;
  
  public static final int string_33 = com.bytedance.miniapp.R$string.string_33;
  
  public static final int string_34 = com.bytedance.miniapp.R$string.string_34;
  
  public static final int string_35 = com.bytedance.miniapp.R$string.string_35;
  
  public static final int string_36 = com.bytedance.miniapp.R$string.string_36;
  
  public static final int string_37 = com.bytedance.miniapp.R$string.string_37;
  
  public static final int string_38 = com.bytedance.miniapp.R$string.string_38;
  
  public static final int string_39 = com.bytedance.miniapp.R$string.string_39;
  
  public static final int string_40 = com.bytedance.miniapp.R$string.string_40;
  
  public static final int string_41 = com.bytedance.miniapp.R$string.string_41;
  
  public static final int string_42 = com.bytedance.miniapp.R$string.string_42;
  
  public static final int string_43 = com.bytedance.miniapp.R$string.string_43;
  
  public static final int string_44 = com.bytedance.miniapp.R$string.string_44;
  
  public static final int string_45 = com.bytedance.miniapp.R$string.string_45;
  
  public static final int string_46 = com.bytedance.miniapp.R$string.string_46;
  
  public static final int string_47 = com.bytedance.miniapp.R$string.string_47;
  
  public static final int string_48 = com.bytedance.miniapp.R$string.string_48;
  
  public static final int string_49 = com.bytedance.miniapp.R$string.string_49;
  
  public static final int string_50 = com.bytedance.miniapp.R$string.string_50;
  
  public static final int string_51 = com.bytedance.miniapp.R$string.string_51;
  
  public static final int string_52 = com.bytedance.miniapp.R$string.string_52;
  
  public static final int string_53 = com.bytedance.miniapp.R$string.string_53;
  
  public static final int string_54 = com.bytedance.miniapp.R$string.string_54;
  
  public static final int string_55 = com.bytedance.miniapp.R$string.string_55;
  
  public static final int string_56 = com.bytedance.miniapp.R$string.string_56;
  
  public static final int string_57 = com.bytedance.miniapp.R$string.string_57;
  
  public static final int string_58 = com.bytedance.miniapp.R$string.string_58;
  
  public static final int string_59 = com.bytedance.miniapp.R$string.string_59;
  
  public static final int string_60 = com.bytedance.miniapp.R$string.string_60;
  
  public static final int string_61 = com.bytedance.miniapp.R$string.string_61;
  
  public static final int string_62 = com.bytedance.miniapp.R$string.string_62;
  
  public static final int string_63 = com.bytedance.miniapp.R$string.string_63;
  
  public static final int string_64 = com.bytedance.miniapp.R$string.string_64;
  
  public static final int string_65 = com.bytedance.miniapp.R$string.string_65;
  
  public static final int string_66 = com.bytedance.miniapp.R$string.string_66;
  
  public static final int string_67 = com.bytedance.miniapp.R$string.string_67;
  
  public static final int string_68 = com.bytedance.miniapp.R$string.string_68;
  
  public static final int string_69 = com.bytedance.miniapp.R$string.string_69;
  
  public static final int string_70 = com.bytedance.miniapp.R$string.string_70;
  
  public static final int string_71 = com.bytedance.miniapp.R$string.string_71;
  
  public static final int string_72 = com.bytedance.miniapp.R$string.string_72;
  
  public static final int string_73 = com.bytedance.miniapp.R$string.string_73;
  
  public static final int string_74 = com.bytedance.miniapp.R$string.string_74;
  
  public static final int string_75 = com.bytedance.miniapp.R$string.string_75;
  
  public static final int string_76 = com.bytedance.miniapp.R$string.string_76;
  
  public static final int string_77 = com.bytedance.miniapp.R$string.string_77;
  
  public static final int string_78 = com.bytedance.miniapp.R$string.string_78;
  
  public static final int string_79 = com.bytedance.miniapp.R$string.string_79;
  
  public static final int string_80 = com.bytedance.miniapp.R$string.string_80;
  
  public static final int string_81 = com.bytedance.miniapp.R$string.string_81;
  
  public static final int string_82 = com.bytedance.miniapp.R$string.string_82;
  
  public static final int string_83 = com.bytedance.miniapp.R$string.string_83;
  
  public static final int string_84 = com.bytedance.miniapp.R$string.string_84;
  
  public static final int string_85 = com.bytedance.miniapp.R$string.string_85;
  
  public static final int string_86 = com.bytedance.miniapp.R$string.string_86;
  
  public static final int string_87 = com.bytedance.miniapp.R$string.string_87;
  
  public static final int string_88 = com.bytedance.miniapp.R$string.string_88;
  
  public static final int string_89 = com.bytedance.miniapp.R$string.string_89;
  
  public static final int string_90 = com.bytedance.miniapp.R$string.string_90;
  
  public static final int string_91 = com.bytedance.miniapp.R$string.string_91;
  
  public static final int string_92 = com.bytedance.miniapp.R$string.string_92;
  
  public static final int string_93 = com.bytedance.miniapp.R$string.string_93;
  
  public static final int string_94 = com.bytedance.miniapp.R$string.string_94;
  
  public static final int string_95 = com.bytedance.miniapp.R$string.string_95;
  
  public static final int string_96 = com.bytedance.miniapp.R$string.string_96;
  
  public static final int string_97 = com.bytedance.miniapp.R$string.string_97;
  
  public static final int string_98 = com.bytedance.miniapp.R$string.string_98;
  
  public static final int string_99 = com.bytedance.miniapp.R$string.string_99;
  
  public static final int string_100 = com.bytedance.miniapp.R$string.string_100;
  
  public static final int string_101 = com.bytedance.miniapp.R$string.string_101;
  
  public static final int string_102 = com.bytedance.miniapp.R$string.string_102;
  
  public static final int string_103 = com.bytedance.miniapp.R$string.string_103;
  
  public static final int string_104 = com.bytedance.miniapp.R$string.string_104;
  
  public static final int string_105 = com.bytedance.miniapp.R$string.string_105;
  
  public static final int string_106 = com.bytedance.miniapp.R$string.string_106;
  
  public static final int string_107 = com.bytedance.miniapp.R$string.string_107;
  
  public static final int string_108 = com.bytedance.miniapp.R$string.string_108;
  
  public static final int string_109 = com.bytedance.miniapp.R$string.string_109;
  
  public static final int string_110 = com.bytedance.miniapp.R$string.string_110;
  
  public static final int string_111 = com.bytedance.miniapp.R$string.string_111;
  
  public static final int string_112 = com.bytedance.miniapp.R$string.string_112;
  
  public static final int string_113 = com.bytedance.miniapp.R$string.string_113;
  
  public static final int string_114 = com.bytedance.miniapp.R$string.string_114;
  
  public static final int string_115 = com.bytedance.miniapp.R$string.string_115;
  
  public static final int string_116 = com.bytedance.miniapp.R$string.string_116;
  
  public static final int string_117 = com.bytedance.miniapp.R$string.string_117;
  
  public static final int string_118 = com.bytedance.miniapp.R$string.string_118;
  
  public static final int string_119 = com.bytedance.miniapp.R$string.string_119;
  
  public static final int string_120 = com.bytedance.miniapp.R$string.string_120;
  
  public static final int string_121 = com.bytedance.miniapp.R$string.string_121;
  
  public static final int string_122 = com.bytedance.miniapp.R$string.string_122;
  
  public static final int string_123 = com.bytedance.miniapp.R$string.string_123;
  
  public static final int string_124 = com.bytedance.miniapp.R$string.string_124;
  
  public static final int string_125 = com.bytedance.miniapp.R$string.string_125;
  
  public static final int string_126 = com.bytedance.miniapp.R$string.string_126;
  
  public static final int string_127 = com.bytedance.miniapp.R$string.string_127;
  
  public static final int string_128 = com.bytedance.miniapp.R$string.string_128;
  
  public static final int string_129 = com.bytedance.miniapp.R$string.string_129;
  
  public static final int string_130 = com.bytedance.miniapp.R$string.string_130;
  
  public static final int string_131 = com.bytedance.miniapp.R$string.string_131;
  
  public static final int string_132 = com.bytedance.miniapp.R$string.string_132;
  
  public static final int string_133 = com.bytedance.miniapp.R$string.string_133;
  
  public static final int string_134 = com.bytedance.miniapp.R$string.string_134;
  
  public static final int string_135 = com.bytedance.miniapp.R$string.string_135;
  
  public static final int string_136 = com.bytedance.miniapp.R$string.string_136;
  
  public static final int string_137 = com.bytedance.miniapp.R$string.string_137;
  
  public static final int string_138 = com.bytedance.miniapp.R$string.string_138;
  
  public static final int string_139 = com.bytedance.miniapp.R$string.string_139;
  
  public static final int string_140 = com.bytedance.miniapp.R$string.string_140;
  
  public static final int string_141 = com.bytedance.miniapp.R$string.string_141;
  
  public static final int string_142 = com.bytedance.miniapp.R$string.string_142;
  
  public static final int string_143 = com.bytedance.miniapp.R$string.string_143;
  
  public static final int string_144 = com.bytedance.miniapp.R$string.string_144;
  
  public static final int string_145 = com.bytedance.miniapp.R$string.string_145;
  
  public static final int string_146 = com.bytedance.miniapp.R$string.string_146;
  
  public static final int string_147 = com.bytedance.miniapp.R$string.string_147;
  
  public static final int string_148 = com.bytedance.miniapp.R$string.string_148;
  
  public static final int string_149 = com.bytedance.miniapp.R$string.string_149;
  
  public static final int string_150 = com.bytedance.miniapp.R$string.string_150;
  
  public static final int string_151 = com.bytedance.miniapp.R$string.string_151;
  
  public static final int string_152 = com.bytedance.miniapp.R$string.string_152;
  
  public static final int string_153 = com.bytedance.miniapp.R$string.string_153;
  
  public static final int string_154 = com.bytedance.miniapp.R$string.string_154;
  
  public static final int string_155 = com.bytedance.miniapp.R$string.string_155;
  
  public static final int string_156 = com.bytedance.miniapp.R$string.string_156;
  
  public static final int string_157 = com.bytedance.miniapp.R$string.string_157;
  
  public static final int string_158 = com.bytedance.miniapp.R$string.string_158;
  
  public static final int string_159 = com.bytedance.miniapp.R$string.string_159;
  
  public static final int string_160 = com.bytedance.miniapp.R$string.string_160;
  
  public static final int string_161 = com.bytedance.miniapp.R$string.string_161;
  
  public static final int string_162 = com.bytedance.miniapp.R$string.string_162;
  
  public static final int string_163 = com.bytedance.miniapp.R$string.string_163;
  
  public static final int string_164 = com.bytedance.miniapp.R$string.string_164;
  
  public static final int string_165 = com.bytedance.miniapp.R$string.string_165;
  
  public static final int string_166 = com.bytedance.miniapp.R$string.string_166;
  
  public static final int string_167 = com.bytedance.miniapp.R$string.string_167;
  
  public static final int string_168 = com.bytedance.miniapp.R$string.string_168;
  
  public static final int string_169 = com.bytedance.miniapp.R$string.string_169;
  
  public static final int string_170 = com.bytedance.miniapp.R$string.string_170;
  
  public static final int string_171 = com.bytedance.miniapp.R$string.string_171;
  
  public static final int string_172 = com.bytedance.miniapp.R$string.string_172;
  
  public static final int string_173 = com.bytedance.miniapp.R$string.string_173;
  
  public static final int string_174 = com.bytedance.miniapp.R$string.string_174;
  
  public static final int string_175 = com.bytedance.miniapp.R$string.string_175;
  
  public static final int string_176 = com.bytedance.miniapp.R$string.string_176;
  
  public static final int string_177 = com.bytedance.miniapp.R$string.string_177;
  
  public static final int string_178 = com.bytedance.miniapp.R$string.string_178;
  
  public static final int string_179 = com.bytedance.miniapp.R$string.string_179;
  
  public static final int string_180 = com.bytedance.miniapp.R$string.string_180;
  
  public static final int string_181 = com.bytedance.miniapp.R$string.string_181;
  
  public static final int string_182 = com.bytedance.miniapp.R$string.string_182;
  
  public static final int string_183 = com.bytedance.miniapp.R$string.string_183;
  
  public static final int string_184 = com.bytedance.miniapp.R$string.string_184;
  
  public static final int string_185 = com.bytedance.miniapp.R$string.string_185;
  
  public static final int string_186 = com.bytedance.miniapp.R$string.string_186;
  
  public static final int string_187 = com.bytedance.miniapp.R$string.string_187;
  
  public static final int string_188 = com.bytedance.miniapp.R$string.string_188;
  
  public static final int string_189 = com.bytedance.miniapp.R$string.string_189;
  
  public static final int string_190 = com.bytedance.miniapp.R$string.string_190;
  
  public static final int string_191 = com.bytedance.miniapp.R$string.string_191;
  
  public static final int string_192 = com.bytedance.miniapp.R$string.string_192;
  
  public static final int string_193 = com.bytedance.miniapp.R$string.string_193;
  
  public static final int string_194 = com.bytedance.miniapp.R$string.string_194;
  
  public static final int string_195 = com.bytedance.miniapp.R$string.string_195;
  
  public static final int string_196 = com.bytedance.miniapp.R$string.string_196;
  
  public static final int string_197 = com.bytedance.miniapp.R$string.string_197;
  
  public static final int string_198 = com.bytedance.miniapp.R$string.string_198;
  
  public static final int string_199 = com.bytedance.miniapp.R$string.string_199;
  
  public static final int string_200 = com.bytedance.miniapp.R$string.string_200;
  
  public static final int string_201 = com.bytedance.miniapp.R$string.string_201;
  
  public static final int string_202 = com.bytedance.miniapp.R$string.string_202;
  
  public static final int string_203 = com.bytedance.miniapp.R$string.string_203;
  
  public static final int string_204 = com.bytedance.miniapp.R$string.string_204;
  
  public static final int string_205 = com.bytedance.miniapp.R$string.string_205;
  
  public static final int string_206 = com.bytedance.miniapp.R$string.string_206;
  
  public static final int string_207 = com.bytedance.miniapp.R$string.string_207;
  
  public static final int string_208 = com.bytedance.miniapp.R$string.string_208;
  
  public static final int string_209 = com.bytedance.miniapp.R$string.string_209;
  
  public static final int string_210 = com.bytedance.miniapp.R$string.string_210;
  
  public static final int string_211 = com.bytedance.miniapp.R$string.string_211;
  
  public static final int string_212 = com.bytedance.miniapp.R$string.string_212;
  
  public static final int string_213 = com.bytedance.miniapp.R$string.string_213;
  
  public static final int string_214 = com.bytedance.miniapp.R$string.string_214;
  
  public static final int string_215 = com.bytedance.miniapp.R$string.string_215;
  
  public static final int string_216 = com.bytedance.miniapp.R$string.string_216;
  
  public static final int string_217 = com.bytedance.miniapp.R$string.string_217;
  
  public static final int string_218 = com.bytedance.miniapp.R$string.string_218;
  
  public static final int string_219 = com.bytedance.miniapp.R$string.string_219;
  
  public static final int string_220 = com.bytedance.miniapp.R$string.string_220;
  
  public static final int string_221 = com.bytedance.miniapp.R$string.string_221;
  
  public static final int string_222 = com.bytedance.miniapp.R$string.string_222;
  
  public static final int string_223 = com.bytedance.miniapp.R$string.string_223;
  
  public static final int string_224 = com.bytedance.miniapp.R$string.string_224;
  
  public static final int string_225 = com.bytedance.miniapp.R$string.string_225;
  
  public static final int string_226 = com.bytedance.miniapp.R$string.string_226;
  
  public static final int string_227 = com.bytedance.miniapp.R$string.string_227;
  
  public static final int string_228 = com.bytedance.miniapp.R$string.string_228;
  
  public static final int string_229 = com.bytedance.miniapp.R$string.string_229;
  
  public static final int string_230 = com.bytedance.miniapp.R$string.string_230;
  
  public static final int string_231 = com.bytedance.miniapp.R$string.string_231;
  
  public static final int string_232 = com.bytedance.miniapp.R$string.string_232;
  
  public static final int string_233 = com.bytedance.miniapp.R$string.string_233;
  
  public static final int string_234 = com.bytedance.miniapp.R$string.string_234;
  
  public static final int string_235 = com.bytedance.miniapp.R$string.string_235;
  
  public static final int string_236 = com.bytedance.miniapp.R$string.string_236;
  
  public static final int string_237 = com.bytedance.miniapp.R$string.string_237;
  
  public static final int string_238 = com.bytedance.miniapp.R$string.string_238;
  
  public static final int string_239 = com.bytedance.miniapp.R$string.string_239;
  
  public static final int string_240 = com.bytedance.miniapp.R$string.string_240;
  
  public static final int string_241 = com.bytedance.miniapp.R$string.string_241;
  
  public static final int string_242 = com.bytedance.miniapp.R$string.string_242;
  
  public static final int string_243 = com.bytedance.miniapp.R$string.string_243;
  
  public static final int string_244 = com.bytedance.miniapp.R$string.string_244;
  
  public static final int string_245 = com.bytedance.miniapp.R$string.string_245;
  
  public static final int string_246 = com.bytedance.miniapp.R$string.string_246;
  
  public static final int string_247 = com.bytedance.miniapp.R$string.string_247;
  
  public static final int string_248 = com.bytedance.miniapp.R$string.string_248;
  
  public static final int string_249 = com.bytedance.miniapp.R$string.string_249;
  
  public static final int string_250 = com.bytedance.miniapp.R$string.string_250;
  
  public static final int string_251 = com.bytedance.miniapp.R$string.string_251;
  
  public static final int string_252 = com.bytedance.miniapp.R$string.string_252;
  
  public static final int string_253 = com.bytedance.miniapp.R$string.string_253;
  
  public static final int string_254 = com.bytedance.miniapp.R$string.string_254;
  
  public static final int string_255 = com.bytedance.miniapp.R$string.string_255;
  
  public static final int string_256 = com.bytedance.miniapp.R$string.string_256;
  
  public static final int string_257 = com.bytedance.miniapp.R$string.string_257;
  
  public static final int string_258 = com.bytedance.miniapp.R$string.string_258;
  
  public static final int string_259 = com.bytedance.miniapp.R$string.string_259;
  
  public static final int string_260 = com.bytedance.miniapp.R$string.string_260;
  
  public static final int string_261 = com.bytedance.miniapp.R$string.string_261;
  
  public static final int string_262 = com.bytedance.miniapp.R$string.string_262;
  
  public static final int string_263 = com.bytedance.miniapp.R$string.string_263;
  
  public static final int string_264 = com.bytedance.miniapp.R$string.string_264;
  
  public static final int string_265 = com.bytedance.miniapp.R$string.string_265;
  
  public static final int string_266 = com.bytedance.miniapp.R$string.string_266;
  
  public static final int string_267 = com.bytedance.miniapp.R$string.string_267;
  
  public static final int string_268 = com.bytedance.miniapp.R$string.string_268;
  
  public static final int string_269 = com.bytedance.miniapp.R$string.string_269;
  
  public static final int string_270 = com.bytedance.miniapp.R$string.string_270;
  
  public static final int string_271 = com.bytedance.miniapp.R$string.string_271;
  
  public static final int string_272 = com.bytedance.miniapp.R$string.string_272;
  
  public static final int string_273 = com.bytedance.miniapp.R$string.string_273;
  
  public static final int string_274 = com.bytedance.miniapp.R$string.string_274;
  
  public static final int string_275 = com.bytedance.miniapp.R$string.string_275;
  
  public static final int string_276 = com.bytedance.miniapp.R$string.string_276;
  
  public static final int string_277 = com.bytedance.miniapp.R$string.string_277;
  
  public static final int string_278 = com.bytedance.miniapp.R$string.string_278;
  
  public static final int string_279 = com.bytedance.miniapp.R$string.string_279;
  
  public static final int string_280 = com.bytedance.miniapp.R$string.string_280;
  
  public static final int string_281 = com.bytedance.miniapp.R$string.string_281;
  
  public static final int string_282 = com.bytedance.miniapp.R$string.string_282;
  
  public static final int string_283 = com.bytedance.miniapp.R$string.string_283;
  
  public static final int string_284 = com.bytedance.miniapp.R$string.string_284;
  
  public static final int string_285 = com.bytedance.miniapp.R$string.string_285;
  
  public static final int string_286 = com.bytedance.miniapp.R$string.string_286;
  
  public static final int string_287 = com.bytedance.miniapp.R$string.string_287;
  
  public static final int string_288 = com.bytedance.miniapp.R$string.string_288;
  
  public static final int string_289 = com.bytedance.miniapp.R$string.string_289;
  
  public static final int string_290 = com.bytedance.miniapp.R$string.string_290;
  
  public static final int string_291 = com.bytedance.miniapp.R$string.string_291;
  
  public static final int string_292 = com.bytedance.miniapp.R$string.string_292;
  
  public static final int string_293 = com.bytedance.miniapp.R$string.string_293;
  
  public static final int string_294 = com.bytedance.miniapp.R$string.string_294;
  
  public static final int string_295 = com.bytedance.miniapp.R$string.string_295;
  
  public static final int string_296 = com.bytedance.miniapp.R$string.string_296;
  
  public static final int string_297 = com.bytedance.miniapp.R$string.string_297;
  
  public static final int string_298 = com.bytedance.miniapp.R$string.string_298;
  
  public static final int string_299 = com.bytedance.miniapp.R$string.string_299;
  
  public static final int string_300 = com.bytedance.miniapp.R$string.string_300;
  
  public static final int string_301 = com.bytedance.miniapp.R$string.string_301;
  
  public static final int string_302 = com.bytedance.miniapp.R$string.string_302;
  
  public static final int string_303 = com.bytedance.miniapp.R$string.string_303;
  
  public static final int string_304 = com.bytedance.miniapp.R$string.string_304;
  
  public static final int string_305 = com.bytedance.miniapp.R$string.string_305;
  
  public static final int string_306 = com.bytedance.miniapp.R$string.string_306;
  
  public static final int string_307 = com.bytedance.miniapp.R$string.string_307;
  
  public static final int string_308 = com.bytedance.miniapp.R$string.string_308;
  
  public static final int string_309 = com.bytedance.miniapp.R$string.string_309;
  
  public static final int string_310 = com.bytedance.miniapp.R$string.string_310;
  
  public static final int string_311 = com.bytedance.miniapp.R$string.string_311;
  
  public static final int string_312 = com.bytedance.miniapp.R$string.string_312;
  
  public static final int string_313 = com.bytedance.miniapp.R$string.string_313;
  
  public static final int string_314 = com.bytedance.miniapp.R$string.string_314;
  
  public static final int string_315 = com.bytedance.miniapp.R$string.string_315;
  
  public static final int string_316 = com.bytedance.miniapp.R$string.string_316;
  
  public static final int string_317 = com.bytedance.miniapp.R$string.string_317;
  
  public static final int string_318 = com.bytedance.miniapp.R$string.string_318;
  
  public static final int string_319 = com.bytedance.miniapp.R$string.string_319;
  
  public static final int string_320 = com.bytedance.miniapp.R$string.string_320;
  
  public static final int string_321 = com.bytedance.miniapp.R$string.string_321;
  
  public static final int string_322 = com.bytedance.miniapp.R$string.string_322;
  
  public static final int string_323 = com.bytedance.miniapp.R$string.string_323;
  
  public static final int string_324 = com.bytedance.miniapp.R$string.string_324;
  
  public static final int string_325 = com.bytedance.miniapp.R$string.string_325;
  
  public static final int string_326 = com.bytedance.miniapp.R$string.string_326;
  
  public static final int string_327 = com.bytedance.miniapp.R$string.string_327;
  
  public static final int string_328 = com.bytedance.miniapp.R$string.string_328;
  
  public static final int string_329 = com.bytedance.miniapp.R$string.string_329;
  
  public static final int string_330 = com.bytedance.miniapp.R$string.string_330;
  
  public static final int string_331 = com.bytedance.miniapp.R$string.string_331;
  
  public static final int string_332 = com.bytedance.miniapp.R$string.string_332;
  
  public static final int string_333 = com.bytedance.miniapp.R$string.string_333;
  
  public static final int string_334 = com.bytedance.miniapp.R$string.string_334;
  
  public static final int string_335 = com.bytedance.miniapp.R$string.string_335;
  
  public static final int string_336 = com.bytedance.miniapp.R$string.string_336;
  
  public static final int string_337 = com.bytedance.miniapp.R$string.string_337;
  
  public static final int string_338 = com.bytedance.miniapp.R$string.string_338;
  
  public static final int string_339 = com.bytedance.miniapp.R$string.string_339;
  
  public static final int string_340 = com.bytedance.miniapp.R$string.string_340;
  
  public static final int string_341 = com.bytedance.miniapp.R$string.string_341;
  
  public static final int string_342 = com.bytedance.miniapp.R$string.string_342;
  
  public static final int string_343 = com.bytedance.miniapp.R$string.string_343;
  
  public static final int string_344 = com.bytedance.miniapp.R$string.string_344;
  
  public static final int string_345 = com.bytedance.miniapp.R$string.string_345;
  
  public static final int string_346 = com.bytedance.miniapp.R$string.string_346;
  
  public static final int string_347 = com.bytedance.miniapp.R$string.string_347;
  
  public static final int string_348 = com.bytedance.miniapp.R$string.string_348;
  
  public static final int string_349 = com.bytedance.miniapp.R$string.string_349;
  
  public static final int string_350 = com.bytedance.miniapp.R$string.string_350;
  
  public static final int string_351 = com.bytedance.miniapp.R$string.string_351;
  
  public static final int string_352 = com.bytedance.miniapp.R$string.string_352;
  
  public static final int string_353 = com.bytedance.miniapp.R$string.string_353;
  
  public static final int string_354 = com.bytedance.miniapp.R$string.string_354;
  
  public static final int string_355 = com.bytedance.miniapp.R$string.string_355;
  
  public static final int string_356 = com.bytedance.miniapp.R$string.string_356;
  
  public static final int string_357 = com.bytedance.miniapp.R$string.string_357;
  
  public static final int string_358 = com.bytedance.miniapp.R$string.string_358;
  
  public static final int string_359 = com.bytedance.miniapp.R$string.string_359;
  
  public static final int string_360 = com.bytedance.miniapp.R$string.string_360;
  
  public static final int string_361 = com.bytedance.miniapp.R$string.string_361;
  
  public static final int string_362 = com.bytedance.miniapp.R$string.string_362;
  
  public static final int string_363 = com.bytedance.miniapp.R$string.string_363;
  
  public static final int string_364 = com.bytedance.miniapp.R$string.string_364;
  
  public static final int string_365 = com.bytedance.miniapp.R$string.string_365;
  
  public static final int string_366 = com.bytedance.miniapp.R$string.string_366;
  
  public static final int string_367 = com.bytedance.miniapp.R$string.string_367;
  
  public static final int string_368 = com.bytedance.miniapp.R$string.string_368;
  
  public static final int string_369 = com.bytedance.miniapp.R$string.string_369;
  
  public static final int string_370 = com.bytedance.miniapp.R$string.string_370;
  
  public static final int string_371 = com.bytedance.miniapp.R$string.string_371;
  
  public static final int string_372 = com.bytedance.miniapp.R$string.string_372;
  
  public static final int string_373 = com.bytedance.miniapp.R$string.string_373;
  
  public static final int string_374 = com.bytedance.miniapp.R$string.string_374;
  
  public static final int string_375 = com.bytedance.miniapp.R$string.string_375;
  
  public static final int string_376 = com.bytedance.miniapp.R$string.string_376;
  
  public static final int string_377 = com.bytedance.miniapp.R$string.string_377;
  
  public static final int string_378 = com.bytedance.miniapp.R$string.string_378;
  
  public static final int string_379 = com.bytedance.miniapp.R$string.string_379;
  
  public static final int string_380 = com.bytedance.miniapp.R$string.string_380;
  
  public static final int string_381 = com.bytedance.miniapp.R$string.string_381;
  
  public static final int string_382 = com.bytedance.miniapp.R$string.string_382;
  
  public static final int string_383 = com.bytedance.miniapp.R$string.string_383;
  
  public static final int string_384 = com.bytedance.miniapp.R$string.string_384;
  
  public static final int string_385 = com.bytedance.miniapp.R$string.string_385;
  
  public static final int string_386 = com.bytedance.miniapp.R$string.string_386;
  
  public static final int string_387 = com.bytedance.miniapp.R$string.string_387;
  
  public static final int string_388 = com.bytedance.miniapp.R$string.string_388;
  
  public static final int string_389 = com.bytedance.miniapp.R$string.string_389;
  
  public static final int string_390 = com.bytedance.miniapp.R$string.string_390;
  
  public static final int string_391 = com.bytedance.miniapp.R$string.string_391;
  
  public static final int string_392 = com.bytedance.miniapp.R$string.string_392;
  
  public static final int string_393 = com.bytedance.miniapp.R$string.string_393;
  
  public static final int string_394 = com.bytedance.miniapp.R$string.string_394;
  
  public static final int string_395 = com.bytedance.miniapp.R$string.string_395;
  
  public static final int string_396 = com.bytedance.miniapp.R$string.string_396;
  
  public static final int string_397 = com.bytedance.miniapp.R$string.string_397;
  
  public static final int string_398 = com.bytedance.miniapp.R$string.string_398;
  
  public static final int string_399 = com.bytedance.miniapp.R$string.string_399;
  
  public static final int string_400 = com.bytedance.miniapp.R$string.string_400;
  
  public static final int string_401 = com.bytedance.miniapp.R$string.string_401;
  
  public static final int string_402 = com.bytedance.miniapp.R$string.string_402;
  
  public static final int string_403 = com.bytedance.miniapp.R$string.string_403;
  
  public static final int string_404 = com.bytedance.miniapp.R$string.string_404;
  
  public static final int string_405 = com.bytedance.miniapp.R$string.string_405;
  
  public static final int string_406 = com.bytedance.miniapp.R$string.string_406;
  
  public static final int string_407 = com.bytedance.miniapp.R$string.string_407;
  
  public static final int string_408 = com.bytedance.miniapp.R$string.string_408;
  
  public static final int string_409 = com.bytedance.miniapp.R$string.string_409;
  
  public static final int string_410 = com.bytedance.miniapp.R$string.string_410;
  
  public static final int string_411 = com.bytedance.miniapp.R$string.string_411;
  
  public static final int string_412 = com.bytedance.miniapp.R$string.string_412;
  
  public static final int string_413 = com.bytedance.miniapp.R$string.string_413;
  
  public static final int string_414 = com.bytedance.miniapp.R$string.string_414;
  
  public static final int string_415 = com.bytedance.miniapp.R$string.string_415;
  
  public static final int string_416 = com.bytedance.miniapp.R$string.string_416;
  
  public static final int string_417 = com.bytedance.miniapp.R$string.string_417;
  
  public static final int string_418 = com.bytedance.miniapp.R$string.string_418;
  
  public static final int string_419 = com.bytedance.miniapp.R$string.string_419;
  
  public static final int string_420 = com.bytedance.miniapp.R$string.string_420;
  
  public static final int string_421 = com.bytedance.miniapp.R$string.string_421;
  
  public static final int string_422 = com.bytedance.miniapp.R$string.string_422;
  
  public static final int string_423 = com.bytedance.miniapp.R$string.string_423;
  
  public static final int string_424 = com.bytedance.miniapp.R$string.string_424;
  
  public static final int string_425 = com.bytedance.miniapp.R$string.string_425;
  
  public static final int string_426 = com.bytedance.miniapp.R$string.string_426;
  
  public static final int string_427 = com.bytedance.miniapp.R$string.string_427;
  
  public static final int string_428 = com.bytedance.miniapp.R$string.string_428;
  
  public static final int string_429 = com.bytedance.miniapp.R$string.string_429;
  
  public static final int string_430 = com.bytedance.miniapp.R$string.string_430;
  
  public static final int string_431 = com.bytedance.miniapp.R$string.string_431;
  
  public static final int string_432 = com.bytedance.miniapp.R$string.string_432;
  
  public static final int string_433 = com.bytedance.miniapp.R$string.string_433;
  
  public static final int string_434 = com.bytedance.miniapp.R$string.string_434;
  
  public static final int string_435 = com.bytedance.miniapp.R$string.string_435;
  
  public static final int string_436 = com.bytedance.miniapp.R$string.string_436;
  
  /**
   * string_437 is the last field. The suffixes run without gaps from 1 to 437, so the count of
   * fields equals the highest suffix.
   */
  public static final int string_437 = com.bytedance.miniapp.R$string.string_437;
}
