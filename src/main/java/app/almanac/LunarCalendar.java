/*
 * Turns a longitude into a number from 1 to 12 under one of sixteen sector schemes, and builds
 * digit strings by rotating and summing seven fixed blocks of twelve-digit rows. sameMonthFlags
 * calls monthFromLongitude twice per entry to compare schemes 1 and 6. buildPattern reads its
 * rotation counts and its row and column selectors from a DateInput. No state is kept between
 * calls, because buildPattern rebuilds every table each time it runs.
 */
package app.almanac;

import app.util.MathUtil;
import app.util.StringUtil;

/** Month numbers from longitudes and the digit patterns built from the
    fixed pattern rows.
    <p>
    The "month from longitude" method works on a ring of thirty-degree
    sectors and subdivides each sector according to the chosen scheme.
*/
public final class LunarCalendar {

    /** Maps a longitude in [0, 360) to a number from 1 to 12 using one
        of sixteen schemes; returns -1 for a longitude out of range and
        -2 for an unknown scheme. */
    public static int monthFromLongitude(double longitude, int calenderType) {
        // result starts at 0 so that a scheme whose remainder arithmetic lands on a multiple of 12
        // is turned into 12 by the check after the switch.
        int result = 0;
        int count;
        int zodiacIndex;
        double modulus;
        double rems = 0.0;

        // Both range checks return before the switch, so -1 and -2 never reach the zero-to-twelve
        // step at the end.
        if ((longitude < 0.0) || (longitude >= 360.0)) {
            result = -1;
            return result;
        }

        if ((calenderType <= 0) || (calenderType > 16)) {
            result = -2;
            return result;
        }

        // zodiacIndex is the thirty-degree sector, 0 to 11, and rems is the number of degrees into
        // that sector; 100 degrees gives sector index 3 and about 10 degrees. The slice
        // comparisons below use modulus, which is rems passed through MathUtil.roundTo with 11.
        zodiacIndex = (int) (longitude / 30.0);
        rems = 30.0 * ((longitude / 30.0) - (int) (longitude / 30.0));
        modulus = MathUtil.roundTo(rems, 11);

        switch (calenderType) {

            /* the twelve sectors, taken in order around the ring */
            case 1 :
                // The sector index plus one is used directly, so 100 degrees gives 4.
                result = zodiacIndex + 1;
                break;

            // Only 4 or 5 come out. Sectors with an even index give 5 in their first fifteen
            // degrees and 4 after that, and the other sectors give the reverse.
            case 2 :
                if (((zodiacIndex + 1) % 2) == 1) {
                    if (modulus < 15.0) {
                        result = 5;
                    } else {
                        result = 4;
                    }
                } else {
                    if (modulus < 15.0) {
                        result = 4;
                    } else {
                        result = 5;
                    }
                }
                break;

            /* offsets 1, 5 and 9 each own a ten degree slice of the
               sector */
            case 3 :
                // Example: 100 degrees is index 3 with modulus 10, so count is 3 + 5 = 8. For 335
                // degrees count is 11 + 1 = 12, which the remainder turns into 0 and the final
                // check turns back into 12.
                count = zodiacIndex;

                if ((modulus >= 0.0) && (modulus < 10.0)) {
                    count = count + 1;
                } else if ((modulus >= 10.0) && (modulus < 20.0)) {
                    count = count + 5;
                } else {
                    count = count + 9;
                }

                // count - 12 * (count / 12) is count modulo 12 for these non-negative values; the
                // same form recurs in the other cases.
                result = count - 12 * (count / 12);
                break;

            case 4 :
                // Four slices of 7.5 degrees carry offsets 1, 4, 7 and 10. For example, 50 degrees
                // is index 1 with modulus 20, so count is 1 + 7 = 8.
                count = zodiacIndex;

                if ((modulus >= 0.0) && (modulus < 7.50)) {
                    count = count + 1;
                } else if ((modulus >= 7.50) && (modulus < 15.0)) {
                    count = count + 4;
                } else if ((modulus >= 15.0) && (modulus < 22.50)) {
                    count = count + 7;
                } else {
                    count = count + 10;
                }

                result = count - 12 * (count / 12);
                break;

            case 5 :
                // Cases 5, 6, 9, 10 and 12 cut every thirty degrees into 7, 9, 16, 20 or 27 parts
                // and number all parts around the ring cyclically from 1 to 12. For example, 60
                // degrees under scheme 5 gives 14 + 1 = 15, whose remainder is 3.
                count = (int) ((7.0 * longitude) / 30.0) + 1;
                result = count - 12 * (count / 12);
                break;

            case 6 :
                count = (int) ((9.0 * longitude) / 30.0) + 1;
                result = count - 12 * (count / 12);
                break;

            case 7 :
                // twos is the tenth of the sector that the longitude falls in; it is declared here
                // and reused by case 8, which shares the switch block's scope. Example: 45 degrees
                // is index 1 with fraction 0.5, so twos is 5, and since index 1 is odd the count
                // is 1 + 5 + 9 = 15, giving remainder 3.
                int twos = (int)
                    MathUtil.roundTo(10.0 * ((longitude / 30.0) - (int) (longitude / 30.0)),
                        11);

                /* even sectors start counting at 1, odd sectors at 9 */
                if ((zodiacIndex % 2) == 0) {
                    zodiacIndex = zodiacIndex + twos + 1;
                } else {
                    zodiacIndex = zodiacIndex + twos + 9;
                }

                result = zodiacIndex - 12 * (zodiacIndex / 12);
                break;

            case 8 :
                // Each sector is cut into twelve parts of 2.5 degrees, counted on from the sector
                // index. For 45 degrees twos is 6, so the count is 1 + 6 + 1 = 8.
                twos = (int)
                    MathUtil.roundTo(12.0 * ((longitude / 30.0) - (int) (longitude / 30.0)),
                        11);

                zodiacIndex = zodiacIndex + twos + 1;
                result = zodiacIndex - 12 * (zodiacIndex / 12);
                break;

            case 9 :
                count = (int) ((16.0 * longitude) / 30.0) + 1;
                result = count - 12 * (count / 12);
                break;

            case 10 :
                count = (int) ((20.0 * longitude) / 30.0) + 1;
                result = count - 12 * (count / 12);
                break;

            case 11 :
                // count numbers the 1.25-degree parts around the whole ring from 1. zodiacIndex
                // becomes count / 24 rounded up, which is the sector number 1 to 12. count is then
                // taken back to its place 1 to 24 inside that sector and folded to 1 to 12.
                count = (int)
                        ((24.0 * longitude) / 30.0) + 1;
                zodiacIndex = count / 24;

                if ((count % 24) > 0) {
                    zodiacIndex = zodiacIndex + 1;
                }

                if ((count % 24) == 0) {
                    count = 24;
                } else {
                    count = count % 24;
                }

                count = count - 12 * (count / 12);

                if (count == 0) {
                    count = 12;
                }

                /* odd groups are shifted by four, even groups by three */
                if ((zodiacIndex % 2) == 1) {
                    count = count + 4;
                } else {
                    count = count + 3;
                }

                // The shifted count is at most 16, so one subtraction keeps it between 1 and 12.
                // Example: 0 degrees gives count 1 in sector 1, so the result is 1 + 4 = 5; 30
                // degrees gives count 25 in sector 2 at place 1, so the result is 1 + 3 = 4.
                if (count > 12) {
                    count = count - 12;
                }

                result = count;
                break;

            case 12 :
                count = (int) ((27.0 * longitude) / 30.0) + 1;
                result = count - 12 * (count / 12);
                break;

            case 13 :
                // Scheme 13 uses fixed unequal slices. Odd sector numbers are cut at 5, 10, 18 and
                // 25 degrees and give 1, 11, 9, 3 and 7. Even sector numbers are cut at 5, 12, 20
                // and 25 degrees and give 2, 6, 12, 10 and 8.
                count = zodiacIndex + 1;

                if ((count % 2) == 1) {
                    if ((modulus >= 0.0) && (modulus < 5.0)) {
                        result = 1;
                    } else if ((modulus >= 5.0) && (modulus < 10.0)) {
                        result = 11;
                    } else if ((modulus >= 10.0) && (modulus < 18.0)) {
                        result = 9;
                    } else if ((modulus >= 18.0) && (modulus < 25.0)) {
                        result = 3;
                    } else if (modulus >= 25.0) {
                        result = 7;
                    }
                } else {
                     if ((modulus >= 0.0) && (modulus < 5.0)) {
                        result = 2;
                    } else if ((modulus >= 5.0) && (modulus < 12.0)) {
                        result = 6;
                    } else if ((modulus >= 12.0) && (modulus < 20.0)) {
                        result = 12;
                    } else if ((modulus >= 20.0) && (modulus < 25.0)) {
                        result = 10;
                    } else if (modulus >= 25.0) {
                       result = 8;
                    }
                }

                break;

            case 14 :
                // The steps match scheme 11 but with 40 parts of 0.75 degrees, and only even
                // sector numbers are shifted, by 6. Example: 30 degrees gives count 41 in sector 2
                // at place 1, so the result is 1 + 6 = 7.
                count = (int)
                        ((40.0 * longitude) / 30.0) + 1;
                zodiacIndex = count / 40;

                if ((count % 40) > 0) {
                    zodiacIndex = zodiacIndex + 1;
                }

                if ((count % 40) == 0) {
                    count = 40;
                } else {
                    count = count % 40;
                }

                count = count - 12 * (count / 12);

                if (count == 0) {
                    count = 12;
                }

                if ((zodiacIndex % 2) == 0) {
                    count = count + 6;
                }

                if (count > 12) {
                    count = count - 12;
                }

                result = count;
                break;

            case 15 :
                // Here there are 45 parts of two-thirds of a degree. The shift is 0, 4 or 8 as the
                // sector number modulo 3 is 1, 2 or 0. Example: 60 degrees gives count 91 in
                // sector 3 at place 1, so the result is 1 + 8 = 9.
                count = (int)
                        ((45.0 * longitude) / 30.0) + 1;
                zodiacIndex = count / 45;

                if ((count % 45) > 0) {
                    zodiacIndex = zodiacIndex + 1;
                }

                if ((count % 45) == 0) {
                    count = 45;
                } else {
                    count = count % 45;
                }

                count = count - 12 * (count / 12);

                if (count == 0) {
                    count = 12;
                }

                if ((zodiacIndex % 3) == 1) {
                    count = count + 0;
                } else if ((zodiacIndex % 3) == 2) {
                    count = count + 4;
                } else {
                    count = count + 8;
                }

                if (count > 12) {
                    count = count - 12;
                }

                result = count;
                break;

            case 16 :
                // Here there are 60 half-degree parts, and the shift is the sector number minus
                // one. Example: 90 degrees gives count 181 in sector 4 at place 1, so the result
                // is 1 + 3 = 4. At most the count reaches 12 + 11 = 23, so one subtraction is
                // enough.
                count = (int)
                        ((60.0 * longitude) / 30.0) + 1;
                zodiacIndex = count / 60;

                if ((count % 60) > 0) {
                    zodiacIndex = zodiacIndex + 1;
                }

                if ((count % 60) == 0) {
                    count = 60;
                } else {
                    count = count % 60;
                }

                count = count - 12 * (count / 12);

                if (count == 0) {
                    count = 12;
                }

                zodiacIndex = zodiacIndex - 1;
                count = count + zodiacIndex;

                if (count > 12) {
                    count = count - 12;
                }

                result = count;
                break;

        }

        if (result == 0) {
            /* a remainder of zero stands for twelve */
            result = 12;
        }

        return result;

    }

    /** Flags, for entries 1 to 11, whether schemes 1 and 6 give the
        same number for that longitude. */
    public static boolean[] sameMonthFlags(double[] lon) {
        // Entry 0 is never set and stays false, and lon must have at least twelve entries. A
        // longitude outside [0, 360) gives -1 under both schemes, so its entry is flagged true.
        boolean[] sameFlags =
            {false, false, false, false, false, false, false,
             false, false, false, false, false};

        for (int i = 1; i <= 11; i++) {
            if (monthFromLongitude(lon[i], 1) == monthFromLongitude(lon[i], 6)) {
                sameFlags[i] = true;
            } else {
                sameFlags[i] = false;
            }
        }

        return sameFlags;

     }

    /** Rotates the fixed pattern rows by the given counts and sums their
        digits; row and column of the input select a single group or
        row instead of the overall sum. */
    public static String buildPattern(DateInput calenderTable) {
        String result = "";
        // tableInfo[1..12] holds the column sums of one block and rowInfo[1..7] holds each block's
        // sum string. rowInfo1 holds the fixed rows and rowInfo2 their rotated copies; slot 0 of
        // every array is left unfilled.
        int[] tableInfo = new int[13];
        String[] rowInfo = new String[8];
        TextRows[] rowInfo1 = new TextRows[8];

        for (int i = 0; i <= 7; i++) {
            rowInfo1[i] = new TextRows();
        }

        TextRows[] rowInfo2 = new TextRows[8];

        for (int i = 0; i <= 7; i++) {
            rowInfo2[i] = new TextRows();
        }

        // These are the fixed rows of blocks 1 to 7. Rows 8 and 9 of every block are all zeros, so
        // they add nothing to the sums, whatever their rotation.
        rowInfo1[1].rows[1] = "101001100110";
        rowInfo1[1].rows[1] = "101001100110";
        rowInfo1[1].rows[2] = "001001110110";
        rowInfo1[1].rows[3] = "101110110110";
        rowInfo1[1].rows[4] = "001110101110";
        rowInfo1[1].rows[5] = "011011001110";
        rowInfo1[1].rows[6] = "100100110111";
        rowInfo1[1].rows[7] = "001011000010";
        rowInfo1[1].rows[8] = "000000000000";
        rowInfo1[1].rows[9] = "000000000000";
        rowInfo1[1].rows[10] = "001001000110";

        rowInfo1[2].rows[1] = "001001000110";
        rowInfo1[2].rows[2] = "110100111110";
        rowInfo1[2].rows[3] = "001011001111";
        rowInfo1[2].rows[4] = "000001100001";
        rowInfo1[2].rows[5] = "110100111110";
        rowInfo1[2].rows[6] = "000011001010";
        rowInfo1[2].rows[7] = "110100111110";
        rowInfo1[2].rows[8] = "000000000000";
        rowInfo1[2].rows[9] = "000000000000";
        rowInfo1[2].rows[10] = "001101000111";

        rowInfo1[3].rows[1] = "010101010110";
        rowInfo1[3].rows[2] = "000011001011";
        rowInfo1[3].rows[3] = "101011001111";
        rowInfo1[3].rows[4] = "111110011010";
        rowInfo1[3].rows[5] = "110100111110";
        rowInfo1[3].rows[6] = "000001010011";
        rowInfo1[3].rows[7] = "110100111110";
        rowInfo1[3].rows[8] = "000000000000";
        rowInfo1[3].rows[9] = "000000000000";
        rowInfo1[3].rows[10] = "110101010110";

        rowInfo1[4].rows[1] = "111110011011";
        rowInfo1[4].rows[2] = "000000010011";
        rowInfo1[4].rows[3] = "001011001010";
        rowInfo1[4].rows[4] = "111110011110";
        rowInfo1[4].rows[5] = "001011001011";
        rowInfo1[4].rows[6] = "000010011110";
        rowInfo1[4].rows[7] = "001110011110";
        rowInfo1[4].rows[8] = "000000000000";
        rowInfo1[4].rows[9] = "000000000000";
        rowInfo1[4].rows[10] = "111110011010";

        rowInfo1[5].rows[1] = "001001000010";
        rowInfo1[5].rows[2] = "001011000110";
        rowInfo1[5].rows[3] = "001011000010";
        rowInfo1[5].rows[4] = "000001010011";
        rowInfo1[5].rows[5] = "110100110110";
        rowInfo1[5].rows[6] = "000001000111";
        rowInfo1[5].rows[7] = "100100111110";
        rowInfo1[5].rows[8] = "000000000000";
        rowInfo1[5].rows[9] = "000000000000";
        rowInfo1[5].rows[10] = "101001000110";

        rowInfo1[6].rows[1] = "010010101010";
        rowInfo1[6].rows[2] = "111100111110";
        rowInfo1[6].rows[3] = "110111001110";
        rowInfo1[6].rows[4] = "010011001110";
        rowInfo1[6].rows[5] = "110100110110";
        rowInfo1[6].rows[6] = "111100110110";
        rowInfo1[6].rows[7] = "001011000001";
        rowInfo1[6].rows[8] = "000000000000";
        rowInfo1[6].rows[9] = "000000000000";
        rowInfo1[6].rows[10] = "110111101110";

        rowInfo1[7].rows[1] = "001001000010";
        rowInfo1[7].rows[2] = "110100110110";
        rowInfo1[7].rows[3] = "000001011111";
        rowInfo1[7].rows[4] = "000001000011";
        rowInfo1[7].rows[5] = "001011000111";
        rowInfo1[7].rows[6] = "000011000011";
        rowInfo1[7].rows[7] = "001011000010";
        rowInfo1[7].rows[8] = "000000000000";
        rowInfo1[7].rows[9] = "000000000000";
        rowInfo1[7].rows[10] = "101101000110";

        // tableInfo is cleared at the start of each block so that one block's column sums never
        // carry into the next.
        for (int i = 1; i <= 7; i++) {
            for (int j = 1; j <= 12; j++) {
                tableInfo[j] = 0;
            }

            for (int m = 1; m <= 10; m++) {
                String rowInfo0 = rowInfo1[i].rows[m];
                int length = rowInfo0.length();
                // Each row is rotated right by counts[m] - 1: its last amount characters are moved
                // to the front and the result is cut back to twelve. With counts 3, a row whose
                // last two characters are "kl" starts with "kl". counts[m] must be between 1 and
                // 13 or substring throws, and 1 and 13 both leave the row unchanged.
                int amount = calenderTable.counts[m] - 1;
                String rowInfo3 = rowInfo0.substring(length - amount, length);
                String rowInfo4 = (rowInfo3 + rowInfo0).substring(0, 12);
                rowInfo2[i].rows[m] = rowInfo4;

                // Column k of the block gains the digit at position k of each of the ten rotated
                // rows, so each column sum is between 0 and 10.
                for (int k = 1; k <= 12; k++) {
                    tableInfo[k] = tableInfo[k] +
                        Integer.parseInt(rowInfo4.substring(k - 1, k));
                }
            }

            String rowInfo5 = "";

            for (int j = 1; j <= 12; j++) {
                // The block's sum string is built by appending each column sum as decimal text
                // after StringUtil.trimSpaces.
                rowInfo5 = rowInfo5 + StringUtil.trimSpaces("" + tableInfo[j]);
            }

            rowInfo[i] = rowInfo5;
        }

        String rowInfo6 = "";

        // For each column i, the character at position i of the seven block strings is added up to
        // give the overall string.
        for (int i = 1; i <= 12; i++) {
            int rowInfo8 = 0;

            for (int m = 1; m <= 7; m++) {
                rowInfo8 = rowInfo8 +
                    Integer.parseInt(rowInfo[m].substring(i - 1, i));
            }

            rowInfo6 = rowInfo6 + StringUtil.trimSpaces(String.valueOf(rowInfo8));
        }

        result = rowInfo6;

        // With row and column both 0 the overall string is returned. With a positive row and
        // column 0, that block's sum string is returned. Any other pair returns the rotated row
        // rowInfo2[row].rows[column]; for row 0 this is still the single blank space that TextRows
        // starts with.
        if ((calenderTable.row != 0) || (calenderTable.column != 0)) {
            if ((calenderTable.row > 0) && (calenderTable.column == 0)) {
                result = rowInfo[calenderTable.row];
            } else {
                result = rowInfo2[calenderTable.row].rows[calenderTable.column];
            }
        }

        return result;

    }

}
