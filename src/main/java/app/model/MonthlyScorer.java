/*
 * Scores a chart as percentages from 0 to 100. The constructor builds three things that only it
 * assigns in this class: the house degrees (dateInfo), taken from element 10 of its positions
 * array; a ChartBuilder over the whole array; and a CalendarHelper from the given MuhurthamFinder.
 * Each instance scorer then takes its own positions array p. It converts house and planet degrees
 * to sign numbers with ZodiacPeriods.signFromDegree and asks CalendarHelper to count or test
 * planets in those signs. Most scorers add 100 per passed check and divide by a fixed total. The
 * two static methods need no instance and turn a mansion or level number plus a method code into a
 * weight of 100, 50 or 0.
 */
package app.model;

import almanac.JMSClock.ZodiacPeriods;
import astro.chart.ChartBuilder;
import app.util.ChartData;
import java.util.Date;

/**
 * Each instance holds one chart's house layout. The scorers only read it, and the only instance
 * state any scorer writes is monthValues.
 */
public final class MonthlyScorer
{
    /**
     * Indexed by planet number 1 to 12, and index 0 is never written. scoreMatchingMonths fills 1
     * to 11 with houseOf results and scoreMonthWeights fills 1 to 12 with positions counted from
     * p[10], so the contents reflect whichever ran last.
     */
    int[] monthValues = new int[13];
    ZodiacPeriods clock = new ZodiacPeriods();
    /**
     * Holds the house1 to house12 degrees that every instance scorer reads. The constructor
     * replaces this initial instance with the one built from planetPositions[10].
     */
    ChartData dateInfo = new ChartData();     
    /**
     * Read only by scoreGroupSeven, which asks it for the combustion state of planets 6 and 4.
     */
    ChartBuilder table;
    /**
     * The only helper used through an instance. scoreGroupNine, scoreGroupTen and scoreGroupEleven
     * query its thresholds, while every other CalendarHelper call here is static.
     */
    private CalendarHelper ruleSet;     
    /**
     * planetPositions needs at least 11 elements because element 10 fixes the house ranges. The
     * rules object is used only to build the CalendarHelper.
     */
    public MonthlyScorer(double[] planetPositions, MuhurthamFinder rules)
    {
        // buildSignRanges receives only element 10, so every house degree in dateInfo derives from
        // that one value.
        dateInfo = ZodiacPeriods.buildSignRanges(planetPositions[10]); 
        // The builder receives the whole array, and scoreGroupSeven later calls build(10) on it.
        table = new ChartBuilder(planetPositions); 
        ruleSet = new CalendarHelper(rules);
    }
      
    
    /**
     * Two passes, one rule: a planet counts when it sits in the same house as the first house, or
     * stands at one of its listed sign distances from it. A counted planet adds to cnt2 if
     * CalendarHelper.isSignEligible(i) holds and to cnt1 if CalendarHelper.isBenefic(i)
     * holds. The score always carries a fixed 100 out of 500, so it runs from 20 (nothing met) to
     * 80 (r, r2 and r3 all 100).
     */
    public final float scoreMatchingMonths(double[] p)
    {            
        // Each of r, r2 and r3 ends as either 0 or 100, so the sum on return moves in steps of
        // 100.
        float r = 0, r2 = 0, r3 = 0; 
        int cnt1 = 0;
        // dow is the sign number of the house 1 degree. It is compared below both with houseOf
        // results and with sign distances.
        int dow = ZodiacPeriods.signFromDegree(dateInfo.house1.degree);
        // Rising signs 1, 4, 10 and 12 match no case and leave r3 at 0, while the other eight set
        // it to 100.
        switch(dow)
        {
            case 2:
            case 3:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 11:
                r3=100f;
                break;
        
        }
        int cnt2 = 0; 
        // First pass: a planet counts when houseOf, given the house table, the planet degree and
        // p[10], returns the same number as dow. Planets 1 to 11 are tested, so p needs at least
        // 12 elements.
        for(int i=1; i<12; i++)
        {                            
             monthValues[i] = ZodiacPeriods.houseOf(dateInfo,p[i], p[10]); 
             if(monthValues[i] == dow)
             {
                 // The two tests are independent, so one planet can raise both counters.
                 if(CalendarHelper.isSignEligible(i)){ cnt2++;}   
                 if(CalendarHelper.isBenefic(i)){cnt1++;}
             }                 
        }
        // Second pass over the same planets. A planet counted in the first pass is counted again
        // here if its sign distance also matches, so the counters can exceed 11.
        for(int i=1; i<=11; i++)
        {
            double ts = dateInfo.house1.degree;
            int s1 = ZodiacPeriods.signFromDegree(p[i]);
            int s2 = ZodiacPeriods.signFromDegree(ts);
            boolean cond1 = false;            
            // Adding 12 keeps the distance positive. For example, a planet in sign 10 with rising
            // sign 3 gives s2 = 15 and diff = 6, and equal signs give diff = 1, so for signs 1 to
            // 12 diff lies between 1 and 12.
            if(s2 < s1 ){s2+=12;}
            // distance in signs from the planet to the first house, counted inclusively
            int diff = (s2-s1) + 1; 
            // Planet 10, whose degree also fixed the house table, never counts in this pass, and
            // planet 11 counts only at distances 2 and 12.
            if(i==10)
            { cond1 = false;}
            else if(i == 11)
            { cond1 = (diff==2 || diff == 12) ? true : false; }
            else
            {
                // Planets 1 to 9 count at distance 7. Planets 5, 6 and 7 also count at their own
                // pair of extra distances, tried only when distance 7 failed.
                cond1 = (diff == 7) ? true : false;
                if(!cond1)
                {cond1 = (i==5 && ((diff==4) || (diff==8))); }
                if(!cond1)
                {cond1 = (i==6 && ((diff==5) || (diff==9))); }
                if(!cond1)
                {cond1 = (i==7 && ((diff==3) || (diff==10))); }
            }
            // Same two independent counters as in the first pass.
            if(cond1)
            {
                if(CalendarHelper.isSignEligible(i)){ cnt2++;}   
                if(CalendarHelper.isBenefic(i)){cnt1++;}
            }                           
        }             
        // r is 100 only when no counted planet passed isSignEligible, which includes the case
        // where no planet was counted at all.
        if(cnt2 == 0){r+=100f;}       
        // r2 is 100 when at least one counted planet was a benefic.
        if(cnt1 > 0){r2+=100;}    
        
        // Example: rising sign 2 (r3 = 100), no eligible counted planet (r = 100) and one benefic
        // (r2 = 100) give (100+100+100+100)/500*100 = 80. Rising sign 4 with an eligible,
        // non-benefic counted planet gives 100/500*100 = 20.
        return ((r+r2+r3+100f)/500f) *100f;        
    }    
    /**
     * Five checks of 100, scaled by 500. They are: rising sign 1, 8 or 12; a benefic in houses 1,
     * 3, 4, 5, 7 or 9; a malefic in houses 3, 6 or 11; an empty house 10; and hasDayInMonth false
     * with argument 1 for each of houses 1, 6 and 8. Houses come from the constructor's table,
     * planets from p.
     */
    public final float scoreGroupOne(double[] p)
    {        
        int d = ZodiacPeriods.signFromDegree(dateInfo.house1.degree);
        float result = 0f; 
        // Plain assignment is enough because result is still 0 here.
        if(d == 1 || d == 8 || d == 12) result =100f; 
        // Passes when any of houses 1, 3, 4, 5, 7 or 9 has at least one benefic. The sum only
        // needs to be positive, not any particular count.
        if(CalendarHelper.countBeneficsIn(ZodiacPeriods.signFromDegree(dateInfo.house1.degree),p) +
             CalendarHelper.countBeneficsIn(ZodiacPeriods.signFromDegree(dateInfo.house3.degree),p) +
             CalendarHelper.countBeneficsIn(ZodiacPeriods.signFromDegree(dateInfo.house4.degree),p) +
             CalendarHelper.countBeneficsIn(ZodiacPeriods.signFromDegree(dateInfo.house5.degree),p) +
             CalendarHelper.countBeneficsIn(ZodiacPeriods.signFromDegree(dateInfo.house7.degree),p) +
             CalendarHelper.countBeneficsIn(ZodiacPeriods.signFromDegree(dateInfo.house9.degree),p) > 0)
        {result+=100f; }
        
        // Unlike the benefic check above, this one needs at least one malefic in houses 3, 6 or
        // 11.
        if(CalendarHelper.countMaleficsIn(ZodiacPeriods.signFromDegree(dateInfo.house3.degree),p) +
             CalendarHelper.countMaleficsIn(ZodiacPeriods.signFromDegree(dateInfo.house6.degree),p) +             
             CalendarHelper.countMaleficsIn(ZodiacPeriods.signFromDegree(dateInfo.house11.degree),p) > 0)
            {result+=100f; }
        // Passes only when house 10 has neither benefics nor malefics.
        if((CalendarHelper.countBeneficsIn(ZodiacPeriods.signFromDegree(dateInfo.house10.degree),p) + CalendarHelper.countMaleficsIn(ZodiacPeriods.signFromDegree(dateInfo.house10.degree),p)) == 0) 
        {result+=100f;}
        // All three calls pass the same second argument 1 and differ only in the house sign.
        boolean is1St1 = CalendarHelper.hasDayInMonth(ZodiacPeriods.signFromDegree(dateInfo.house1.degree),1,p);
        boolean is1St2 = CalendarHelper.hasDayInMonth(ZodiacPeriods.signFromDegree(dateInfo.house6.degree),1,p);
        boolean is1St3 = CalendarHelper.hasDayInMonth(ZodiacPeriods.signFromDegree(dateInfo.house8.degree),1,p);
        // Passes only when all three calls returned false, so a single true loses the whole 100.
        if(!is1St1 && !is1St2 && !is1St3){result+=100f; }
        // Example: rising sign 8, a benefic in house 4 and all three day tests false, with no
        // malefic in houses 3, 6 or 11 and an occupied house 10, gives 300/500*100 = 60.
        return (result/500f) *100f;       
    }
    /**
     * Six checks of 100, scaled by 600. First, a sign of 9 or 12 for p[2] returns 0 before any
     * check. The checks are: rising sign 2, 7, 9 or 12; a benefic in houses 1, 4, 7 or 10; one in
     * 1, 5 or 9; one in 3 or 11; one in 3, 6 or 11; and an empty house 8.
     */
    public final float scoreGroupTwo(double[] p)
    {
        float result = 0f; 
        // p[2] is read from the argument, not from the house table.
        int rval2 = ZodiacPeriods.signFromDegree(p[2]); 
        int rval1 = ZodiacPeriods.signFromDegree(dateInfo.house1.degree); 
        switch(rval2)
        {
            case 9:
            case 12: 
                return result;   
        }        
        switch(rval1)
        {
            // The case has no break, but nothing follows it, so only these four rising signs add
            // 100.
            case 2: case 7: case 9: case 12: result+=100f;
                
        } 
        
        // A single benefic in house 1 passes both this check and the next one, since both sums
        // include house 1.
        if(CalendarHelper.countBeneficsIn(ZodiacPeriods.signFromDegree(dateInfo.house1.degree),p) +
             CalendarHelper.countBeneficsIn(ZodiacPeriods.signFromDegree(dateInfo.house4.degree),p) +
             CalendarHelper.countBeneficsIn(ZodiacPeriods.signFromDegree(dateInfo.house7.degree),p) +
             CalendarHelper.countBeneficsIn(ZodiacPeriods.signFromDegree(dateInfo.house10.degree),p) >0)
        {result+=100f; }
        
        if(CalendarHelper.countBeneficsIn(ZodiacPeriods.signFromDegree(dateInfo.house1.degree),p) +
             CalendarHelper.countBeneficsIn(ZodiacPeriods.signFromDegree(dateInfo.house5.degree),p) +
             CalendarHelper.countBeneficsIn(ZodiacPeriods.signFromDegree(dateInfo.house9.degree),p) >0)
        {result+=100f; }
        if(CalendarHelper.countBeneficsIn(ZodiacPeriods.signFromDegree(dateInfo.house3.degree),p) +
                CalendarHelper.countBeneficsIn(ZodiacPeriods.signFromDegree(dateInfo.house11.degree),p) >0)
        {result+=100f; }
        
        // Like the check before it, this sums benefics, whereas scoreGroupOne sums malefics over
        // the same three houses.
        if(CalendarHelper.countBeneficsIn(ZodiacPeriods.signFromDegree(dateInfo.house3.degree),p) +
             CalendarHelper.countBeneficsIn(ZodiacPeriods.signFromDegree(dateInfo.house6.degree),p) +             
             CalendarHelper.countBeneficsIn(ZodiacPeriods.signFromDegree(dateInfo.house11.degree),p) >0)
            {result+=100f; }
        // Passes only when house 8 has neither benefics nor malefics.
        if((CalendarHelper.countBeneficsIn(ZodiacPeriods.signFromDegree(dateInfo.house8.degree),p) + CalendarHelper.countMaleficsIn(ZodiacPeriods.signFromDegree(dateInfo.house8.degree),p)) == 0) 
         {result+=100f;}
        // Example: rising sign 7, a benefic in house 1 and an empty house 8, with no benefics in
        // houses 3, 6 or 11, pass four checks, giving 400/600*100, about 66.7.
        return (result/600f) *100f;       
    }
    /**
     * Rising signs 1, 2, 3, 10 and 11 return 100 at once without any check. For the rest, up to
     * five checks of 100 build score: a benefic lord of the rising sign; a benefic in houses 1, 4,
     * 7 or 10; one in 1, 5 or 9; a malefic in houses 3 or 6 or a benefic in house 11; and an empty
     * house 8.
     */
    public final float scoreGroupThree(double[] p)
    {
        // result serves only as the early-return value, and the normal path returns from score.
        float result = 100f; 
        float score = 0f;
        final float wt = 100f; 
        int rval1 = ZodiacPeriods.signFromDegree(dateInfo.house1.degree);
        switch(rval1)
        {
            case 1:
            case 2:                
            case 3:
            case 10:
            case 11: 
                return result;            
        }
                
        // Assignment rather than addition, because this is the first check to touch score.
        if(CalendarHelper.isBenefic(ZodiacPeriods.signLord(rval1)) ) {score=wt;} 
        if(CalendarHelper.countBeneficsIn(ZodiacPeriods.signFromDegree(dateInfo.house1.degree),p) +
             CalendarHelper.countBeneficsIn(ZodiacPeriods.signFromDegree(dateInfo.house4.degree),p) +
             CalendarHelper.countBeneficsIn(ZodiacPeriods.signFromDegree(dateInfo.house7.degree),p) +
             CalendarHelper.countBeneficsIn(ZodiacPeriods.signFromDegree(dateInfo.house10.degree),p) >0)
        {score+=wt; }
        
        if(CalendarHelper.countBeneficsIn(ZodiacPeriods.signFromDegree(dateInfo.house1.degree),p) +
             CalendarHelper.countBeneficsIn(ZodiacPeriods.signFromDegree(dateInfo.house5.degree),p) +
             CalendarHelper.countBeneficsIn(ZodiacPeriods.signFromDegree(dateInfo.house9.degree),p) >0)
        {score+=wt; }
        
         // Mixes counts: malefics for houses 3 and 6, benefics for house 11.
         if(CalendarHelper.countMaleficsIn(ZodiacPeriods.signFromDegree(dateInfo.house3.degree),p) +
             CalendarHelper.countMaleficsIn(ZodiacPeriods.signFromDegree(dateInfo.house6.degree),p) +             
             CalendarHelper.countBeneficsIn(ZodiacPeriods.signFromDegree(dateInfo.house11.degree),p) >0)
        {score+=wt; }
        
        if((CalendarHelper.countBeneficsIn(ZodiacPeriods.signFromDegree(dateInfo.house8.degree),p) + CalendarHelper.countMaleficsIn(ZodiacPeriods.signFromDegree(dateInfo.house8.degree),p)) == 0) 
         {score+=wt;}
        // Five passed checks give 500/600*100, about 83.3, the highest this path can return, and
        // two passed checks give about 33.3.
        return 100f * (score/600f);       
    }
    /**
     * Three checks of 100 each, scaled by 300. The first check needs the mapped rising sign to be
     * a benefic while the rising sign itself is not eligible.
     */
    public final float scoreGroupFour(double[] p)
    {
        float result = 0f; 
        final float wt = 100f; 
        boolean is1 = CalendarHelper.isBenefic(ZodiacPeriods.signLord(ZodiacPeriods.signFromDegree(dateInfo.house1.degree) ));
        boolean is2 = CalendarHelper.isSignEligible(ZodiacPeriods.signFromDegree(dateInfo.house1.degree));
        if(is1 && !is2){result+=wt; }                        
        if(CalendarHelper.countBeneficsIn(ZodiacPeriods.signFromDegree(dateInfo.house7.degree),p) +
             CalendarHelper.countBeneficsIn(ZodiacPeriods.signFromDegree(dateInfo.house10.degree),p) >0)
        {result+=wt;}
        if((CalendarHelper.countBeneficsIn(ZodiacPeriods.signFromDegree(dateInfo.house8.degree),p) + CalendarHelper.countMaleficsIn(ZodiacPeriods.signFromDegree(dateInfo.house8.degree),p)) == 0) 
         {result+=wt;}
        return (result/300f) *100f;        
    }
    /**
     * Returns only 0 or 100. Each planet's position is counted from the sign of p[10], and planets
     * 1 to 9 earn fixed weights at certain positions. The sum must reach 5 to return 100. Planets
     * 10 to 12 get positions but no weights, and p needs at least 13 elements because the loop
     * reads p[12].
     */
    public final float scoreMonthWeights(double[] p)
    {
        float n = 0f; 
        final float min_wt = (5f); 
        float total_wt =0f; 
        // result is the sign of p[10] and the base of every position. For example, with result 5 a
        // planet in sign 3 becomes 3+12 = 15 and then 15-5+1 = 11, while a planet in sign 5
        // becomes 1.
        int result = ZodiacPeriods.signFromDegree(p[10]);                
        // position of each planet counted from the sign of p[10]
        for(int i=1; i<13; i++){ monthValues[i] = ZodiacPeriods.signFromDegree(p[i]); if(monthValues[i]<result){monthValues[i] +=12;}monthValues[i]= (monthValues[i]-result) +1;}
        // m refers to the field itself, not a copy, so these positions remain in monthValues after
        // return.
        int[] m = monthValues;
        // Each pass sets n from one planet's position and adds it. Every inner switch has a
        // default of 0, so a value from the previous planet never carries into the sum.
        for(int j=1; j<10; j++)
        {
            switch(j)
            {
                    // Planet 1 gives 3.5 at positions 2, 3 or 11.
                    case 1:
                        switch(m[j])
                        {
                            case 2:
                            case 3:
                            case 11:
                                n=3.5f; break;
                            default:
                                n=0f;
                        }
                        break;
                    // Planet 2 gives 5 at positions 3, 6, 8 or 11, which alone reaches the
                    // threshold.
                    case 2:
                        switch(m[j])
                        {
                            case 3:
                            case 6:
                            case 8:
                            case 11:
                                n=5f; break;
                            default:
                                n=0f;
                        }
                        break;
                    // Planet 3 gives 2 at every position except 7, 8 and 12.
                    case 3:
                         switch(m[j])
                        {
                            case 1:case 2:case 3:case 4:case 5:case 6:case 9:case 10:case 11:
                                n=2f; break;
                            default:
                                n=0f;
                        }
                        break;
                    // Planet 4 gives 2 at every position except 3, 6, 7, 8 and 12.
                    case 4:
                        switch(m[j])
                        {
                            case 1:case 2:case 4:case 5:case 9:case 10:case 11:
                                n=2f; break;
                            default:
                                n=0f;
                        }
                        break;
                    // Planet 5 gives 1.5 at positions 3, 6 or 11.
                    case 5:
                        switch(m[j])
                        {
                           case 3:case 6:case 11:
                                n=1.5f; break;
                            default:
                                n=0f;
                        }
                        break;
                    // Planet 6 gives 3 at the same nine positions as planet 3.
                    case 6:
                        switch(m[j])
                        {
                           case 1:case 2:case 3:case 4:case 5:case 6:case 9:case 10:case 11:
                                n=3f; break;
                            default:
                                n=0f;
                        }
                        break;
                    // Planets 7, 8 and 9 each give 1.5 at positions 3, 6, 8 or 11.
                    case 7:
                        switch(m[j])
                        {
                               
                               case 3: case 6: case 8: case 11: n=(1.5f); break;
                            default:
                                n=0f;
                        }
                        break;
                        case 8:
                        {
                                
                                switch(m[j])
                                {
                                        case 3: case 6: case 8: case 11: n=(1.5f); break;
                                        default:
                                                n=(0f);
                                }
                        }
                        break;
                        case 9:
                        {
                                switch(m[j])
                                {
                                        case 3: case 6: case 8: case 11: n=(1.5f); break;
                                        default:
                                                n=(0f);
                                }
                        }
                        break;
                        default:
                                n=0f; break;
                        
            }
            total_wt+=n; 
        }  
                  
        // Example: planet 1 at position 3 (3.5) plus planet 5 at position 6 (1.5) totals exactly
        // 5, which is not below min_wt, so the result is 100. Planet 1 alone at 3.5 returns 0.
        if(total_wt < min_wt){return 0f;}       
        return 100f; 
    }
    /**
     * Five checks of 100 each, scaled by 500. The fourth check also counts benefics in house
     * 10.
     */
    public final float scoreGroupFive(double[] p)
    {
        float result  = 0f; 
        final float wt = 100f; 
        int rval1 = ZodiacPeriods.signFromDegree(dateInfo.house1.degree);
        // Rewards the rising sign passing isSignEligible, whereas scoreGroupSix and
        // scoreGroupSeven reward it failing.
        boolean rule1 = CalendarHelper.isSignEligible(rval1);        
        if(rule1){result += wt; }
        if(CalendarHelper.countBeneficsIn(ZodiacPeriods.signFromDegree(dateInfo.house1.degree),p) +
             CalendarHelper.countBeneficsIn(ZodiacPeriods.signFromDegree(dateInfo.house4.degree),p) +
             CalendarHelper.countBeneficsIn(ZodiacPeriods.signFromDegree(dateInfo.house7.degree),p) +
             CalendarHelper.countBeneficsIn(ZodiacPeriods.signFromDegree(dateInfo.house10.degree),p) >0)
        {result+=wt; }
        
        if(CalendarHelper.countBeneficsIn(ZodiacPeriods.signFromDegree(dateInfo.house1.degree),p) +
             CalendarHelper.countBeneficsIn(ZodiacPeriods.signFromDegree(dateInfo.house5.degree),p) +
             CalendarHelper.countBeneficsIn(ZodiacPeriods.signFromDegree(dateInfo.house9.degree),p) >0)
        {result+=wt; }
        
         // Mixes malefics for houses 3 and 6 with benefics for houses 11 and 10.
         if(CalendarHelper.countMaleficsIn(ZodiacPeriods.signFromDegree(dateInfo.house3.degree),p) +
             CalendarHelper.countMaleficsIn(ZodiacPeriods.signFromDegree(dateInfo.house6.degree),p) +  
             CalendarHelper.countBeneficsIn(ZodiacPeriods.signFromDegree(dateInfo.house11.degree),p) +
             CalendarHelper.countBeneficsIn(ZodiacPeriods.signFromDegree(dateInfo.house10.degree),p) >0)
        {result+=wt; }
        if((CalendarHelper.countBeneficsIn(ZodiacPeriods.signFromDegree(dateInfo.house8.degree),p) +
                CalendarHelper.countMaleficsIn(ZodiacPeriods.signFromDegree(dateInfo.house8.degree),p)) == 0) 
         {result+=wt;}
        // Example: an eligible rising sign, a benefic in house 10 and an occupied house 8 pass the
        // first, second and fourth checks, giving 300/500*100 = 60.
        return (result/500f)* 100f; 
    }
    /**
     * Three checks of 100, scaled by 300: the rising sign failing isSignEligible, a benefic in any
     * house except 8 and 12, and a malefic in houses 3, 6 or 11.
     */
    public final float scoreGroupSix(double[] p)
    {
        float result = 0f;
        final float wt = 100f; 
        int rv = ZodiacPeriods.signFromDegree(dateInfo.house1.degree); 
        boolean rule1 = CalendarHelper.isSignEligible(rv); 
        // Assignment is enough because result is still 0.
        if(!rule1){result = wt;}
        if(CalendarHelper.countBeneficsIn(ZodiacPeriods.signFromDegree(dateInfo.house1.degree),p) +
             CalendarHelper.countBeneficsIn(ZodiacPeriods.signFromDegree(dateInfo.house2.degree),p) +
             CalendarHelper.countBeneficsIn(ZodiacPeriods.signFromDegree(dateInfo.house3.degree),p) +
             CalendarHelper.countBeneficsIn(ZodiacPeriods.signFromDegree(dateInfo.house4.degree),p) +
             CalendarHelper.countBeneficsIn(ZodiacPeriods.signFromDegree(dateInfo.house5.degree),p) +
             CalendarHelper.countBeneficsIn(ZodiacPeriods.signFromDegree(dateInfo.house6.degree),p) +
             CalendarHelper.countBeneficsIn(ZodiacPeriods.signFromDegree(dateInfo.house7.degree),p) +
             CalendarHelper.countBeneficsIn(ZodiacPeriods.signFromDegree(dateInfo.house9.degree),p) +
             CalendarHelper.countBeneficsIn(ZodiacPeriods.signFromDegree(dateInfo.house10.degree),p) +
             CalendarHelper.countBeneficsIn(ZodiacPeriods.signFromDegree(dateInfo.house11.degree),p)>0)
        {result+=wt; }
         if((CalendarHelper.countMaleficsIn(ZodiacPeriods.signFromDegree(dateInfo.house3.degree),p) + 
             CalendarHelper.countMaleficsIn(ZodiacPeriods.signFromDegree(dateInfo.house6.degree),p) +
             CalendarHelper.countMaleficsIn(ZodiacPeriods.signFromDegree(dateInfo.house11.degree),p))>0)
        {result+=wt; }
        // The integer 300 is promoted to float, so the division keeps its fraction, and two passed
        // checks give about 66.7.
        return (result/300)*100f;       
    }
    /**
     * Five checks of 100, scaled by 500: the rising sign failing isSignEligible; a benefic in
     * houses 1, 2, 3, 5, 7, 9, 10 or 11; a malefic in houses 3, 6 or 11; a test on houses 4 and 8
     * through c1; and a combustion test from the ChartBuilder.
     */
    public final float scoreGroupSeven(double[] p)
    {
        float result = 0f; 
        int rv = ZodiacPeriods.signFromDegree(dateInfo.house1.degree); 
        boolean rule1 = CalendarHelper.isSignEligible(rv); 
        float wt = 100f; 
        if(!rule1){result = wt;}
        if(CalendarHelper.countBeneficsIn(ZodiacPeriods.signFromDegree(dateInfo.house1.degree),p) +
             CalendarHelper.countBeneficsIn(ZodiacPeriods.signFromDegree(dateInfo.house7.degree),p) +
             CalendarHelper.countBeneficsIn(ZodiacPeriods.signFromDegree(dateInfo.house10.degree),p) +
                CalendarHelper.countBeneficsIn(ZodiacPeriods.signFromDegree(dateInfo.house5.degree), p) +
                CalendarHelper.countBeneficsIn(ZodiacPeriods.signFromDegree(dateInfo.house9.degree), p) +
                CalendarHelper.countBeneficsIn(ZodiacPeriods.signFromDegree(dateInfo.house2.degree), p) +
                CalendarHelper.countBeneficsIn(ZodiacPeriods.signFromDegree(dateInfo.house3.degree), p) +
                CalendarHelper.countBeneficsIn(ZodiacPeriods.signFromDegree(dateInfo.house11.degree), p)>0)
        {result+=wt; }
     if(        CalendarHelper.countMaleficsIn(ZodiacPeriods.signFromDegree(dateInfo.house3.degree),p) +
                CalendarHelper.countMaleficsIn(ZodiacPeriods.signFromDegree(dateInfo.house6.degree),p) +
                CalendarHelper.countMaleficsIn(ZodiacPeriods.signFromDegree(dateInfo.house11.degree),p) >0)
        {result+=wt; }                
        // c1 sums the benefics and malefics of house 4. The empty house 8 test below can only
        // raise it.
        int c1 = CalendarHelper.countBeneficsIn(ZodiacPeriods.signFromDegree(dateInfo.house4.degree),p) + CalendarHelper.countMaleficsIn(ZodiacPeriods.signFromDegree(dateInfo.house4.degree),p);
        if(c1 == 0){++c1;}
        if((CalendarHelper.countBeneficsIn(ZodiacPeriods.signFromDegree(dateInfo.house8.degree),p) + CalendarHelper.countMaleficsIn(ZodiacPeriods.signFromDegree(dateInfo.house8.degree),p)) == 0){++c1;}
        if(c1 > 0){result+=wt; }        
        int a = 0;         
        // a becomes positive if either planet 6 or planet 4 is not combust. Each line
        // calls build(10) again.
        if(!table.build(10).planet(6).isCombust()){a = 1;}        
        if(!table.build(10).planet(4).isCombust()){++a;}        
        if(a > 0){result +=wt; }          
        // Example: an eligible rising sign with every other check passing gives 400/500*100 = 80.
        return (result/500f)*100f;        
    }
    
    /**
     * Rising sign 11 returns 0 at once. Otherwise there are four checks of 100, scaled by 400: a
     * benefic in houses 2, 10 or 11; no malefic in houses 8 and 12; and hasDayInMonth for the
     * rising sign, first with argument 4 and then with argument 1.
     */
    public final float scoreGroupEight(double[] p)
    {
        float result = 0f; 
        int rv = ZodiacPeriods.signFromDegree(dateInfo.house1.degree); 
        if(rv == 11){ return result;}
    if(CalendarHelper.countBeneficsIn(ZodiacPeriods.signFromDegree(dateInfo.house2.degree),p) +
                CalendarHelper.countBeneficsIn(ZodiacPeriods.signFromDegree(dateInfo.house10.degree),p) +
                CalendarHelper.countBeneficsIn(ZodiacPeriods.signFromDegree(dateInfo.house11.degree),p) >0)
        {result+=100f;}
    // Passes only when houses 8 and 12 both have no malefics. Benefics there are not
    // considered.
    if((CalendarHelper.countMaleficsIn(ZodiacPeriods.signFromDegree(dateInfo.house8.degree),p) + CalendarHelper.countMaleficsIn(ZodiacPeriods.signFromDegree(dateInfo.house12.degree),p)) == 0){result+=100f;}   
     // The two day tests on the rising sign are separate checks, so both can add 100.
     if(    CalendarHelper.hasDayInMonth(ZodiacPeriods.signFromDegree(dateInfo.house1.degree), 4, p)){
         result+=100f; 
     }
    if(CalendarHelper.hasDayInMonth(ZodiacPeriods.signFromDegree(dateInfo.house1.degree), 1, p)){result+=100f; }
        
        // Example: only the two day tests passing gives 200/400*100 = 50.
        return (result/400f)*100f; 
    }
    /**
     * Each of houses 1, 10, 2 and 11 scores 100 when its benefics outnumber its
     * malefics, 50 on a tie (including 0 and 0), and 0 otherwise. Example: 100 + 50 + 0 + 100 = 250,
     * giving 62.5.
     */
    public final float compareGroups(double[] p) 
    {
         float result = 0f; 
         int a1 = CalendarHelper.countBeneficsIn(ZodiacPeriods.signFromDegree(dateInfo.house1.degree), p);
         int a2 = CalendarHelper.countMaleficsIn(ZodiacPeriods.signFromDegree(dateInfo.house1.degree), p); 
         // The first house assigns rather than adds, since result is still 0. A loss leaves result
         // at 0.
         if(a1 > a2) { result = 100f; }
         else if (a1 == a2){result = 50f;}
          // a1 and a2 are overwritten for each house, so each comparison sees only that house's
          // counts.
          a1 =  CalendarHelper.countBeneficsIn(ZodiacPeriods.signFromDegree(dateInfo.house10.degree), p);
          a2 = CalendarHelper.countMaleficsIn(ZodiacPeriods.signFromDegree(dateInfo.house10.degree), p);
         if(a1 > a2) { result +=100f; }
         else if(a1 == a2 ) {result+=50f;}
         a1 =  CalendarHelper.countBeneficsIn(ZodiacPeriods.signFromDegree(dateInfo.house2.degree), p);
         a2 = CalendarHelper.countMaleficsIn(ZodiacPeriods.signFromDegree(dateInfo.house2.degree), p);
         if(a1 > a2) { result +=100f; }
         else if(a1 == a2 ) {result+=50f;}
         a1 =  CalendarHelper.countBeneficsIn(ZodiacPeriods.signFromDegree(dateInfo.house11.degree), p);
         a2 = CalendarHelper.countMaleficsIn(ZodiacPeriods.signFromDegree(dateInfo.house11.degree), p);
         if(a1 > a2) { result +=100f; }
         else if(a1 == a2 ) {result+=50f;}
         
        return (result/400f)*100f;
    }
    /**
     * Returns only 0 or 100. It is 100 when any listed house has a planet of the kind summed for it:
     * benefics for houses 1, 4, 5, 7, 9 and 10, malefics for houses 3, 6 and 11.
     */
    public final float anyGroupMatch(double[] p)
    {
        final float hold = 100f; 
        float r = 0; 
        // One sum over all nine counts, so a single planet of the right kind in any listed house
        // is enough. Houses 2, 8 and 12 are never read.
        if(CalendarHelper.countBeneficsIn(ZodiacPeriods.signFromDegree(dateInfo.house1.degree), p) +
             CalendarHelper.countBeneficsIn(ZodiacPeriods.signFromDegree(dateInfo.house4.degree), p) +
             CalendarHelper.countBeneficsIn(ZodiacPeriods.signFromDegree(dateInfo.house7.degree), p) +
             CalendarHelper.countBeneficsIn(ZodiacPeriods.signFromDegree(dateInfo.house10.degree), p) +
             CalendarHelper.countBeneficsIn(ZodiacPeriods.signFromDegree(dateInfo.house5.degree), p) +
             CalendarHelper.countBeneficsIn(ZodiacPeriods.signFromDegree(dateInfo.house9.degree), p) +
             CalendarHelper.countMaleficsIn(ZodiacPeriods.signFromDegree(dateInfo.house3.degree), p) +
             CalendarHelper.countMaleficsIn(ZodiacPeriods.signFromDegree(dateInfo.house6.degree), p) +
             CalendarHelper.countMaleficsIn(ZodiacPeriods.signFromDegree(dateInfo.house11.degree), p)
             >0)
        {
            r= hold; 
        }
        return r;
    }    
    /**
     * Four checks of 100, scaled by 400: an eligible rising sign; a benefic in houses 1, 4, 7 or
     * 10; one in 1, 5 or 9; and ruleSet.isAboveThreshold(5).
     */
    public final float scoreGroupNine(double[] p)
    {
        float result = 0f; 
        int rval1 = ZodiacPeriods.signFromDegree(dateInfo.house1.degree);
        boolean rule1 = CalendarHelper.isSignEligible(rval1);
        if(rule1){result += 100f; }
        if(CalendarHelper.countBeneficsIn(ZodiacPeriods.signFromDegree(dateInfo.house1.degree),p) +
             CalendarHelper.countBeneficsIn(ZodiacPeriods.signFromDegree(dateInfo.house4.degree),p) +
             CalendarHelper.countBeneficsIn(ZodiacPeriods.signFromDegree(dateInfo.house7.degree),p) +
             CalendarHelper.countBeneficsIn(ZodiacPeriods.signFromDegree(dateInfo.house10.degree),p) >0)
        {result+=100f; }
        // As in other scorers, one benefic in house 1 passes this check and the previous one
        // together.
        if(CalendarHelper.countBeneficsIn(ZodiacPeriods.signFromDegree(dateInfo.house1.degree),p) +
            CalendarHelper.countBeneficsIn(ZodiacPeriods.signFromDegree(dateInfo.house5.degree),p) +
            CalendarHelper.countBeneficsIn(ZodiacPeriods.signFromDegree(dateInfo.house9.degree),p) >0)
        {result+=100f; }
        // The only check here that reads the CalendarHelper built from the constructor's rules
        // instead of the positions in p.
        if(ruleSet.isAboveThreshold(5)){result+=100f;}
        // Example: an eligible rising sign with a benefic in house 1 and the threshold test
        // failing gives 300/400*100 = 75.
        return (result/400)*100f;
    }
    /**
     * Four checks of 100, scaled by 400: hasDayInMonth for the rising sign with 6 or 4; the same
     * test on house 10 with 4; p[1] in sign 4, 8 or 12; and ruleSet above its threshold for 2, 5
     * or 7.
     */
    public final float scoreGroupTen(double[] p)
    {
        float result = 0f;
        // Either argument passes, and the || stops at the first true call. result starts at 0, so
        // assignment is enough.
        if(CalendarHelper.hasDayInMonth(ZodiacPeriods.signFromDegree(dateInfo.house1.degree),6,p) ||
              CalendarHelper.hasDayInMonth(ZodiacPeriods.signFromDegree(dateInfo.house1.degree),4,p)
              )
        {result=100f;}
        
        if(CalendarHelper.hasDayInMonth(ZodiacPeriods.signFromDegree(dateInfo.house10.degree),4,p)){
            result+=100f;
        }
        // Reads planet 1 directly from p rather than through a house.
        int rv = ZodiacPeriods.signFromDegree(p[1]);
        switch(rv)
        {
            case 4:
            case 8:
            case 12:
                result+=100f;
                break;
        }
        
        // One passing threshold among 2, 5 and 7 is enough, and the || skips the rest.
        if(ruleSet.isAboveThreshold(2) || ruleSet.isAboveThreshold(5) || 
                ruleSet.isAboveThreshold(7)
               ){result+=100f;}
        
        // Example: the rising-sign day test with 4 true and p[1] in sign 8 gives 200/400*100 = 50.
        return (result/400f) * 100f; 
    }
    /**
     * Two checks of 100, scaled by 200. The first needs p[10] in sign 1, 2, 5, 7, 8, 9 or 12. The
     * second needs at least one pairing of hasDayInMonth on the rising sign with
     * ruleSet.isBelowThreshold for the same number, tried for 6 and for 1.
     */
    public final float scoreGroupEleven(double[] p)
    {
        float result = 0f; 
        int rs = ZodiacPeriods.signFromDegree(p[10]);        
            switch(rs)
            {
                    case 1: case 2: case 5: case 7: case 8: case 9: case 12:
                        result +=100f; break;
            }        
            
           // test counts the passing pairs, from 0 to 2. The && skips isBelowThreshold(6) when the
           // day test fails.
           int test = (CalendarHelper.hasDayInMonth(ZodiacPeriods.signFromDegree(dateInfo.house1.degree), 6, p) && ruleSet.isBelowThreshold(6)) ? 1 : 0; 
           if(CalendarHelper.hasDayInMonth(ZodiacPeriods.signFromDegree(dateInfo.house1.degree), 1, p) && ruleSet.isBelowThreshold(1)){
               ++test;}
            
           if(test > 0){result+=100f;} 
                       
        // Example: p[10] in sign 3 with only the day-1 pair true gives 100/200*100 = 50.
        return (result/200f) * 100f;
    }
    /**
     * Returns 0 at once when the mansion of p[1] is 13 and computeHour(p, date) returns 1, and
     * date is used only there. Otherwise there are two checks of 100, scaled by 200:
     * isSignEligible for the sign of p[10], and at least one of houses 5, 8 and 9 being empty.
     */
    public final float scoreWithDate(double[] p,Date date)
    {
        float result = 0f; 
        // The && calls computeHour only when the mansion test holds.
        if((ZodiacPeriods.mansionFromDegree(p[1]) == 13) && (CalendarHelper.computeHour(p, date) == 1)){return result;}
        if(CalendarHelper.isSignEligible(ZodiacPeriods.signFromDegree(p[10]))){result+=100f;}  
         // c1 starts at 1 and is cleared when house 5 holds any planet, so after this step it is 1
         // exactly when house 5 is empty. The next two lines add one for each of houses 8 and 9
         // that is empty.
         int c1 = 1;
         if(CalendarHelper.countBeneficsIn(ZodiacPeriods.signFromDegree(dateInfo.house5.degree), p) +         
         CalendarHelper.countMaleficsIn(ZodiacPeriods.signFromDegree(dateInfo.house5.degree), p) != 0){c1 = 0;}
          if((CalendarHelper.countBeneficsIn(ZodiacPeriods.signFromDegree(dateInfo.house8.degree),p) + CalendarHelper.countMaleficsIn(ZodiacPeriods.signFromDegree(dateInfo.house8.degree),p)) == 0){++c1;}
         if(CalendarHelper.countBeneficsIn(ZodiacPeriods.signFromDegree(dateInfo.house9.degree),p) + CalendarHelper.countMaleficsIn(ZodiacPeriods.signFromDegree(dateInfo.house9.degree),p) ==0){++c1;}
         // Example: house 5 occupied and house 8 empty give c1 = 0 + 1 = 1, so the check passes.
         if(c1>0){result+=100f;}
        return (result/200f) *100f; 
    }
    /**
     * Same second check as scoreWithDate, but the first check tests the rising sign from the house
     * table rather than p[10], and there is no early return.
     */
    public final float scoreGroupTwelve(double[] p)
    {
         
         int c1 = 0; 
         float result = 0f;
        if(CalendarHelper.isSignEligible(ZodiacPeriods.signFromDegree(dateInfo.house1.degree))){result+=100f;}  
           // Sets c1 to 1 for an empty house 5 and 0 otherwise, matching scoreWithDate's count.
           c1 = (CalendarHelper.countBeneficsIn(ZodiacPeriods.signFromDegree(dateInfo.house5.degree), p) +         
         CalendarHelper.countMaleficsIn(ZodiacPeriods.signFromDegree(dateInfo.house5.degree), p)) == 0 ? 1 : 0; 
         if(CalendarHelper.countBeneficsIn(ZodiacPeriods.signFromDegree(dateInfo.house8.degree),p) + CalendarHelper.countMaleficsIn(ZodiacPeriods.signFromDegree(dateInfo.house8.degree),p) ==0){++c1;}
         if(CalendarHelper.countBeneficsIn(ZodiacPeriods.signFromDegree(dateInfo.house9.degree),p) + CalendarHelper.countMaleficsIn(ZodiacPeriods.signFromDegree(dateInfo.house9.degree),p) ==0){++c1;}
         if(c1>0){result+=100f;}
        // Example: an eligible rising sign with houses 5, 8 and 9 all occupied gives 100/200*100 =
        // 50.
        return (result/200f) *100f; 
    }
    /**
     * Two checks scaled by 200. The second passes only when the rising sign has no benefics and no
     * malefics.
     */
    public final float scoreGroupThirteen(double[] p)
    {
        float result = 0f; 
         // The lord comes from the sign of p[10], while the second check uses the rising sign from
         // the house table.
         boolean m = CalendarHelper.isBenefic(ZodiacPeriods.signLord(ZodiacPeriods.signFromDegree(p[10])));
         if(m){result+=100f;}
         int rv = ZodiacPeriods.signFromDegree(dateInfo.house1.degree);
        if(CalendarHelper.countBeneficsIn(rv,p) +  CalendarHelper.countMaleficsIn(rv,p) == 0){result+=100f; } 
          // Both checks passing gives 100, and only the lord check gives 50.
          return (result/200f) *100f; 
    }
    
    /**
     * Starts at 100 and only ever lowers the weight. moonPos becomes a mansion m, and each mansion
     * from 1 to 27 falls in one of seven groups t. Each listed methodId keeps 100 for some groups
     * and, as a fallback, for some named mansions; anything else drops to 0, or to 50 for parts of
     * codes 136 and 1420. A methodId not listed returns 100.
     */
    public static float weightForCode(double moonPos, int methodId)
    {
            float result = 100; 
            int t = 0; 
            final int scoreA = 1;
            final int scoreB = 2;
            final int scoreC = 3;
            final int scoreD = 4;
            final int scoreE = 5;
            final int scoreF = 6;
            final int scoreG = 7; 
            // A mansion outside 1 to 27 matches no case and leaves t at 0. It then fails every
            // group test and can keep a weight only through a mansion list.
            int m = ZodiacPeriods.mansionFromDegree(moonPos);
                    switch(m)
                    {
                        case 1:
                        case 8:
                        case 13:
                            t =scoreE; // 5
                            break;
                        case 2:
                        case 10:
                        case 11:
                        case 20:
                        case 25:
                            t =scoreC;//3
                            break;
                        case 4:
                        case 12:
                        case 21:
                        case 26:
                            t =scoreA;//1
                            break;
                        case 3:
                        case 16:
                             t =scoreD;//4
                            break; 
                        case 5:
                        case 14:
                        case 17:
                        case 27:
                            t=scoreF;//6
                            break;
                        case 6:
                        case 9:
                        case 18:
                        case 19:
                            t =scoreG;//7
                            break;
                        case 7:
                        case 22:
                        case 23:
                        case 24:
                        case 15:
                            t =scoreB;//2
                            break;
                    }
                    // codes without a rule keep the full weight
                    switch(methodId)
                    {
                    // Groups A, B, E and F keep 100, while C, D and G drop to 0. For example,
                    // mansion 2 (group C) gives 0 and mansion 4 (group A) gives 100.
                    case 72:
                            switch(t)
                            {
                                    case scoreA: case scoreB: case scoreE: case scoreF:
                                            break; 
                                    default:
                                        result=0f;
                            }
                            break;
                    // Same allowed groups as 72.
                    case 80:
                            switch(t)
                            {
                                    case scoreA: case scoreB: case scoreE: case scoreF:
                                            break; 
                                    default:
                                            result = 0f; 
                                            break;
                            } 
                            break;
                    // Groups E and F keep 100, and of the rest only mansions 7, 22 and 23 survive.
                    // So mansion 7 keeps 100 while mansion 15, in the same group B, drops to 0.
                    case 88:
                            switch(t)
                            {
                                    case scoreE:
                                    case scoreF:
                                            break; 
                                    default:
                                            switch(m)
                                            {
                                                case 7: case 22: case 23:
                                                    break;
                                                default:
                                                    result = 0f;
                                            }
                            }                                   
                            break;
                    // Groups B and E keep 100, plus mansions 5, 14, 18 and 27 from other groups.
                    case 96:
                            switch(t)
                            {
                                    case scoreB:
                                    case scoreE:
                                            break; 
                                    default:
                                            switch(m)
                                            {
                                                case 5: case 14: case 18: case 27:
                                                    break;
                                                default:
                                                    result=0f;
                                            }
                            }                                   
                            break;
                    // Group E keeps 100, plus the seven listed mansions.
                    case 104:
                            switch(t)
                            {
                                    case scoreE:
                                            break; 
                                    default:
                                            switch(m)
                                            {
                                                case 7: case 14: case 15: case 17: case 18: case 22: case 27:
                                                    break;
                                                default:
                                                    result=0f;
                                            }
                            }                                   
                            break;
                    // Groups A, B, E and F keep 100, but the test after the switch then zeroes
                    // mansion 7 even though its group B passed.
                    case 112:
                            switch(t)
                            {
                                case scoreA:case scoreB:case scoreE:case scoreF:
                                        break;
                                default:
                                        result=0f; 
                                        break;
                            }
                            if(m == 7){result=0f;}
                            break;
                    // Group A keeps 100. Otherwise, mansions 1, 14, 22 and 23 get 50, mansions 5,
                    // 10, 13, 15, 17, 19 and 27 keep 100, and all others drop to 0. For example,
                    // mansion 1 (group E) gives 50.
                    case 136:
                            switch(t)
                            {
                                    case scoreA:
                                            break; 
                                    default:
                                            switch(m)
                                            {
                                                case 1: case 14: case 22: case 23:
                                                    result=50f;
                                                    break;
                                                case 5: case 10: case 13: case 15: case 17: case 19: case 27:
                                                    break;
                                                default:
                                                    result=0f;
                                            }
                            }                                   
                            break;
                    // Groups B and E keep 100, plus the seven listed mansions.
                    case 272:
                            switch(t)
                            {
                                    case scoreB:
                                    case scoreE:
                                            break; 
                                    default:
                                            switch(m)
                                            {
                                                case 5: case 9: case 11: case 14: case 19: case 20: case 25:
                                                    break;
                                                default:
                                                    result = 0f;
                                            }
                            }                                   
                            break;
                    // Only groups A, E and F keep 100, and code 610 below applies the same rule.
                    case 328:
                            switch(t)
                            {
                                    case scoreA:
                                    case scoreE:
                                    case scoreF:
                                            break; 
                                    default: result=0f;
                            }                                   
                            break;
                    // As 328, plus mansions 22 and 23 from other groups.
                    case 336:
                            switch(t)
                            {
                                    case scoreA:   
                                    case scoreE:
                                    case scoreF:
                                            break; 
                                    default:
                                            switch(m)
                                            {
                                                case 22: case 23:
                                                    break;
                                                default:
                                                    result=0f;
                                            }
                            }                                   
                            break;
                    case 610:
                            switch(t)
                            {
                                    case scoreA://1
                                    case scoreE://5
                                    case scoreF://6
                                            break; 
                            default:
                                    result  =0f; 
                                    break;
                            }
                            break;
                    // Same rule as 88.
                    case 620:
                             switch(t)
                            {
                                        case scoreE:
                                                case scoreF:
                                                        break;
                                        default:
                                            switch(m)
                                            {
                                                case 7: case 22: case 23:
                                                    break; 
                                                default: result=0f; 
                                            }
                                            
                            }
                            break;
                    // Decided by mansion alone, without reading the group.
                    case 710:
                            switch(m)
                            {
                                    case 5:case 7: case 9: case 10: case 11: case 16: case 17: case 19: case 20:case 25:case 27:
                                        break;
                                    default:
                                            result=0f;     
                            }

                            break;
                    // Groups B, E and F keep 100, plus mansions 4, 16 and 18.
                    case 720:
                            switch(t)
                            {
                                        case scoreB:
                                                case scoreE:
                                                        case scoreF:
                                                                break;
                                        default:
                                            switch(m)
                                            {
                                                case 4: case 16: case 18:
                                                    break;
                                                default: result=0f; 
                                            }

                            }
                            break;
                    // Groups B, D and E keep 100, plus mansions 5 and 14.
                    case 740:
                            switch(t)
                            {
                                        case scoreB:
                                        case scoreD:
                                        case scoreE:
                                                break;
                                        default:
                                            switch(m)
                                            {
                                                case 5: case 14:
                                                    break;
                                                default: result=0f; 
                                            }

                            }
                            break;
                    // Codes 910 and 920 accept the same twelve mansions and ignore the group.
                    case 910:
                             switch(m)
                                    {
                                            case 1:case 5:case 7:case 8:case 14:case 15:case 16:case 17:case 22:case 23:case 24:case 27:  break; 
                                            default: result=0f;                              
                                    }
                                    break;
                    case 920:
                            switch(m)
                                    {
                                             case 1:case 5:case 7:case 8:case 14:case 15:case 16:case 17:case 22:case 23:case 24:case 27: break; 
                                            default: result=0f;                              
                                    }
                            break;
                    // Group A keeps 100, plus the listed mansions; 1050 below follows the same
                    // shape with a different list.
                    case 1010:
                            switch(t)
                                    {
                                            case scoreA:
                                                    break; 
                                    default:
                                            switch(m)
                                                    {
                                                        case 5: case 8: case 13: case 14:case 15: case 17:
                                                        case 24: case 27: 
                                                        break;
                                                        default:
                                                           result=0f;                    
                                                    }                                
                                    } 
                                    break;
                    // Groups A and F keep 100, plus mansions 8, 13, 15, 17 and 24.
                    case 1020:
                                    switch(t)
                                    {
                                            case scoreA:
                                                    case scoreF:
                                                            break; 
                                    default:
                                            switch(m)
                                            {
                                                case 8: case 13: case 15: case 17: case 24:
                                                    break;
                                                default:
                                                    result=0f; 
                                            }                                
                                    } 
                                    break;
                    // Starts as 1020, then zeroes mansions 23, 25, 26 and 27 regardless. For
                    // example, mansion 27 is in group F and passes the first switch, yet ends at
                    // 0.
                    case 1030:
                                    switch(t)
                                    {
                                            case scoreA:
                                                    case scoreF:
                                                            break; 
                                    default:
                                            switch(m)
                                            {
                                                case 8: case 13: case 15: case 17: case 24:
                                                    break;
                                                default:
                                                    result = 0f;
                                            }
                                    } 
                                    switch(m)
                                    {
                                            case 23: case 25: case 26: case 27:
                                                result=0f; 
                                                
                                    }
                                    break;
                    // Only groups A and F keep 100.
                    case 1040:
                                    switch(t)
                                    {
                                            case scoreA:
                                                    case scoreF:
                                                            break;
                                            default:
                                                    result=0f;
                                    }
                                    break;
                    case 1050:
                            switch(t)
                                    {
                                            case scoreA:
                                                    break; 
                                    default:
                                            switch(m)
                                                    {
                                                        case 5: case 8: case 10: case 13: case 17:case 20:
                                                        case 23: case 24: case 27: 
                                                        break;
                                                        default:
                                                           result=0f;                    
                                                    }                                
                                    } 
                                    break;
                    // Groups B, E and F keep 100, plus mansion 19.
                    case 1310:
                            switch(t)
                                    {
                                        case scoreB:
                                            case scoreE:
                                                    case scoreF:
                                                           break;
                                            default:
                                                    switch(m)
                                                    {
                                                        case 19: break;  
                                                        default:
                                                           result=0f;

                                                    }
                                    }

                            break;
                    // Never 0: mansions 8, 11 and 17 keep 100, and every other value, including a
                    // mansion outside 1 to 27, gets 50.
                    case 1420:
                             switch(m)
                                    {
                                            case 8: case 11: case 17: break; 
                                            default: result= 50f;
                                    }
                                    break;
                    // Groups A, B and E keep 100, plus mansions 5, 14 and 27.
                    case 1430:
                             switch(t)
                                    {
                                            case scoreA:
                                                    case scoreB:
                                                            case scoreE:
                                                                    break; 
                                    default:
                                            switch(m)
                                                    {
                                                        case 5: case 14: case 27:
                                                            break; 
                                                        default: result=0f; 

                                                    }                                
                                    } 
                                    break;
    }
    return result;
    }
    /**
     * m is used as given rather than derived from a degree. Levels 1 to 30 fall into five groups
     * that repeat every five levels, so t = (m - 1) % 5 + 1; for example, 14 gives group D and 26
     * gives group A. A level outside 1 to 30 leaves t at 0. The result starts at 100, listed codes
     * lower it to 0 or 50, and any other methodId returns 100.
     */
    public static float weightForLevel(int m, int methodId)
    {
            float result = 100f;  
            int t=0; 
        final int scoreA = 1;
        final int scoreB = 2;
        final int scoreC = 3;
        final int scoreD = 4;
        final int scoreE = 5;       
        switch(m)
            {
                case 1:
                case 6:
                case 11:
                     t=scoreA;
                     break;
                case 2:
                case 7:
                case 12:
                      t=scoreB;
                     break;
                case 3:
                case 8:
                case 13:
                      t=scoreC;
                     break;
                case 4:
                case 9:
                case 14:
                      t=scoreD;
                      break;
                case 5:
                case 10:
                case 15:
                      t=scoreE;
                     break;
                case 16:
                case 21:
                case 26:
                      t=scoreA;
                      break;
                case 17:
                case 22:
                case 27:
                      t=scoreB;
                     break;
                case 18:
                case 23:
                case 28:
                      t=scoreC;
                     break;
                case 19:
                case 24:
                case 29:
                      t=scoreD;
                      break;
                case 20:
                case 25:
                case 30:
                      t=scoreE;
                      break;
            }          
            switch(methodId)
            {
                       // Listed levels keep 100. Any other level gets 50, or 0 when it is in group
                       // D; for example, level 4 gives 0 and level 6 gives 50.
                       case 72:
                            switch(m)
                            {
                                case 1: case 2: case 3: case 5: case 7: case 10: case 11: case 12: 
                                case 13: case 16: case 17: case 18: case 20: case 22: case 25: case 26: case 27: case 28:
                                    break;
                                default:
                                    result = (t == scoreD) ? 0f : 50f; 
                                    break;
                            }
                            break;
                      // Listed levels keep 100, and every other level drops to 0.
                      case 80:
                             switch(m)
                             {  case 2: case 3: case 5: case 7: case 10: case 13: case 15: case 17: case 18: case 20: case 22: case 25: case 28: 
                                             break;
                                     default: result=0f;
                             }
                             break;
                      // Level 30 and every group D level (4, 9, 14, 19, 24, 29) drop to 0, while
                      // all others keep 100. Codes 1020 and 1030 below apply the same rule.
                      case 88:
                             switch(m)
                             {  
                                 case 30: result=0f; break; 
                             }
                            switch(t)
                                    {
                                        case scoreD: result= 0f;
                                        break;
                                    }                                   
                                 break;
                      // For codes 96 through 336, and again for 620, 1040, 1310 and 1430, only the
                      // listed levels keep 100 and all others drop to 0.
                      case 96:
                                    switch(m)
                                    {
                                        case 2: case 3: case 5: case 7: case 10: case 11: case 13: case 17: case 18:
                                            case 20: case 22: case 25: case 28: case 26: 
                                                break; 
                                        default: result=0f;
                                    }

                             break;
                      case 104:
                                     switch(m)
                                    {
                                            case 2: case  3: case 5: case 6: case 10: case  11: case 12: case 17: case 18: 
                                            case 20: case 21: case 25: case 26: case 27:
                                                    break;
                                             default:
                                                 result=0f; 
                                                 break;

                                    }

                             break;
                      case 136:
                                     switch(m)
                                     {
                                        case 2: case 3: case 5: case 7: case 10: case 11: case 13: case 17: case 18:
                                        case 20: case 22: case 25: case 26: case 28: 
                                        break;
                                        default: result=0f;
                                     }
                             break;
                      case 272:
                                    switch(m) 
                                    {

                                            case 2: case 3: case 5: case 6: case 10: case 11: case 12: case 17: 
                                                case 18: case 20: case 21: case 25: case 26: case 27: 

                                                break;
                                    default:
                                    result=0f; 
                                            }
                                     break;
                      case 328:
                                    switch(m)
                                    {
                                                    case 2: case 3: case 5: case 7: case 10: case  11: case 13: case 15: case 17: case 18: case 20: case 22: case 25:  case 26: case 28: case 30:
                                                        break;
                                                 default:
                                                     result=0f; 
                                                     break;

                                    }
                             break;
                      case 336:
                                     switch(m)
                                    {
                                        case 2: case 3: case 5: case 7: case 10: case  11: case 13: case 17: case 18: case 20: case 22: case 25:  case 26: case 28:
                                                break;
                                        default:
                                            result=0f; 
                                            break;                                   
                                    }
                        break;
                    // Only group D levels drop to 0.
                    case 610:
                    switch(t)
                    {
                            case scoreD:
                                    result  =0f;
                                    break;
                    }
                    break;
                    case 620:
                    switch(m)
                    {
                        case 1: case 2: case 3: case 5: case 7: case 10: case 11: case 13: case 15: case 16: case 17: case 18: case 20: case 22: case 25: case 26: case 28: 
                            break;
                        default:
                            result = 0f;
                            break;
                    }
                    break;
                    // Only groups A and E keep 100.
                    case 710:
                    switch(t)
                    {
                        case scoreA:
                        case scoreE:
                            break;
                        default:
                            result=0f;
                    }
                    break;
                    // Groups A, C and E keep 100, while B, D and an unmapped level drop to 0.
                    case 720:
                    switch(t)
                    {
                            case scoreA: 
                            case scoreC:                                    
                            case scoreE:
                                    break;
                            default:
                                   result = 0f;
                                   break;
                        }
                        break;
                    case 1020:
                    case 1030:
                            switch(m)
                            {
                                case 30: result=0f; break;
                            }
                            switch(t)
                            {
                                case scoreD: result=0f; break; 
                            }
                            break;
                    case 1040:
                            switch(m)
                            {
                        	case 2: case 3: case 5: case 6: case 7: case 8: case 10: case 11: case 12: case 13: case 15: case 17: case 18: case 20: case 21: case 22: case 23: case 25: case 26: case 27: case 28: 
                                            break;
                                    default: result=0f;
                            }
                            break;
                    case 1310:
                            switch(m)
                            {
                                case 1: case 2: case 3: case 5: case 7: case 10: case 11: case 13: case 16: case 17: case 18: case 20: case 22: case 25: case 26: case 28:
                                    break;
                                default: result=0f;
                            }
                            break;
                    // Never 0: levels 8, 12, 23 and 27 keep 100, and all others, including levels
                    // outside 1 to 30, get 50.
                    case 1420:
                            switch(m)
                            {
                                case 8: case 12: case 23: case 27: break;
                                default: result=50f;
                            }
                            break;
                    case 1430:
                            switch(m)
                            {
                                case 2: case 3: case 5: case 7: case 10: case 11: case 13: case 17: case 18: case 20: case 22: case 25:  case 26: case 28:
                                        break;
                                 default:
                                    result=0f; 
                                    break;

                            }
                      break;
                    }
                        return result;
            }
   
    
    
    }
