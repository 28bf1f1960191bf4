/*
 * Holds static lookup data in two kinds of fields: int arrays named styleableN that list integer
 * IDs, and int fields named styleableNIndexK whose value is K. A caller picks an array, then reads
 * one of its elements with the index field of the same N. For example,
 * styleable11[styleable11Index3] yields 2130968975. The class declares no methods or instance
 * members, so it is used only through its static fields, whose initializers set every value when
 * the class is first initialized. No field is final, so the ints and the array contents are
 * mutable state shared by the whole program.
 */
package app.resources2;

// Attribute index constants: each styleableNIndexK is the position K of an attribute within styleableN.
public abstract class ResourceIds {
    /**
     * These nine fields cover positions 0 to 8 of styleable11, which has exactly nine entries, so
     * each is a valid subscript; styleable11Index0 reads 16842964 and styleable11Index8 reads
     * 2130969644. Because the fields are not final they are not compile-time constants, so Java
     * does not allow them as switch case labels and each use is a runtime field read.
     */
    public static int styleable11Index0 = 0;
    public static int styleable11Index1 = 1;
    public static int styleable11Index2 = 2;
    public static int styleable11Index3 = 3;
    public static int styleable11Index4 = 4;
    public static int styleable11Index5 = 5;
    public static int styleable11Index6 = 6;
    public static int styleable11Index7 = 7;
    public static int styleable11Index8 = 8;
    /**
     * styleable13 has three entries, so these three fields cover it fully;
     * styleable13[styleable13Index2] yields 2130969273.
     */
    public static int styleable13Index0 = 0;
    public static int styleable13Index1 = 1;
    public static int styleable13Index2 = 2;
    /**
     * styleable20 holds twelve entries and these fields run 0 to 11, one per position;
     * styleable20Index11 selects the last entry, 2130969853.
     */
    public static int styleable20Index0 = 0;
    public static int styleable20Index1 = 1;
    public static int styleable20Index2 = 2;
    public static int styleable20Index3 = 3;
    public static int styleable20Index4 = 4;
    public static int styleable20Index5 = 5;
    public static int styleable20Index6 = 6;
    public static int styleable20Index7 = 7;
    public static int styleable20Index8 = 8;
    public static int styleable20Index9 = 9;
    public static int styleable20Index10 = 10;
    public static int styleable20Index11 = 11;
    /**
     * styleable24 has 24 entries, and its index fields cover positions 0 through 21 plus 23.
     * styleable24Index0 reads 16843039, the first and smallest value.
     */
    public static int styleable24Index0 = 0;
    public static int styleable24Index1 = 1;
    public static int styleable24Index2 = 2;
    public static int styleable24Index3 = 3;
    public static int styleable24Index4 = 4;
    public static int styleable24Index5 = 5;
    public static int styleable24Index6 = 6;
    public static int styleable24Index7 = 7;
    public static int styleable24Index8 = 8;
    public static int styleable24Index9 = 9;
    public static int styleable24Index10 = 10;
    public static int styleable24Index11 = 11;
    public static int styleable24Index12 = 12;
    public static int styleable24Index13 = 13;
    public static int styleable24Index14 = 14;
    public static int styleable24Index15 = 15;
    public static int styleable24Index16 = 16;
    public static int styleable24Index17 = 17;
    public static int styleable24Index18 = 18;
    public static int styleable24Index19 = 19;
    public static int styleable24Index20 = 20;
    public static int styleable24Index21 = 21;
    /**
     * Position 23 is the last valid subscript of the 24-entry styleable24 and reads 2130969584; a
     * subscript of 24 or more would throw ArrayIndexOutOfBoundsException.
     */
    public static int styleable24Index23 = 23;
    /**
     * styleable27 has 13 entries; position 3 holds 2130968728, the fourth value, counting from
     * 16843071 at position 0.
     */
    public static int styleable27Index3 = 3;
    /**
     * styleable29 holds 42 entries, so valid subscripts run 0 to 41. styleable29Index0 reads
     * 16842804 and styleable29Index41 reads the last value, 2130969767.
     */
    public static int styleable29Index0 = 0;
    public static int styleable29Index1 = 1;
    public static int styleable29Index3 = 3;
    public static int styleable29Index4 = 4;
    public static int styleable29Index5 = 5;
    public static int styleable29Index6 = 6;
    public static int styleable29Index7 = 7;
    public static int styleable29Index8 = 8;
    public static int styleable29Index9 = 9;
    public static int styleable29Index10 = 10;
    public static int styleable29Index11 = 11;
    public static int styleable29Index12 = 12;
    public static int styleable29Index13 = 13;
    public static int styleable29Index14 = 14;
    public static int styleable29Index15 = 15;
    public static int styleable29Index16 = 16;
    public static int styleable29Index17 = 17;
    public static int styleable29Index18 = 18;
    public static int styleable29Index19 = 19;
    public static int styleable29Index20 = 20;
    public static int styleable29Index21 = 21;
    public static int styleable29Index22 = 22;
    public static int styleable29Index23 = 23;
    public static int styleable29Index24 = 24;
    public static int styleable29Index25 = 25;
    public static int styleable29Index26 = 26;
    public static int styleable29Index27 = 27;
    public static int styleable29Index28 = 28;
    public static int styleable29Index29 = 29;
    public static int styleable29Index30 = 30;
    public static int styleable29Index31 = 31;
    public static int styleable29Index32 = 32;
    public static int styleable29Index33 = 33;
    public static int styleable29Index34 = 34;
    public static int styleable29Index35 = 35;
    public static int styleable29Index36 = 36;
    public static int styleable29Index37 = 37;
    /**
     * Position 41 is the final slot of the 42-entry styleable29, so this is the largest subscript
     * that array accepts.
     */
    public static int styleable29Index39 = 39;
    public static int styleable29Index40 = 40;
    public static int styleable29Index41 = 41;
    /**
     * styleable32 is {2130968794, 2130968797}; Index0 and Index1 are its only two valid positions.
     */
    public static int styleable32Index0 = 0;
    public static int styleable32Index1 = 1;
    /**
     * styleable33Index1 reads 2130969334. That same value is the only entry of styleable107, where
     * it sits at position 0, so an index field gives the right element only when used with the
     * array of its own number.
     */
    public static int styleable33Index0 = 0;
    public static int styleable33Index1 = 1;
    public static int styleable33Index2 = 2;
    /**
     * styleable48 is {2130968675, 2130968676}. Its first value is also the sole entry of
     * styleable50, so styleable48[styleable48Index0] and styleable50[styleable50Index0] return the
     * same int.
     */
    public static int styleable48Index0 = 0;
    public static int styleable48Index1 = 1;
    /**
     * styleable49 has 17 entries and its fields run up to 16. styleable49Index4 reads 2130968975,
     * the value at position 3 in styleable11 and position 0 in styleable46.
     */
    public static int styleable49Index0 = 0;
    public static int styleable49Index1 = 1;
    public static int styleable49Index2 = 2;
    public static int styleable49Index3 = 3;
    public static int styleable49Index4 = 4;
    public static int styleable49Index5 = 5;
    public static int styleable49Index6 = 6;
    public static int styleable49Index7 = 7;
    public static int styleable49Index8 = 8;
    public static int styleable49Index9 = 9;
    public static int styleable49Index10 = 10;
    public static int styleable49Index11 = 11;
    public static int styleable49Index12 = 12;
    public static int styleable49Index15 = 15;
    public static int styleable49Index16 = 16;
    /**
     * styleable50 has one entry, so 0 is its only valid subscript.
     */
    public static int styleable50Index0 = 0;
    /**
     * styleable54 is {16843017, 16843264, 2130969092}; styleable54Index2 picks 2130969092.
     */
    public static int styleable54Index0 = 0;
    public static int styleable54Index1 = 1;
    public static int styleable54Index2 = 2;
    /**
     * styleable71 holds four consecutive values from 2130968656 to 2130968659, so
     * styleable71IndexK reads 2130968656 + K; for example, Index3 gives 2130968659.
     */
    public static int styleable71Index0 = 0;
    public static int styleable71Index1 = 1;
    public static int styleable71Index2 = 2;
    public static int styleable71Index3 = 3;
    /**
     * styleable73 has six entries; Index0 reads 16843296 and Index5 reads 2130969600, the last
     * one.
     */
    public static int styleable73Index0 = 0;
    public static int styleable73Index1 = 1;
    public static int styleable73Index2 = 2;
    public static int styleable73Index3 = 3;
    public static int styleable73Index4 = 4;
    public static int styleable73Index5 = 5;
    /**
     * styleable74 holds 22 entries, so styleable74Index21 is its last valid position and reads
     * 2130969810; Index0 reads 16842964.
     */
    public static int styleable74Index0 = 0;
    public static int styleable74Index1 = 1;
    public static int styleable74Index2 = 2;
    public static int styleable74Index3 = 3;
    public static int styleable74Index4 = 4;
    public static int styleable74Index5 = 5;
    public static int styleable74Index6 = 6;
    public static int styleable74Index7 = 7;
    public static int styleable74Index8 = 8;
    public static int styleable74Index9 = 9;
    public static int styleable74Index10 = 10;
    public static int styleable74Index11 = 11;
    public static int styleable74Index12 = 12;
    public static int styleable74Index13 = 13;
    public static int styleable74Index14 = 14;
    public static int styleable74Index15 = 15;
    public static int styleable74Index16 = 16;
    public static int styleable74Index19 = 19;
    public static int styleable74Index20 = 20;
    public static int styleable74Index21 = 21;
    /**
     * styleable75 is {16842766, 2130968752, 2130969568, 2130969604}; these four fields cover it
     * fully.
     */
    public static int styleable75Index0 = 0;
    public static int styleable75Index1 = 1;
    public static int styleable75Index2 = 2;
    public static int styleable75Index3 = 3;
    /**
     * The styleable76 fields start at position 1, which reads 2130968918, so position 0 (16843277)
     * has no named field here; styleable76 has ten entries and Index9 reads 2130969881.
     */
    public static int styleable76Index1 = 1;
    public static int styleable76Index2 = 2;
    public static int styleable76Index3 = 3;
    public static int styleable76Index4 = 4;
    public static int styleable76Index6 = 6;
    public static int styleable76Index7 = 7;
    public static int styleable76Index8 = 8;
    public static int styleable76Index9 = 9;
    /**
     * styleable77 has ten entries and these ten fields cover every position from 0 to 9; Index4
     * reads 2130969165, the first value above the smaller ones at positions 0 to 3.
     */
    public static int styleable77Index0 = 0;
    public static int styleable77Index1 = 1;
    public static int styleable77Index2 = 2;
    public static int styleable77Index3 = 3;
    public static int styleable77Index4 = 4;
    public static int styleable77Index5 = 5;
    public static int styleable77Index6 = 6;
    public static int styleable77Index7 = 7;
    public static int styleable77Index8 = 8;
    public static int styleable77Index9 = 9;
    /**
     * styleable78 has 13 entries; Index0 reads 16843237 and Index12 reads 2130969647.
     */
    public static int styleable78Index0 = 0;
    public static int styleable78Index1 = 1;
    public static int styleable78Index2 = 2;
    public static int styleable78Index3 = 3;
    public static int styleable78Index4 = 4;
    public static int styleable78Index5 = 5;
    public static int styleable78Index6 = 6;
    public static int styleable78Index7 = 7;
    public static int styleable78Index11 = 11;
    public static int styleable78Index12 = 12;
    /**
     * styleable79 has eleven entries; Index10 reads 2130969849, which is also the sole entry of
     * styleable127 and position 1 of styleable82.
     */
    public static int styleable79Index0 = 0;
    public static int styleable79Index1 = 1;
    public static int styleable79Index2 = 2;
    public static int styleable79Index3 = 3;
    public static int styleable79Index4 = 4;
    public static int styleable79Index6 = 6;
    public static int styleable79Index7 = 7;
    public static int styleable79Index8 = 8;
    public static int styleable79Index9 = 9;
    public static int styleable79Index10 = 10;
    /**
     * styleable81 has five entries and these five fields cover all of them, from 2130968943 at 0
     * to 2130969201 at 4.
     */
    public static int styleable81Index0 = 0;
    public static int styleable81Index1 = 1;
    public static int styleable81Index2 = 2;
    public static int styleable81Index3 = 3;
    public static int styleable81Index4 = 4;
    /**
     * styleable82 is {2130968725, 2130969849}.
     */
    public static int styleable82Index0 = 0;
    public static int styleable82Index1 = 1;
    /**
     * styleable83 is {2130969571, 2130969579}. The same adjacent pair recurs in many arrays at
     * other positions, for example 6 and 7 in styleable117, 8 and 9 in styleable120 and 60 and 61
     * in styleable132.
     */
    public static int styleable83Index0 = 0;
    public static int styleable83Index1 = 1;
    /**
     * styleable85 and styleable86 differ only at position 0 (16843958 versus 16842804); Index1 and
     * Index2 read 16844159 and 2130969279 from either array.
     */
    public static int styleable85Index0 = 0;
    public static int styleable85Index1 = 1;
    public static int styleable85Index2 = 2;
    /**
     * These three fields match styleable86, which has exactly three entries.
     */
    public static int styleable86Index0 = 0;
    public static int styleable86Index1 = 1;
    public static int styleable86Index2 = 2;
    /**
     * styleable88 holds five entries, from 2130969298 at 0 to 2130969796 at 4.
     */
    public static int styleable88Index0 = 0;
    public static int styleable88Index1 = 1;
    public static int styleable88Index2 = 2;
    public static int styleable88Index3 = 3;
    public static int styleable88Index4 = 4;
    /**
     * styleable101 holds 35 entries, so its fields may reach 34. styleable101Index0 reads 16842931
     * and Index34 reads 2130969819.
     */
    public static int styleable101Index0 = 0;
    public static int styleable101Index1 = 1;
    public static int styleable101Index2 = 2;
    public static int styleable101Index3 = 3;
    public static int styleable101Index4 = 4;
    public static int styleable101Index5 = 5;
    public static int styleable101Index6 = 6;
    public static int styleable101Index7 = 7;
    public static int styleable101Index8 = 8;
    public static int styleable101Index9 = 9;
    public static int styleable101Index10 = 10;
    public static int styleable101Index11 = 11;
    public static int styleable101Index12 = 12;
    public static int styleable101Index13 = 13;
    public static int styleable101Index14 = 14;
    public static int styleable101Index15 = 15;
    public static int styleable101Index16 = 16;
    public static int styleable101Index17 = 17;
    public static int styleable101Index18 = 18;
    public static int styleable101Index19 = 19;
    public static int styleable101Index20 = 20;
    public static int styleable101Index21 = 21;
    public static int styleable101Index22 = 22;
    public static int styleable101Index23 = 23;
    public static int styleable101Index24 = 24;
    public static int styleable101Index25 = 25;
    public static int styleable101Index26 = 26;
    public static int styleable101Index27 = 27;
    public static int styleable101Index30 = 30;
    public static int styleable101Index31 = 31;
    public static int styleable101Index32 = 32;
    public static int styleable101Index33 = 33;
    public static int styleable101Index34 = 34;
    /**
     * styleable107 has a single entry, 2130969334, so Index0 is its only valid subscript.
     */
    public static int styleable107Index0 = 0;
    /**
     * styleable111 is {2130969156} and styleable112 is {2130968682}; each one-entry array pairs
     * with a single Index0 field.
     */
    public static int styleable111Index0 = 0;
    public static int styleable112Index0 = 0;
    /**
     * styleable115 has ten entries, and these ten fields cover all of them, 0 through 9.
     */
    public static int styleable115Index0 = 0;
    public static int styleable115Index1 = 1;
    public static int styleable115Index2 = 2;
    public static int styleable115Index3 = 3;
    public static int styleable115Index4 = 4;
    public static int styleable115Index5 = 5;
    public static int styleable115Index6 = 6;
    public static int styleable115Index7 = 7;
    public static int styleable115Index8 = 8;
    public static int styleable115Index9 = 9;
    /**
     * The styleable117 fields start at 2: Index2 reads 16843840, Index3 reads 2130968663 and
     * Index6 reads 2130969571.
     */
    public static int styleable117Index2 = 2;
    public static int styleable117Index3 = 3;
    public static int styleable117Index4 = 4;
    public static int styleable117Index5 = 5;
    public static int styleable117Index6 = 6;
    /**
     * styleable120 has ten entries, fully covered by fields 0 to 9; Index0 reads 16843039 and
     * Index9 reads 2130969579.
     */
    public static int styleable120Index0 = 0;
    public static int styleable120Index1 = 1;
    public static int styleable120Index2 = 2;
    public static int styleable120Index3 = 3;
    public static int styleable120Index4 = 4;
    public static int styleable120Index5 = 5;
    public static int styleable120Index6 = 6;
    public static int styleable120Index7 = 7;
    public static int styleable120Index8 = 8;
    public static int styleable120Index9 = 9;
    /**
     * styleable127 has one entry, 2130969849, reached only through Index0.
     */
    public static int styleable127Index0 = 0;
    /**
     * styleable129 holds 27 entries; Index0 reads 2130969674 and Index26 reads 2130969702.
     */
    public static int styleable129Index0 = 0;
    public static int styleable129Index1 = 1;
    public static int styleable129Index2 = 2;
    public static int styleable129Index3 = 3;
    public static int styleable129Index4 = 4;
    public static int styleable129Index5 = 5;
    public static int styleable129Index6 = 6;
    public static int styleable129Index7 = 7;
    public static int styleable129Index8 = 8;
    public static int styleable129Index9 = 9;
    public static int styleable129Index10 = 10;
    public static int styleable129Index11 = 11;
    public static int styleable129Index12 = 12;
    public static int styleable129Index13 = 13;
    public static int styleable129Index14 = 14;
    public static int styleable129Index15 = 15;
    public static int styleable129Index16 = 16;
    public static int styleable129Index17 = 17;
    public static int styleable129Index18 = 18;
    public static int styleable129Index19 = 19;
    public static int styleable129Index20 = 20;
    public static int styleable129Index21 = 21;
    public static int styleable129Index22 = 22;
    public static int styleable129Index23 = 23;
    public static int styleable129Index24 = 24;
    public static int styleable129Index25 = 25;
    public static int styleable129Index26 = 26;
    /**
     * styleable130 has 16 entries. Index12 reads 2130969079, the first value above the smaller
     * block at 0 to 11, and Index14 reads 2130969707.
     */
    public static int styleable130Index0 = 0;
    public static int styleable130Index1 = 1;
    public static int styleable130Index2 = 2;
    public static int styleable130Index3 = 3;
    public static int styleable130Index4 = 4;
    public static int styleable130Index5 = 5;
    public static int styleable130Index6 = 6;
    public static int styleable130Index7 = 7;
    public static int styleable130Index8 = 8;
    public static int styleable130Index9 = 9;
    public static int styleable130Index10 = 10;
    public static int styleable130Index12 = 12;
    public static int styleable130Index14 = 14;
    /**
     * styleable131 is the single-entry array {2130969757}.
     */
    public static int styleable131Index0 = 0;
    /**
     * styleable132 holds 72 entries, so valid subscripts run 0 to 71. Index0 reads 16842766, and
     * Index71, the largest index value in the class, reads 2130969661.
     */
    public static int styleable132Index0 = 0;
    public static int styleable132Index1 = 1;
    public static int styleable132Index2 = 2;
    public static int styleable132Index3 = 3;
    public static int styleable132Index4 = 4;
    public static int styleable132Index5 = 5;
    public static int styleable132Index6 = 6;
    public static int styleable132Index7 = 7;
    public static int styleable132Index8 = 8;
    public static int styleable132Index9 = 9;
    public static int styleable132Index10 = 10;
    public static int styleable132Index11 = 11;
    public static int styleable132Index12 = 12;
    public static int styleable132Index13 = 13;
    public static int styleable132Index14 = 14;
    public static int styleable132Index15 = 15;
    public static int styleable132Index16 = 16;
    public static int styleable132Index17 = 17;
    public static int styleable132Index18 = 18;
    public static int styleable132Index19 = 19;
    public static int styleable132Index20 = 20;
    public static int styleable132Index21 = 21;
    public static int styleable132Index22 = 22;
    public static int styleable132Index23 = 23;
    public static int styleable132Index24 = 24;
    public static int styleable132Index25 = 25;
    public static int styleable132Index26 = 26;
    public static int styleable132Index27 = 27;
    public static int styleable132Index28 = 28;
    public static int styleable132Index29 = 29;
    public static int styleable132Index30 = 30;
    public static int styleable132Index31 = 31;
    public static int styleable132Index32 = 32;
    public static int styleable132Index33 = 33;
    public static int styleable132Index34 = 34;
    public static int styleable132Index35 = 35;
    public static int styleable132Index36 = 36;
    public static int styleable132Index37 = 37;
    public static int styleable132Index38 = 38;
    public static int styleable132Index39 = 39;
    public static int styleable132Index40 = 40;
    public static int styleable132Index41 = 41;
    public static int styleable132Index42 = 42;
    public static int styleable132Index43 = 43;
    public static int styleable132Index44 = 44;
    public static int styleable132Index45 = 45;
    public static int styleable132Index46 = 46;
    public static int styleable132Index47 = 47;
    public static int styleable132Index48 = 48;
    public static int styleable132Index49 = 49;
    public static int styleable132Index50 = 50;
    public static int styleable132Index51 = 51;
    public static int styleable132Index52 = 52;
    public static int styleable132Index53 = 53;
    public static int styleable132Index54 = 54;
    public static int styleable132Index55 = 55;
    public static int styleable132Index56 = 56;
    public static int styleable132Index57 = 57;
    public static int styleable132Index58 = 58;
    public static int styleable132Index59 = 59;
    /**
     * Position 59 of styleable132 holds 2130969517 and position 62 holds 2130969627; positions 60
     * and 61 hold the pair 2130969571 and 2130969579.
     */
    public static int styleable132Index62 = 62;
    public static int styleable132Index63 = 63;
    public static int styleable132Index64 = 64;
    public static int styleable132Index65 = 65;
    public static int styleable132Index66 = 66;
    public static int styleable132Index67 = 67;
    public static int styleable132Index68 = 68;
    public static int styleable132Index69 = 69;
    public static int styleable132Index70 = 70;
    public static int styleable132Index71 = 71;
    /**
     * styleable133 is {16842804, 2130968991, 2130968992}, covered fully by these three fields.
     */
    public static int styleable133Index0 = 0;
    public static int styleable133Index1 = 1;
    public static int styleable133Index2 = 2;

    /**
     * styleable1 holds 29 entries in ascending order, so Arrays.binarySearch can find a value's
     * position. Its first two values, 2130968654 and 2130968661, also open styleable5. This class
     * declares no styleable1IndexK fields.
     */
    public static int[] styleable1 = {2130968654, 2130968661, 2130968662, 2130968870, 2130968871, 2130968872, 2130968873,
            2130968874, 2130968875, 2130968914, 2130968941, 2130968942, 2130968975, 2130969108, 2130969116, 2130969122,
            2130969123, 2130969127, 2130969148, 2130969173, 2130969297, 2130969427, 2130969502, 2130969521, 2130969522,
            2130969654, 2130969658, 2130969795, 2130969809};
    /**
     * A one-element array accepts only subscript 0, and length is 1; styleable2 and styleable3
     * each hold a single value.
     */
    public static int[] styleable2 = {16842931};
    public static int[] styleable3 = {16843071};
    /**
     * styleable4 has length 0, so a loop over it runs zero times, and any subscript, 0 included,
     * throws ArrayIndexOutOfBoundsException.
     */
    public static int[] styleable4 = new int[0];
    /**
     * Six ascending entries, starting with the same two values as styleable1.
     */
    public static int[] styleable5 = {2130968654, 2130968661, 2130968805, 2130969108, 2130969658, 2130969809};
    public static int[] styleable6 = {2130969006, 2130969154};
    public static int[] styleable7 = {16842994, 2130968718, 2130968721, 2130969286, 2130969287, 2130969423, 2130969593,
            2130969601};
    /**
     * styleable8 and styleable123 hold the same six values in the same order but are separate
     * array objects: == between them is false, Arrays.equals is true, and writing an element of
     * one leaves the other as it was.
     */
    public static int[] styleable8 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static int[] styleable9 = {16842960, 16843161};
    public static int[] styleable10 = {16843161, 16843849, 16843850, 16843851};
    /**
     * These nine entries are the targets of styleable11Index0 through styleable11Index8; the
     * values ascend, so Arrays.binarySearch(styleable11, 2130968975) returns 3.
     */
    public static int[] styleable11 = {16842964, 16843919, 16844096, 2130968975, 2130969007, 2130969275, 2130969276,
            2130969277, 2130969644};
    public static int[] styleable12 = {2130969635, 2130969636, 2130969640, 2130969641};
    public static int[] styleable13 = {2130969271, 2130969272, 2130969273};
    /**
     * Another zero-length array, distinct from styleable4, so styleable4 == styleable14 is false
     * even though both are empty.
     */
    public static int[] styleable14 = new int[0];
    public static int[] styleable15 = {16843033, 2130969624, 2130969792, 2130969793};
    public static int[] styleable16 = {16843074, 2130969788, 2130969789, 2130969790};
    public static int[] styleable17 = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    public static int[] styleable18 = {16842804, 2130968648, 2130968649, 2130968650, 2130968651, 2130968652, 2130968954,
            2130968955, 2130968956, 2130968957, 2130968959, 2130968960, 2130968961, 2130968962, 2130968979, 2130969041,
            2130969079, 2130969088, 2130969200, 2130969279, 2130969707, 2130969762};
    /**
     * styleable19 lists its values in ascending order, from 16842839 at position 0 to 2130969878
     * at the end; this class declares no index fields for it.
     */
    public static int[] styleable19 = {16842839, 16842926, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583,
            2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968593,
            2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602,
            2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968611,
            2130968616, 2130968620, 2130968621, 2130968622, 2130968623, 2130968644, 2130968691, 2130968710, 2130968711,
            2130968712, 2130968713, 2130968714, 2130968723, 2130968724, 2130968751, 2130968762, 2130968818, 2130968819,
            2130968820, 2130968822, 2130968823, 2130968824, 2130968825, 2130968844, 2130968846, 2130968857, 2130968885,
            2130968932, 2130968937, 2130968938, 2130968944, 2130968949, 2130968966, 2130968967, 2130968971, 2130968972,
            2130968974, 2130969122, 2130969141, 2130969282, 2130969283, 2130969284, 2130969285, 2130969288, 2130969289,
            2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969474, 2130969475,
            2130969476, 2130969501, 2130969503, 2130969529, 2130969531, 2130969532, 2130969533, 2130969559, 2130969564,
            2130969566, 2130969567, 2130969612, 2130969613, 2130969670, 2130969730, 2130969732, 2130969733, 2130969734,
            2130969736, 2130969737, 2130969738, 2130969739, 2130969750, 2130969751, 2130969812, 2130969813, 2130969815,
            2130969816, 2130969854, 2130969869, 2130969870, 2130969871, 2130969872, 2130969873, 2130969874, 2130969875,
            2130969876, 2130969877, 2130969878};
    /**
     * Twelve entries, read through styleable20Index0 to styleable20Index11.
     */
    public static int[] styleable20 = {2130968655, 2130968665, 2130968666, 2130968668, 2130968669, 2130968670, 2130969124,
            2130969125, 2130969354, 2130969434, 2130969852, 2130969853};
    public static int[] styleable21 = {16843065, 2130969113, 2130969149, 2130969367, 2130969585, 2130969587, 2130969824,
            2130969827, 2130969832};
    public static int[] styleable22 = {2130968618, 2130968663, 2130968975, 2130969025, 2130969026, 2130969027, 2130969028,
            2130969029, 2130969030, 2130969031, 2130969117, 2130969362, 2130969426, 2130969467, 2130969469, 2130969470,
            2130969543};
    public static int[] styleable23 = {16843072, 2130968861, 2130969167};
    /**
     * 24 ascending entries, read through the styleable24 index fields.
     */
    public static int[] styleable24 = {16843039, 16843040, 16843840, 2130968663, 2130968677, 2130968678, 2130968679,
            2130968680, 2130968681, 2130968683, 2130968684, 2130968685, 2130968686, 2130969103, 2130969302, 2130969303,
            2130969304, 2130969467, 2130969469, 2130969470, 2130969473, 2130969571, 2130969579, 2130969584};
    public static int[] styleable25 = {2130968627};
    public static int[] styleable26 = {2130969528, 2130969582};
    /**
     * 13 entries; only position 3 has a named field, styleable27Index3.
     */
    public static int[] styleable27 = {16843071, 16843072, 2130968727, 2130968728, 2130968729, 2130968731, 2130968732,
            2130968733, 2130968876, 2130968877, 2130968879, 2130968880, 2130968882};
    public static int[] styleable28 = {16843016, 2130968748, 2130968749, 2130968750};
    /**
     * 42 entries; the seven smaller values at positions 0 to 6 are followed by larger ones from
     * 2130968754 at position 7.
     */
    public static int[] styleable29 = {16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968754,
            2130968755, 2130968759, 2130968760, 2130968763, 2130968764, 2130968765, 2130968767, 2130968768, 2130968769,
            2130968770, 2130968771, 2130968772, 2130968773, 2130968778, 2130968779, 2130968780, 2130968782, 2130968798,
            2130968799, 2130968800, 2130968801, 2130968802, 2130968803, 2130968804, 2130968993, 2130969114, 2130969128,
            2130969133, 2130969545, 2130969571, 2130969579, 2130969589, 2130969752, 2130969767};
    public static int[] styleable30 = {2130968753, 2130968774, 2130968775, 2130968776, 2130969568, 2130969602,
            2130969604};
    public static int[] styleable31 = {2130969150, 2130969152, 2130969153};
    /**
     * Two entries, read through styleable32Index0 and styleable32Index1.
     */
    public static int[] styleable32 = {2130968794, 2130968797};
    /**
     * Three entries, read through styleable33Index0 to styleable33Index2.
     */
    public static int[] styleable33 = {2130968795, 2130969334, 2130969569};
    public static int[] styleable34 = {2130968809, 2130968810, 2130968811, 2130968883, 2130969009, 2130969010, 2130969011,
            2130969012, 2130969013, 2130969014, 2130969015, 2130969016, 2130969024, 2130969090, 2130969357, 2130969553,
            2130969555, 2130969645, 2130969795, 2130969797, 2130969798, 2130969805, 2130969808, 2130969811};
    public static int[] styleable35 = {2130969209, 2130969210};
    public static int[] styleable36 = {16843173, 16843551, 16844359, 2130968628, 2130969196};
    public static int[] styleable37 = {16843015, 2130968715, 2130968725, 2130968726};
    /**
     * styleable38, styleable39 and styleable41 share many values at different positions; for
     * example, 2130968672 sits at position 29 here but at position 25 in styleable39, so a
     * subscript found for one of these arrays must not be reused on another.
     */
    public static int[] styleable38 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001,
            16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555,
            16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968632,
            2130968635, 2130968672, 2130968673, 2130968674, 2130968746, 2130968865, 2130968866, 2130968953, 2130969059,
            2130969060, 2130969061, 2130969062, 2130969063, 2130969064, 2130969065, 2130969066, 2130969067, 2130969068,
            2130969069, 2130969070, 2130969071, 2130969073, 2130969074, 2130969075, 2130969076, 2130969077, 2130969211,
            2130969212, 2130969213, 2130969214, 2130969215, 2130969216, 2130969217, 2130969218, 2130969219, 2130969220,
            2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229,
            2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238,
            2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247,
            2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256,
            2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266,
            2130969269, 2130969274, 2130969417, 2130969418, 2130969482, 2130969493, 2130969499, 2130969523, 2130969524,
            2130969525, 2130969835, 2130969837, 2130969839, 2130969859};
    public static int[] styleable39 = {16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996,
            16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072,
            16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968672, 2130968673, 2130968674,
            2130968746, 2130968786, 2130968787, 2130968788, 2130968789, 2130968790, 2130968862, 2130968865, 2130968866,
            2130969059, 2130969060, 2130969061, 2130969062, 2130969063, 2130969064, 2130969065, 2130969066, 2130969067,
            2130969068, 2130969069, 2130969070, 2130969071, 2130969073, 2130969074, 2130969075, 2130969076, 2130969077,
            2130969203, 2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969216, 2130969217, 2130969218,
            2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227,
            2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236,
            2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245,
            2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254,
            2130969255, 2130969256, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264,
            2130969265, 2130969266, 2130969269, 2130969270, 2130969274};
    public static int[] styleable40 = {2130968868, 2130969498};
    public static int[] styleable41 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001,
            16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553,
            16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770,
            16843840, 2130968576, 2130968632, 2130968635, 2130968672, 2130968673, 2130968674, 2130968746, 2130968865,
            2130968866, 2130968931, 2130968953, 2130969059, 2130969060, 2130969061, 2130969062, 2130969063, 2130969064,
            2130969065, 2130969066, 2130969067, 2130969068, 2130969069, 2130969070, 2130969071, 2130969073, 2130969074,
            2130969075, 2130969076, 2130969077, 2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969216,
            2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225,
            2130969226, 2130969227, 2130969228, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235,
            2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244,
            2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969253, 2130969254,
            2130969255, 2130969256, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264,
            2130969265, 2130969266, 2130969269, 2130969274, 2130969417, 2130969418, 2130969482, 2130969493, 2130969499,
            2130969525, 2130969837, 2130969839};
    public static int[] styleable42 = {2130969195, 2130969643};
    public static int[] styleable43 = {16842931, 2130969206, 2130969207, 2130969208, 2130969257, 2130969267, 2130969268};
    public static int[] styleable44 = {2130968642, 2130968908, 2130968909, 2130968910, 2130968911, 2130968912, 2130968913,
            2130968915, 2130968916, 2130968917, 2130969364};
    public static int[] styleable45 = {2130968640, 2130968641, 2130968671, 2130968817, 2130968958, 2130969102, 2130969611,
            2130969773};
    /**
     * A single entry, 2130968975, which also appears in styleable11, styleable49 and several other
     * arrays.
     */
    public static int[] styleable46 = {2130968975};
    public static int[] styleable47 = {2130968808, 2130968975, 2130969017, 2130969018, 2130969114, 2130969589,
            2130969594};
    /**
     * Two consecutive values, read through styleable48Index0 and styleable48Index1.
     */
    public static int[] styleable48 = {2130968675, 2130968676};
    /**
     * 17 ascending entries, so Arrays.binarySearch(styleable49, 2130968975) returns 4, the value
     * of styleable49Index4.
     */
    public static int[] styleable49 = {16842766, 2130968663, 2130968664, 2130968690, 2130968975, 2130968993, 2130969032,
            2130969033, 2130969114, 2130969126, 2130969356, 2130969519, 2130969545, 2130969571, 2130969579, 2130969589,
            2130969847};
    /**
     * One entry, equal to styleable48's first.
     */
    public static int[] styleable50 = {2130968675};
    public static int[] styleable51 = {2130969184, 2130969280};
    public static int[] styleable52 = {2130969080, 2130969081, 2130969082, 2130969083, 2130969084, 2130969085, 2130969086};
    public static int[] styleable53 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969078, 2130969087,
            2130969088, 2130969089, 2130969844};
    /**
     * Three entries, covered by styleable54Index0 to Index2.
     */
    public static int[] styleable54 = {16843017, 16843264, 2130969092};
    public static int[] styleable55 = {16842755, 16842960, 16842961};
    public static int[] styleable56 = {16842755, 16842961};
    public static int[] styleable57 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275,
            16844048, 16844049, 16844050, 16844051};
    public static int[] styleable58 = {16843173, 16844052};
    public static int[] styleable59 = {2130968630, 2130968687, 2130968709, 2130968884, 2130968905, 2130969142, 2130969143,
            2130969144, 2130969145, 2130969465, 2130969547, 2130969548, 2130969549, 2130969861};
    public static int[] styleable60 = {2130969302, 2130969303, 2130969304, 2130969467, 2130969469, 2130969470, 2130969473};
    public static int[] styleable61 = {16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558,
            16843559, 16843560, 16843770, 16843840, 2130968907, 2130969099, 2130969417, 2130969419, 2130969835,
            2130969837, 2130969839};
    public static int[] styleable62 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
            16843770, 16843840, 2130968907, 2130969099, 2130969417, 2130969419, 2130969837, 2130969839, 2130969863,
            2130969864, 2130969865, 2130969866, 2130969867};
    public static int[] styleable63 = {2130968907, 2130968953, 2130969099, 2130969193, 2130969419, 2130969482, 2130969484,
            2130969485, 2130969486, 2130969487, 2130969605, 2130969837};
    public static int[] styleable64 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
            16843770, 16843840, 2130968907, 2130969099, 2130969417, 2130969419, 2130969837, 2130969839, 2130969862,
            2130969863, 2130969864, 2130969865, 2130969866};
    public static int[] styleable65 = {2130969099, 2130969419, 2130969420, 2130969421, 2130969436, 2130969438, 2130969439,
            2130969841, 2130969842, 2130969843, 2130969856, 2130969857, 2130969858};
    public static int[] styleable66 = {16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701,
            16843702, 2130968672, 2130968673, 2130968674, 2130968746, 2130968865, 2130968866, 2130969211, 2130969212,
            2130969213, 2130969214, 2130969215, 2130969216, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221,
            2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230,
            2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239,
            2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969246, 2130969247, 2130969248, 2130969249,
            2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969258, 2130969259,
            2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969269, 2130969274,
            2130969355, 2130969359, 2130969366, 2130969370};
    public static int[] styleable67 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130968942, 2130968947,
            2130969360, 2130969588};
    public static int[] styleable68 = {16842931, 16842996, 16842997, 16843137};
    public static int[] styleable69 = {2130969147, 2130969151};
    public static int[] styleable70 = {16843436, 16843437};
    /**
     * Four consecutive values, covered by styleable71Index0 to Index3.
     */
    public static int[] styleable71 = {2130968656, 2130968657, 2130968658, 2130968659};
    public static int[] styleable72 = {2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311};
    /**
     * Six entries, covered by styleable73Index0 to Index5.
     */
    public static int[] styleable73 = {16843296, 16843916, 2130969597, 2130969598, 2130969599, 2130969600};
    /**
     * 22 entries, matched by styleable74 index fields up to Index21.
     */
    public static int[] styleable74 = {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968663, 2130968664,
            2130968893, 2130968975, 2130969127, 2130969129, 2130969130, 2130969131, 2130969134, 2130969135, 2130969545,
            2130969571, 2130969579, 2130969646, 2130969647, 2130969810};
    /**
     * Four entries; position 0 holds 16842766, which also opens styleable49 and styleable132.
     */
    public static int[] styleable75 = {16842766, 2130968752, 2130969568, 2130969604};
    /**
     * Ten entries; the index fields for this array begin at position 1.
     */
    public static int[] styleable76 = {16843277, 2130968918, 2130968919, 2130968920, 2130968921, 2130969433, 2130969530,
            2130969879, 2130969880, 2130969881};
    /**
     * Ten entries, each with a matching styleable77 index field.
     */
    public static int[] styleable77 = {16843191, 16843192, 16843193, 16843194, 2130969165, 2130969177, 2130969178,
            2130969185, 2130969186, 2130969190};
    /**
     * 13 entries, read through styleable78 index fields up to Index12.
     */
    public static int[] styleable78 = {16843237, 2130968730, 2130968754, 2130968756, 2130968757, 2130968758, 2130968759,
            2130969545, 2130969571, 2130969579, 2130969637, 2130969646, 2130969647};
    /**
     * Eleven entries, ending in 2130969849 at position 10.
     */
    public static int[] styleable79 = {16843015, 2130968715, 2130968717, 2130968719, 2130968720, 2130968725, 2130968745,
            2130968761, 2130968996, 2130969003, 2130969849};
    public static int[] styleable80 = {2130969638, 2130969639};
    /**
     * Five entries, covered by styleable81Index0 to Index4.
     */
    public static int[] styleable81 = {2130968943, 2130968945, 2130968946, 2130968948, 2130969201};
    public static int[] styleable82 = {2130968725, 2130969849};
    public static int[] styleable83 = {2130969571, 2130969579};
    public static int[] styleable84 = {2130969776, 2130969777, 2130969778, 2130969828, 2130969829, 2130969830};
    /**
     * Three entries, whose last two match styleable86.
     */
    public static int[] styleable85 = {16843958, 16844159, 2130969279};
    public static int[] styleable86 = {16842804, 16844159, 2130969279};
    public static int[] styleable87 = {2130968796, 2130969194};
    /**
     * Five entries, covered by styleable88Index0 to Index4.
     */
    public static int[] styleable88 = {2130969298, 2130969300, 2130969426, 2130969655, 2130969796};
    public static int[] styleable89 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public static int[] styleable90 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233,
            16843234, 16843235, 16843236, 16843237, 16843375, 2130968592, 2130968612, 2130968614, 2130968629,
            2130968869, 2130969134, 2130969135, 2130969435, 2130969586, 2130969818};
    public static int[] styleable91 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969518,
            2130969648};
    public static int[] styleable92 = {2130969371, 2130969372, 2130969373, 2130969374, 2130969375, 2130969376};
    public static int[] styleable93 = {2130968632, 2130968635, 2130968953, 2130969416, 2130969418, 2130969482, 2130969523,
            2130969524, 2130969525, 2130969837};
    public static int[] styleable94 = {2130969437, 2130969440};
    public static int[] styleable95 = {2130968638, 2130968906, 2130969203, 2130969377, 2130969417, 2130969590};
    public static int[] styleable96 = {2130968922, 2130969204};
    public static int[] styleable97 = {2130969704, 2130969705, 2130969706};
    public static int[] styleable98 = {16843093, 16843097, 16843173, 2130969301, 2130969571};
    public static int[] styleable99 = {2130968663, 2130968975, 2130969163, 2130969164, 2130969169, 2130969170, 2130969174,
            2130969175, 2130969176, 2130969188, 2130969189, 2130969190, 2130969199, 2130969361};
    public static int[] styleable100 = {2130969107, 2130969172, 2130969363, 2130969467, 2130969473};
    /**
     * 35 entries, read through the styleable101 index fields up to Index34.
     */
    public static int[] styleable101 = {16842931, 16842964, 16842973, 16843039, 2130968693, 2130968945, 2130968946,
            2130968964, 2130968975, 2130969107, 2130969164, 2130969166, 2130969168, 2130969169, 2130969170, 2130969171,
            2130969176, 2130969177, 2130969178, 2130969179, 2130969180, 2130969181, 2130969182, 2130969183, 2130969187,
            2130969190, 2130969191, 2130969361, 2130969571, 2130969579, 2130969649, 2130969650, 2130969651, 2130969652,
            2130969819};
    public static int[] styleable102 = {2130968793, 2130969703};
    public static int[] styleable103 = {2130968643, 2130968950, 2130968951, 2130968952, 2130969278, 2130969351,
            2130969358, 2130969422, 2130969431, 2130969442, 2130969546, 2130969619, 2130969620, 2130969621, 2130969622,
            2130969623, 2130969820, 2130969821, 2130969822};
    public static int[] styleable104 = {16843126, 16843465, 2130969464};
    public static int[] styleable105 = {2130969634};
    public static int[] styleable106 = {16842972, 16843551, 2130969245, 2130969417, 2130969859};
    /**
     * A one-entry array holding 2130969334, also found at position 1 of styleable33.
     */
    public static int[] styleable107 = {2130969334};
    public static int[] styleable108 = {2130969368, 2130969851};
    public static int[] styleable109 = {2130969466, 2130969472};
    public static int[] styleable110 = {16842948, 16842987, 16842993, 2130969034, 2130969035, 2130969036, 2130969037,
            2130969038, 2130969205, 2130969544, 2130969610, 2130969625};
    public static int[] styleable111 = {2130969156};
    public static int[] styleable112 = {2130968682};
    public static int[] styleable113 = {16842804, 16843087, 16843088, 2130968923, 2130968925, 2130968975, 2130969091,
            2130969115, 2130969426, 2130969646, 2130969647, 2130969794};
    public static int[] styleable114 = {16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968633,
            2130968634, 2130968647, 2130968798, 2130968860, 2130968924, 2130969104, 2130969107, 2130969115, 2130969136,
            2130969202, 2130969526, 2130969527, 2130969556, 2130969557, 2130969558, 2130969653, 2130969662, 2130969848,
            2130969860};
    /**
     * Ten entries, each reachable through styleable115Index0 to Index9.
     */
    public static int[] styleable115 = {2130968888, 2130968889, 2130968890, 2130968891, 2130968892, 2130968894,
            2130968895, 2130968896, 2130968897, 2130968898};
    public static int[] styleable116 = {2130968876, 2130968877, 2130968878, 2130968879, 2130968880, 2130968881,
            2130968882, 2130969571, 2130969579, 2130969646, 2130969647};
    /**
     * Eight entries; its index fields cover positions 2 to 6.
     */
    public static int[] styleable117 = {16843039, 16843040, 16843840, 2130968663, 2130968677, 2130968887, 2130969571,
            2130969579};
    public static int[] styleable118 = {16842766, 16842788, 16843078, 16843486, 16843487, 2130969105, 2130969106,
            2130969197, 2130969198, 2130969369, 2130969774, 2130969775, 2130969779, 2130969780, 2130969781, 2130969785,
            2130969786, 2130969787, 2130969791, 2130969824, 2130969825, 2130969826, 2130969831};
    public static int[] styleable119 = {2130969607, 2130969608, 2130969609};
    /**
     * Ten entries, read through styleable120Index0 to Index9.
     */
    public static int[] styleable120 = {16843039, 2130968613, 2130968636, 2130968660, 2130968663, 2130968664, 2130968975,
            2130969352, 2130969571, 2130969579};
    public static int[] styleable121 = {16842930, 16843126, 16843131, 16843362, 2130969502};
    public static int[] styleable122 = {16842960, 2130968867};
    /**
     * Same contents as styleable8 but a separate object.
     */
    public static int[] styleable123 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static int[] styleable124 = {16843161};
    public static int[] styleable125 = {2130968926};
    public static int[] styleable126 = {16843044, 16843045, 16843074, 2130969592, 2130969618, 2130969666, 2130969667,
            2130969671, 2130969782, 2130969783, 2130969784, 2130969823, 2130969833, 2130969834};
    public static int[] styleable127 = {2130969849};
    public static int[] styleable128 = {16842754, 16842994, 16843087};
    /**
     * 27 entries, read through styleable129Index0 to Index26.
     */
    public static int[] styleable129 = {2130969674, 2130969675, 2130969676, 2130969677, 2130969678, 2130969679,
            2130969680, 2130969681, 2130969682, 2130969683, 2130969684, 2130969685, 2130969686, 2130969687, 2130969688,
            2130969689, 2130969690, 2130969691, 2130969692, 2130969693, 2130969694, 2130969695, 2130969697, 2130969698,
            2130969700, 2130969701, 2130969702};
    /**
     * 16 entries; the styleable130 index fields reach position 14.
     */
    public static int[] styleable130 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106,
            16843107, 16843108, 16843692, 16844165, 2130969079, 2130969088, 2130969707, 2130969762};
    public static int[] styleable131 = {2130969757};
    /**
     * 72 entries, the array with the highest index field, styleable132Index71.
     */
    public static int[] styleable132 = {16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968698,
            2130968699, 2130968700, 2130968701, 2130968702, 2130968703, 2130968704, 2130968705, 2130968706, 2130968707,
            2130968708, 2130968899, 2130968900, 2130968901, 2130968902, 2130968903, 2130968904, 2130968983, 2130968984,
            2130968985, 2130968986, 2130968987, 2130968988, 2130968989, 2130968990, 2130968997, 2130968998, 2130968999,
            2130969000, 2130969001, 2130969002, 2130969004, 2130969005, 2130969008, 2130969109, 2130969110, 2130969111,
            2130969112, 2130969118, 2130969119, 2130969120, 2130969121, 2130969477, 2130969478, 2130969479, 2130969480,
            2130969481, 2130969495, 2130969496, 2130969497, 2130969515, 2130969516, 2130969517, 2130969571, 2130969579,
            2130969627, 2130969628, 2130969629, 2130969630, 2130969631, 2130969632, 2130969633, 2130969659, 2130969660,
            2130969661};
    /**
     * Three entries, covered by styleable133Index0 to Index2.
     */
    public static int[] styleable133 = {16842804, 2130968991, 2130968992};
    public static int[] styleable134 = {16842927, 16843072, 2130968716, 2130968806, 2130968807, 2130968870, 2130968871,
            2130968872, 2130968873, 2130968874, 2130968875, 2130969297, 2130969299, 2130969353, 2130969361, 2130969424,
            2130969425, 2130969502, 2130969654, 2130969656, 2130969657, 2130969795, 2130969799, 2130969800, 2130969801,
            2130969802, 2130969803, 2130969804, 2130969806, 2130969807};
    public static int[] styleable135 = {16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087,
            2130968663};
    public static int[] styleable136 = {16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
            16843560, 16843770, 16843840, 2130969835};
    public static int[] styleable137 = {16842960, 2130968653, 2130968863, 2130968864, 2130968969, 2130969204, 2130969414,
            2130969482, 2130969626, 2130969836, 2130969838};
    public static int[] styleable138 = {2130968867, 2130969539, 2130969540, 2130969541, 2130969542};
    public static int[] styleable139 = {16842752, 16842970, 2130969468, 2130969471, 2130969772};
    public static int[] styleable140 = {16842964, 2130968663, 2130968664};
    public static int[] styleable141 = {16842948};
    /**
     * Three ascending entries; this class declares no index fields for styleable142, so callers
     * subscript it with plain ints from 0 to 2.
     */
    public static int[] styleable142 = {16842960, 16842994, 16842995};
}
