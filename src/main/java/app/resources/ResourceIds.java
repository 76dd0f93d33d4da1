/*
 * Holds shared static data and no behavior: int arrays of numeric values, and int constants that
 * give positions inside some of those arrays. A constant named resArray_N_index_K holds K, so
 * resArray_N[resArray_N_index_K] reads entry K of resArray_N. The array number in a name ties the
 * constant to that one array, because the same value often sits at different positions in
 * different arrays. Constants exist only for some arrays and sometimes skip positions, so an
 * unnamed position can only be read with a literal index. Any edit that inserts, removes or
 * reorders array entries must renumber that array's index constants in the same change.
 */
package app.resources;

/*
 *  Styleable attribute arrays and the indices of attributes within them.
 */

public final class ResourceIds {
	/**
	 * resArray_11 has eight entries, so constants 0 through 7 name every position; for example
	 * resArray_11[resArray_11_index_3] is 2130968992. Each index constant is a static final int
	 * set from a literal, which makes it a compile-time constant that javac copies into each class
	 * that uses it. After a value here changes, callers compiled earlier keep the old number until
	 * they are rebuilt.
	 */
	public static final int resArray_11_index_0 = 0;
	public static final int resArray_11_index_1 = 1;
	public static final int resArray_11_index_2 = 2;
	public static final int resArray_11_index_3 = 3;
	public static final int resArray_11_index_4 = 4;
	public static final int resArray_11_index_5 = 5;
	public static final int resArray_11_index_6 = 6;
	public static final int resArray_11_index_7 = 7;
	/**
	 * resArray_13 has three entries and constants 0 to 2 cover all of them, so resArray_13_index_2
	 * reads the last value, 2130969270; an index of 3 would throw ArrayIndexOutOfBoundsException.
	 */
	public static final int resArray_13_index_0 = 0;
	public static final int resArray_13_index_1 = 1;
	public static final int resArray_13_index_2 = 2;
	/**
	 * resArray_19 holds twelve entries, eight on its first row and four on its second, and
	 * constants 0 through 11 cover them all; resArray_19_index_10 reads 2130969825, the second
	 * value from the end.
	 */
	public static final int resArray_19_index_0 = 0;
	public static final int resArray_19_index_1 = 1;
	public static final int resArray_19_index_2 = 2;
	public static final int resArray_19_index_3 = 3;
	public static final int resArray_19_index_4 = 4;
	public static final int resArray_19_index_5 = 5;
	public static final int resArray_19_index_6 = 6;
	public static final int resArray_19_index_7 = 7;
	public static final int resArray_19_index_8 = 8;
	public static final int resArray_19_index_9 = 9;
	public static final int resArray_19_index_10 = 10;
	public static final int resArray_19_index_11 = 11;
	/**
	 * resArray_23 holds 22 entries in rows of 8, 8 and 6, while these constants stop at 20, whose
	 * entry is 2130969513. The last entry, 2130969516 at position 21, has no named constant and
	 * can only be read as resArray_23[21].
	 */
	public static final int resArray_23_index_0 = 0;
	public static final int resArray_23_index_1 = 1;
	public static final int resArray_23_index_2 = 2;
	public static final int resArray_23_index_3 = 3;
	public static final int resArray_23_index_4 = 4;
	public static final int resArray_23_index_5 = 5;
	public static final int resArray_23_index_6 = 6;
	public static final int resArray_23_index_7 = 7;
	public static final int resArray_23_index_8 = 8;
	public static final int resArray_23_index_9 = 9;
	public static final int resArray_23_index_10 = 10;
	public static final int resArray_23_index_11 = 11;
	public static final int resArray_23_index_12 = 12;
	public static final int resArray_23_index_13 = 13;
	public static final int resArray_23_index_14 = 14;
	public static final int resArray_23_index_15 = 15;
	public static final int resArray_23_index_16 = 16;
	public static final int resArray_23_index_17 = 17;
	public static final int resArray_23_index_18 = 18;
	public static final int resArray_23_index_19 = 19;
	public static final int resArray_23_index_20 = 20;
	/**
	 * resArray_26 holds 42 entries: nine on its first row, eight on each of the next four and one
	 * on the last, so row r (counting the first row as 0, with r at least 1) starts at position 9
	 * + 8 × (r − 1). The constants here name positions 0 to 37 and 39 to 41; position 38, the
	 * value 2130969516, has no name. resArray_26[resArray_26_index_0] is 16842804, the smallest
	 * value, because this array lists its values in ascending order.
	 */
	public static final int resArray_26_index_0 = 0;
	public static final int resArray_26_index_1 = 1;
	public static final int resArray_26_index_2 = 2;
	public static final int resArray_26_index_3 = 3;
	public static final int resArray_26_index_4 = 4;
	public static final int resArray_26_index_5 = 5;
	public static final int resArray_26_index_6 = 6;
	public static final int resArray_26_index_7 = 7;
	public static final int resArray_26_index_8 = 8;
	public static final int resArray_26_index_9 = 9;
	public static final int resArray_26_index_10 = 10;
	public static final int resArray_26_index_11 = 11;
	public static final int resArray_26_index_12 = 12;
	public static final int resArray_26_index_13 = 13;
	public static final int resArray_26_index_14 = 14;
	public static final int resArray_26_index_15 = 15;
	public static final int resArray_26_index_16 = 16;
	public static final int resArray_26_index_17 = 17;
	public static final int resArray_26_index_18 = 18;
	public static final int resArray_26_index_19 = 19;
	public static final int resArray_26_index_20 = 20;
	public static final int resArray_26_index_21 = 21;
	public static final int resArray_26_index_22 = 22;
	public static final int resArray_26_index_23 = 23;
	public static final int resArray_26_index_24 = 24;
	public static final int resArray_26_index_25 = 25;
	public static final int resArray_26_index_26 = 26;
	public static final int resArray_26_index_27 = 27;
	public static final int resArray_26_index_28 = 28;
	public static final int resArray_26_index_29 = 29;
	public static final int resArray_26_index_30 = 30;
	public static final int resArray_26_index_31 = 31;
	public static final int resArray_26_index_32 = 32;
	public static final int resArray_26_index_33 = 33;
	public static final int resArray_26_index_34 = 34;
	public static final int resArray_26_index_35 = 35;
	public static final int resArray_26_index_36 = 36;
	public static final int resArray_26_index_37 = 37;
	/**
	 * Numbering resumes at 39 after 37, and each constant still equals its own suffix, so index_39
	 * reads 2130969524, index_40 reads 2130969677 and index_41 reads the final entry, 2130969692.
	 */
	public static final int resArray_26_index_39 = 39;
	public static final int resArray_26_index_40 = 40;
	public static final int resArray_26_index_41 = 41;
	/**
	 * resArray_27 has seven entries, all named by constants 0 through 6. resArray_27_index_4 reads
	 * 2130969510, a value that resArray_72 holds at position 1, which shows why the array number
	 * in each name matters.
	 */
	public static final int resArray_27_index_0 = 0;
	public static final int resArray_27_index_1 = 1;
	public static final int resArray_27_index_2 = 2;
	public static final int resArray_27_index_3 = 3;
	public static final int resArray_27_index_4 = 4;
	public static final int resArray_27_index_5 = 5;
	public static final int resArray_27_index_6 = 6;
	/**
	 * resArray_29 has two entries; index_0 reads 2130968808 and index_1 reads 2130968811.
	 */
	public static final int resArray_29_index_0 = 0;
	public static final int resArray_29_index_1 = 1;
	/**
	 * resArray_30 has three entries. index_1 reads 2130969329, the same number that makes up the
	 * single entry of resArray_102, where it sits at position 0.
	 */
	public static final int resArray_30_index_0 = 0;
	public static final int resArray_30_index_1 = 1;
	public static final int resArray_30_index_2 = 2;
	/**
	 * resArray_31 holds 23 entries in rows of 8, 8 and 7, and constants 0 through 22 cover each
	 * one. Counting rows gives resArray_31_index_18 the value 2130969720. That number also appears
	 * in resArray_1 and resArray_127 at other positions, so this constant must not be used to
	 * index those arrays.
	 */
	public static final int resArray_31_index_0 = 0;
	public static final int resArray_31_index_1 = 1;
	public static final int resArray_31_index_2 = 2;
	public static final int resArray_31_index_3 = 3;
	public static final int resArray_31_index_4 = 4;
	public static final int resArray_31_index_5 = 5;
	public static final int resArray_31_index_6 = 6;
	public static final int resArray_31_index_7 = 7;
	public static final int resArray_31_index_8 = 8;
	public static final int resArray_31_index_9 = 9;
	public static final int resArray_31_index_10 = 10;
	public static final int resArray_31_index_11 = 11;
	public static final int resArray_31_index_12 = 12;
	public static final int resArray_31_index_13 = 13;
	public static final int resArray_31_index_14 = 14;
	public static final int resArray_31_index_15 = 15;
	public static final int resArray_31_index_16 = 16;
	public static final int resArray_31_index_17 = 17;
	public static final int resArray_31_index_18 = 18;
	public static final int resArray_31_index_19 = 19;
	public static final int resArray_31_index_20 = 20;
	public static final int resArray_31_index_21 = 21;
	public static final int resArray_31_index_22 = 22;
	/**
	 * resArray_32 has two consecutive values, 2130969206 and 2130969207, at positions 0 and 1.
	 */
	public static final int resArray_32_index_0 = 0;
	public static final int resArray_32_index_1 = 1;
	/**
	 * resArray_45 holds 2130968691 and 2130968692, and resArray_47 holds only 2130968691.
	 * resArray_45_index_0 and resArray_47_index_0 are both 0 and read the same number, but each
	 * belongs to its own array.
	 */
	public static final int resArray_45_index_0 = 0;
	public static final int resArray_45_index_1 = 1;
	/**
	 * resArray_46 has 17 entries. Its constants cover 0 through 12 and then 15 and 16, which
	 * leaves positions 13 and 14, the values 2130969513 and 2130969516, unnamed.
	 * resArray_46_index_4 reads 2130968992, the same value that resArray_11 keeps at position 3
	 * and resArray_113 at position 6.
	 */
	public static final int resArray_46_index_0 = 0;
	public static final int resArray_46_index_1 = 1;
	public static final int resArray_46_index_2 = 2;
	public static final int resArray_46_index_3 = 3;
	public static final int resArray_46_index_4 = 4;
	public static final int resArray_46_index_5 = 5;
	public static final int resArray_46_index_6 = 6;
	public static final int resArray_46_index_7 = 7;
	public static final int resArray_46_index_8 = 8;
	public static final int resArray_46_index_9 = 9;
	public static final int resArray_46_index_10 = 10;
	public static final int resArray_46_index_11 = 11;
	public static final int resArray_46_index_12 = 12;
	/**
	 * Numbering jumps from 12 to 15 here; index_15 reads 2130969524 and index_16 reads the final
	 * entry, 2130969820.
	 */
	public static final int resArray_46_index_15 = 15;
	public static final int resArray_46_index_16 = 16;
	/**
	 * resArray_47 has one entry, so 0 is its only valid position and any other index throws.
	 */
	public static final int resArray_47_index_0 = 0;
	/**
	 * resArray_48 has two entries, 2130969181 at position 0 and 2130969276 at position 1.
	 */
	public static final int resArray_48_index_0 = 0;
	public static final int resArray_48_index_1 = 1;
	/**
	 * resArray_51 has three entries: two from the smaller value band, 16843017 and 16843264,
	 * followed by 2130969090 at position 2.
	 */
	public static final int resArray_51_index_0 = 0;
	public static final int resArray_51_index_1 = 1;
	public static final int resArray_51_index_2 = 2;
	/**
	 * resArray_70 has three entries; index_0 reads 16843296, and index_1 and index_2 read
	 * 2130969534 and 2130969535.
	 */
	public static final int resArray_70_index_0 = 0;
	public static final int resArray_70_index_1 = 1;
	public static final int resArray_70_index_2 = 2;
	/**
	 * resArray_71 has 21 entries in rows of 9, 8 and 4. Its constants name positions 0 through 16
	 * plus 19 and 20, so positions 17 and 18, holding 2130969513 and 2130969516, can only be
	 * reached by literal index. resArray_71_index_1 reads 16843191, which resArray_74 keeps one
	 * place earlier, at position 0.
	 */
	public static final int resArray_71_index_0 = 0;
	public static final int resArray_71_index_1 = 1;
	public static final int resArray_71_index_2 = 2;
	public static final int resArray_71_index_3 = 3;
	public static final int resArray_71_index_4 = 4;
	public static final int resArray_71_index_5 = 5;
	public static final int resArray_71_index_6 = 6;
	public static final int resArray_71_index_7 = 7;
	public static final int resArray_71_index_8 = 8;
	public static final int resArray_71_index_9 = 9;
	public static final int resArray_71_index_10 = 10;
	public static final int resArray_71_index_11 = 11;
	public static final int resArray_71_index_12 = 12;
	public static final int resArray_71_index_13 = 13;
	public static final int resArray_71_index_14 = 14;
	public static final int resArray_71_index_15 = 15;
	public static final int resArray_71_index_16 = 16;
	/**
	 * After 16 the constants resume at 19, which reads 2130969576; index_20 reads the last entry,
	 * 2130969577.
	 */
	public static final int resArray_71_index_19 = 19;
	public static final int resArray_71_index_20 = 20;
	/**
	 * resArray_72 has three entries. index_0 reads 2130968764, and index_2 reads 2130969538, a
	 * value that resArray_27 keeps at its last position, 6.
	 */
	public static final int resArray_72_index_0 = 0;
	public static final int resArray_72_index_1 = 1;
	public static final int resArray_72_index_2 = 2;
	/**
	 * resArray_73 has ten entries, but its constants start at 1 and skip 5, so position 0
	 * (16843277) and position 5 (2130969408) have no name. index_1 reads 2130968937 and index_4
	 * reads 2130968940.
	 */
	public static final int resArray_73_index_1 = 1;
	public static final int resArray_73_index_2 = 2;
	public static final int resArray_73_index_3 = 3;
	public static final int resArray_73_index_4 = 4;
	/**
	 * Numbering picks up at 6 after 4; index_6 reads 2130969472 and index_9 reads the final entry,
	 * 2130969853.
	 */
	public static final int resArray_73_index_6 = 6;
	public static final int resArray_73_index_7 = 7;
	public static final int resArray_73_index_8 = 8;
	public static final int resArray_73_index_9 = 9;
	/**
	 * resArray_74 has ten entries, each named by constants 0 through 9. Its first four values,
	 * 16843191 to 16843194, also appear in resArray_71 but at positions 1 to 4 there, so
	 * resArray_74_index_0 and resArray_71_index_1 read the same number.
	 */
	public static final int resArray_74_index_0 = 0;
	public static final int resArray_74_index_1 = 1;
	public static final int resArray_74_index_2 = 2;
	public static final int resArray_74_index_3 = 3;
	public static final int resArray_74_index_4 = 4;
	public static final int resArray_74_index_5 = 5;
	public static final int resArray_74_index_6 = 6;
	public static final int resArray_74_index_7 = 7;
	public static final int resArray_74_index_8 = 8;
	public static final int resArray_74_index_9 = 9;
	/**
	 * resArray_76 has three entries. index_2 reads 2130969821, which is also position 1 of
	 * resArray_78 and the only entry of resArray_120.
	 */
	public static final int resArray_76_index_0 = 0;
	public static final int resArray_76_index_1 = 1;
	public static final int resArray_76_index_2 = 2;
	/**
	 * resArray_78 has two entries; index_0 reads 2130968738, which is also the first entry of
	 * resArray_76.
	 */
	public static final int resArray_78_index_0 = 0;
	public static final int resArray_78_index_1 = 1;
	/**
	 * resArray_79 holds just 2130969513 and 2130969516. The same adjacent pair recurs inside many
	 * larger arrays here, for example at positions 57 and 58 of resArray_125.
	 */
	public static final int resArray_79_index_0 = 0;
	public static final int resArray_79_index_1 = 1;
	/**
	 * resArray_80 has three entries. It shares its last two values, 16844159 and 2130969275, with
	 * resArray_81 at positions 1 and 2, so index constants 1 and 2 of either array read the same
	 * numbers, while position 0 differs.
	 */
	public static final int resArray_80_index_0 = 0;
	public static final int resArray_80_index_1 = 1;
	public static final int resArray_80_index_2 = 2;
	/**
	 * resArray_81 starts with 16842804 where resArray_80 starts with 16843958; index_0 is the only
	 * position whose value differs between the two arrays.
	 */
	public static final int resArray_81_index_0 = 0;
	public static final int resArray_81_index_1 = 1;
	public static final int resArray_81_index_2 = 2;
	/**
	 * resArray_83 has five entries, all named; index_2 reads 2130969402 and index_4 reads
	 * 2130969721.
	 */
	public static final int resArray_83_index_0 = 0;
	public static final int resArray_83_index_1 = 1;
	public static final int resArray_83_index_2 = 2;
	public static final int resArray_83_index_3 = 3;
	public static final int resArray_83_index_4 = 4;
	/**
	 * resArray_102 has a single entry, 2130969329, the same value that resArray_30 holds at
	 * position 1.
	 */
	public static final int resArray_102_index_0 = 0;
	/**
	 * resArray_107 has a single entry, 2130968698, read with index 0.
	 */
	public static final int resArray_107_index_0 = 0;
	/**
	 * resArray_109 has ten entries, all named. Its values climb by one except between positions 4
	 * and 5, which read 2130968910 and 2130968912, so a position cannot be worked out by
	 * subtracting the first value; the constants give it instead.
	 */
	public static final int resArray_109_index_0 = 0;
	public static final int resArray_109_index_1 = 1;
	public static final int resArray_109_index_2 = 2;
	public static final int resArray_109_index_3 = 3;
	public static final int resArray_109_index_4 = 4;
	public static final int resArray_109_index_5 = 5;
	public static final int resArray_109_index_6 = 6;
	public static final int resArray_109_index_7 = 7;
	public static final int resArray_109_index_8 = 8;
	public static final int resArray_109_index_9 = 9;
	/**
	 * resArray_113 has eight entries, all named. index_0 reads 16843039 and index_6 reads
	 * 2130968992, the value that resArray_46 keeps at position 4.
	 */
	public static final int resArray_113_index_0 = 0;
	public static final int resArray_113_index_1 = 1;
	public static final int resArray_113_index_2 = 2;
	public static final int resArray_113_index_3 = 3;
	public static final int resArray_113_index_4 = 4;
	public static final int resArray_113_index_5 = 5;
	public static final int resArray_113_index_6 = 6;
	public static final int resArray_113_index_7 = 7;
	/**
	 * resArray_122 has 26 entries, all named. Its values run one apart from 2130969599 at position
	 * 0 to 2130969620 at position 21, then jump to 2130969622, 2130969624, 2130969625 and
	 * 2130969626, so value minus 2130969599 equals the position only up to index 21.
	 */
	public static final int resArray_122_index_0 = 0;
	public static final int resArray_122_index_1 = 1;
	public static final int resArray_122_index_2 = 2;
	public static final int resArray_122_index_3 = 3;
	public static final int resArray_122_index_4 = 4;
	public static final int resArray_122_index_5 = 5;
	public static final int resArray_122_index_6 = 6;
	public static final int resArray_122_index_7 = 7;
	public static final int resArray_122_index_8 = 8;
	public static final int resArray_122_index_9 = 9;
	public static final int resArray_122_index_10 = 10;
	public static final int resArray_122_index_11 = 11;
	public static final int resArray_122_index_12 = 12;
	public static final int resArray_122_index_13 = 13;
	public static final int resArray_122_index_14 = 14;
	public static final int resArray_122_index_15 = 15;
	public static final int resArray_122_index_16 = 16;
	public static final int resArray_122_index_17 = 17;
	public static final int resArray_122_index_18 = 18;
	public static final int resArray_122_index_19 = 19;
	public static final int resArray_122_index_20 = 20;
	public static final int resArray_122_index_21 = 21;
	public static final int resArray_122_index_22 = 22;
	public static final int resArray_122_index_23 = 23;
	public static final int resArray_122_index_24 = 24;
	public static final int resArray_122_index_25 = 25;
	/**
	 * resArray_123 has 16 entries. Its constants name positions 0 through 10, 12 and 14; positions
	 * 11, 13 and 15, holding 16844165, 2130969087 and 2130969687, have no name. index_10 reads
	 * 16843692.
	 */
	public static final int resArray_123_index_0 = 0;
	public static final int resArray_123_index_1 = 1;
	public static final int resArray_123_index_2 = 2;
	public static final int resArray_123_index_3 = 3;
	public static final int resArray_123_index_4 = 4;
	public static final int resArray_123_index_5 = 5;
	public static final int resArray_123_index_6 = 6;
	public static final int resArray_123_index_7 = 7;
	public static final int resArray_123_index_8 = 8;
	public static final int resArray_123_index_9 = 9;
	public static final int resArray_123_index_10 = 10;
	/**
	 * Numbering skips 11 and 13: index_12 reads 2130969078 and index_14 reads 2130969632.
	 */
	public static final int resArray_123_index_12 = 12;
	public static final int resArray_123_index_14 = 14;
	/**
	 * resArray_124 holds one entry, 2130969682, so 0 is its only position.
	 */
	public static final int resArray_124_index_0 = 0;
	/**
	 * resArray_125 has 67 entries: nine on its first row, eight on each of the next seven and two
	 * on the last. Its constants name 0 through 56 and 59 through 66, so only positions 57 and 58,
	 * the values 2130969513 and 2130969516, lack a name. index_7 reads 2130968713, the first
	 * larger-band value, which comes after seven entries from the smaller band.
	 */
	public static final int resArray_125_index_0 = 0;
	public static final int resArray_125_index_1 = 1;
	public static final int resArray_125_index_2 = 2;
	public static final int resArray_125_index_3 = 3;
	public static final int resArray_125_index_4 = 4;
	public static final int resArray_125_index_5 = 5;
	public static final int resArray_125_index_6 = 6;
	public static final int resArray_125_index_7 = 7;
	public static final int resArray_125_index_8 = 8;
	public static final int resArray_125_index_9 = 9;
	public static final int resArray_125_index_10 = 10;
	public static final int resArray_125_index_11 = 11;
	public static final int resArray_125_index_12 = 12;
	public static final int resArray_125_index_13 = 13;
	public static final int resArray_125_index_14 = 14;
	public static final int resArray_125_index_15 = 15;
	public static final int resArray_125_index_16 = 16;
	public static final int resArray_125_index_17 = 17;
	public static final int resArray_125_index_18 = 18;
	public static final int resArray_125_index_19 = 19;
	public static final int resArray_125_index_20 = 20;
	public static final int resArray_125_index_21 = 21;
	public static final int resArray_125_index_22 = 22;
	public static final int resArray_125_index_23 = 23;
	public static final int resArray_125_index_24 = 24;
	public static final int resArray_125_index_25 = 25;
	public static final int resArray_125_index_26 = 26;
	public static final int resArray_125_index_27 = 27;
	public static final int resArray_125_index_28 = 28;
	public static final int resArray_125_index_29 = 29;
	public static final int resArray_125_index_30 = 30;
	public static final int resArray_125_index_31 = 31;
	public static final int resArray_125_index_32 = 32;
	public static final int resArray_125_index_33 = 33;
	public static final int resArray_125_index_34 = 34;
	public static final int resArray_125_index_35 = 35;
	public static final int resArray_125_index_36 = 36;
	public static final int resArray_125_index_37 = 37;
	public static final int resArray_125_index_38 = 38;
	public static final int resArray_125_index_39 = 39;
	public static final int resArray_125_index_40 = 40;
	public static final int resArray_125_index_41 = 41;
	public static final int resArray_125_index_42 = 42;
	public static final int resArray_125_index_43 = 43;
	public static final int resArray_125_index_44 = 44;
	public static final int resArray_125_index_45 = 45;
	public static final int resArray_125_index_46 = 46;
	public static final int resArray_125_index_47 = 47;
	public static final int resArray_125_index_48 = 48;
	public static final int resArray_125_index_49 = 49;
	public static final int resArray_125_index_50 = 50;
	public static final int resArray_125_index_51 = 51;
	public static final int resArray_125_index_52 = 52;
	public static final int resArray_125_index_53 = 53;
	public static final int resArray_125_index_54 = 54;
	public static final int resArray_125_index_55 = 55;
	public static final int resArray_125_index_56 = 56;
	/**
	 * Numbering resumes at 59 after 56; index_59 reads 2130969559 and index_66 reads the final
	 * entry, 2130969592.
	 */
	public static final int resArray_125_index_59 = 59;
	public static final int resArray_125_index_60 = 60;
	public static final int resArray_125_index_61 = 61;
	public static final int resArray_125_index_62 = 62;
	public static final int resArray_125_index_63 = 63;
	public static final int resArray_125_index_64 = 64;
	public static final int resArray_125_index_65 = 65;
	public static final int resArray_125_index_66 = 66;
	/**
	 * resArray_126 has three entries, all named. index_0 reads 16842804, which also opens
	 * resArray_16, resArray_17, resArray_26, resArray_81 and resArray_128, while index_1 and
	 * index_2 read 2130969004 and 2130969005.
	 */
	public static final int resArray_126_index_0 = 0;
	public static final int resArray_126_index_1 = 1;
	public static final int resArray_126_index_2 = 2;
	//
	public static final int[] resArray_1 = new int[] {
		2130968653, 2130968660, 2130968661, 2130968888, 2130968889, 2130968890, 2130968891, 2130968892,
		2130968893, 2130968932, 2130968953, 2130968954, 2130968992, 2130969102, 2130969109, 2130969117,
		2130969118, 2130969122, 2130969145, 2130969169, 2130969293, 2130969403, 2130969454, 2130969463,
		2130969464, 2130969585, 2130969589, 2130969720, 2130969733
	};
	/**
	 * Each int[] here is a separate array object, created by the class's static initializer when
	 * ResourceIds is first initialized. Reading an index constant does not trigger that
	 * initialization, because the constant's value is inlined. final fixes only the reference:
	 * elements can still be assigned, and any such write is visible to every reader of the field.
	 * resArray_2 holds one entry, 16842931, which is also position 0 of resArray_40, resArray_65
	 * and resArray_96.
	 */
	public static final int[] resArray_2 = new int[] {
		16842931
	};
	/**
	 * resArray_3 holds one entry, 16843071, with no index constant; it is read as resArray_3[0].
	 */
	public static final int[] resArray_3 = new int[] {
		16843071
	};
	/**
	 * resArray_4 has length 0: a loop over it runs zero times, and any index, including 0, throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static final int[] resArray_4 = new int[] {};
	/**
	 * resArray_5 shares its first two values, 2130968653 and 2130968660, with resArray_1, but its
	 * third entry, 2130968819, differs, so from position 2 on the positions of the two arrays do
	 * not line up.
	 */
	public static final int[] resArray_5 = new int[] {
		2130968653, 2130968660, 2130968819, 2130969102, 2130969589, 2130969733
	};
	public static final int[] resArray_6 = new int[] {
		2130969014, 2130969153
	};
	public static final int[] resArray_7 = new int[] {
		16842994, 2130968733, 2130968734, 2130969282, 2130969283, 2130969393, 2130969528, 2130969536
	};
	/**
	 * resArray_8 and resArray_116 list the same six values in the same order but are separate
	 * objects: == between them is false while java.util.Arrays.equals is true, and a write into
	 * one leaves the other unchanged.
	 */
	public static final int[] resArray_8 = new int[] {
		16843036, 16843156, 16843157, 16843158, 16843532, 16843533
	};
	public static final int[] resArray_9 = new int[] {
		16842960, 16843161
	};
	public static final int[] resArray_10 = new int[] {
		16843161, 16843849, 16843850, 16843851
	};
	/**
	 * resArray_11 lists three values from the smaller band, then five from the larger, in
	 * ascending order throughout. Because it has no duplicates, Arrays.binarySearch on it returns
	 * the same position that the resArray_11_index_ constants give, for example 3 for 2130968992.
	 */
	public static final int[] resArray_11 = new int[] {
		16842964, 16843919, 16844096, 2130968992, 2130969015, 2130969272, 2130969273, 2130969573
	};
	public static final int[] resArray_12 = new int[] {
		2130969567, 2130969568, 2130969570, 2130969571
	};
	/**
	 * resArray_13 holds three consecutive values, 2130969268 to 2130969270, named by
	 * resArray_13_index_0 through resArray_13_index_2.
	 */
	public static final int[] resArray_13 = new int[] {
		2130969268, 2130969269, 2130969270
	};
	public static final int[] resArray_14 = new int[] {
		16843033, 2130969554, 2130969718, 2130969719
	};
	public static final int[] resArray_15 = new int[] {
		16843074, 2130969713, 2130969714, 2130969715
	};
	public static final int[] resArray_16 = new int[] {
		16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667
	};
	public static final int[] resArray_17 = new int[] {
		16842804, 2130968646, 2130968647, 2130968648, 2130968649, 2130968650, 2130968973, 2130968974,
		2130968975, 2130968976, 2130968978, 2130968979, 2130968980, 2130968981, 2130968996, 2130969047,
		2130969078, 2130969087, 2130969197, 2130969275, 2130969632, 2130969687
	};
	/**
	 * resArray_18, with 127 entries, has no index constants. Reaching one of its entries needs a
	 * literal position, counted across rows of eight, with seven on the last row.
	 */
	public static final int[] resArray_18 = new int[] {
		16842839, 16842926, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583,
		2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968592,
		2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600,
		2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608,
		2130968609, 2130968610, 2130968614, 2130968620, 2130968621, 2130968622, 2130968623, 2130968645,
		2130968707, 2130968726, 2130968727, 2130968728, 2130968729, 2130968730, 2130968736, 2130968737,
		2130968763, 2130968773, 2130968832, 2130968833, 2130968835, 2130968837, 2130968838, 2130968839,
		2130968840, 2130968857, 2130968859, 2130968871, 2130968903, 2130968949, 2130968950, 2130968951,
		2130968956, 2130968961, 2130968985, 2130968986, 2130968989, 2130968990, 2130968991, 2130969117,
		2130969137, 2130969278, 2130969279, 2130969280, 2130969281, 2130969284, 2130969285, 2130969286,
		2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969428, 2130969429,
		2130969430, 2130969453, 2130969455, 2130969471, 2130969473, 2130969474, 2130969475, 2130969506,
		2130969507, 2130969508, 2130969509, 2130969546, 2130969547, 2130969597, 2130969655, 2130969657,
		2130969658, 2130969659, 2130969661, 2130969662, 2130969663, 2130969664, 2130969675, 2130969676,
		2130969771, 2130969772, 2130969774, 2130969775, 2130969827, 2130969841, 2130969842, 2130969843,
		2130969844, 2130969845, 2130969846, 2130969847, 2130969848, 2130969849, 2130969850
	};
	public static final int[] resArray_19 = new int[] {
		2130968654, 2130968666, 2130968667, 2130968669, 2130968670, 2130968671, 2130969119, 2130969120,
		2130969341, 2130969409, 2130969825, 2130969826
	};
	public static final int[] resArray_20 = new int[] {
		16843065, 2130969107, 2130969148, 2130969354, 2130969520, 2130969522, 2130969784, 2130969787,
		2130969789
	};
	public static final int[] resArray_21 = new int[] {
		2130968664, 2130968992, 2130969032, 2130969033, 2130969034, 2130969035, 2130969036, 2130969110,
		2130969402, 2130969421, 2130969423, 2130969424
	};
	public static final int[] resArray_22 = new int[] {
		16843072, 2130969163
	};
	/**
	 * resArray_23 starts with three values from the smaller band, so its first larger-band value,
	 * 2130968664, sits at position 3; resArray_21 keeps that same value at position 0.
	 */
	public static final int[] resArray_23 = new int[] {
		16843039, 16843040, 16843840, 2130968664, 2130968693, 2130968694, 2130968695, 2130968696,
		2130968697, 2130968699, 2130968700, 2130968701, 2130969096, 2130969298, 2130969299, 2130969300,
		2130969421, 2130969423, 2130969424, 2130969427, 2130969513, 2130969516
	};
	public static final int[] resArray_24 = new int[] {
		2130968624
	};
	public static final int[] resArray_25 = new int[] {
		16843071, 16843072, 2130968740, 2130968741, 2130968742, 2130968744, 2130968745, 2130968746,
		2130968894, 2130968895, 2130968897, 2130968898, 2130968900
	};
	/**
	 * resArray_26's entries ascend, seven from the smaller band followed by 35 from the larger.
	 * Position 38 falls on the sixth row and holds 2130969516, the one entry that its constants
	 * leave unnamed.
	 */
	public static final int[] resArray_26 = new int[] {
		16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968766, 2130968767,
		2130968771, 2130968772, 2130968774, 2130968775, 2130968776, 2130968778, 2130968779, 2130968780,
		2130968781, 2130968782, 2130968783, 2130968784, 2130968789, 2130968790, 2130968791, 2130968793,
		2130968812, 2130968813, 2130968814, 2130968815, 2130968816, 2130968817, 2130968818, 2130969006,
		2130969108, 2130969124, 2130969129, 2130969489, 2130969513, 2130969516, 2130969524, 2130969677,
		2130969692
	};
	public static final int[] resArray_27 = new int[] {
		2130968765, 2130968785, 2130968786, 2130968787, 2130969510, 2130969537, 2130969538
	};
	public static final int[] resArray_28 = new int[] {
		2130969149, 2130969151, 2130969152
	};
	public static final int[] resArray_29 = new int[] {
		2130968808, 2130968811
	};
	public static final int[] resArray_30 = new int[] {
		2130968809, 2130969329, 2130969511
	};
	/**
	 * The row counting behind resArray_31's constants works like this: rows of 8 and 8 cover
	 * positions 0 to 15, so the third value of the last row, 2130969720, is position 16 + 2 = 18.
	 */
	public static final int[] resArray_31 = new int[] {
		2130968823, 2130968824, 2130968825, 2130968901, 2130969017, 2130969018, 2130969019, 2130969020,
		2130969021, 2130969022, 2130969023, 2130969024, 2130969031, 2130969089, 2130969344, 2130969496,
		2130969498, 2130969574, 2130969720, 2130969722, 2130969723, 2130969730, 2130969770
	};
	public static final int[] resArray_32 = new int[] {
		2130969206, 2130969207
	};
	public static final int[] resArray_33 = new int[] {
		16843173, 16843551, 16844359, 2130968625, 2130969193
	};
	public static final int[] resArray_34 = new int[] {
		16843015, 2130968731, 2130968738, 2130968739
	};
	public static final int[] resArray_35 = new int[] {
		16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
		16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
		16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968629, 2130968631,
		2130968677, 2130968678, 2130968679, 2130968759, 2130968883, 2130968884, 2130968972, 2130969058,
		2130969059, 2130969060, 2130969061, 2130969062, 2130969063, 2130969064, 2130969065, 2130969066,
		2130969067, 2130969068, 2130969069, 2130969070, 2130969072, 2130969073, 2130969074, 2130969075,
		2130969076, 2130969098, 2130969208, 2130969209, 2130969210, 2130969211, 2130969212, 2130969213,
		2130969214, 2130969215, 2130969216, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221,
		2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229,
		2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237,
		2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245,
		2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253,
		2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262,
		2130969263, 2130969266, 2130969271, 2130969387, 2130969388, 2130969436, 2130969443, 2130969451,
		2130969465, 2130969466, 2130969467, 2130969792, 2130969794, 2130969796, 2130969832
	};
	public static final int[] resArray_36 = new int[] {
		16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997,
		16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699,
		16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968677, 2130968678, 2130968679,
		2130968759, 2130968797, 2130968798, 2130968799, 2130968800, 2130968801, 2130968880, 2130968883,
		2130968884, 2130969058, 2130969059, 2130969060, 2130969061, 2130969062, 2130969063, 2130969064,
		2130969065, 2130969066, 2130969067, 2130969068, 2130969069, 2130969070, 2130969072, 2130969073,
		2130969074, 2130969075, 2130969076, 2130969098, 2130969200, 2130969208, 2130969209, 2130969210,
		2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969216, 2130969217, 2130969218,
		2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226,
		2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234,
		2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242,
		2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250,
		2130969251, 2130969252, 2130969253, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259,
		2130969260, 2130969261, 2130969262, 2130969263, 2130969266, 2130969267, 2130969271
	};
	public static final int[] resArray_37 = new int[] {
		2130968886, 2130969447
	};
	/**
	 * resArray_38 shares much of resArray_35 but holds 16843189 and 16843190 after 16843072. As a
	 * result 16843551, position 13 in resArray_35, moves to position 15 here, and a position taken
	 * from one of these arrays reads a different value in the other.
	 */
	public static final int[] resArray_38 = new int[] {
		16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
		16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554,
		16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
		2130968629, 2130968631, 2130968677, 2130968678, 2130968679, 2130968759, 2130968879, 2130968883,
		2130968884, 2130968948, 2130968972, 2130969058, 2130969059, 2130969060, 2130969061, 2130969062,
		2130969063, 2130969064, 2130969065, 2130969066, 2130969067, 2130969068, 2130969069, 2130969070,
		2130969072, 2130969073, 2130969074, 2130969075, 2130969076, 2130969098, 2130969208, 2130969209,
		2130969210, 2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969216, 2130969217,
		2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225,
		2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234,
		2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242,
		2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969250, 2130969251,
		2130969252, 2130969253, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260,
		2130969261, 2130969262, 2130969263, 2130969266, 2130969271, 2130969387, 2130969388, 2130969436,
		2130969443, 2130969451, 2130969467, 2130969794, 2130969796
	};
	public static final int[] resArray_39 = new int[] {
		2130969192, 2130969572
	};
	public static final int[] resArray_40 = new int[] {
		16842931, 2130969203, 2130969204, 2130969205, 2130969254, 2130969264, 2130969265
	};
	public static final int[] resArray_41 = new int[] {
		2130968643, 2130968926, 2130968927, 2130968928, 2130968929, 2130968930, 2130968931, 2130968933,
		2130968934, 2130968935, 2130969352
	};
	public static final int[] resArray_42 = new int[] {
		2130968641, 2130968642, 2130968673, 2130968831, 2130968977, 2130969095, 2130969545, 2130969700
	};
	public static final int[] resArray_43 = new int[] {
		2130968992
	};
	public static final int[] resArray_44 = new int[] {
		2130968822, 2130968992, 2130969025, 2130969108, 2130969524, 2130969532
	};
	public static final int[] resArray_45 = new int[] {
		2130968691, 2130968692
	};
	/**
	 * resArray_46 begins with 16842766, so its larger-band values start at position 1. Its first
	 * row holds positions 0 to 7, its second 8 to 15, and its last row only position 16.
	 */
	public static final int[] resArray_46 = new int[] {
		16842766, 2130968664, 2130968665, 2130968706, 2130968992, 2130969006, 2130969037, 2130969038,
		2130969108, 2130969121, 2130969343, 2130969460, 2130969489, 2130969513, 2130969516, 2130969524,
		2130969820
	};
	public static final int[] resArray_47 = new int[] {
		2130968691
	};
	public static final int[] resArray_48 = new int[] {
		2130969181, 2130969276
	};
	public static final int[] resArray_49 = new int[] {
		2130969079, 2130969080, 2130969081, 2130969082, 2130969083, 2130969084, 2130969085
	};
	public static final int[] resArray_50 = new int[] {
		16844082, 16844083, 16844095, 16844143, 16844144, 2130969077, 2130969086, 2130969087, 2130969088,
		2130969801
	};
	public static final int[] resArray_51 = new int[] {
		16843017, 16843264, 2130969090
	};
	public static final int[] resArray_52 = new int[] {
		16842755, 16842960, 16842961
	};
	public static final int[] resArray_53 = new int[] {
		16842755, 16842961
	};
	public static final int[] resArray_54 = new int[] {
		16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
		16844049, 16844050, 16844051
	};
	public static final int[] resArray_55 = new int[] {
		16843173, 16844052
	};
	public static final int[] resArray_56 = new int[] {
		2130968628, 2130968703, 2130968724, 2130968902, 2130968923, 2130969138, 2130969139, 2130969140,
		2130969141, 2130969419, 2130969491, 2130969492, 2130969493, 2130969834
	};
	public static final int[] resArray_57 = new int[] {
		2130969298, 2130969299, 2130969300, 2130969421, 2130969423, 2130969424, 2130969427
	};
	/**
	 * resArray_58, resArray_59 and resArray_61 share a long run of values, but each includes or
	 * leaves out entries at different points, so equal values do not share positions across them.
	 * For example, 16843554 is position 3 in resArray_58 and position 1 in resArray_59.
	 */
	public static final int[] resArray_58 = new int[] {
		16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
		16843560, 16843770, 16843840, 2130968925, 2130969094, 2130969387, 2130969389, 2130969792, 2130969794,
		2130969796
	};
	public static final int[] resArray_59 = new int[] {
		16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
		16843840, 2130968925, 2130969094, 2130969387, 2130969389, 2130969794, 2130969796, 2130969836,
		2130969837, 2130969838, 2130969839, 2130969840
	};
	public static final int[] resArray_60 = new int[] {
		2130968925, 2130968972, 2130969094, 2130969190, 2130969389, 2130969436, 2130969438, 2130969439,
		2130969440, 2130969441, 2130969539, 2130969794
	};
	/**
	 * resArray_61 ends with 2130969835 to 2130969839 where resArray_59 ends with 2130969836 to
	 * 2130969840, so from position 16 on, each entry of resArray_61 is one less than the entry at
	 * the same position in resArray_59.
	 */
	public static final int[] resArray_61 = new int[] {
		16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
		16843840, 2130968925, 2130969094, 2130969387, 2130969389, 2130969794, 2130969796, 2130969835,
		2130969836, 2130969837, 2130969838, 2130969839
	};
	public static final int[] resArray_62 = new int[] {
		2130969094, 2130969389, 2130969390, 2130969391, 2130969411, 2130969413, 2130969414, 2130969798,
		2130969799, 2130969800, 2130969829, 2130969830, 2130969831
	};
	public static final int[] resArray_63 = new int[] {
		16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
		2130968677, 2130968678, 2130968679, 2130968759, 2130968883, 2130968884, 2130969098, 2130969208,
		2130969209, 2130969210, 2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969216,
		2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969224,
		2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232,
		2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240,
		2130969241, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249,
		2130969250, 2130969251, 2130969252, 2130969253, 2130969255, 2130969256, 2130969257, 2130969258,
		2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969266, 2130969271, 2130969342,
		2130969347, 2130969353, 2130969357
	};
	public static final int[] resArray_64 = new int[] {
		16842927, 16842948, 16843046, 16843047, 16843048, 2130968954, 2130968959, 2130969349, 2130969523
	};
	public static final int[] resArray_65 = new int[] {
		16842931, 16842996, 16842997, 16843137
	};
	public static final int[] resArray_66 = new int[] {
		2130969143, 2130969150
	};
	public static final int[] resArray_67 = new int[] {
		16843436, 16843437
	};
	public static final int[] resArray_68 = new int[] {
		2130968655, 2130968656, 2130968657, 2130968658
	};
	public static final int[] resArray_69 = new int[] {
		2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306
	};
	public static final int[] resArray_70 = new int[] {
		16843296, 2130969534, 2130969535
	};
	/**
	 * resArray_71 lists six smaller-band values before 2130968664 at position 6, while
	 * resArray_133 holds 2130968664 and 2130968665 at positions 1 and 2.
	 */
	public static final int[] resArray_71 = new int[] {
		16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968664, 2130968665, 2130968911,
		2130968992, 2130969122, 2130969125, 2130969127, 2130969128, 2130969130, 2130969131, 2130969489,
		2130969513, 2130969516, 2130969576, 2130969577
	};
	public static final int[] resArray_72 = new int[] {
		2130968764, 2130969510, 2130969538
	};
	/**
	 * resArray_73's first entry, 16843277, is its only smaller-band value and one of its two
	 * positions without a named constant.
	 */
	public static final int[] resArray_73 = new int[] {
		16843277, 2130968937, 2130968938, 2130968939, 2130968940, 2130969408, 2130969472, 2130969851,
		2130969852, 2130969853
	};
	public static final int[] resArray_74 = new int[] {
		16843191, 16843192, 16843193, 16843194, 2130969161, 2130969173, 2130969174, 2130969182,
		2130969183, 2130969187
	};
	public static final int[] resArray_75 = new int[] {
		16843237, 2130968743, 2130968766, 2130968768, 2130968769, 2130968770, 2130968771, 2130969489,
		2130969513, 2130969516, 2130969569, 2130969576, 2130969577
	};
	public static final int[] resArray_76 = new int[] {
		2130968738, 2130968758, 2130969821
	};
	public static final int[] resArray_77 = new int[] {
		2130968955, 2130968957, 2130968958, 2130968960, 2130969198
	};
	public static final int[] resArray_78 = new int[] {
		2130968738, 2130969821
	};
	public static final int[] resArray_79 = new int[] {
		2130969513, 2130969516
	};
	public static final int[] resArray_80 = new int[] {
		16843958, 16844159, 2130969275
	};
	public static final int[] resArray_81 = new int[] {
		16842804, 16844159, 2130969275
	};
	public static final int[] resArray_82 = new int[] {
		2130968810, 2130969191
	};
	public static final int[] resArray_83 = new int[] {
		2130969294, 2130969296, 2130969402, 2130969586, 2130969721
	};
	public static final int[] resArray_84 = new int[] {
		16842766, 16842960, 16843156, 16843230, 16843231, 16843232
	};
	public static final int[] resArray_85 = new int[] {
		16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
		16843235, 16843236, 16843237, 16843375, 2130968591, 2130968611, 2130968613, 2130968627, 2130968887,
		2130969130, 2130969131, 2130969410, 2130969521, 2130969777
	};
	public static final int[] resArray_86 = new int[] {
		16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969459, 2130969579
	};
	public static final int[] resArray_87 = new int[] {
		2130969358, 2130969359, 2130969360, 2130969361, 2130969362, 2130969363
	};
	public static final int[] resArray_88 = new int[] {
		2130968629, 2130968631, 2130968972, 2130969386, 2130969388, 2130969436, 2130969465, 2130969466,
		2130969467, 2130969794
	};
	public static final int[] resArray_89 = new int[] {
		2130969412, 2130969415
	};
	public static final int[] resArray_90 = new int[] {
		2130968634, 2130968924, 2130969200, 2130969364, 2130969387, 2130969525
	};
	public static final int[] resArray_91 = new int[] {
		2130968941, 2130969201
	};
	public static final int[] resArray_92 = new int[] {
		2130969628, 2130969629, 2130969630
	};
	public static final int[] resArray_93 = new int[] {
		16843093, 16843097, 16843173, 2130969297, 2130969513
	};
	public static final int[] resArray_94 = new int[] {
		2130968664, 2130968992, 2130969159, 2130969160, 2130969165, 2130969166, 2130969170, 2130969171,
		2130969172, 2130969185, 2130969186, 2130969187, 2130969196, 2130969350
	};
	public static final int[] resArray_95 = new int[] {
		2130969101, 2130969168, 2130969351, 2130969421, 2130969427
	};
	public static final int[] resArray_96 = new int[] {
		16842931, 16842964, 16842973, 16843039, 2130968709, 2130968957, 2130968958, 2130968983,
		2130968992, 2130969101, 2130969160, 2130969162, 2130969164, 2130969165, 2130969166, 2130969167,
		2130969172, 2130969173, 2130969174, 2130969175, 2130969176, 2130969177, 2130969178, 2130969179,
		2130969184, 2130969187, 2130969188, 2130969350, 2130969513, 2130969516, 2130969580, 2130969581,
		2130969582, 2130969583, 2130969778
	};
	public static final int[] resArray_97 = new int[] {
		2130968807, 2130969627
	};
	public static final int[] resArray_98 = new int[] {
		2130968644, 2130968968, 2130968969, 2130968970, 2130969274, 2130969338, 2130969346, 2130969392,
		2130969406, 2130969417, 2130969490, 2130969549, 2130969550, 2130969551, 2130969552, 2130969553,
		2130969779, 2130969780, 2130969781
	};
	public static final int[] resArray_99 = new int[] {
		16843126, 16843465, 2130969418
	};
	public static final int[] resArray_100 = new int[] {
		2130969566
	};
	public static final int[] resArray_101 = new int[] {
		16842972, 16843551, 2130969242, 2130969387, 2130969832
	};
	public static final int[] resArray_102 = new int[] {
		2130969329
	};
	public static final int[] resArray_103 = new int[] {
		2130969355, 2130969824
	};
	public static final int[] resArray_104 = new int[] {
		2130969420, 2130969426
	};
	public static final int[] resArray_105 = new int[] {
		16842948, 16842987, 16842993, 2130969039, 2130969040, 2130969041, 2130969042, 2130969043,
		2130969202, 2130969487, 2130969544, 2130969555
	};
	public static final int[] resArray_106 = new int[] {
		2130969154
	};
	public static final int[] resArray_107 = new int[] {
		2130968698
	};
	public static final int[] resArray_108 = new int[] {
		16842970, 16843039, 16843296, 16843364, 2130968812, 2130968878, 2130968942, 2130969097,
		2130969132, 2130969199, 2130969468, 2130969469, 2130969504, 2130969505, 2130969584, 2130969593,
		2130969833
	};
	public static final int[] resArray_109 = new int[] {
		2130968906, 2130968907, 2130968908, 2130968909, 2130968910, 2130968912, 2130968913, 2130968914,
		2130968915, 2130968916
	};
	public static final int[] resArray_110 = new int[] {
		2130968894, 2130968895, 2130968896, 2130968897, 2130968898, 2130968899, 2130968900, 2130969513,
		2130969516, 2130969576, 2130969577
	};
	public static final int[] resArray_111 = new int[] {
		16842766, 16842788, 16843078, 16843486, 16843487, 2130969099, 2130969100, 2130969194, 2130969195,
		2130969701, 2130969702, 2130969704, 2130969705, 2130969706, 2130969710, 2130969711, 2130969712,
		2130969716, 2130969784, 2130969785, 2130969786, 2130969788
	};
	public static final int[] resArray_112 = new int[] {
		2130969541, 2130969542, 2130969543
	};
	/**
	 * resArray_113 holds 2130968664 and 2130968665 at positions 4 and 5, three places later than
	 * in resArray_46, because more values come before them here.
	 */
	public static final int[] resArray_113 = new int[] {
		16843039, 2130968612, 2130968632, 2130968659, 2130968664, 2130968665, 2130968992, 2130969339
	};
	public static final int[] resArray_114 = new int[] {
		16842930, 16843126, 16843131, 16843362, 2130969454
	};
	public static final int[] resArray_115 = new int[] {
		16842960, 2130968885
	};
	/**
	 * resArray_116 has the same values as resArray_8 in the same order; changing one array's
	 * contents does not change the other.
	 */
	public static final int[] resArray_116 = new int[] {
		16843036, 16843156, 16843157, 16843158, 16843532, 16843533
	};
	public static final int[] resArray_117 = new int[] {
		16843161
	};
	public static final int[] resArray_118 = new int[] {
		2130968943
	};
	public static final int[] resArray_119 = new int[] {
		16843044, 16843045, 16843074, 2130969526, 2130969548, 2130969595, 2130969596, 2130969598,
		2130969707, 2130969708, 2130969709, 2130969783, 2130969790, 2130969791
	};
	public static final int[] resArray_120 = new int[] {
		2130969821
	};
	public static final int[] resArray_121 = new int[] {
		16842754, 16842994, 16843087
	};
	/**
	 * resArray_122 is made up only of larger-band values. With eight per row, position p sits on
	 * row p / 8 at column p % 8, so index_25 is the second value of the fourth row, 2130969626.
	 */
	public static final int[] resArray_122 = new int[] {
		2130969599, 2130969600, 2130969601, 2130969602, 2130969603, 2130969604, 2130969605, 2130969606,
		2130969607, 2130969608, 2130969609, 2130969610, 2130969611, 2130969612, 2130969613, 2130969614,
		2130969615, 2130969616, 2130969617, 2130969618, 2130969619, 2130969620, 2130969622, 2130969624,
		2130969625, 2130969626
	};
	/**
	 * resArray_123 has twelve smaller-band values followed by four larger ones, so index_12 is its
	 * first larger-band entry.
	 */
	public static final int[] resArray_123 = new int[] {
		16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
		16843108, 16843692, 16844165, 2130969078, 2130969087, 2130969632, 2130969687
	};
	public static final int[] resArray_124 = new int[] {
		2130969682
	};
	/**
	 * resArray_125 has the most index constants of any array here. Counting a first row of 9 and
	 * then rows of 8 puts the eighth row's start at 9 + 6 × 8 = 57, so index_59 is that row's
	 * third value.
	 */
	public static final int[] resArray_125 = new int[] {
		16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968713, 2130968714,
		2130968715, 2130968716, 2130968717, 2130968718, 2130968719, 2130968720, 2130968721, 2130968722,
		2130968723, 2130968917, 2130968918, 2130968919, 2130968920, 2130968921, 2130968922, 2130968998,
		2130968999, 2130969000, 2130969001, 2130969002, 2130969003, 2130969007, 2130969008, 2130969009,
		2130969010, 2130969011, 2130969012, 2130969013, 2130969016, 2130969103, 2130969104, 2130969105,
		2130969106, 2130969113, 2130969114, 2130969115, 2130969116, 2130969431, 2130969432, 2130969433,
		2130969434, 2130969435, 2130969444, 2130969445, 2130969446, 2130969456, 2130969457, 2130969458,
		2130969513, 2130969516, 2130969559, 2130969560, 2130969561, 2130969562, 2130969563, 2130969590,
		2130969591, 2130969592
	};
	/**
	 * resArray_126 is the last array with index constants, and those constants name all three of
	 * its positions.
	 */
	public static final int[] resArray_126 = new int[] {
		16842804, 2130969004, 2130969005
	};
	public static final int[] resArray_127 = new int[] {
		16842927, 16843072, 2130968732, 2130968820, 2130968821, 2130968888, 2130968889, 2130968890,
		2130968891, 2130968892, 2130968893, 2130969293, 2130969295, 2130969340, 2130969350, 2130969400,
		2130969401, 2130969454, 2130969585, 2130969587, 2130969588, 2130969720, 2130969724, 2130969725,
		2130969726, 2130969727, 2130969728, 2130969729, 2130969731, 2130969732
	};
	public static final int[] resArray_128 = new int[] {
		16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968664
	};
	public static final int[] resArray_129 = new int[] {
		16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
		16843770, 16843840, 2130969792
	};
	public static final int[] resArray_130 = new int[] {
		16842960, 2130968651, 2130968881, 2130968882, 2130968987, 2130969201, 2130969384, 2130969436,
		2130969556, 2130969793, 2130969795
	};
	public static final int[] resArray_131 = new int[] {
		2130968885, 2130969481, 2130969482, 2130969483, 2130969484
	};
	public static final int[] resArray_132 = new int[] {
		16842752, 16842970, 2130969422, 2130969425, 2130969698
	};
	public static final int[] resArray_133 = new int[] {
		16842964, 2130968664, 2130968665
	};
	public static final int[] resArray_134 = new int[] {
		16842948
	};
	/**
	 * resArray_135, the last array, has three entries and no index constants: 16842960, 16842994
	 * and 16842995 at positions 0 to 2.
	 */
	public static final int[] resArray_135 = new int[] {
		16842960, 16842994, 16842995
	};
}
