/*
 * Builds a divisional table with 16 rows and 11 columns. Cell [d][c] is the value
 * LunarCalendar.monthFromLongitude returns for one longitude at division d + 1, padded to two
 * characters. Row 16 counts the odd values in each column. The constructor also lists the labels
 * of every index from 1 to 11 that sameMonthFlags marks, producing vargottamNote. Headers come
 * from planetNames and rowLabels, both looked up in AppState.labelTable.
 */
package com.galnoto.astrologytools.clickastro;

import app.almanac.LunarCalendar;
import app.util.Almanac;

public final class ShodasaTable
{
	public String title;
	/**
	 * Entry 0 is blank, and planetNames[c + 1] names table column c: SPlan[10] for column 0,
	 * SPlan[1..9] for columns 1 to 9, and SPlan[11] for column 10.
	 */
	public String[] planetNames=new String[12];
	/**
	 * Labels 0 to 15 go with the 16 division rows, and label 16 goes with the odd-count row.
	 */
	public String[] rowLabels=new String[17];
	public  String [][] table=new String [17][11] ;
	public String vargottamNote ;
	private LunarCalendar divisionCalc;
	private Almanac resources;
	
	public ShodasaTable ( )
	{
		resources=new Almanac();
		
		title=Almanac.lookupLabel(AppState.labelTable, "rShodasaTable");
		planetNames[0]="";
		planetNames[1] =Almanac.lookupLabel(AppState.labelTable, "SPlan[10]");
		
		for (int i=1;i<=9;i++)
		{
				planetNames[i+1] =Almanac.lookupLabel(AppState.labelTable, "SPlan["+i+"]");
		};
		
		planetNames[11]=Almanac.lookupLabel(AppState.labelTable, "SPlan[11]");
		
		divisionCalc=new LunarCalendar();
		
		rowLabels[0]=Almanac.lookupLabel(AppState.labelTable, "rRasi");
		rowLabels[1]=Almanac.lookupLabel(AppState.labelTable, "rHora");
		rowLabels[2]=Almanac.lookupLabel(AppState.labelTable, "rDrekkana");
		rowLabels[3]=Almanac.lookupLabel(AppState.labelTable, "rChathur");
		rowLabels[4]=Almanac.lookupLabel(AppState.labelTable, "rSaptamsa");
		rowLabels[5]=Almanac.lookupLabel(AppState.labelTable, "rNavamsa");
		rowLabels[6]=Almanac.lookupLabel(AppState.labelTable, "rDasamsa");
		rowLabels[7]=Almanac.lookupLabel(AppState.labelTable, "rDwadasamsa");
		rowLabels[8]=Almanac.lookupLabel(AppState.labelTable, "rShodasamsa");
		rowLabels[9]=Almanac.lookupLabel(AppState.labelTable, "rVimsamsa");
		rowLabels[10]=Almanac.lookupLabel(AppState.labelTable, "rChathurvimsamsa");
		rowLabels[11]=Almanac.lookupLabel(AppState.labelTable, "rBhamsa");
		rowLabels[12]=Almanac.lookupLabel(AppState.labelTable, "rTrimsamsa");
		rowLabels[13]=Almanac.lookupLabel(AppState.labelTable, "rKhavedamsa");
		rowLabels[14]=Almanac.lookupLabel(AppState.labelTable, "rAkshavedamsa");
		rowLabels[15]=Almanac.lookupLabel(AppState.labelTable, "rShashtiamsa");
		rowLabels[16]=Almanac.lookupLabel(AppState.labelTable, "rOjarasi");
		
		// odd_cnt[c] counts the odd values in column c over the 16 division rows.
		int odd_cnt[]=new int [11];
		for (int r=0;r<=10;r++)
		{
			odd_cnt[r]=0;
		}
		
		// d runs from 0 to 15, so monthFromLongitude receives divisions 1 to 16.
		for (int d=0;d<16;d++)
			{
				int rasi = LunarCalendar.monthFromLongitude(AppUtils.longitudes[10], d+1);
				table[d][0]= Almanac.padLeft(String.valueOf(rasi),2);
				
				// Only odd values count; for example, 3 adds one and 4 adds nothing.
				if (rasi % 2 != 0)
				{
					odd_cnt[0]++;
				}
				
				int hora = LunarCalendar.monthFromLongitude(AppUtils.longitudes[1], d+1);
				// The leading "" turns the int into a String before padLeft.
				table[d][1]=""+Almanac.padLeft(""+hora,2);
					
				if (hora % 2 != 0)
				{
					odd_cnt[1]++;
				}
				
				int drekkana = LunarCalendar.monthFromLongitude(AppUtils.longitudes[2], d+1);
				table[d][2]=""+Almanac.padLeft(""+drekkana,2);
					
				if (drekkana % 2 != 0)
				{
					odd_cnt[2]++;
				}

				int chathurthamsa = LunarCalendar.monthFromLongitude(AppUtils.longitudes[3], d+1);
				table[d][3]=""+Almanac.padLeft(""+chathurthamsa,2);
					
				if (chathurthamsa % 2 != 0)
				{
					odd_cnt[3]++;
				}

				int saptamsa = LunarCalendar.monthFromLongitude(AppUtils.longitudes[4], d+1);
				table[d][4]=""+Almanac.padLeft(""+saptamsa,2);
					
				if (saptamsa % 2 != 0)
				{
					odd_cnt[4]++;
				}
	
				int navamsa = LunarCalendar.monthFromLongitude(AppUtils.longitudes[5], d+1);
				table[d][5]=""+Almanac.padLeft(""+navamsa,2);
					
				if (navamsa % 2 != 0)
				{
					odd_cnt[5]++;
				}

				int dasamsa = LunarCalendar.monthFromLongitude(AppUtils.longitudes[6], d+1);
				table[d][6]=""+Almanac.padLeft(""+dasamsa,2);
					
				if (dasamsa % 2 != 0)
				{
					odd_cnt[6]++;
				}
				
				int dwadasamsa = LunarCalendar.monthFromLongitude(AppUtils.longitudes[7], d+1);
				table[d][7]=""+Almanac.padLeft(""+dwadasamsa,2);
					
				if (dwadasamsa % 2 != 0)
				{
					odd_cnt[7]++;
				}
				
				int shodasamsa = LunarCalendar.monthFromLongitude(AppUtils.longitudes[8], d+1);
				table[d][8]=""+Almanac.padLeft(""+shodasamsa,2);
					
				if (shodasamsa % 2 != 0)
				{
					odd_cnt[8]++;
				}
				
				int vimsamsa = LunarCalendar.monthFromLongitude(AppUtils.longitudes[9], d+1);
				table[d][9]=""+Almanac.padLeft(""+vimsamsa,2);
					
				if (vimsamsa % 2 != 0)
				{
					odd_cnt[9]++;
				}
				
				// Column 10 uses longitudes[11] because index 10 already fills column 0.
				int bhamsa = LunarCalendar.monthFromLongitude(AppUtils.longitudes[11], d+1);
				table[d][10]=""+Almanac.padLeft(""+bhamsa,2);
					
				if (bhamsa % 2 != 0)
				{
					odd_cnt[10]++;
				}

			}
		
		// The last row holds each column's odd count, padded the same way as the other cells.
		for (int r=0;r<=10;r++)
		{
			table[16][r]=Almanac.padLeft(""+odd_cnt[r],2);
		}
		
		String s="";

		for (int m=1; m<=11; m++)
		{
			// sameMonthFlags is called anew on each pass, and only indices 1 to 11 are checked.
			// The names use Planet keys rather than the SPlan keys used for the headers.
			if (LunarCalendar.sameMonthFlags(AppUtils.longitudes)[m])
			{
				s+=Almanac.lookupLabel(AppState.labelTable, "Planet["+m+"]");
				s+=" ,";
			}
			
		}
		if (!s.equals(""))
		{
			// Only the final comma is dropped. With A and B marked, "A ,B ," becomes "A ,B ", so a
			// space comes before the rVargottam label.
			s=s.substring(0, s.length()-1);
			// When nothing is marked, vargottamNote stays null.
			vargottamNote=s +Almanac.lookupLabel(AppState.labelTable, "rVargottam");
		}
	}
}
