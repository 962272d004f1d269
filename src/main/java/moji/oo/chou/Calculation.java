/*
 * Picks a square cell size for laying out a count of characters inside a width-by-height area.
 * calc2 maps the count to a fixed list of candidate grids, each given as cells along the longer
 * side and cells along the shorter side, and scores each grid with calc1, which returns the
 * largest square cell that fits it. calc0 keeps the best score and shrinks it by two percent. All
 * three methods are static and keep no state, so they can be called in any order.
 */
package moji.oo.chou;

public class Calculation
{

	/**
	 * Returns the largest calc2 candidate times 0.98, cast to int. Example: 3 characters on an 800
	 * by 600 area score 266 for the 3×1 grid and 300 for 2×2, so the method returns 294. The 2×2
	 * grid wins even though it leaves a cell empty, because the score is the cell size and not how
	 * full the grid is. A count of 0, or a zero width or height, leaves every slot at 0 and gives
	 * 0.
	 */
	public static int calc0(int inlength, int width, int height)
	{
		// Every branch of calc2 writes slot 0, so it is a valid starting value and the loop can
		// begin at index 1.
		int max=calc2(inlength, width, height)[0];
		// calc2 is evaluated again on every loop test and every read; it depends only on its
		// arguments, so each call gives an equal array of length 15 and the loop covers indices 1
		// to 14.
		for(int i=1;i<(calc2(inlength, width, height)).length;i++)
		{
			// Unwritten slots hold 0; with non-negative width and height calc1 never returns less
			// than 0, so these slots cannot displace a filled candidate, and the position of a
			// grid in the array plays no part.
			max=Math.max(max,calc2(inlength, width, height)[i]);
		}
		// The cast truncates toward zero after the double multiply: a best cell of 10 gives 9.8
		// and returns 9, one of 300 returns 294, and 0 stays 0.
		return (int)(max*0.98);// keep a small margin
	}
	
	// cell size when the area is split into a divisor1 by divisor2 grid
	public static int calc1(int divisor1,int divisor2,int width, int height)
	{
		// Each term divides both sides by the same positive divisor, so the max term equals the
		// longer side over divisor1 and the min term the shorter side over divisor2. Thus divisor1
		// cells run along whichever side is longer and divisor2 along the other, and the cell is
		// the smaller of the two fits. Example: 800 by 600 with 4 and 2 gives min(200, 300) = 200,
		// and 600 by 800 gives the same 200. A zero width or height yields 0; every call here
		// passes divisors of at least 1.
		return Math.min(Math.max(width/divisor1, height/divisor1), Math.min(width/divisor2, height/divisor2));
	}
	
	// candidate cell sizes for the grid layouts tried for inlength characters
	public static int[] calc2(int inlength, int width, int height)
	{
		// Fifteen slots match the longest list any branch writes, ending at s[14]; a branch that
		// wrote s[15] would throw ArrayIndexOutOfBoundsException. Slots a branch leaves alone keep
		// Java's default 0, and calc0 scans all fifteen, so the order of grids inside a branch
		// does not change the result.
		int[] s = new int[15];
		
		// The tests run top to bottom, so each range test such as inlength<=54 only sees counts
		// above the range before it. A negative count matches none of the equality tests and is
		// caught by the inlength<=54 branch.
		if(inlength==0)
		{
			// Only restates the default 0, so an empty count leaves every slot at 0.
			s[0]=0;
		}
		else if(inlength==1)
		{
			// A single 1×1 grid: the cell is the shorter side, so 800 by 600 gives 600.
			s[0]=calc1(1, 1, width, height); 
		}
		else if(inlength==2) 
		{
			// The 2×1 grid on 800 by 600 scores min(800/2, 600) = 400.
			s[0]=calc1(2, 1, width, height);
		}
		else if(inlength==3) 
		{
			// On a long strip such as 1000 by 100 the row wins: 3×1 scores min(333, 100) = 100,
			// while 2×2 only reaches min(500, 50) = 50.
			s[0]=calc1(3, 1, width, height);
			s[1]=calc1(2, 2, width, height);
		}
		else if(inlength==4) 
		{
			// The grids 4×1, 3×2 and 2×2 hold 4, 6 and 4 cells; on 800 by 600 they score 200, 266
			// and 300, so the square grid wins.
			s[0]=calc1(4, 1, width, height);
			s[1]=calc1(3, 2, width, height);
			s[2]=calc1(2, 2, width, height);
		}
		else if(inlength==5) 
		{
			// On 800 by 600 these score 160, 200 and 266, so the 3×2 grid wins while leaving one
			// of its six cells empty.
			s[0]=calc1(5, 1, width, height);
			s[1]=calc1(4, 2, width, height);
			s[2]=calc1(3, 2, width, height);
		}
		else if(inlength==6) 
		{
			s[0]=calc1(6, 1, width, height);
			s[1]=calc1(5, 2, width, height);
			s[2]=calc1(4, 2, width, height);
			s[3]=calc1(3, 2, width, height);
		}
		else if(inlength==7) 
		{
			// 3×3 first appears here; on a 600 by 600 area it scores 200, against 150 for 4×2 and
			// 85 for 7×1.
			s[0]=calc1(7, 1, width, height);
			s[1]=calc1(6, 2, width, height);
			s[2]=calc1(5, 2, width, height);
			s[3]=calc1(4, 2, width, height);
			s[4]=calc1(3, 3, width, height);
		}
		else if(inlength==8) 
		{
			s[0]=calc1(8, 1, width, height);
			s[1]=calc1(7, 2, width, height);
			s[2]=calc1(9, 2, width, height);
			s[3]=calc1(5, 2, width, height);
			s[4]=calc1(4, 2, width, height);
			s[5]=calc1(3, 3, width, height);
		}
		else if(inlength==9) 
		{
			s[0]=calc1(9, 1, width, height);
			s[1]=calc1(8, 2, width, height);
			s[2]=calc1(7, 2, width, height);
			s[3]=calc1(6, 2, width, height);
			s[4]=calc1(5, 2, width, height);
			s[5]=calc1(4, 3, width, height);
			s[6]=calc1(3, 3, width, height);
		}
		else if(inlength==10) 
		{
			// On a 1000 by 100 strip the single row 10×1 scores min(100, 100) = 100, while 5×2
			// reaches only min(200, 50) = 50 and 4×3 only 33, so the row wins and calc0 returns
			// 98.
			s[0]=calc1(10, 1, width, height);
			s[1]=calc1(9, 2, width, height);
			s[2]=calc1(8, 2, width, height);
			s[3]=calc1(7, 2, width, height);
			s[4]=calc1(6, 2, width, height);
			s[5]=calc1(5, 2, width, height);
			s[6]=calc1(4, 3, width, height);
		}
		else if(inlength==11) 
		{
			s[0]=calc1(11, 1, width, height);
			s[1]=calc1(10, 2, width, height);
			s[2]=calc1(9, 2, width, height);
			s[3]=calc1(8, 2, width, height);
			s[4]=calc1(7, 2, width, height);
			s[5]=calc1(6, 2, width, height);
			s[6]=calc1(5, 3, width, height);
			s[7]=calc1(4, 3, width, height);
		}
		else if(inlength==12) 
		{
			s[0]=calc1(12, 1, width, height);
			s[1]=calc1(11, 2, width, height);
			s[2]=calc1(10, 2, width, height);
			s[3]=calc1(9, 2, width, height);
			s[4]=calc1(8, 2, width, height);
			s[5]=calc1(7, 2, width, height);
			s[6]=calc1(6, 2, width, height);
			s[7]=calc1(5, 3, width, height);
			s[8]=calc1(4, 3, width, height);
		}
		else if(inlength==13) 
		{
			s[0]=calc1(13, 1, width, height);
			s[1]=calc1(12, 2, width, height);
			s[2]=calc1(11, 2, width, height);
			s[3]=calc1(10, 2, width, height);
			s[4]=calc1(9, 2, width, height);
			s[5]=calc1(8, 2, width, height);
			s[6]=calc1(7, 2, width, height);
			s[7]=calc1(6, 3, width, height);
			s[8]=calc1(5, 3, width, height);
			// 4×4 holds 16 cells for 13 characters; on a 600 by 600 area it scores 150, ahead of
			// 120 for 5×3.
			s[9]=calc1(4, 4, width, height);
		}
		else if(inlength==14) 
		{
			s[0]=calc1(14, 1, width, height);
			s[1]=calc1(13, 2, width, height);
			s[2]=calc1(12, 2, width, height);
			s[3]=calc1(11, 2, width, height);
			s[4]=calc1(10, 2, width, height);
			s[5]=calc1(9, 2, width, height);
			s[6]=calc1(8, 2, width, height);
			s[7]=calc1(7, 2, width, height);
			s[8]=calc1(6, 3, width, height);
			s[9]=calc1(5, 3, width, height);
			s[10]=calc1(4, 4, width, height);
		}
		else if(inlength==15) 
		{
			// 5×3 holds exactly 15 cells and 4×4 holds 16, so both fit the count with no overflow.
			s[0]=calc1(15, 1, width, height);
			s[1]=calc1(14, 2, width, height);
			s[2]=calc1(13, 2, width, height);
			s[3]=calc1(12, 2, width, height);
			s[4]=calc1(11, 2, width, height);
			s[5]=calc1(10, 2, width, height);
			s[6]=calc1(9, 2, width, height);
			s[7]=calc1(8, 2, width, height);
			s[8]=calc1(7, 3, width, height);
			s[9]=calc1(6, 3, width, height);
			s[10]=calc1(5, 3, width, height);
			s[11]=calc1(4, 4, width, height);
		}
		else if(inlength==16) 
		{
			s[0]=calc1(16, 1, width, height);
			s[1]=calc1(15, 2, width, height);
			s[2]=calc1(14, 2, width, height);
			s[3]=calc1(13, 2, width, height);
			s[4]=calc1(12, 2, width, height);
			s[5]=calc1(11, 2, width, height);
			s[6]=calc1(10, 2, width, height);
			s[7]=calc1(9, 2, width, height);
			s[8]=calc1(8, 2, width, height);
			s[9]=calc1(7, 3, width, height);
			s[10]=calc1(6, 3, width, height);
			s[11]=calc1(5, 4, width, height);
			s[12]=calc1(4, 4, width, height);
		}
		else if(inlength==17) 
		{
			s[0]=calc1(17, 1, width, height);
			s[1]=calc1(16, 2, width, height);
			s[2]=calc1(15, 2, width, height);
			s[3]=calc1(14, 2, width, height);
			s[4]=calc1(13, 2, width, height);
			s[5]=calc1(12, 2, width, height);
			s[6]=calc1(11, 2, width, height);
			s[7]=calc1(10, 2, width, height);
			s[8]=calc1(9, 2, width, height);
			s[9]=calc1(8, 3, width, height);
			s[10]=calc1(7, 3, width, height);
			s[11]=calc1(6, 3, width, height);
			s[12]=calc1(5, 4, width, height);
		}
		else if(inlength==18) 
		{
			s[0]=calc1(18, 1, width, height);
			s[1]=calc1(17, 2, width, height);
			s[2]=calc1(16, 2, width, height);
			s[3]=calc1(15, 2, width, height);
			s[4]=calc1(14, 2, width, height);
			s[5]=calc1(13, 2, width, height);
			s[6]=calc1(12, 2, width, height);
			s[7]=calc1(11, 2, width, height);
			s[8]=calc1(10, 2, width, height);
			s[9]=calc1(9, 2, width, height);
			s[10]=calc1(8, 3, width, height);
			s[11]=calc1(7, 3, width, height);
			s[12]=calc1(6, 3, width, height);
			s[13]=calc1(5, 4, width, height);
		}
		else if(inlength==19) 
		{
			// All fifteen slots are written here, from 19×1 down to 5×4.
			s[0]=calc1(19, 1, width, height);
			s[1]=calc1(18, 2, width, height);
			s[2]=calc1(17, 2, width, height);
			s[3]=calc1(16, 2, width, height);
			s[4]=calc1(15, 2, width, height);
			s[5]=calc1(14, 2, width, height);
			s[6]=calc1(13, 2, width, height);
			s[7]=calc1(12, 2, width, height);
			s[8]=calc1(11, 2, width, height);
			s[9]=calc1(10, 2, width, height);
			s[10]=calc1(9, 3, width, height);
			s[11]=calc1(8, 3, width, height);
			s[12]=calc1(7, 3, width, height);
			s[13]=calc1(6, 4, width, height);
			s[14]=calc1(5, 4, width, height);
		}
		else if(inlength==20) 
		{
			// From 20 on no candidate has 1 along the shorter side, so a single row is never
			// scored. On a 1000 by 100 strip the best here is min(1000/10, 100/2) = 50 from 10×2,
			// while 19 characters on the same strip still get 1000/19 = 52 from 19×1.
			s[0]=calc1(19, 2, width, height);
			s[1]=calc1(18, 2, width, height);
			s[2]=calc1(17, 2, width, height);
			s[3]=calc1(16, 2, width, height);
			s[4]=calc1(15, 2, width, height);
			s[5]=calc1(14, 2, width, height);
			s[6]=calc1(13, 2, width, height);
			s[7]=calc1(12, 2, width, height);
			s[8]=calc1(11, 2, width, height);
			s[9]=calc1(10, 2, width, height);
			s[10]=calc1(9, 3, width, height);
			s[11]=calc1(8, 3, width, height);
			s[12]=calc1(7, 3, width, height);
			s[13]=calc1(6, 4, width, height);
			s[14]=calc1(5, 4, width, height);
		}
		else if(inlength==21) 
		{
			// 5×5 appears here, holding 25 cells for 21 characters.
			s[0]=calc1(19, 2, width, height);
			s[1]=calc1(18, 2, width, height);
			s[2]=calc1(17, 2, width, height);
			s[3]=calc1(16, 2, width, height);
			s[4]=calc1(15, 2, width, height);
			s[5]=calc1(14, 2, width, height);
			s[6]=calc1(13, 2, width, height);
			s[7]=calc1(12, 2, width, height);
			s[8]=calc1(11, 2, width, height);
			s[9]=calc1(10, 3, width, height);
			s[10]=calc1(9, 3, width, height);
			s[11]=calc1(8, 3, width, height);
			s[12]=calc1(7, 3, width, height);
			s[13]=calc1(6, 4, width, height);
			s[14]=calc1(5, 5, width, height);
		}
		else if(inlength==22) 
		{
			s[0]=calc1(19, 2, width, height);
			s[1]=calc1(18, 2, width, height);
			s[2]=calc1(17, 2, width, height);
			s[3]=calc1(16, 2, width, height);
			s[4]=calc1(15, 2, width, height);
			s[5]=calc1(14, 2, width, height);
			s[6]=calc1(13, 2, width, height);
			s[7]=calc1(12, 2, width, height);
			s[8]=calc1(11, 2, width, height);
			s[9]=calc1(10, 3, width, height);
			s[10]=calc1(9, 3, width, height);
			s[11]=calc1(8, 3, width, height);
			s[12]=calc1(7, 4, width, height);
			s[13]=calc1(6, 4, width, height);
			s[14]=calc1(5, 5, width, height);
		}
		else if(inlength==23) 
		{
			s[0]=calc1(19, 2, width, height);
			s[1]=calc1(18, 2, width, height);
			s[2]=calc1(17, 2, width, height);
			s[3]=calc1(16, 2, width, height);
			s[4]=calc1(15, 2, width, height);
			s[5]=calc1(14, 2, width, height);
			s[6]=calc1(13, 2, width, height);
			s[7]=calc1(12, 2, width, height);
			s[8]=calc1(11, 3, width, height);
			s[9]=calc1(10, 3, width, height);
			s[10]=calc1(9, 3, width, height);
			s[11]=calc1(8, 3, width, height);
			s[12]=calc1(7, 4, width, height);
			s[13]=calc1(6, 4, width, height);
			s[14]=calc1(5, 5, width, height);
		}
		else if(inlength==24) 
		{
			// Same fifteen grids as the branch for 23, so 23 and 24 characters always get the same
			// size.
			s[0]=calc1(19, 2, width, height);
			s[1]=calc1(18, 2, width, height);
			s[2]=calc1(17, 2, width, height);
			s[3]=calc1(16, 2, width, height);
			s[4]=calc1(15, 2, width, height);
			s[5]=calc1(14, 2, width, height);
			s[6]=calc1(13, 2, width, height);
			s[7]=calc1(12, 2, width, height);
			s[8]=calc1(11, 3, width, height);
			s[9]=calc1(10, 3, width, height);
			s[10]=calc1(9, 3, width, height);
			s[11]=calc1(8, 3, width, height);
			s[12]=calc1(7, 4, width, height);
			s[13]=calc1(6, 4, width, height);
			s[14]=calc1(5, 5, width, height);
		}
		else if(inlength==25) 
		{
			s[0]=calc1(19, 2, width, height);
			s[1]=calc1(18, 2, width, height);
			s[2]=calc1(17, 2, width, height);
			s[3]=calc1(16, 2, width, height);
			s[4]=calc1(15, 2, width, height);
			s[5]=calc1(14, 2, width, height);
			s[6]=calc1(13, 2, width, height);
			s[7]=calc1(12, 3, width, height);
			s[8]=calc1(11, 3, width, height);
			s[9]=calc1(10, 3, width, height);
			s[10]=calc1(9, 3, width, height);
			s[11]=calc1(8, 4, width, height);
			s[12]=calc1(7, 4, width, height);
			s[13]=calc1(6, 5, width, height);
			s[14]=calc1(5, 5, width, height);
		}
		else if(inlength==26) 
		{
			// From 26 the longest grid grows from 19×2 to 20×2, so the first slot holds 40 cells.
			s[0]=calc1(20, 2, width, height);
			s[1]=calc1(19, 2, width, height);
			s[2]=calc1(18, 2, width, height);
			s[3]=calc1(17, 2, width, height);
			s[4]=calc1(16, 2, width, height);
			s[5]=calc1(15, 2, width, height);
			s[6]=calc1(14, 2, width, height);
			s[7]=calc1(13, 2, width, height);
			s[8]=calc1(12, 3, width, height);
			s[9]=calc1(11, 3, width, height);
			s[10]=calc1(10, 3, width, height);
			s[11]=calc1(9, 3, width, height);
			s[12]=calc1(8, 4, width, height);
			s[13]=calc1(7, 4, width, height);
			s[14]=calc1(6, 5, width, height);
		}
		else if(inlength==27) 
		{
			s[0]=calc1(20, 2, width, height);
			s[1]=calc1(19, 2, width, height);
			s[2]=calc1(18, 2, width, height);
			s[3]=calc1(17, 2, width, height);
			s[4]=calc1(16, 2, width, height);
			s[5]=calc1(15, 2, width, height);
			s[6]=calc1(14, 2, width, height);
			s[7]=calc1(13, 3, width, height);
			s[8]=calc1(12, 3, width, height);
			s[9]=calc1(11, 3, width, height);
			s[10]=calc1(10, 3, width, height);
			s[11]=calc1(9, 3, width, height);
			s[12]=calc1(8, 4, width, height);
			s[13]=calc1(7, 4, width, height);
			s[14]=calc1(6, 5, width, height);
		}
		else if(inlength==28) 
		{
			s[0]=calc1(20, 2, width, height);
			s[1]=calc1(19, 2, width, height);
			s[2]=calc1(18, 2, width, height);
			s[3]=calc1(17, 2, width, height);
			s[4]=calc1(16, 2, width, height);
			s[5]=calc1(15, 2, width, height);
			s[6]=calc1(14, 2, width, height);
			s[7]=calc1(13, 3, width, height);
			s[8]=calc1(12, 3, width, height);
			s[9]=calc1(11, 3, width, height);
			s[10]=calc1(10, 3, width, height);
			s[11]=calc1(9, 4, width, height);
			s[12]=calc1(8, 4, width, height);
			s[13]=calc1(7, 4, width, height);
			s[14]=calc1(6, 5, width, height);
		}
		else if(inlength==29) 
		{
			s[0]=calc1(20, 2, width, height);
			s[1]=calc1(19, 2, width, height);
			s[2]=calc1(18, 2, width, height);
			s[3]=calc1(17, 2, width, height);
			s[4]=calc1(16, 2, width, height);
			s[5]=calc1(15, 2, width, height);
			s[6]=calc1(14, 3, width, height);
			s[7]=calc1(13, 3, width, height);
			s[8]=calc1(12, 3, width, height);
			s[9]=calc1(11, 3, width, height);
			s[10]=calc1(10, 3, width, height);
			s[11]=calc1(9, 4, width, height);
			s[12]=calc1(8, 4, width, height);
			s[13]=calc1(7, 5, width, height);
			s[14]=calc1(6, 5, width, height);
		}
		else if(inlength==30) 
		{
			// Same grids as the branch for 29, so 29 and 30 share a size.
			s[0]=calc1(20, 2, width, height);
			s[1]=calc1(19, 2, width, height);
			s[2]=calc1(18, 2, width, height);
			s[3]=calc1(17, 2, width, height);
			s[4]=calc1(16, 2, width, height);
			s[5]=calc1(15, 2, width, height);
			s[6]=calc1(14, 3, width, height);
			s[7]=calc1(13, 3, width, height);
			s[8]=calc1(12, 3, width, height);
			s[9]=calc1(11, 3, width, height);
			s[10]=calc1(10, 3, width, height);
			s[11]=calc1(9, 4, width, height);
			s[12]=calc1(8, 4, width, height);
			s[13]=calc1(7, 5, width, height);
			s[14]=calc1(6, 5, width, height);
		}
		else if(inlength==31) 
		{
			s[0]=calc1(20, 2, width, height);
			s[1]=calc1(19, 2, width, height);
			s[2]=calc1(18, 2, width, height);
			s[3]=calc1(17, 2, width, height);
			s[4]=calc1(16, 2, width, height);
			s[5]=calc1(15, 3, width, height);
			s[6]=calc1(14, 3, width, height);
			s[7]=calc1(13, 3, width, height);
			s[8]=calc1(12, 3, width, height);
			s[9]=calc1(11, 3, width, height);
			s[10]=calc1(10, 4, width, height);
			s[11]=calc1(9, 4, width, height);
			s[12]=calc1(8, 4, width, height);
			s[13]=calc1(7, 5, width, height);
			s[14]=calc1(6, 6, width, height);
		}
		else if(inlength==32) 
		{
			// Same grids as the branch for 31, so 31 and 32 share a size.
			s[0]=calc1(20, 2, width, height);
			s[1]=calc1(19, 2, width, height);
			s[2]=calc1(18, 2, width, height);
			s[3]=calc1(17, 2, width, height);
			s[4]=calc1(16, 2, width, height);
			s[5]=calc1(15, 3, width, height);
			s[6]=calc1(14, 3, width, height);
			s[7]=calc1(13, 3, width, height);
			s[8]=calc1(12, 3, width, height);
			s[9]=calc1(11, 3, width, height);
			s[10]=calc1(10, 4, width, height);
			s[11]=calc1(9, 4, width, height);
			s[12]=calc1(8, 4, width, height);
			s[13]=calc1(7, 5, width, height);
			s[14]=calc1(6, 6, width, height);
		}
		else if(inlength==33) 
		{
			s[0]=calc1(20, 2, width, height);
			s[1]=calc1(19, 2, width, height);
			s[2]=calc1(18, 2, width, height);
			s[3]=calc1(17, 2, width, height);
			s[4]=calc1(16, 3, width, height);
			s[5]=calc1(15, 3, width, height);
			s[6]=calc1(14, 3, width, height);
			s[7]=calc1(13, 3, width, height);
			s[8]=calc1(12, 3, width, height);
			s[9]=calc1(11, 3, width, height);
			s[10]=calc1(10, 4, width, height);
			s[11]=calc1(9, 4, width, height);
			s[12]=calc1(8, 5, width, height);
			s[13]=calc1(7, 5, width, height);
			s[14]=calc1(6, 6, width, height);
		}
		else if(inlength==34) 
		{
			s[0]=calc1(20, 2, width, height);
			s[1]=calc1(19, 2, width, height);
			s[2]=calc1(18, 2, width, height);
			s[3]=calc1(17, 2, width, height);
			s[4]=calc1(16, 3, width, height);
			s[5]=calc1(15, 3, width, height);
			s[6]=calc1(14, 3, width, height);
			s[7]=calc1(13, 3, width, height);
			s[8]=calc1(12, 3, width, height);
			s[9]=calc1(11, 4, width, height);
			s[10]=calc1(10, 4, width, height);
			s[11]=calc1(9, 4, width, height);
			s[12]=calc1(8, 5, width, height);
			s[13]=calc1(7, 5, width, height);
			s[14]=calc1(6, 6, width, height);
		}
		else if(inlength==35) 
		{
			s[0]=calc1(20, 2, width, height);
			s[1]=calc1(19, 2, width, height);
			s[2]=calc1(18, 2, width, height);
			s[3]=calc1(17, 3, width, height);
			s[4]=calc1(16, 3, width, height);
			s[5]=calc1(15, 3, width, height);
			s[6]=calc1(14, 3, width, height);
			s[7]=calc1(13, 3, width, height);
			s[8]=calc1(12, 3, width, height);
			s[9]=calc1(11, 4, width, height);
			s[10]=calc1(10, 4, width, height);
			s[11]=calc1(9, 4, width, height);
			s[12]=calc1(8, 5, width, height);
			s[13]=calc1(7, 5, width, height);
			s[14]=calc1(6, 6, width, height);
		}
		else if(inlength==36) 
		{
			s[0]=calc1(20, 2, width, height);
			s[1]=calc1(19, 2, width, height);
			s[2]=calc1(18, 2, width, height);
			s[3]=calc1(17, 3, width, height);
			s[4]=calc1(16, 3, width, height);
			s[5]=calc1(15, 3, width, height);
			s[6]=calc1(14, 3, width, height);
			s[7]=calc1(13, 3, width, height);
			s[8]=calc1(12, 3, width, height);
			s[9]=calc1(11, 4, width, height);
			s[10]=calc1(10, 4, width, height);
			s[11]=calc1(9, 4, width, height);
			s[12]=calc1(8, 5, width, height);
			s[13]=calc1(7, 6, width, height);
			s[14]=calc1(6, 6, width, height);
		}
		else if(inlength==37) 
		{
			// From 37 to 50 no branch writes s[14], so that slot stays 0.
			s[0]=calc1(20, 2, width, height);
			s[1]=calc1(19, 2, width, height);
			s[2]=calc1(18, 3, width, height);
			s[3]=calc1(17, 3, width, height);
			s[4]=calc1(16, 3, width, height);
			s[5]=calc1(15, 3, width, height);
			s[6]=calc1(14, 3, width, height);
			s[7]=calc1(13, 3, width, height);
			s[8]=calc1(12, 4, width, height);
			s[9]=calc1(11, 4, width, height);
			s[10]=calc1(10, 4, width, height);
			s[11]=calc1(9, 5, width, height);
			s[12]=calc1(8, 5, width, height);
			s[13]=calc1(7, 6, width, height);
		}
		else if(inlength==38) 
		{
			s[0]=calc1(20, 2, width, height);
			s[1]=calc1(19, 2, width, height);
			s[2]=calc1(18, 3, width, height);
			s[3]=calc1(17, 3, width, height);
			s[4]=calc1(16, 3, width, height);
			s[5]=calc1(15, 3, width, height);
			s[6]=calc1(14, 3, width, height);
			s[7]=calc1(13, 3, width, height);
			s[8]=calc1(12, 4, width, height);
			s[9]=calc1(11, 4, width, height);
			s[10]=calc1(10, 4, width, height);
			s[11]=calc1(9, 5, width, height);
			s[12]=calc1(8, 5, width, height);
			s[13]=calc1(7, 6, width, height);
		}
		else if(inlength==39) 
		{
			s[0]=calc1(20, 2, width, height);
			s[1]=calc1(19, 3, width, height);
			s[2]=calc1(18, 3, width, height);
			s[3]=calc1(17, 3, width, height);
			s[4]=calc1(16, 3, width, height);
			s[5]=calc1(15, 3, width, height);
			s[6]=calc1(14, 3, width, height);
			s[7]=calc1(13, 3, width, height);
			s[8]=calc1(12, 4, width, height);
			s[9]=calc1(11, 4, width, height);
			s[10]=calc1(10, 4, width, height);
			s[11]=calc1(9, 5, width, height);
			s[12]=calc1(8, 5, width, height);
			s[13]=calc1(7, 6, width, height);
		}
		else if(inlength==40) 
		{
			s[0]=calc1(20, 2, width, height);
			s[1]=calc1(19, 3, width, height);
			s[2]=calc1(18, 3, width, height);
			s[3]=calc1(17, 3, width, height);
			s[4]=calc1(16, 3, width, height);
			s[5]=calc1(15, 3, width, height);
			s[6]=calc1(14, 3, width, height);
			s[7]=calc1(13, 4, width, height);
			s[8]=calc1(12, 4, width, height);
			s[9]=calc1(11, 4, width, height);
			s[10]=calc1(10, 4, width, height);
			s[11]=calc1(9, 5, width, height);
			s[12]=calc1(8, 5, width, height);
			s[13]=calc1(7, 6, width, height);
		}
		else if(inlength==41) 
		{
			// From 41 on every grid has at least 3 cells along the shorter side.
			s[0]=calc1(20, 3, width, height);
			s[1]=calc1(19, 3, width, height);
			s[2]=calc1(18, 3, width, height);
			s[3]=calc1(17, 3, width, height);
			s[4]=calc1(16, 3, width, height);
			s[5]=calc1(15, 3, width, height);
			s[6]=calc1(14, 3, width, height);
			s[7]=calc1(13, 4, width, height);
			s[8]=calc1(12, 4, width, height);
			s[9]=calc1(11, 4, width, height);
			s[10]=calc1(10, 5, width, height);
			s[11]=calc1(9, 5, width, height);
			s[12]=calc1(8, 6, width, height);
			s[13]=calc1(7, 6, width, height);
		}
		else if(inlength==42) 
		{
			s[0]=calc1(20, 3, width, height);
			s[1]=calc1(19, 3, width, height);
			s[2]=calc1(18, 3, width, height);
			s[3]=calc1(17, 3, width, height);
			s[4]=calc1(16, 3, width, height);
			s[5]=calc1(15, 3, width, height);
			s[6]=calc1(14, 3, width, height);
			s[7]=calc1(13, 4, width, height);
			s[8]=calc1(12, 4, width, height);
			s[9]=calc1(11, 4, width, height);
			s[10]=calc1(10, 5, width, height);
			s[11]=calc1(9, 5, width, height);
			s[12]=calc1(8, 6, width, height);
			s[13]=calc1(7, 6, width, height);
		}
		else if(inlength==43) 
		{
			s[0]=calc1(20, 3, width, height);
			s[1]=calc1(19, 3, width, height);
			s[2]=calc1(18, 3, width, height);
			s[3]=calc1(17, 3, width, height);
			s[4]=calc1(16, 3, width, height);
			s[5]=calc1(15, 3, width, height);
			s[6]=calc1(14, 4, width, height);
			s[7]=calc1(13, 4, width, height);
			s[8]=calc1(12, 4, width, height);
			s[9]=calc1(11, 4, width, height);
			s[10]=calc1(10, 5, width, height);
			s[11]=calc1(9, 5, width, height);
			s[12]=calc1(8, 6, width, height);
			s[13]=calc1(7, 7, width, height);
		}
		else if(inlength==44) 
		{
			// Same grids as the branch for 43, so 43 and 44 share a size.
			s[0]=calc1(20, 3, width, height);
			s[1]=calc1(19, 3, width, height);
			s[2]=calc1(18, 3, width, height);
			s[3]=calc1(17, 3, width, height);
			s[4]=calc1(16, 3, width, height);
			s[5]=calc1(15, 3, width, height);
			s[6]=calc1(14, 4, width, height);
			s[7]=calc1(13, 4, width, height);
			s[8]=calc1(12, 4, width, height);
			s[9]=calc1(11, 4, width, height);
			s[10]=calc1(10, 5, width, height);
			s[11]=calc1(9, 5, width, height);
			s[12]=calc1(8, 6, width, height);
			s[13]=calc1(7, 7, width, height);
		}
		else if(inlength==45) 
		{
			s[0]=calc1(20, 3, width, height);
			s[1]=calc1(19, 3, width, height);
			s[2]=calc1(18, 3, width, height);
			s[3]=calc1(17, 3, width, height);
			s[4]=calc1(16, 3, width, height);
			s[5]=calc1(15, 3, width, height);
			s[6]=calc1(14, 4, width, height);
			s[7]=calc1(13, 4, width, height);
			s[8]=calc1(12, 4, width, height);
			s[9]=calc1(11, 5, width, height);
			s[10]=calc1(10, 5, width, height);
			s[11]=calc1(9, 5, width, height);
			s[12]=calc1(8, 6, width, height);
			s[13]=calc1(7, 7, width, height);
		}
		else if(inlength==46) 
		{
			s[0]=calc1(20, 3, width, height);
			s[1]=calc1(19, 3, width, height);
			s[2]=calc1(18, 3, width, height);
			s[3]=calc1(17, 3, width, height);
			s[4]=calc1(16, 3, width, height);
			s[5]=calc1(15, 4, width, height);
			s[6]=calc1(14, 4, width, height);
			s[7]=calc1(13, 4, width, height);
			s[8]=calc1(12, 4, width, height);
			s[9]=calc1(11, 5, width, height);
			s[10]=calc1(10, 5, width, height);
			s[11]=calc1(9, 6, width, height);
			s[12]=calc1(8, 6, width, height);
			s[13]=calc1(7, 7, width, height);
		}
		else if(inlength==47) 
		{
			s[0]=calc1(20, 3, width, height);
			s[1]=calc1(19, 3, width, height);
			s[2]=calc1(18, 3, width, height);
			s[3]=calc1(17, 3, width, height);
			s[4]=calc1(16, 3, width, height);
			s[5]=calc1(15, 4, width, height);
			s[6]=calc1(14, 4, width, height);
			s[7]=calc1(13, 4, width, height);
			s[8]=calc1(12, 4, width, height);
			s[9]=calc1(11, 5, width, height);
			s[10]=calc1(10, 5, width, height);
			s[11]=calc1(9, 6, width, height);
			s[12]=calc1(8, 6, width, height);
			s[13]=calc1(7, 7, width, height);
		}
		else if(inlength==48) 
		{
			// The branches for 46, 47 and 48 list the same grids, so those three counts share a
			// size.
			s[0]=calc1(20, 3, width, height);
			s[1]=calc1(19, 3, width, height);
			s[2]=calc1(18, 3, width, height);
			s[3]=calc1(17, 3, width, height);
			s[4]=calc1(16, 3, width, height);
			s[5]=calc1(15, 4, width, height);
			s[6]=calc1(14, 4, width, height);
			s[7]=calc1(13, 4, width, height);
			s[8]=calc1(12, 4, width, height);
			s[9]=calc1(11, 5, width, height);
			s[10]=calc1(10, 5, width, height);
			s[11]=calc1(9, 6, width, height);
			s[12]=calc1(8, 6, width, height);
			s[13]=calc1(7, 7, width, height);
		}
		else if(inlength==49) 
		{
			s[0]=calc1(20, 3, width, height);
			s[1]=calc1(19, 3, width, height);
			s[2]=calc1(18, 3, width, height);
			s[3]=calc1(17, 3, width, height);
			s[4]=calc1(16, 4, width, height);
			s[5]=calc1(15, 4, width, height);
			s[6]=calc1(14, 4, width, height);
			s[7]=calc1(13, 4, width, height);
			s[8]=calc1(12, 5, width, height);
			s[9]=calc1(11, 5, width, height);
			s[10]=calc1(10, 5, width, height);
			s[11]=calc1(9, 6, width, height);
			s[12]=calc1(8, 7, width, height);
			s[13]=calc1(7, 7, width, height);
		}
		else if(inlength==50) 
		{
			// Thirteen slots are written; 10×5 holds exactly 50 cells and the last, 8×7, holds 56.
			s[0]=calc1(20, 3, width, height);
			s[1]=calc1(19, 3, width, height);
			s[2]=calc1(18, 3, width, height);
			s[3]=calc1(17, 3, width, height);
			s[4]=calc1(16, 4, width, height);
			s[5]=calc1(15, 4, width, height);
			s[6]=calc1(14, 4, width, height);
			s[7]=calc1(13, 4, width, height);
			s[8]=calc1(12, 5, width, height);
			s[9]=calc1(11, 5, width, height);
			s[10]=calc1(10, 5, width, height);
			s[11]=calc1(9, 6, width, height);
			s[12]=calc1(8, 7, width, height);
		}
		else if(inlength==51) 
		{
			// The list drops to seven grids and the long two-row grids go; 17×3 holds exactly 51
			// cells and 13×4 holds 52.
			s[0]=calc1(17, 3, width, height);
			s[1]=calc1(13, 4, width, height);
			s[2]=calc1(12, 5, width, height);
			s[3]=calc1(11, 5, width, height);
			s[4]=calc1(10, 6, width, height);
			s[5]=calc1(9, 6, width, height);
			s[6]=calc1(8, 7, width, height);
		}
		else if(inlength==52) 
		{
			s[0]=calc1(18, 3, width, height);
			s[1]=calc1(13, 4, width, height);
			s[2]=calc1(12, 5, width, height);
			s[3]=calc1(11, 5, width, height);
			s[4]=calc1(10, 6, width, height);
			s[5]=calc1(9, 6, width, height);
			s[6]=calc1(8, 7, width, height);
		}
		else if(inlength<=54) 
		{
			// Reached by 53 and 54 and by any negative count; 18×3 holds exactly 54 cells.
			s[0]=calc1(18, 3, width, height);
			s[1]=calc1(14, 4, width, height);
			s[2]=calc1(12, 5, width, height);
			s[3]=calc1(11, 5, width, height);
			s[4]=calc1(10, 6, width, height);
			s[5]=calc1(9, 6, width, height);
			s[6]=calc1(8, 7, width, height);
		}
		else if(inlength<=56) 
		{
			s[0]=calc1(19, 3, width, height);
			s[1]=calc1(14, 4, width, height);
			s[2]=calc1(12, 5, width, height);
			s[3]=calc1(11, 6, width, height);
			s[4]=calc1(10, 6, width, height);
			s[5]=calc1(9, 7, width, height);
			s[6]=calc1(8, 7, width, height);
		}
		else if(inlength<=60) 
		{
			// 20×3, 15×4 and 12×5 each hold exactly 60 cells and 8×8 holds 64, so any count up to
			// 60 fits each grid here.
			s[0]=calc1(20, 3, width, height);
			s[1]=calc1(15, 4, width, height);
			s[2]=calc1(12, 5, width, height);
			s[3]=calc1(11, 6, width, height);
			s[4]=calc1(10, 6, width, height);
			s[5]=calc1(9, 7, width, height);
			s[6]=calc1(8, 8, width, height);
		}
		else if(inlength<=62) 
		{
			// From 61 on no grid has fewer than 4 cells along the shorter side.
			s[0]=calc1(16, 4, width, height);
			s[1]=calc1(13, 5, width, height);
			s[2]=calc1(12, 6, width, height);
			s[3]=calc1(11, 6, width, height);
			s[4]=calc1(10, 7, width, height);
			s[5]=calc1(9, 7, width, height);
			s[6]=calc1(8, 8, width, height);
		}
		else if(inlength<=64) 
		{
			s[0]=calc1(16, 4, width, height);
			s[1]=calc1(13, 5, width, height);
			s[2]=calc1(12, 6, width, height);
			s[3]=calc1(11, 6, width, height);
			s[4]=calc1(10, 7, width, height);
			s[5]=calc1(9, 8, width, height);
			s[6]=calc1(8, 8, width, height);
		}
		else if(inlength<=66) 
		{
			// The list drops to six grids, leaving s[6] to s[14] at 0.
			s[0]=calc1(17, 4, width, height);
			s[1]=calc1(14, 5, width, height);
			s[2]=calc1(12, 6, width, height);
			s[3]=calc1(11, 6, width, height);
			s[4]=calc1(10, 7, width, height);
			s[5]=calc1(9, 8, width, height);
		}
		else if(inlength<=68) 
		{
			s[0]=calc1(17, 4, width, height);
			s[1]=calc1(14, 5, width, height);
			s[2]=calc1(12, 6, width, height);
			s[3]=calc1(11, 7, width, height);
			s[4]=calc1(10, 7, width, height);
			s[5]=calc1(9, 8, width, height);
		}
		else if(inlength<=70) 
		{
			s[0]=calc1(18, 4, width, height);
			s[1]=calc1(14, 5, width, height);
			s[2]=calc1(12, 6, width, height);
			s[3]=calc1(11, 7, width, height);
			s[4]=calc1(10, 7, width, height);
			s[5]=calc1(9, 8, width, height);
		}
		else if(inlength<=72) 
		{
			s[0]=calc1(18, 4, width, height);
			s[1]=calc1(16, 5, width, height);
			s[2]=calc1(12, 6, width, height);
			s[3]=calc1(11, 7, width, height);
			s[4]=calc1(10, 8, width, height);
			s[5]=calc1(9, 8, width, height);
		}
		else if(inlength<=74) 
		{
			s[0]=calc1(19, 4, width, height);
			s[1]=calc1(16, 5, width, height);
			s[2]=calc1(13, 6, width, height);
			s[3]=calc1(11, 7, width, height);
			s[4]=calc1(10, 8, width, height);
			s[5]=calc1(9, 9, width, height);
		}
		else if(inlength<=76) 
		{
			// Same grids as the branch for 73 and 74, so counts from 73 to 76 all get the same
			// size.
			s[0]=calc1(19, 4, width, height);
			s[1]=calc1(16, 5, width, height);
			s[2]=calc1(13, 6, width, height);
			s[3]=calc1(11, 7, width, height);
			s[4]=calc1(10, 8, width, height);
			s[5]=calc1(9, 9, width, height);
		}
		else if(inlength<=78) 
		{
			s[0]=calc1(20, 4, width, height);
			s[1]=calc1(16, 5, width, height);
			s[2]=calc1(13, 6, width, height);
			s[3]=calc1(12, 7, width, height);
			s[4]=calc1(11, 8, width, height);
			s[5]=calc1(10, 8, width, height);
			s[6]=calc1(9, 9, width, height);
		}
		else if(inlength<=80) 
		{
			s[0]=calc1(20, 4, width, height);
			s[1]=calc1(16, 5, width, height);
			s[2]=calc1(14, 6, width, height);
			s[3]=calc1(12, 7, width, height);
			s[4]=calc1(11, 8, width, height);
			s[5]=calc1(10, 8, width, height);
			s[6]=calc1(9, 9, width, height);
		}
		else if(inlength<=81) 
		{
			s[0]=calc1(21, 4, width, height);
			s[1]=calc1(17, 5, width, height);
			s[2]=calc1(14, 6, width, height);
			s[3]=calc1(12, 7, width, height);
			s[4]=calc1(11, 8, width, height);
			s[5]=calc1(10, 9, width, height);
		}
		else if(inlength<=84) 
		{
			// Same grids as the branch for 81, so 81 to 84 share a size.
			s[0]=calc1(21, 4, width, height);
			s[1]=calc1(17, 5, width, height);
			s[2]=calc1(14, 6, width, height);
			s[3]=calc1(12, 7, width, height);
			s[4]=calc1(11, 8, width, height);
			s[5]=calc1(10, 9, width, height);
		}
		else if(inlength<=88) 
		{
			s[0]=calc1(22, 4, width, height);
			s[1]=calc1(18, 5, width, height);
			s[2]=calc1(15, 6, width, height);
			s[3]=calc1(13, 7, width, height);
			s[4]=calc1(11, 8, width, height);
			s[5]=calc1(10, 9, width, height);
		}
		else if(inlength<=90) 
		{
			// From 89 on the shorter side holds at least 5 cells.
			s[0]=calc1(18, 5, width, height);
			s[1]=calc1(15, 6, width, height);
			s[2]=calc1(13, 7, width, height);
			s[3]=calc1(12, 8, width, height);
			s[4]=calc1(11, 9, width, height);
			s[5]=calc1(10, 9, width, height);
		}
		else if(inlength<=91) 
		{
			s[0]=calc1(19, 5, width, height);
			s[1]=calc1(16, 6, width, height);
			s[2]=calc1(13, 7, width, height);
			s[3]=calc1(12, 8, width, height);
			s[4]=calc1(11, 9, width, height);
			s[5]=calc1(10, 10, width, height);
		}
		else if(inlength<=96) 
		{
			s[0]=calc1(20, 5, width, height);
			s[1]=calc1(16, 6, width, height);
			s[2]=calc1(14, 7, width, height);
			s[3]=calc1(12, 8, width, height);
			s[4]=calc1(11, 9, width, height);
			s[5]=calc1(10, 10, width, height);
		}
		else if(inlength<=98) 
		{
			s[0]=calc1(20, 5, width, height);
			s[1]=calc1(17, 6, width, height);
			s[2]=calc1(14, 7, width, height);
			s[3]=calc1(13, 8, width, height);
			s[4]=calc1(11, 9, width, height);
			s[5]=calc1(10, 10, width, height);
		}
		else if(inlength<=99) 
		{
			s[0]=calc1(20, 5, width, height);
			s[1]=calc1(17, 6, width, height);
			s[2]=calc1(15, 7, width, height);
			s[3]=calc1(13, 8, width, height);
			s[4]=calc1(11, 9, width, height);
			s[5]=calc1(10, 10, width, height);
		}
		else if(inlength<=100) 
		{
			// Example on 1920 by 1080: 20×5 scores min(96, 216) = 96, 17×6 gives 112, 15×7 gives
			// 128, 13×8 gives min(147, 135) = 135, 12×9 gives 120 and 10×10 gives 108, so 13×8
			// wins and calc0 returns 132.
			s[0]=calc1(20, 5, width, height);
			s[1]=calc1(17, 6, width, height);
			s[2]=calc1(15, 7, width, height);
			s[3]=calc1(13, 8, width, height);
			s[4]=calc1(12, 9, width, height);
			s[5]=calc1(10, 10, width, height);
		}
		else if(inlength<=110) 
		{
			// From here each branch covers a band of counts; 22×5 and 11×10 hold exactly 110
			// cells, so 101 characters get the same grids as 110.
			s[0]=calc1(22, 5, width, height);
			s[1]=calc1(19, 6, width, height);
			s[2]=calc1(16, 7, width, height);
			s[3]=calc1(14, 8, width, height);
			s[4]=calc1(13, 9, width, height);
			s[5]=calc1(11, 10, width, height);
		}
		else if(inlength<=120) 
		{
			s[0]=calc1(24, 5, width, height);
			s[1]=calc1(20, 6, width, height);
			s[2]=calc1(18, 7, width, height);
			s[3]=calc1(15, 8, width, height);
			s[4]=calc1(14, 9, width, height);
			s[5]=calc1(12, 10, width, height);
			s[6]=calc1(11, 11, width, height);
		}
		else if(inlength<=130) 
		{
			s[0]=calc1(26, 5, width, height);
			s[1]=calc1(22, 6, width, height);
			s[2]=calc1(19, 7, width, height);
			s[3]=calc1(17, 8, width, height);
			s[4]=calc1(15, 9, width, height);
			s[5]=calc1(13, 10, width, height);
			s[6]=calc1(12, 11, width, height);
		}
		else if(inlength<=140) 
		{
			// From 131 on the shorter side holds at least 6 cells.
			s[0]=calc1(24, 6, width, height);
			s[1]=calc1(20, 7, width, height);
			s[2]=calc1(18, 8, width, height);
			s[3]=calc1(16, 9, width, height);
			s[4]=calc1(14, 10, width, height);
			s[5]=calc1(13, 11, width, height);
			s[6]=calc1(12, 12, width, height);
		}
		else if(inlength<=150) 
		{
			s[0]=calc1(25, 6, width, height);
			s[1]=calc1(22, 7, width, height);
			s[2]=calc1(19, 8, width, height);
			s[3]=calc1(17, 9, width, height);
			s[4]=calc1(15, 10, width, height);
			s[5]=calc1(14, 11, width, height);
			s[6]=calc1(13, 12, width, height);
		}
		else if(inlength<=160) 
		{
			// Eight grids are written; the last, 13×13, holds 169 cells.
			s[0]=calc1(27, 6, width, height);
			s[1]=calc1(23, 7, width, height);
			s[2]=calc1(20, 8, width, height);
			s[3]=calc1(18, 9, width, height);
			s[4]=calc1(16, 10, width, height);
			s[5]=calc1(15, 11, width, height);
			s[6]=calc1(14, 12, width, height);
			s[7]=calc1(13, 13, width, height);
		}
		else if(inlength<=170) 
		{
			s[0]=calc1(29, 6, width, height);
			s[1]=calc1(25, 7, width, height);
			s[2]=calc1(22, 8, width, height);
			s[3]=calc1(19, 9, width, height);
			s[4]=calc1(17, 10, width, height);
			s[5]=calc1(16, 11, width, height);
			s[6]=calc1(15, 12, width, height);
			s[7]=calc1(14, 13, width, height);
		}
		else if(inlength<=180) 
		{
			// From 171 on the shorter side holds at least 7 cells; 20×9, 18×10 and 15×12 each hold
			// exactly 180.
			s[0]=calc1(26, 7, width, height);
			s[1]=calc1(23, 8, width, height);
			s[2]=calc1(20, 9, width, height);
			s[3]=calc1(18, 10, width, height);
			s[4]=calc1(17, 11, width, height);
			s[5]=calc1(15, 12, width, height);
			s[6]=calc1(14, 13, width, height);
		}
		else if(inlength<=190) 
		{
			s[0]=calc1(28, 7, width, height);
			s[1]=calc1(24, 8, width, height);
			s[2]=calc1(22, 9, width, height);
			s[3]=calc1(19, 10, width, height);
			s[4]=calc1(18, 11, width, height);
			s[5]=calc1(16, 12, width, height);
			s[6]=calc1(15, 13, width, height);
			s[7]=calc1(14, 14, width, height);
		}
		else if(inlength<=200) 
		{
			s[0]=calc1(29, 7, width, height);
			s[1]=calc1(25, 8, width, height);
			s[2]=calc1(23, 9, width, height);
			s[3]=calc1(20, 10, width, height);
			s[4]=calc1(19, 11, width, height);
			s[5]=calc1(17, 12, width, height);
			s[6]=calc1(16, 13, width, height);
			s[7]=calc1(15, 14, width, height);
		}
		else if(inlength<=300) 
		{
			// The band widens to a hundred counts; 30×10, 25×12 and 20×15 each hold exactly 300
			// cells, and the shorter side now holds at least 8.
			s[0]=calc1(38, 8, width, height);
			s[1]=calc1(34, 9, width, height);
			s[2]=calc1(30, 10, width, height);
			s[3]=calc1(28, 11, width, height);
			s[4]=calc1(25, 12, width, height);
			s[5]=calc1(24, 13, width, height);
			s[6]=calc1(22, 14, width, height);
			s[7]=calc1(20, 15, width, height);
			s[8]=calc1(19, 16, width, height);
			s[9]=calc1(18, 17, width, height);
		}
		else if(inlength<=400) 
		{
			// 40×10, 25×16 and 20×20 each hold exactly 400 cells.
			s[0]=calc1(40, 10, width, height);
			s[1]=calc1(37, 11, width, height);
			s[2]=calc1(34, 12, width, height);
			s[3]=calc1(31, 13, width, height);
			s[4]=calc1(29, 14, width, height);
			s[5]=calc1(27, 15, width, height);
			s[6]=calc1(25, 16, width, height);
			s[7]=calc1(24, 17, width, height);
			s[8]=calc1(23, 18, width, height);
			s[9]=calc1(22, 19, width, height);
			s[10]=calc1(20, 20, width, height);
		}
		else if(inlength<=500) 
		{
			s[0]=calc1(50, 10, width, height);
			s[1]=calc1(46, 11, width, height);
			s[2]=calc1(42, 12, width, height);
			s[3]=calc1(39, 13, width, height);
			s[4]=calc1(36, 14, width, height);
			s[5]=calc1(34, 15, width, height);
			s[6]=calc1(32, 16, width, height);
			s[7]=calc1(30, 17, width, height);
			s[8]=calc1(28, 18, width, height);
			s[9]=calc1(27, 19, width, height);
			s[10]=calc1(25, 20, width, height);
			s[11]=calc1(24, 21, width, height);
			s[12]=calc1(23, 22, width, height);
		}
		else if(inlength<=600) 
		{
			// 50×12, 40×15 and 30×20 each hold exactly 600 cells.
			s[0]=calc1(50, 12, width, height);
			s[1]=calc1(47, 13, width, height);
			s[2]=calc1(43, 14, width, height);
			s[3]=calc1(40, 15, width, height);
			s[4]=calc1(38, 16, width, height);
			s[5]=calc1(36, 17, width, height);
			s[6]=calc1(34, 18, width, height);
			s[7]=calc1(32, 19, width, height);
			s[8]=calc1(30, 20, width, height);
			s[9]=calc1(29, 21, width, height);
			s[10]=calc1(28, 22, width, height);
			s[11]=calc1(27, 23, width, height);
			s[12]=calc1(25, 24, width, height);
		}
		else if(inlength<=700) 
		{
			s[0]=calc1(54, 13, width, height);
			s[1]=calc1(50, 14, width, height);
			s[2]=calc1(47, 15, width, height);
			s[3]=calc1(44, 16, width, height);
			s[4]=calc1(42, 17, width, height);
			s[5]=calc1(39, 18, width, height);
			s[6]=calc1(37, 19, width, height);
			s[7]=calc1(35, 20, width, height);
			s[8]=calc1(34, 21, width, height);
			s[9]=calc1(32, 22, width, height);
			s[10]=calc1(31, 23, width, height);
			s[11]=calc1(30, 24, width, height);
			s[12]=calc1(28, 25, width, height);
			s[13]=calc1(27, 26, width, height);
		}
		else if(inlength<=800) 
		{
			// All fifteen slots are written again; 50×16 and 40×20 each hold exactly 800 cells.
			s[0]=calc1(62, 13, width, height);
			s[1]=calc1(58, 14, width, height);
			s[2]=calc1(50, 16, width, height);
			s[3]=calc1(48, 17, width, height);
			s[4]=calc1(45, 18, width, height);
			s[5]=calc1(43, 19, width, height);
			s[6]=calc1(40, 20, width, height);
			s[7]=calc1(39, 21, width, height);
			s[8]=calc1(37, 22, width, height);
			s[9]=calc1(35, 23, width, height);
			s[10]=calc1(34, 24, width, height);
			s[11]=calc1(32, 25, width, height);
			s[12]=calc1(31, 26, width, height);
			s[13]=calc1(30, 27, width, height);
			s[14]=calc1(29, 28, width, height);
		}
		else if(inlength<=900) 
		{
			s[0]=calc1(65, 14, width, height);
			s[1]=calc1(57, 16, width, height);
			s[2]=calc1(50, 18, width, height);
			s[3]=calc1(48, 19, width, height);
			s[4]=calc1(45, 20, width, height);
			s[5]=calc1(43, 21, width, height);
			s[6]=calc1(41, 22, width, height);
			s[7]=calc1(40, 23, width, height);
			s[8]=calc1(38, 24, width, height);
			s[9]=calc1(36, 25, width, height);
			s[10]=calc1(35, 26, width, height);
			s[11]=calc1(34, 27, width, height);
			s[12]=calc1(33, 28, width, height);
			s[13]=calc1(32, 29, width, height);
			s[14]=calc1(30, 30, width, height);
		}
		else if(inlength<=1000) 
		{
			s[0]=calc1(63, 16, width, height);
			s[1]=calc1(56, 18, width, height);
			s[2]=calc1(50, 20, width, height);
			s[3]=calc1(48, 21, width, height);
			s[4]=calc1(46, 22, width, height);
			s[5]=calc1(44, 23, width, height);
			s[6]=calc1(42, 24, width, height);
			s[7]=calc1(40, 25, width, height);
			s[8]=calc1(39, 26, width, height);
			s[9]=calc1(38, 27, width, height);
			s[10]=calc1(36, 28, width, height);
			s[11]=calc1(35, 29, width, height);
			s[12]=calc1(34, 30, width, height);
			s[13]=calc1(33, 31, width, height);
			s[14]=calc1(32, 32, width, height);
		}
		else if(inlength<=1200) 
		{
			// 75×16, 60×20, 50×24 and 40×30 each hold exactly 1200 cells.
			s[0]=calc1(75, 16, width, height);
			s[1]=calc1(67, 18, width, height);
			s[2]=calc1(60, 20, width, height);
			s[3]=calc1(55, 22, width, height);
			s[4]=calc1(50, 24, width, height);
			s[5]=calc1(47, 26, width, height);
			s[6]=calc1(45, 27, width, height);
			s[7]=calc1(43, 28, width, height);
			s[8]=calc1(42, 29, width, height);
			s[9]=calc1(40, 30, width, height);
			s[10]=calc1(39, 31, width, height);
			s[11]=calc1(38, 32, width, height);
			s[12]=calc1(37, 33, width, height);
			s[13]=calc1(36, 34, width, height);
			s[14]=calc1(35, 35, width, height);
		}
		else if(inlength<=1400) 
		{
			s[0]=calc1(78, 18, width, height);
			s[1]=calc1(70, 20, width, height);
			s[2]=calc1(64, 22, width, height);
			s[3]=calc1(59, 24, width, height);
			s[4]=calc1(54, 26, width, height);
			s[5]=calc1(52, 27, width, height);
			s[6]=calc1(50, 28, width, height);
			s[7]=calc1(49, 29, width, height);
			s[8]=calc1(47, 30, width, height);
			s[9]=calc1(46, 31, width, height);
			s[10]=calc1(44, 32, width, height);
			s[11]=calc1(43, 33, width, height);
			s[12]=calc1(42, 34, width, height);
			s[13]=calc1(40, 35, width, height);
			s[14]=calc1(39, 36, width, height);
		}
		else if(inlength<=1600) 
		{
			s[0]=calc1(89, 18, width, height);
			s[1]=calc1(80, 20, width, height);
			s[2]=calc1(73, 22, width, height);
			s[3]=calc1(67, 24, width, height);
			s[4]=calc1(62, 26, width, height);
			s[5]=calc1(58, 28, width, height);
			s[6]=calc1(54, 30, width, height);
			s[7]=calc1(50, 32, width, height);
			s[8]=calc1(49, 33, width, height);
			s[9]=calc1(48, 34, width, height);
			s[10]=calc1(46, 35, width, height);
			s[11]=calc1(45, 36, width, height);
			s[12]=calc1(44, 37, width, height);
			s[13]=calc1(43, 38, width, height);
			s[14]=calc1(42, 39, width, height);
		}
		else if(inlength<=1800) 
		{
			s[0]=calc1(90, 20, width, height);
			s[1]=calc1(82, 22, width, height);
			s[2]=calc1(75, 24, width, height);
			s[3]=calc1(70, 26, width, height);
			s[4]=calc1(65, 28, width, height);
			s[5]=calc1(60, 30, width, height);
			s[6]=calc1(57, 32, width, height);
			s[7]=calc1(53, 34, width, height);
			s[8]=calc1(52, 35, width, height);
			s[9]=calc1(50, 36, width, height);
			s[10]=calc1(49, 37, width, height);
			s[11]=calc1(48, 38, width, height);
			s[12]=calc1(47, 39, width, height);
			s[13]=calc1(45, 40, width, height);
			s[14]=calc1(44, 41, width, height);
		}
		else if(inlength<=2000) 
		{
			// Example on 1920 by 1080: 91×22 scores only 21, 63×32 gives 30, 59×34 gives min(32,
			// 31) = 31 and 56×36 gives 30, so 59×34 wins and calc0 returns 30.
			s[0]=calc1(91, 22, width, height);
			s[1]=calc1(84, 24, width, height);
			s[2]=calc1(77, 26, width, height);
			s[3]=calc1(72, 28, width, height);
			s[4]=calc1(67, 30, width, height);
			s[5]=calc1(63, 32, width, height);
			s[6]=calc1(59, 34, width, height);
			s[7]=calc1(56, 36, width, height);
			s[8]=calc1(53, 38, width, height);
			s[9]=calc1(52, 39, width, height);
			s[10]=calc1(50, 40, width, height);
			s[11]=calc1(49, 41, width, height);
			s[12]=calc1(48, 42, width, height);
			s[13]=calc1(47, 43, width, height);
			s[14]=calc1(46, 44, width, height);
		}
		else if(inlength>2000) 
		{
			// This test always holds, since each smaller count has matched above. These grids hold
			// between 3000 and 3036 cells, and the same fifteen candidates serve any count above
			// 2000, however large.
			s[0]=calc1(100, 30, width, height);
			s[1]=calc1(94, 32, width, height);
			s[2]=calc1(89, 34, width, height);
			s[3]=calc1(84, 36, width, height);
			s[4]=calc1(79, 38, width, height);
			s[5]=calc1(75, 40, width, height);
			s[6]=calc1(72, 42, width, height);
			s[7]=calc1(69, 44, width, height);
			s[8]=calc1(66, 46, width, height);
			s[9]=calc1(63, 48, width, height);
			s[10]=calc1(60, 50, width, height);
			s[11]=calc1(59, 51, width, height);
			s[12]=calc1(58, 52, width, height);
			s[13]=calc1(57, 53, width, height);
			s[14]=calc1(56, 54, width, height);
		}
		// Each call builds a new array, and callers see all fifteen slots, including the unwritten
		// zeros.
		return s;
	}
}
