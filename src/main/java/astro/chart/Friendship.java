/*
 * Scores how one body regards another. A fixed table gives rows for bodies 1 to 9, with 1
 * friendly, -1 hostile and 0 neutral. A placement term of +1 or -1 is added from how many signs
 * the second body sits from the first, giving -2 to 2. A body paired with itself gets 3. Planet's
 * isFriendly and isEnemy read only the sign of the result.
 */
package astro.chart;

public final class Friendship 
{
	public static int relation(int planet,int planetSign,int otherPlanet,int otherSign)
	{
		// Arguments are body numbers and sign numbers 1 to 12; the table starts from 0, and only
		// switch entries that assign a value change it.
		int baseRelation = 0;

        // The placement term is still worked out below, but the return ignores it for this case.
        if (planet == otherPlanet)
        {
            baseRelation = 3;
        }
        else
        {
            // A first number outside 1 to 9 keeps 0, as does any second number a row leaves out,
            // such as 10 or 11. Rows are not symmetric: row 2 leaves 9 at 0 while row 9 scores 2
            // as -1, and row 1 calls 3 a friend while row 3 calls 1 an enemy.
            switch (planet)
            {
              case 1:
                 switch (otherPlanet)
                 {
                    case 1: break;
                         
                    case 2:
                    case 3:
                       baseRelation = 1;
                       break;

                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 9:
                       break;

                    case 8:
                       baseRelation = -1;
                       break;
                 }
                 break;
               
               // Rows 2, 5 and 6 each list the other two as friends.
               case 2:
                 switch (otherPlanet)
                 {
                    case 1:
                    case 5:
                    case 6:
                       baseRelation = 1;
                       break;
                       
                    case 2:
                    case 3:
                       break;
                         
                    case 4:
                    case 7:
                    case 8:
                       baseRelation = -1;
                       break;
                       
                    case 9:
                       break;
                 }
                 break;
               case 3:
                 switch (otherPlanet)
                 {
                    case 1:
                       baseRelation = -1;
                       break;
                       
                    case 2:
                    case 4:
                    case 8:
                       baseRelation = 1;
                       break;
                         
                    case 3:
                    case 5:
                    case 6:
                    case 7:
                    case 9:
                       break;
                 }
                 break;
                 
               // Among rows 1 to 6, row 4 is the only one that treats 7 as a friend.
               case 4:
                 switch (otherPlanet)
                 {
                     case 1:
                     case 2:
                       baseRelation = -1;
                       break;
                       
                     case 3:
                     case 7:
                     case 8:
                       baseRelation = 1;
                       break;

                     case 4:
                     case 5:
                     case 6:
                     case 9:
                       break;
                 }
                 break;
                 
              case 5:
                 switch (otherPlanet)
                 {
                    case 1:
                    case 2:
                    case 6:
                       baseRelation = 1;
                       break;
                       
                    case 3:
                    case 8:
                       baseRelation = -1;
                       break;
                         
                    case 4:
                    case 5:
                    case 7:
                    case 9:
                       break;
                 }
                 break;
                 
              case 6:
                 switch (otherPlanet)
                 {
                    case 1:
                    case 2:
                    case 5:
                       baseRelation = 1;
                       break;

                    case 3:
                    case 4:
                       baseRelation = -1;
                       break;
                       
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                       break;
                 }
                 break;
                 
              // Rows 7, 8 and 9 share hostility to 1, 2 and 5 and friendship with 3 and 4; they
              // differ only in how 7 and 8 are scored.
              case 7:
                 switch (otherPlanet)
                 {
                    case 1:
                    case 2:
                    case 5:
                       baseRelation = -1;
                       break;
                       
                    case 3:
                    case 4:
                       baseRelation = 1;
                       break;
                       
                    case 6:
                    case 8:
                    case 9:
                       break;
                 }
                 break;

               case 8:
                 switch (otherPlanet)
                 {
                     case 1:
                     case 2:
                     case 5:
                       baseRelation = -1;
                       break;
                         
                     case 3:
                     case 4:
                     case 7:
                       baseRelation = 1;
                       break;
                       
                     case 6:
                     case 8:
                     case 9:
                       break;
                 }
                 break;

               case 9:
                 switch (otherPlanet)
                 {
                     case 1:
                     case 2:
                     case 5:
                       baseRelation = -1;
                       break;
                         
                     case 3:
                     case 4:
                     case 7:
                     case 8:
                       baseRelation = 1;
                       break;
                       
                     case 6:
                     case 9:
                       break;
                 }
                 break;
            }
        }

        int houseDiff;
        // Counts from the first sign forward to the second, inclusive, wrapping once: signs 11 and
        // 2 give 2+12-11+1 = 4, and equal signs give 1.
        int effectiveSign = planetSign, effectiveOtherSign = otherSign;
        if (effectiveOtherSign < effectiveSign) effectiveOtherSign += 12;
        houseDiff = effectiveOtherSign - effectiveSign + 1;

        // Places 2 to 4 and 10 to 12 add 1. Places 1 and 5 to 9 subtract 1, as does any count
        // outside 1 to 12 produced by out-of-range signs.
        switch (houseDiff)
        {
          case 2:
          case 3:
          case 4:
          case 10:
          case 11:
          case 12:
            houseDiff = 1;
            break;

          default:
            houseDiff = -1;
        }

        // Example: bodies 1 and 2 in signs 5 and 3 have base 1; the count 3+12-5+1 = 11 adds 1,
        // giving 2.
        return (baseRelation == 3) ? baseRelation : (baseRelation + houseDiff);
    }
}
