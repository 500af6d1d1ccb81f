/*
 * Holds a flat table of public int constants for other code to read as resource ids; the class has
 * no methods, instances or mutable state, so no call order applies. Each field is a compile-time
 * constant, so javac copies its value into every class that reads it, and a changed value reaches
 * those callers only after they are recompiled. The same property lets these names serve as case
 * labels in a switch. The traced examples below show the hex digits in a name equal to its value
 * written in hexadecimal.
 */
package com.dravono.apps.android;

/**
 * Resource id constants.
 */
public final class ResourceIds {

    /**
     * Worked example of the name-to-value match: 0x7f0a0000 is 2131361792 and 0x11e is 286, so
     * 0x7f0a011e is 2131361792 + 286 = 2131362078, the value assigned here. Editing a value
     * without its name, or the reverse, breaks that match, and readers going by the name would
     * pass a different id than they expect.
     */
    public static final int id7f0a011e = 2131362078;
    public static final int id7f0a01d0 = 2131362256;
    public static final int id7f0a0284 = 2131362436;
    public static final int id7f0a0367 = 2131362663;
    public static final int id7f0a0478 = 2131362936;
    public static final int id7f0a055c = 2131363164;
    /**
     * Same check for the last entry of the first group: 0x63b is 1595, and 2131361792 + 1595 =
     * 2131363387.
     */
    public static final int id7f0a063b = 2131363387;

    /**
     * Within each blank-line group the seven values rise from left entry to right entry, and the
     * first entries of successive groups also rise (0x11e, 0x120, 0x121 and so on) until the
     * restart at id7f0a0051. Declaration order is therefore not numeric order, so nothing that
     * needs the ids sorted can rely on the order of this file.
     */
    public static final int id7f0a0120 = 2131362080;
    public static final int id7f0a01d5 = 2131362261;
    public static final int id7f0a0287 = 2131362439;
    public static final int id7f0a036b = 2131362667;
    public static final int id7f0a0479 = 2131362937;
    public static final int id7f0a055d = 2131363165;
    public static final int id7f0a0640 = 2131363392;

    /**
     * id7f0a0120, id7f0a0121 and id7f0a0122 hold neighbouring values 2131362080, 2131362081 and
     * 2131362082. Most neighbours in this table are not adjacent: from id7f0a0122 to id7f0a0125
     * the values skip 2131362083 and 2131362084.
     */
    public static final int id7f0a0121 = 2131362081;
    public static final int id7f0a01d6 = 2131362262;
    public static final int id7f0a0294 = 2131362452;
    public static final int id7f0a036e = 2131362670;
    public static final int id7f0a047a = 2131362938;
    public static final int id7f0a055e = 2131363166;
    public static final int id7f0a064b = 2131363403;

    public static final int id7f0a0122 = 2131362082;
    public static final int id7f0a01d8 = 2131362264;
    public static final int id7f0a0298 = 2131362456;
    public static final int id7f0a0371 = 2131362673;
    public static final int id7f0a047b = 2131362939;
    public static final int id7f0a056a = 2131363178;
    public static final int id7f0a064e = 2131363406;

    /**
     * 0x125 is 293, so this constant is 2131361792 + 293 = 2131362085.
     */
    public static final int id7f0a0125 = 2131362085;
    public static final int id7f0a01da = 2131362266;
    public static final int id7f0a029a = 2131362458;
    public static final int id7f0a0372 = 2131362674;
    public static final int id7f0a047c = 2131362940;
    public static final int id7f0a056c = 2131363180;
    public static final int id7f0a0650 = 2131363408;

    public static final int id7f0a0129 = 2131362089;
    public static final int id7f0a01e3 = 2131362275;
    public static final int id7f0a029e = 2131362462;
    public static final int id7f0a0373 = 2131362675;
    public static final int id7f0a047e = 2131362942;
    public static final int id7f0a056f = 2131363183;
    public static final int id7f0a0653 = 2131363411;

    public static final int id7f0a0133 = 2131362099;
    public static final int id7f0a01e4 = 2131362276;
    public static final int id7f0a02a3 = 2131362467;
    public static final int id7f0a0374 = 2131362676;
    public static final int id7f0a047f = 2131362943;
    public static final int id7f0a0572 = 2131363186;
    public static final int id7f0a0654 = 2131363412;

    public static final int id7f0a0134 = 2131362100;
    public static final int id7f0a01e5 = 2131362277;
    public static final int id7f0a02ac = 2131362476;
    public static final int id7f0a0375 = 2131362677;
    public static final int id7f0a048f = 2131362959;
    public static final int id7f0a0578 = 2131363192;
    public static final int id7f0a065d = 2131363421;

    public static final int id7f0a0135 = 2131362101;
    public static final int id7f0a01f2 = 2131362290;
    public static final int id7f0a02ae = 2131362478;
    public static final int id7f0a0378 = 2131362680;
    public static final int id7f0a0492 = 2131362962;
    public static final int id7f0a0579 = 2131363193;
    public static final int id7f0a065e = 2131363422;

    public static final int id7f0a0136 = 2131362102;
    public static final int id7f0a01f3 = 2131362291;
    public static final int id7f0a02b1 = 2131362481;
    public static final int id7f0a0379 = 2131362681;
    public static final int id7f0a0493 = 2131362963;
    public static final int id7f0a057a = 2131363194;
    public static final int id7f0a065f = 2131363423;

    public static final int id7f0a0138 = 2131362104;
    public static final int id7f0a01f9 = 2131362297;
    public static final int id7f0a02b6 = 2131362486;
    public static final int id7f0a037b = 2131362683;
    public static final int id7f0a0494 = 2131362964;
    public static final int id7f0a057c = 2131363196;
    public static final int id7f0a0661 = 2131363425;

    /**
     * 0x14c is 332, and 2131361792 + 332 = 2131362124, the value on this line.
     */
    public static final int id7f0a014c = 2131362124;
    public static final int id7f0a0200 = 2131362304;
    public static final int id7f0a02b7 = 2131362487;
    public static final int id7f0a037f = 2131362687;
    public static final int id7f0a0495 = 2131362965;
    public static final int id7f0a0583 = 2131363203;
    public static final int id7f0a0662 = 2131363426;

    public static final int id7f0a014e = 2131362126;
    public static final int id7f0a0202 = 2131362306;
    public static final int id7f0a02c0 = 2131362496;
    public static final int id7f0a0382 = 2131362690;
    public static final int id7f0a049d = 2131362973;
    public static final int id7f0a0587 = 2131363207;
    public static final int id7f0a0663 = 2131363427;

    public static final int id7f0a0150 = 2131362128;
    public static final int id7f0a0207 = 2131362311;
    public static final int id7f0a02c5 = 2131362501;
    public static final int id7f0a0384 = 2131362692;
    public static final int id7f0a04a0 = 2131362976;
    public static final int id7f0a058e = 2131363214;
    public static final int id7f0a0664 = 2131363428;

    public static final int id7f0a0151 = 2131362129;
    public static final int id7f0a0209 = 2131362313;
    public static final int id7f0a02cb = 2131362507;
    public static final int id7f0a038a = 2131362698;
    public static final int id7f0a04a1 = 2131362977;
    public static final int id7f0a058f = 2131363215;
    public static final int id7f0a0665 = 2131363429;

    public static final int id7f0a015e = 2131362142;
    public static final int id7f0a020b = 2131362315;
    public static final int id7f0a02cc = 2131362508;
    public static final int id7f0a038c = 2131362700;
    /**
     * 0x4b2 is 1024 + 176 + 2 = 1202, which gives 2131361792 + 1202 = 2131362994 for id7f0a04b2.
     */
    public static final int id7f0a04b2 = 2131362994;
    public static final int id7f0a0590 = 2131363216;
    public static final int id7f0a0666 = 2131363430;

    public static final int id7f0a015f = 2131362143;
    public static final int id7f0a020c = 2131362316;
    public static final int id7f0a02d0 = 2131362512;
    public static final int id7f0a038f = 2131362703;
    public static final int id7f0a04b5 = 2131362997;
    public static final int id7f0a0593 = 2131363219;
    public static final int id7f0a0668 = 2131363432;

    public static final int id7f0a0168 = 2131362152;
    public static final int id7f0a020d = 2131362317;
    public static final int id7f0a02d3 = 2131362515;
    /**
     * 0x3cd is 768 + 192 + 13 = 973, so the value is 2131362765. The previous entry in this
     * column, id7f0a038f, is 2131362703, a gap of 62.
     */
    public static final int id7f0a03cd = 2131362765;
    public static final int id7f0a04b6 = 2131362998;
    public static final int id7f0a0596 = 2131363222;
    public static final int id7f0a066a = 2131363434;

    public static final int id7f0a016c = 2131362156;
    public static final int id7f0a020e = 2131362318;
    public static final int id7f0a02d5 = 2131362517;
    public static final int id7f0a03d8 = 2131362776;
    public static final int id7f0a04b7 = 2131362999;
    public static final int id7f0a0597 = 2131363223;
    public static final int id7f0a066c = 2131363436;

    public static final int id7f0a016d = 2131362157;
    public static final int id7f0a020f = 2131362319;
    public static final int id7f0a02d7 = 2131362519;
    public static final int id7f0a03da = 2131362778;
    public static final int id7f0a04c3 = 2131363011;
    public static final int id7f0a059d = 2131363229;
    public static final int id7f0a0676 = 2131363446;

    public static final int id7f0a017a = 2131362170;
    public static final int id7f0a0212 = 2131362322;
    public static final int id7f0a02d9 = 2131362521;
    public static final int id7f0a03db = 2131362779;
    public static final int id7f0a04c4 = 2131363012;
    public static final int id7f0a059e = 2131363230;
    /**
     * id7f0a06b8 works out to 2131361792 + 1720 = 2131363512, since 0x6b8 is 1720.
     */
    public static final int id7f0a06b8 = 2131363512;

    public static final int id7f0a017d = 2131362173;
    public static final int id7f0a0215 = 2131362325;
    public static final int id7f0a02da = 2131362522;
    public static final int id7f0a03dc = 2131362780;
    public static final int id7f0a04cb = 2131363019;
    public static final int id7f0a059f = 2131363231;
    public static final int id7f0a06bc = 2131363516;

    public static final int id7f0a0183 = 2131362179;
    public static final int id7f0a021a = 2131362330;
    public static final int id7f0a02e9 = 2131362537;
    public static final int id7f0a03dd = 2131362781;
    public static final int id7f0a04d0 = 2131363024;
    public static final int id7f0a05a0 = 2131363232;
    public static final int id7f0a06be = 2131363518;

    public static final int id7f0a0189 = 2131362185;
    public static final int id7f0a021b = 2131362331;
    public static final int id7f0a02ef = 2131362543;
    /**
     * 0x3f9 is 1017, and 2131361792 + 1017 = 2131362809.
     */
    public static final int id7f0a03f9 = 2131362809;
    public static final int id7f0a04d1 = 2131363025;
    public static final int id7f0a05a2 = 2131363234;
    public static final int id7f0a06c5 = 2131363525;

    public static final int id7f0a0191 = 2131362193;
    public static final int id7f0a021e = 2131362334;
    public static final int id7f0a02f8 = 2131362552;
    public static final int id7f0a03fa = 2131362810;
    public static final int id7f0a04d2 = 2131363026;
    public static final int id7f0a05a7 = 2131363239;
    /**
     * id7f0a06d2 is the largest value declared in the class: 0x6d2 is 1536 + 208 + 2 = 1746,
     * giving 2131363538. That is still below Integer.MAX_VALUE (2147483647), so every constant
     * here is a positive int.
     */
    public static final int id7f0a06d2 = 2131363538;

    /**
     * This group has six entries rather than seven, and it ends at id7f0a05a9, where 0x5a9 is 1449
     * and the value is 2131363241. Code that assumes every group holds seven constants would
     * miscount here.
     */
    public static final int id7f0a0192 = 2131362194;
    public static final int id7f0a0227 = 2131362343;
    public static final int id7f0a02f9 = 2131362553;
    public static final int id7f0a03ff = 2131362815;
    public static final int id7f0a04d4 = 2131363028;
    public static final int id7f0a05a9 = 2131363241;

    /**
     * The leading column restarts here at id7f0a0051, the smallest value in the class: 0x51 is 81,
     * so the value is 2131361792 + 81 = 2131361873. Together with the largest, 2131363538, every
     * constant lies between these two values.
     */
    public static final int id7f0a0051 = 2131361873;
    public static final int id7f0a0199 = 2131362201;
    public static final int id7f0a0228 = 2131362344;
    public static final int id7f0a0308 = 2131362568;
    public static final int id7f0a0400 = 2131362816;
    public static final int id7f0a04d7 = 2131363031;
    public static final int id7f0a05bf = 2131363263;

    public static final int id7f0a0074 = 2131361908;
    public static final int id7f0a019a = 2131362202;
    public static final int id7f0a0229 = 2131362345;
    public static final int id7f0a030f = 2131362575;
    public static final int id7f0a0409 = 2131362825;
    public static final int id7f0a04d8 = 2131363032;
    public static final int id7f0a05c2 = 2131363266;

    public static final int id7f0a0075 = 2131361909;
    public static final int id7f0a019f = 2131362207;
    public static final int id7f0a022a = 2131362346;
    public static final int id7f0a0317 = 2131362583;
    public static final int id7f0a040c = 2131362828;
    public static final int id7f0a04ea = 2131363050;
    public static final int id7f0a05c8 = 2131363272;

    public static final int id7f0a0079 = 2131361913;
    public static final int id7f0a01a0 = 2131362208;
    public static final int id7f0a022c = 2131362348;
    public static final int id7f0a0319 = 2131362585;
    public static final int id7f0a0414 = 2131362836;
    public static final int id7f0a04ef = 2131363055;
    public static final int id7f0a05c9 = 2131363273;

    public static final int id7f0a0094 = 2131361940;
    public static final int id7f0a01a2 = 2131362210;
    public static final int id7f0a022e = 2131362350;
    public static final int id7f0a031d = 2131362589;
    public static final int id7f0a0415 = 2131362837;
    public static final int id7f0a04f0 = 2131363056;
    public static final int id7f0a05cd = 2131363277;

    public static final int id7f0a00da = 2131362010;
    public static final int id7f0a01a3 = 2131362211;
    public static final int id7f0a0233 = 2131362355;
    public static final int id7f0a031e = 2131362590;
    /**
     * 0x430 is 1072, so the value is 2131361792 + 1072 = 2131362864.
     */
    public static final int id7f0a0430 = 2131362864;
    public static final int id7f0a04f3 = 2131363059;
    public static final int id7f0a05de = 2131363294;

    public static final int id7f0a00db = 2131362011;
    public static final int id7f0a01a4 = 2131362212;
    public static final int id7f0a0234 = 2131362356;
    public static final int id7f0a031f = 2131362591;
    public static final int id7f0a0431 = 2131362865;
    public static final int id7f0a04f4 = 2131363060;
    public static final int id7f0a05e0 = 2131363296;

    public static final int id7f0a00df = 2131362015;
    public static final int id7f0a01a5 = 2131362213;
    public static final int id7f0a0237 = 2131362359;
    public static final int id7f0a0321 = 2131362593;
    public static final int id7f0a0434 = 2131362868;
    public static final int id7f0a04f7 = 2131363063;
    public static final int id7f0a05e1 = 2131363297;

    public static final int id7f0a00e1 = 2131362017;
    public static final int id7f0a01a8 = 2131362216;
    public static final int id7f0a0238 = 2131362360;
    public static final int id7f0a0322 = 2131362594;
    public static final int id7f0a0435 = 2131362869;
    public static final int id7f0a04ff = 2131363071;
    public static final int id7f0a05ef = 2131363311;

    public static final int id7f0a00e2 = 2131362018;
    public static final int id7f0a01aa = 2131362218;
    public static final int id7f0a0239 = 2131362361;
    public static final int id7f0a0326 = 2131362598;
    public static final int id7f0a0438 = 2131362872;
    public static final int id7f0a0503 = 2131363075;
    public static final int id7f0a05f0 = 2131363312;

    public static final int id7f0a00e3 = 2131362019;
    public static final int id7f0a01ab = 2131362219;
    public static final int id7f0a023a = 2131362362;
    public static final int id7f0a032b = 2131362603;
    public static final int id7f0a0439 = 2131362873;
    public static final int id7f0a0504 = 2131363076;
    public static final int id7f0a05f1 = 2131363313;

    public static final int id7f0a00e4 = 2131362020;
    public static final int id7f0a01ac = 2131362220;
    public static final int id7f0a023e = 2131362366;
    public static final int id7f0a032d = 2131362605;
    /**
     * 0x44f is 1103, and 2131361792 + 1103 = 2131362895.
     */
    public static final int id7f0a044f = 2131362895;
    public static final int id7f0a050a = 2131363082;
    public static final int id7f0a05f2 = 2131363314;

    public static final int id7f0a00e8 = 2131362024;
    public static final int id7f0a01ae = 2131362222;
    public static final int id7f0a024a = 2131362378;
    public static final int id7f0a032e = 2131362606;
    public static final int id7f0a0452 = 2131362898;
    public static final int id7f0a050c = 2131363084;
    public static final int id7f0a05f5 = 2131363317;

    public static final int id7f0a00e9 = 2131362025;
    public static final int id7f0a01b2 = 2131362226;
    public static final int id7f0a024c = 2131362380;
    public static final int id7f0a0330 = 2131362608;
    public static final int id7f0a0453 = 2131362899;
    public static final int id7f0a050e = 2131363086;
    public static final int id7f0a05f8 = 2131363320;

    /**
     * Nothing in the class stops two names from holding the same value. A constant added with a
     * value already used elsewhere would compile silently, and a switch over both would then fail
     * to compile because of the duplicate case labels.
     */
    public static final int id7f0a00f5 = 2131362037;
    public static final int id7f0a01b6 = 2131362230;
    public static final int id7f0a024d = 2131362381;
    public static final int id7f0a0333 = 2131362611;
    public static final int id7f0a0455 = 2131362901;
    public static final int id7f0a050f = 2131363087;
    public static final int id7f0a05fa = 2131363322;

    public static final int id7f0a00f8 = 2131362040;
    public static final int id7f0a01b7 = 2131362231;
    public static final int id7f0a0251 = 2131362385;
    public static final int id7f0a0334 = 2131362612;
    public static final int id7f0a0456 = 2131362902;
    public static final int id7f0a0520 = 2131363104;
    public static final int id7f0a0601 = 2131363329;

    public static final int id7f0a00fa = 2131362042;
    public static final int id7f0a01b9 = 2131362233;
    public static final int id7f0a0252 = 2131362386;
    public static final int id7f0a0337 = 2131362615;
    public static final int id7f0a045b = 2131362907;
    public static final int id7f0a0522 = 2131363106;
    public static final int id7f0a0608 = 2131363336;

    public static final int id7f0a00fb = 2131362043;
    public static final int id7f0a01bf = 2131362239;
    public static final int id7f0a0253 = 2131362387;
    public static final int id7f0a033a = 2131362618;
    public static final int id7f0a045c = 2131362908;
    public static final int id7f0a0526 = 2131363110;
    /**
     * 0x624 is 1572, which gives 2131363364 for id7f0a0624.
     */
    public static final int id7f0a0624 = 2131363364;

    public static final int id7f0a0107 = 2131362055;
    public static final int id7f0a01c0 = 2131362240;
    public static final int id7f0a0256 = 2131362390;
    public static final int id7f0a0340 = 2131362624;
    public static final int id7f0a045e = 2131362910;
    public static final int id7f0a052b = 2131363115;
    public static final int id7f0a0625 = 2131363365;

    public static final int id7f0a010c = 2131362060;
    public static final int id7f0a01c5 = 2131362245;
    public static final int id7f0a025c = 2131362396;
    public static final int id7f0a034e = 2131362638;
    public static final int id7f0a046b = 2131362923;
    public static final int id7f0a0531 = 2131363121;
    public static final int id7f0a0627 = 2131363367;

    public static final int id7f0a010d = 2131362061;
    public static final int id7f0a01c6 = 2131362246;
    public static final int id7f0a025f = 2131362399;
    public static final int id7f0a0351 = 2131362641;
    public static final int id7f0a046f = 2131362927;
    public static final int id7f0a0541 = 2131363137;
    public static final int id7f0a0628 = 2131363368;

    public static final int id7f0a0110 = 2131362064;
    public static final int id7f0a01c7 = 2131362247;
    public static final int id7f0a0261 = 2131362401;
    public static final int id7f0a0352 = 2131362642;
    public static final int id7f0a0470 = 2131362928;
    /**
     * 0x542 is 1280 + 64 + 2 = 1346, so id7f0a0542 is 2131363138.
     */
    public static final int id7f0a0542 = 2131363138;
    public static final int id7f0a062b = 2131363371;

    public static final int id7f0a0111 = 2131362065;
    public static final int id7f0a01c9 = 2131362249;
    public static final int id7f0a026a = 2131362410;
    public static final int id7f0a0354 = 2131362644;
    public static final int id7f0a0473 = 2131362931;
    public static final int id7f0a0544 = 2131363140;
    public static final int id7f0a062d = 2131363373;

    public static final int id7f0a0112 = 2131362066;
    public static final int id7f0a01cb = 2131362251;
    public static final int id7f0a026c = 2131362412;
    public static final int id7f0a0356 = 2131362646;
    public static final int id7f0a0475 = 2131362933;
    public static final int id7f0a0545 = 2131363141;
    public static final int id7f0a0631 = 2131363377;

    public static final int id7f0a0113 = 2131362067;
    public static final int id7f0a01cc = 2131362252;
    public static final int id7f0a026e = 2131362414;
    public static final int id7f0a0361 = 2131362657;
    public static final int id7f0a0476 = 2131362934;
    public static final int id7f0a055a = 2131363162;
    public static final int id7f0a0633 = 2131363379;

    public static final int id7f0a011a = 2131362074;
    public static final int id7f0a01cd = 2131362253;
    public static final int id7f0a027b = 2131362427;
    public static final int id7f0a0362 = 2131362658;
    public static final int id7f0a0477 = 2131362935;
    public static final int id7f0a055b = 2131363163;
    /**
     * The final constant follows the same rule: 0x637 is 1591, and 2131361792 + 1591 = 2131363383.
     */
    public static final int id7f0a0637 = 2131363383;
}
