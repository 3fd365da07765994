/*
 * Static lookup functions that each map a small integer code onto another small integer, mostly
 * through fixed switch tables or one array, plus a division by three that rounds up. The methods
 * share no state and never call one another, so they may be used in any order. An input outside a
 * table's listed cases falls to that method's own default, which is 0, -1 or 3 depending on the
 * method.
 */
package app.astrology.matching;

public final class LookupTables {

   /**
    * Instance constants whose names echo their values; being static, the methods below cannot read
    * them and use literal numbers instead.
    */
   final int slotOne = 1, slotTwo = 2, slotThree = 3, slotFour = 4, slotFive = 5, slotSix = 6, slotSeven = 7, slotEight = 8, slotNine = 9,
            slotTen = 10, slotEleven = 11, slotTwelve = 12;
	 final int groupFour = 4, groupThree = 3, groupTwo = 2, groupOne = 1;
	 final int pointOne = 1, pointTwo = 2, pointThree = 3, pointFour = 4, pointFive = 5, pointSix = 6, pointSeven = 7, pointEight = 8, pointNine = 9,
			     unitValue = 1, zeroValue = 0, minusOne = -1;
	 final int rashiOne = 1, rashiTwo = 2, rashiThree = 3, rashiFour = 4, rashiFive = 5, rashiSix = 6, rashiSeven = 7, rashiEight = 8, rashiNine = 9,
			     rashiTen = 10, rashiEleven = 11, rashiTwelve = 12;
	 final int signOne = 1, signTwo = 2, signThree = 3, signFour = 4, signFive = 5, signSix = 6, signSeven = 7, signEight = 8, signNine = 9,
			     signTen = 10, signEleven = 11, signTwelve = 12, thirteenValue = 13, fourteenValue = 14, emptyValue = 0;
	 final int firstOrdinal = 1, secondOrdinal = 1, thirdZero = 0, minusOneAlt = -1;
	 final int tierOne = 1, tierTwo = 2, tierThree = 3, tierFour = 4, tierThreeAlt = 3, tierTwoAlt = 2, tierOneAlt = 1, tierZero = 0,
			     minusOneLow = -1, minusTwo = -2, minusThree = -3, minusFour = -4;
	 
     String answer = "YES";

     /**
      * For non-negative input, one is added whenever a remainder is left, so 7 gives 2 and then 3,
      * while 6 gives exactly 2.
      */
     public static int ceilDivideByThree(int value) {
			int quotient = value / 3;
			return (value % 3 != 0) ? quotient + 1 : quotient;
		}
     
     /**
      * The result repeats every four inputs: 1, 5 and 9 give 3, and the next three positions give
      * 2, 1 and 4, so 10 gives 2. Input outside 1 to 12 returns 0.
      */
     public static int cycleSlot(int value) {
		int result = 0;
		switch (value) {
		case 1:
		case 5:
		case 9:
			result = 3;
			break;
		case 2:
		case 6:
		case 10:
			result = 2;
			break;
		case 3:
		case 7:
		case 11:
			result = 1;
			break;
		case 4:
		case 8:
		case 12:
			result = 4;
			break;
		}
		return result;
	}

	/**
	 * Order matters: 1 is returned only for listed (code1, code2) pairs, so (1,5) gives 1 but
	 * (5,1) gives 0 because case 5 accepts only 7. Unknown code1 values give 0.
	 */
	public static int isPairMatch(int code1, int code2) {
		int match = 0;
		switch (code1) {
		case 1:
			if (code2 == 5 || code2 == 8) match = 1;
			break;
		case 2:
			if (code2 == 4 || code2 == 7) match = 1;
			break;
		case 3:
			if (code2 == 6) match = 1;
			break;
		case 4:
			if (code2 == 8 || code2 == 9) match = 1;
			break;
		case 5:
			if (code2 == 7) match = 1;
			break;
		case 6:
			if (code2 == 3 || code2 == 12) match = 1;
			break;
		case 7:
			if (code2 == 6 || code2 == 10) match = 1;
			break;
		case 8:
			if (code2 == 4) match = 1;
			break;
		case 9:
			if (code2 == 12) match = 1;
			break;
		case 10:
			if (code2 == 1 || code2 == 11) match = 1;
			break;
		case 11:
			if (code2 == 1) match = 1;
			break;
		case 12:
			if (code2 == 10) match = 1;
			break;
		default:
			match = 0;
			break;
		}
		return match;
	}

	public static int mapIndexTo27(int index) {
		// The table is rebuilt on every call, and slot 0 is never filled or read.
		int[] table = new int[37];
		int result = 0;
		// The guard returns 0 for indexes outside 1 to 36, which also keeps the array access in
		// bounds.
		if (index <= 36 && index > 0) {
			// Nine outputs appear twice (3 for both 3 and 4, 5 for both 6 and 7, and so on), so 36
			// inputs cover each value from 1 to 27 exactly once or twice.
			table[1] = 1;
			table[2] = 2;
			table[3] = 3;
			table[4] = 3;
			table[5] = 4;
			table[6] = 5;
			table[7] = 5;
			table[8] = 6;
			table[9] = 7;
			table[10] = 7;
			table[11] = 8;
			table[12] = 9;
			table[13] = 10;
			table[14] = 11;
			table[15] = 12;
			table[16] = 12;
			table[17] = 13;
			table[18] = 14;
			table[19] = 14;
			table[20] = 15;
			table[21] = 16;
			table[22] = 16;
			table[23] = 17;
			table[24] = 18;
			table[25] = 19;
			table[26] = 20;
			table[27] = 21;
			table[28] = 21;
			table[29] = 22;
			table[30] = 23;
			table[31] = 23;
			table[32] = 24;
			table[33] = 25;
			table[34] = 25;
			table[35] = 26;
			table[36] = 27;
			result = table[index];
		}
		return result;
	}

	/**
	 * Only the two listed groups give 1 or 2, and every other value, including 0, negatives and 3,
	 * reaches the default and gives 3.
	 */
	public static int classOf(int numberValue) {
		int result = 3;
		switch (numberValue) {
		case 1:
		case 6:
		case 7:
		case 12:
		case 13:
		case 18:
		case 19:
		case 24:
		case 25:
			result = 1;
			break;
		case 2:
		case 5:
		case 8:
		case 11:
		case 14:
		case 17:
		case 20:
		case 23:
		case 26:
			result = 2;
			break;
		default:
			result = 3;
		}
		return result;
	}

	/**
	 * Inputs 1 to 27 share codes 1 to 14 in pairs, except 21, which alone has code 13. Anything
	 * unlisted gives 0.
	 */
	public static int groupCode(int numberValue) {
		int result;
		switch (numberValue) {
		case 1:
		case 24:
			result = 1;
			break;
		case 2:
		case 27:
			result = 2;
			break;
		case 3:
		case 8:
			result = 3;
			break;
		case 4:
		case 5:
			result = 4;
			break;
		case 6:
		case 19:
			result = 5;
			break;
		case 7:
		case 9:
			result = 6;
			break;
		case 10:
		case 11:
			result = 7;
			break;
		case 12:
		case 26:
			result = 8;
			break;
		case 13:
		case 15:
			result = 9;
			break;
		case 14:
		case 16:
			result = 10;
			break;
		case 17:
		case 18:
			result = 11;
			break;
		case 20:
		case 22:
			result = 12;
			break;
		case 21:
			result = 13;
			break;
		case 23:
		case 25:
			result = 14;
			break;
		default:
			result = 0;
		}
		return result;
	}

	/**
	 * Inputs 1 to 12 map to ranks 1 to 7, with 4 and 5 alone on ranks 1 and 2 and every other rank
	 * shared by a pair. Unlisted input gives 0.
	 */
	public static int rankOf(int keySymbol) {
		int rank = 0;
		switch (keySymbol) {
		case 1:
		case 8:
			rank = 5;
			break;
		case 2:
		case 7:
			rank = 4;
			break;
		case 3:
		case 6:
			rank = 3;
			break;
		case 4:
			rank = 1;
			break;
		case 5:
			rank = 2;
			break;
		case 9:
		case 12:
			rank = 6;
			break;
		case 10:
		case 11:
			rank = 7;
			break;
		default:
			rank = 0;
		}
		return rank;
	}

	public static int compareRelation(int dominantSymbol, int subordinateSymbol) {
		// Identical symbols always count as a positive relation.
		if (dominantSymbol == subordinateSymbol) {
			return 1;
		}
		// Every branch below assigns outcome, either through a listed case or a default, so this
		// initial -1 is never returned.
		int outcome = -1;
		// The relation is not symmetric: (2,3) gives 0 but (3,2) gives 1. Dominant symbols outside
		// 1 to 9 give 0.
		switch (dominantSymbol) {
		case 1:
			switch (subordinateSymbol) {
			case 2:
			case 3:
				outcome = 1;
				break;
			case 8:
				outcome = -1;
				break;
			case 4:
			case 5:
			case 6:
			case 7:
				outcome = 0;
				break;
			default:
				outcome = 0;
			}
			break;
		case 2:
			switch (subordinateSymbol) {
			case 1:
			case 5:
			case 6:
				outcome = 1;
				break;
			case 3:
				outcome = 0;
				break;
			case 4:
			case 7:
			case 8:
				outcome = -1;
				break;
			default:
				outcome = 0;
			}
			break;
		case 3:
			switch (subordinateSymbol) {
			case 2:
			case 4:
			case 8:
				outcome = 1;
				break;
			case 1:
				outcome = -1;
				break;
			case 5:
			case 6:
			case 7:
				outcome = 0;
				break;
			default:
				outcome = 0;
			}
			break;
		case 4:
			switch (subordinateSymbol) {
			case 3:
			case 7:
			case 8:
				outcome = 1;
				break;
			case 1:
			case 2:
				outcome = -1;
				break;
			case 5:
			case 6:
				outcome = 0;
				break;
			default:
				outcome = 0;
			}
			break;
		case 5:
			switch (subordinateSymbol) {
			case 1:
			case 2:
			case 6:
				outcome = 1;
				break;
			case 4:
			case 7:
				outcome = 0;
				break;
			case 3:
			case 8:
				outcome = -1;
				break;
			default:
				outcome = 0;
			}
			break;
		case 6:
			switch (subordinateSymbol) {
			case 1:
			case 2:
			case 5:
				outcome = 1;
				break;
			case 7:
			case 8:
				outcome = 0;
				break;
			case 3:
			case 4:
				outcome = -1;
				break;
			default:
				outcome = 0;
			}
			break;
		case 7:
			switch (subordinateSymbol) {
			case 3:
			case 4:
				outcome = 1;
				break;
			case 1:
			case 2:
			case 5:
				outcome = -1;
				break;
			case 6:
				outcome = 0;
				break;
			default:
				outcome = 0;
			}
			break;
		case 8:
			switch (subordinateSymbol) {
			case 3:
			case 4:
			case 7:
				outcome = 1;
				break;
			case 1:
			case 2:
			case 5:
				outcome = -1;
				break;
			case 6:
				outcome = 0;
				break;
			default:
				outcome = 0;
			}
			break;
		// Dominant 9 is checked against 1 to 8 only, so a subordinate 6 reaches the default and
		// gives 0.
		case 9:
			switch (subordinateSymbol) {
			case 3:
			case 4:
			case 7:
			case 8:
				outcome = 1;
				break;
			case 1:
			case 2:
			case 5:
				outcome = -1;
				break;
			default:
				outcome = 0;
			}
			break;
		default:
			outcome = 0;
		}
		return outcome;
	}

	public static int signOf(int positionValue) {
		// Any input not listed, such as 3, 9, 10 or values above 27, keeps this -1, and the two
		// listed groups give 1 or 0.
		int sign = -1;
		switch (positionValue) {
		case 1:
		case 5:
		case 7:
		case 8:
		case 13:
		case 15:
		case 17:
		case 22:
		case 27:
			sign = 1;
			break;
			
		case 2:
		case 4:
		case 6:
		case 11:
		case 12:
		case 20:
		case 21:
		case 25:
		case 26:
			sign = 0;
			break;
		}
		return sign;
	}

	/**
	 * Offsets run from 4 down to -4 with a period of nine: 1, 10 and 19 give 4, and each following
	 * position drops by one. The fifth position of each nine (5, 14, 23) is not listed and keeps
	 * 0, as does any input outside 1 to 27.
	 */
	public static int offsetOf(int state) {
		int offset = 0;
		switch (state) {
		case 10:
		case 1:
		case 19:
			offset = 4;
			break;
		case 11:
		case 2:
		case 20:
			offset = 3;
			break;
		case 12:
		case 3:
		case 21:
			offset = 2;
			break;
		case 13:
		case 4:
		case 22:
			offset = 1;
			break;
		case 6:
		case 24:
		case 15:
			offset = -1;
			break;
		case 16:
		case 25:
		case 7:
			offset = -2;
			break;
		case 17:
		case 26:
		case 8:
			offset = -3;
			break;
		case 9:
		case 18:
		case 27:
			offset = -4;
			break;
		}
		return offset;
	}

}
